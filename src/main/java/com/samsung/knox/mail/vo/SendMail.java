/*
 * Header of one sent mail: its id, sender, subject and send time.
 */
package com.samsung.knox.mail.vo;

import java.util.Date;

import lombok.Data;

@Data
public class SendMail {
    private String mailId;
    private String sender;
    private String subject;
    private Date sendTime;
}
