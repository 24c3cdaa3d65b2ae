/*
 * Declares the sent mail operations: a paged list filtered by a search DTO, one mail looked up by
 * ID and returned as an untyped Map, and an update of a mail's recipients.
 */
package com.samsung.history;

import com.samsung.core.entity.PagingResult;
import com.samsung.history.dto.SentMailHistorySearchDto;
import com.samsung.knox.mail.vo.Recipient;
import com.samsung.knox.mail.vo.SendMail;

import java.util.List;
import java.util.Map;

public interface SentMailHistoryService {
	
	PagingResult<SendMail> getPagingSentMailHistoryList(SentMailHistorySearchDto sentMailHistorySearchDto);
	
    Map getSentMail(String mailId);

	void updateRecipient(String mailId, List<Recipient> recipientList);
}
