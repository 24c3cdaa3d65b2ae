package com.samsung.knox.mail.vo;

import lombok.Data;

/**
 * One recipient of a sent mail with its delivery status.
 */
@Data
public class Recipient {
    private String mailId;
    private String address;
    /**
     * Free text; the tests use SENT and READ.
     */
    private String status;
}
