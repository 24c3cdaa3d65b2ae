/*
 * Records menu accesses and answers history queries for menu use, API use, file downloads and
 * login/logout events. insertMenuAccessInfo builds a SysUseLog for the logged-in user, stamps it
 * with a generated id, this node's id, the current time and the menu's full path, then gives it to
 * the access-log service. The store-type setting picks which of two access-log calls receives it.
 * Menu paths come from getMenuFullPathList, which is marked cacheable under "menu-full-path-all".
 * The other query methods pass their search objects straight to the DAO.
 */
package com.samsung.history.impl;

import com.samsung.accesslog.AccessLogService;
import com.samsung.accesslog.entity.SysUseLog;
import com.samsung.accesslog.enums.ReqType;
import com.samsung.authentication.Account;
import com.samsung.batch.enums.LogFlag;
import com.samsung.common.IdGenService;
import com.samsung.common.entity.SearchDto;
import com.samsung.core.entity.PagingResult;
import com.samsung.history.HistoryService;
import com.samsung.history.dao.HistoryDao;
import com.samsung.history.dto.HistorySearchDto;
import com.samsung.history.dto.LogSearchDto;
import com.samsung.history.entity.MenuUseHistory;
import com.samsung.loginout.entity.LoginOut;
import com.samsung.user.entity.User;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Objects;

import org.springframework.beans.factory.annotation.Value;
import org.springframework.cache.annotation.Cacheable;
import org.springframework.stereotype.Service;

@Service
public class HistoryServiceImpl implements HistoryService {
    private final HistoryDao historyDao;
    private final AccessLogService accessLogService;
    private final IdGenService idGenService;

    /**
     * A value of "db", in any letter case, sends menu logs to insertAccessLog; any other value
     * sends them to logAccess.
     */
    @Value("${access-log.store-type}")
    private String storeType;
    /**
     * Written as the node id of every menu access log this service creates.
     */
    @Value("${node-id}")
    private String node;

    public HistoryServiceImpl(HistoryDao historyDao, AccessLogService accessLogService, IdGenService idGenService) {
        this.historyDao = historyDao;
        this.accessLogService = accessLogService;
        this.idGenService = idGenService;
    }

    @Override
    public void insertMenuAccessInfo(String menuId) {
        SysUseLog sysUseLog = new SysUseLog();
        User user = Account.currentUser();
        // In the formatted text, indexes 0–7 hold yyyyMMdd, index 8 is the space, 9–14 hold HHmmss
        // and 15–17 the milliseconds, which the substrings below depend on.
        SimpleDateFormat formatter = new SimpleDateFormat("yyyyMMdd HHmmssSSS", Locale.getDefault());
        String sTime =  formatter.format(new Date());
        sysUseLog.setLogOccurId(idGenService.getNextStringId());
        sysUseLog.setNodeId(node);
        // Throws NullPointerException when no user is logged in, so nothing is logged for
        // anonymous calls.
        sysUseLog.setUserId(Objects.requireNonNull(user).getUserId());
        sysUseLog.setLogFlag(LogFlag.MENU_ACCESS_LOG.getValue());
        sysUseLog.setMenuId(menuId);
        sysUseLog.setReqType(ReqType.WEB);
        sysUseLog.setUseFromDate(sTime.substring(0, 8));
        sysUseLog.setUseFromHhmmss(sTime.substring(9, 15));
        // These take fresh Date objects, so they can differ by a few milliseconds from the date
        // and time strings above.
        sysUseLog.setUseThruDatetime(new Date());
        sysUseLog.setFirstRegDatetime(new Date());
        // A menu id missing from the path map leaves the description null.
        sysUseLog.setDescription(getMenuFullPathList().get(menuId));
        if("db".equalsIgnoreCase(storeType)) {
            accessLogService.insertAccessLog(sysUseLog);
        } else {
            accessLogService.logAccess(sysUseLog);
        }
    }

    @Override
    @Cacheable(value = "menu-full-path-all")
    public Map<String, String> getMenuFullPathList() {
        // Each row is a map keyed by "menuId" and "fullPath".
        List<Map<String, String>> menuFullPathList = historyDao.getAllMenuFullPath();
        Map<String, String> menuFullPathMap = new HashMap<>();
        // If two rows share a menuId, the later row's path replaces the earlier one.
        for(Map<String, String> menuFullPath : menuFullPathList) {
            menuFullPathMap.put(menuFullPath.get("menuId"), menuFullPath.get("fullPath"));
        }
        return menuFullPathMap;
    }

    @Override
    public PagingResult<MenuUseHistory> getMenuUseHistoryPagingListByDate(HistorySearchDto historySearchDto) {
        return historyDao.getMenuUseHistoryPagingListByDate(historySearchDto);
    }

    @Override
    public PagingResult<MenuUseHistory> getMenuUseHistoryPagingListByMonth(HistorySearchDto historySearchDto) {
        return historyDao.getMenuUseHistoryPagingListByMonth(historySearchDto);
    }

    @Override
    public List<MenuUseHistory> getApiUseHistoryList(HistorySearchDto historySearchDto) {
        return historyDao.getApiUseHistoryList(historySearchDto);
    }

    @Override
    public PagingResult<SysUseLog> getFileDownloadLogList(LogSearchDto logSearchDto) {
        return historyDao.getFileDownloadLogList(logSearchDto);
    }

    @Override
    public PagingResult<LoginOut> getLoginOutLogPagingList(SearchDto searchDto, String reqType) {
        return historyDao.getLoginOutLogPagingList(searchDto, reqType);
    }
}
