package com.samsung.accesslog.entity;

import com.samsung.accesslog.enums.ReqType;

import java.util.Date;

import lombok.Data;

/**
 * One use of the system: a menu execution, an API call or a file download, told apart by logFlag.
 */
@Data
public class SysUseLog {
    private String logOccurId;
    private String nodeId;
    private String userId;
    /**
     * The tests store API and FILE_DOWNLOAD here.
     */
    private String logFlag;
    private String menuId;
    /**
     * Kept as the constant name; the tests write WEB as text.
     */
    private ReqType reqType;
    /**
     * yyyyMMdd
     */
    private String useFromDate;
    /**
     * HHmmss
     */
    private String useFromHhmmss;
    private Date useThruDatetime;
    private Date firstRegDatetime;
    private String description;
}
