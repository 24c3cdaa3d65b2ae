/*
 * Log kinds, each paired with its stored string code; MENU_ACCESS_LOG is stored as MENU.
 */
package com.samsung.batch.enums;

public enum LogFlag {
    MENU_ACCESS_LOG("MENU");

    private final String value;

    LogFlag(String value) {
        this.value = value;
    }

    public String getValue() {
        return value;
    }
}
