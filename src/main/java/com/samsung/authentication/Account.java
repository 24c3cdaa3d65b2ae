package com.samsung.authentication;

import com.samsung.user.entity.User;

import org.springframework.security.authentication.AnonymousAuthenticationToken;
import org.springframework.security.core.Authentication;
import org.springframework.security.core.context.SecurityContextHolder;

public final class Account {

    private Account() {
    }

    /**
     * The signed-in user, whose user id is the sign-in name, or null when nobody is signed in.
     */
    public static User currentUser() {
        Authentication authentication = SecurityContextHolder.getContext().getAuthentication();
        // An anonymous token also means nobody is signed in, so it gives null too.
        if (authentication == null || authentication instanceof AnonymousAuthenticationToken) {
            return null;
        }
        // A new User on each call, holding only the name from the authentication.
        User user = new User();
        user.setUserId(authentication.getName());
        return user;
    }
}
