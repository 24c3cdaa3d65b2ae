/*
 * Serves sent-mail history: a paged list from the DAO, and a detail view that joins the stored
 * mail with live delivery status from the mail service. getSentMail asks the mail service for the
 * status count and the per-recipient status. A non-empty recipient list is written back through
 * updateRecipient. An empty list or any exception falls back to the recipients already stored. The
 * returned map always holds three keys: mailStatus, recipientList and sendMail.
 */
package com.samsung.history.impl;

import com.samsung.core.entity.PagingResult;
import com.samsung.history.SentMailHistoryService;
import com.samsung.history.dao.SentMailHistoryDao;
import com.samsung.history.dto.SentMailHistorySearchDto;
import com.samsung.knox.mail.KnoxMailService;
import com.samsung.knox.mail.vo.MailStatus;
import com.samsung.knox.mail.vo.Recipient;
import com.samsung.knox.mail.vo.SendMail;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.commons.lang3.ObjectUtils;
import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

@Service
public class SentMailHistoryServiceImpl implements SentMailHistoryService {
    private static final Logger log = LogManager.getLogger(SentMailHistoryServiceImpl.class);

    private final SentMailHistoryDao sentMailHistoryDao;
    private final KnoxMailService knoxMailService;

    public SentMailHistoryServiceImpl(SentMailHistoryDao sentMailHistoryDao, KnoxMailService knoxMailService) {
        this.sentMailHistoryDao = sentMailHistoryDao;
        this.knoxMailService = knoxMailService;
    }

    @Override
    public PagingResult<SendMail> getPagingSentMailHistoryList(SentMailHistorySearchDto sentMailHistorySearchDto) {
        return sentMailHistoryDao.getPagingSentMailHistoryList(sentMailHistorySearchDto);
    }

    @Override
    @Transactional
    public Map<String, Object> getSentMail(String mailId) {
        Map<String, Object> rtnMap = new HashMap<>();
        // Starts as an empty status so the result still carries a status object if the status call
        // throws.
        MailStatus mailStatus = new MailStatus();
        List<Recipient> recipientList;
        // The status-count call takes a list of ids, so the single id is wrapped; only element 0
        // of the returned array is used.
        List<String> mailIds = new ArrayList<>();
        mailIds.add(mailId);
        // Read outside the try block, so a DAO failure here escapes the method instead of being
        // logged.
        SendMail sendMail = sentMailHistoryDao.getSentMail(mailId);
        try {
            mailStatus = knoxMailService.getDeliveryStatusCount(mailIds, sendMail)[0];
            recipientList = Arrays.asList(knoxMailService.getDeliveryStatus(mailId, sendMail));
            // The live list replaces the stored recipients only when it has at least one entry.
            if(ObjectUtils.isNotEmpty(recipientList)) {
                updateRecipient(mailId, recipientList);
            } else {
                recipientList = sentMailHistoryDao.getRecipientList(mailId);
            }
        } catch (Exception ex) {
            log.error(ex.getMessage());
            recipientList = sentMailHistoryDao.getRecipientList(mailId);
        }
        rtnMap.put("mailStatus", mailStatus);
        rtnMap.put("recipientList", recipientList);
        rtnMap.put("sendMail", sendMail);
        return rtnMap;
    }

    @Override
    @Transactional
    public void updateRecipient(String mailId, List<Recipient> recipientList) {
         sentMailHistoryDao.updateRecipient(mailId, recipientList);
    }
}
