package com.samsung.common;

import java.util.UUID;

import org.springframework.stereotype.Service;

@Service
public class IdGenService {

    /**
     * A new unique id on every call.
     */
    public String getNextStringId() {
        // A random UUID as 36 characters of text with dashes.
        return UUID.randomUUID().toString();
    }
}
