/*
 * Serves the sent mail list and detail under /email/sent-mails, with no class-level prefix, and
 * delegates each request straight to SentMailHistoryService. The list binds query parameters into
 * a search DTO, and the detail returns whatever Map the service builds.
 */
package com.samsung.history.controller;

import com.samsung.core.entity.PagingResult;
import com.samsung.history.SentMailHistoryService;
import com.samsung.history.dto.SentMailHistorySearchDto;
import com.samsung.knox.mail.vo.SendMail;

import io.swagger.v3.oas.annotations.Operation;
import io.swagger.v3.oas.annotations.Parameter;

import java.util.Map;

import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.ModelAttribute;
import org.springframework.web.bind.annotation.PathVariable;
import org.springframework.web.bind.annotation.RestController;

@RestController
public class SentMailHistoryController {

    private final SentMailHistoryService sentMailHistoryService;

    public SentMailHistoryController(SentMailHistoryService sentMailHistoryService) {
        this.sentMailHistoryService = sentMailHistoryService;
    }

    @Operation(summary = "보낸편지함 목록 조회")
    @GetMapping("/email/sent-mails")
    public PagingResult<SendMail> sentMailHistoryList(@ModelAttribute SentMailHistorySearchDto sentMailHistorySearchDto) {
        // No dates or paging values are changed here; the DTO goes to the service exactly as
        // bound.
        return sentMailHistoryService.getPagingSentMailHistoryList(sentMailHistorySearchDto);
    }

    @Operation(summary = "보낸편지함 상세화면")
    @GetMapping("/email/sent-mails/{mailId}")
    public Map sentMailDetail(@Parameter(description = "메일 ID") @PathVariable(value = "mailId", required = true) String mailId) {
        // mailId comes from the required path segment. The response is a raw Map, so its keys are
        // whatever the service puts in it.
        return sentMailHistoryService.getSentMail(mailId);
    }
}
