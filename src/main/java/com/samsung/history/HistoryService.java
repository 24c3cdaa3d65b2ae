/*
 * Declares the history operations: recording that a menu was opened, building a menu path lookup,
 * and reading history by menu use per day or month, by API use, by file download, and by login and
 * logout. Most reads take a search DTO and return a PagingResult; the API use list comes back
 * unpaged.
 */
package com.samsung.history;

import com.samsung.accesslog.entity.SysUseLog;
import com.samsung.common.entity.SearchDto;
import com.samsung.core.entity.PagingResult;
import com.samsung.history.dto.HistorySearchDto;
import com.samsung.history.dto.LogSearchDto;
import com.samsung.history.entity.MenuUseHistory;
import com.samsung.loginout.entity.LoginOut;

import java.util.List;
import java.util.Map;

public interface HistoryService {
    void insertMenuAccessInfo(String menuId);
    Map<String, String> getMenuFullPathList();
    PagingResult<MenuUseHistory> getMenuUseHistoryPagingListByDate(HistorySearchDto historySearchDto);
    PagingResult<MenuUseHistory> getMenuUseHistoryPagingListByMonth(HistorySearchDto historySearchDto);
    List<MenuUseHistory> getApiUseHistoryList(HistorySearchDto historySearchDto);
    PagingResult<SysUseLog> getFileDownloadLogList(LogSearchDto logSearchDto);
    /**
     * reqType is passed apart from the search DTO; the controller binds it as an optional request
     * parameter.
     */
    PagingResult<LoginOut> getLoginOutLogPagingList(SearchDto searchDto, String reqType);

}
