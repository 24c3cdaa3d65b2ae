/*
 * A user reduced to an id, which is the sign-in name when built from the security context.
 */
package com.samsung.user.entity;

import lombok.Data;

@Data
public class User {
    private String userId;
}
