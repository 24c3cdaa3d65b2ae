/*
 * Reads history through MyBatis by running mapped statements by ID on a shared SqlSession. Each
 * paged method runs a page query and a count query with the same parameter object. It then wraps
 * both, together with the DTO's pageIndex, pageSize and pageUnit, in a PagingResult. The file
 * download and login methods first strip hyphens from the dates and set a sort order.
 */
package com.samsung.history.dao;

import com.samsung.accesslog.entity.SysUseLog;
import com.samsung.common.entity.SearchDto;
import com.samsung.core.entity.PagingResult;
import com.samsung.history.dto.HistorySearchDto;
import com.samsung.history.dto.LogSearchDto;
import com.samsung.history.entity.MenuUseHistory;
import com.samsung.loginout.entity.LoginOut;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.commons.lang3.StringUtils;
import org.apache.ibatis.session.SqlSession;
import org.springframework.stereotype.Repository;

@Repository
public class HistoryDao {
    /**
     * Shared by every method; each call runs one mapped statement by its ID.
     */
    private final SqlSession sqlSession;

    public HistoryDao(SqlSession sqlSession) {
        this.sqlSession = sqlSession;
    }

    /**
     * Takes no parameters and returns one column-to-value map per row.
     */
    public List<Map<String, String>> getAllMenuFullPath() {
        return sqlSession.selectList("selectAllMenuFullPath");
    }

    public PagingResult<MenuUseHistory> getMenuUseHistoryPagingListByDate(HistorySearchDto historySearchDto) {
        // The page query and the count query get the same DTO, so the total counts the same filter
        // that produced the page.
        List<MenuUseHistory> menuUseHistoryList = sqlSession.selectList("selectMenuUseHistoryPagingListByDate", historySearchDto);
        // selectOne is unboxed to int, so a null count from the mapper would throw a
        // NullPointerException.
        int totalCnt = sqlSession.selectOne("countMenuUseHistoryListByDate", historySearchDto);

        // Argument order is pageIndex, total count, pageSize, pageUnit, then the rows.
        return new PagingResult<>(historySearchDto.getPageIndex(), totalCnt,
                historySearchDto.getPageSize(), historySearchDto.getPageUnit(), menuUseHistoryList);
    }

    public PagingResult<MenuUseHistory> getMenuUseHistoryPagingListByMonth(HistorySearchDto historySearchDto) {
        // Follows the same select-then-count pattern with the monthly statement IDs.
        List<MenuUseHistory> menuUseHistoryList = sqlSession.selectList("selectMenuUseHistoryPagingListByMonth", historySearchDto);
        int totalCnt = sqlSession.selectOne("countMenuUseHistoryListByMonth", historySearchDto);

        return new PagingResult<>(historySearchDto.getPageIndex(), totalCnt,
                historySearchDto.getPageSize(), historySearchDto.getPageUnit(), menuUseHistoryList);
    }

    /**
     * Runs no count query and wraps nothing, so every matching row is returned.
     */
    public List<MenuUseHistory> getApiUseHistoryList(HistorySearchDto historySearchDto) {
        return sqlSession.selectList("selectApiUseHistoryList", historySearchDto);
    }

    public PagingResult<SysUseLog> getFileDownloadLogList(LogSearchDto logSearchDto) {
        // Replaces any order the caller sent: FROM_DATE descending, then USE_FROM_HHMMSS
        // descending.
        logSearchDto.setOrderBy("FROM_DATE DESC, USE_FROM_HHMMSS DESC");
        // Either date may be missing; StringUtils.remove passes a null date through.
        logSearchDto.setStartDate(StringUtils.remove(logSearchDto.getStartDate(), "-"));
        logSearchDto.setEndDate(StringUtils.remove(logSearchDto.getEndDate(), "-"));
        // Dates are normalized before both queries, so the page and the count see the same values.
        List<SysUseLog> fileDownloadLogList = sqlSession.selectList("selectFileDownloadLogPagingList", logSearchDto);
        int totalCnt = sqlSession.selectOne("countFileDownloadLogList", logSearchDto);

        return new PagingResult<>(logSearchDto.getPageIndex(), totalCnt,
                logSearchDto.getPageSize(), logSearchDto.getPageUnit(), fileDownloadLogList);
    }

    public PagingResult<LoginOut> getLoginOutLogPagingList(SearchDto searchDto, String reqType) {
        // Parameters reach the mapper through this new map rather than the SearchDto itself.
        Map<String, Object> condition = new HashMap<>();

        // When the caller gave no order, it defaults to LOGIN_TIME DESC, and that value is placed
        // in the condition map.
        if (StringUtils.isEmpty(searchDto.getOrderBy())) {
            searchDto.setOrderBy("LOGIN_TIME DESC");
            condition.put("orderBy", searchDto.getOrderBy());
        }

        condition.put("pageIndex", searchDto.getPageIndex());
        condition.put("pageSize", searchDto.getPageSize());
        condition.put("pageUnit", searchDto.getPageUnit());
        // Null when the request leaves out reqType.
        condition.put("reqType", reqType);
        condition.put("searchCondition", searchDto.getSearchCondition());
        condition.put("searchKeyword", searchDto.getSearchKeyword());
        // Either date may be missing; StringUtils.remove passes a null date through.
        condition.put("startDate", StringUtils.remove(searchDto.getStartDate(), "-"));
        condition.put("endDate", StringUtils.remove(searchDto.getEndDate(), "-"));
        
        // Both queries take the same condition map, so the total matches the filter used for the
        // page.
        List<LoginOut> loginOutHistoryList = sqlSession.selectList("selectListLoginOutPagingList", condition);
        int totalCnt = sqlSession.selectOne("countListLoginOutList", condition);

        return new PagingResult<>(searchDto.getPageIndex(), totalCnt,
                searchDto.getPageSize(), searchDto.getPageUnit(), loginOutHistoryList);
    }
}
