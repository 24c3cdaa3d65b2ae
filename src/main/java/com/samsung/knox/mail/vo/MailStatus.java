package com.samsung.knox.mail.vo;

import lombok.Data;

/**
 * Delivery counts of one mail.
 */
@Data
public class MailStatus {
    private String mailId;
    /**
     * The counts are int, so an unset count reads as zero, never null.
     */
    private int successCount;
    private int failCount;
}
