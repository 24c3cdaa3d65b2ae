/*
 * The kind of client recorded on usage and sign-in records.
 */
package com.samsung.accesslog.enums;

public enum ReqType {
    WEB,
    MOBILE
}
