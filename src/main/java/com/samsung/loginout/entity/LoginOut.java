package com.samsung.loginout.entity;

import com.samsung.accesslog.enums.ReqType;

import java.util.Date;

import lombok.Data;

/**
 * One sign-in, joined to its sign-out by the session id.
 */
@Data
public class LoginOut {
    private String sessionId;
    private String userId;
    private ReqType reqType;
    private Date loginTime;
    /**
     * Stays null until the logout handler fills it.
     */
    private Date logoutTime;
}
