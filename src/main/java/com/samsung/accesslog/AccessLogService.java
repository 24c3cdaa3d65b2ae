package com.samsung.accesslog;

import com.samsung.accesslog.entity.SysUseLog;

public interface AccessLogService {

    /**
     * Stores the record as a row in the database.
     */
    void insertAccessLog(SysUseLog sysUseLog);

    /**
     * Writes the record to the log instead of the database.
     */
    void logAccess(SysUseLog sysUseLog);
}
