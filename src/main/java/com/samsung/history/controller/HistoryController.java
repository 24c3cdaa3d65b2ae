/*
 * Exposes history as REST endpoints under /history and hands each call to HistoryService. The menu
 * use and API use endpoints strip hyphens from the start and end dates in the bound DTO before
 * delegating. The file download and login endpoints pass their DTOs through unchanged, because
 * HistoryDao does the same hyphen stripping there. The one POST records a menu access and returns
 * an empty 200.
 */
package com.samsung.history.controller;

import com.samsung.accesslog.entity.SysUseLog;
import com.samsung.common.entity.SearchDto;
import com.samsung.core.entity.PagingResult;
import com.samsung.history.HistoryService;
import com.samsung.history.dto.HistorySearchDto;
import com.samsung.history.dto.LogSearchDto;
import com.samsung.history.entity.MenuUseHistory;
import com.samsung.loginout.entity.LoginOut;

import io.swagger.v3.oas.annotations.Operation;
import io.swagger.v3.oas.annotations.Parameter;

import java.util.List;

import org.apache.commons.lang3.StringUtils;
import org.springframework.http.ResponseEntity;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.ModelAttribute;
import org.springframework.web.bind.annotation.PathVariable;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.RestController;

@RestController
@RequestMapping("/history")
public class HistoryController {

    /**
     * Injected through the constructor; the controller holds no other state.
     */
    private final HistoryService historyService;

    public HistoryController(HistoryService historyService) {
        this.historyService = historyService;
    }

    @Operation(summary = "메뉴 실행 기록 저장")
    @PostMapping("/menuUseHistory/{menuId}")
    public ResponseEntity<Object> insertMenuAccessInfo(
            @Parameter(description = "Menu ID", required = true) @PathVariable String menuId) {
        // The service returns nothing, so the response is always an empty 200 body once the call
        // completes without throwing.
        historyService.insertMenuAccessInfo(menuId);
        return ResponseEntity.ok().build();
    }

    @Operation(summary = "일별 메뉴 사용 이력 조회.")
    @GetMapping("/menu-use-by-date")
    public PagingResult<MenuUseHistory> getMenuUseHistoryPagingListByDate(@Parameter(description = "검색조건") HistorySearchDto historySearchDto) {
        // StringUtils.remove deletes every "-", so a YYYY-MM-DD value becomes YYYYMMDD, and a null
        // date stays null. This changes the bound DTO in place before it reaches the service.
        historySearchDto.setStartDate(StringUtils.remove(historySearchDto.getStartDate(), "-"));
        historySearchDto.setEndDate(StringUtils.remove(historySearchDto.getEndDate(), "-"));
        return historyService.getMenuUseHistoryPagingListByDate(historySearchDto);
    }

    @Operation(summary = "월별 메뉴 사용 이력 조회.")
    @GetMapping("/menu-use-by-month")
    public PagingResult<MenuUseHistory> getMenuUseHistoryPagingListByMonth(@Parameter(description = "검색조건") HistorySearchDto historySearchDto) {
        // Applies the same hyphen removal as the daily endpoint to the DTO bound from the query
        // string.
        historySearchDto.setStartDate(StringUtils.remove(historySearchDto.getStartDate(), "-"));
        historySearchDto.setEndDate(StringUtils.remove(historySearchDto.getEndDate(), "-"));
        return  historyService.getMenuUseHistoryPagingListByMonth(historySearchDto);
    }

    @Operation(summary = "API 사용 이력 조회.")
    @GetMapping("/api-use-history")
    public List<MenuUseHistory> getApiUseHistoryList(@Parameter(description = "검색조건") HistorySearchDto historySearchDto) {
        // Dates are normalized the same way, but the result is a plain list with no paging
        // wrapper.
        historySearchDto.setStartDate(StringUtils.remove(historySearchDto.getStartDate(), "-"));
        historySearchDto.setEndDate(StringUtils.remove(historySearchDto.getEndDate(), "-"));
        return historyService.getApiUseHistoryList(historySearchDto);
    }

    @Operation(summary = "파일 다운로드 이력 목록 조회")
    @GetMapping("/file-download-logs")
    public PagingResult<SysUseLog> getFileDownloadLogList(@ModelAttribute LogSearchDto logSearchDto) {
        // No date handling here: HistoryDao strips hyphens and sets the sort order itself.
        return historyService.getFileDownloadLogList(logSearchDto);
    }

    @Operation(summary = "로그인 이력 목록 조회")
    @GetMapping("/login-out-logs")
    public PagingResult<LoginOut> getLoginOutLogPagingList(@ModelAttribute SearchDto searchDto,
                                                           @Parameter(description = "WEB or MOBILE") @RequestParam(required = false) String reqType) {
        // reqType is optional and is null when omitted. It is passed on unchecked, although its
        // description names WEB or MOBILE.
        return historyService.getLoginOutLogPagingList(searchDto, reqType);
    }
}
