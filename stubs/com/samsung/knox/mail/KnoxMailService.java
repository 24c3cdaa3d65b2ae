// Stand-in for the client of the outside mail system, which can't be had here: it keeps no delivery records.
package com.samsung.knox.mail;

import com.samsung.knox.mail.vo.MailStatus;
import com.samsung.knox.mail.vo.Recipient;
import com.samsung.knox.mail.vo.SendMail;

import java.util.List;

import org.springframework.stereotype.Service;

@Service
public class KnoxMailService {

    /**
     * One status per mail id asked, with zero counts.
     */
    public MailStatus[] getDeliveryStatusCount(List<String> mailIds, SendMail sendMail) {
        MailStatus[] mailStatuses = new MailStatus[mailIds.size()];
        for (int i = 0; i < mailIds.size(); i++) {
            mailStatuses[i] = new MailStatus();
            mailStatuses[i].setMailId(mailIds.get(i));
        }
        return mailStatuses;
    }

    /**
     * No delivery is known, so no recipient status.
     */
    public Recipient[] getDeliveryStatus(String mailId, SendMail sendMail) {
        return new Recipient[0];
    }
}
