/*
 * Offers two ways to keep a usage record. insertAccessLog hands it to the DAO inside a
 * transaction, so it becomes a table row. logAccess writes it as one info-level log line and
 * touches no table.
 */
package com.samsung.accesslog.impl;

import com.samsung.accesslog.AccessLogService;
import com.samsung.accesslog.dao.AccessLogDao;
import com.samsung.accesslog.entity.SysUseLog;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

@Service
public class AccessLogServiceImpl implements AccessLogService {

    private static final Logger log = LogManager.getLogger(AccessLogServiceImpl.class);

    private final AccessLogDao accessLogDao;

    public AccessLogServiceImpl(AccessLogDao accessLogDao) {
        this.accessLogDao = accessLogDao;
    }

    @Override
    @Transactional
    public void insertAccessLog(SysUseLog sysUseLog) {
        accessLogDao.insertAccessLog(sysUseLog);
    }

    @Override
    public void logAccess(SysUseLog sysUseLog) {
        // Logs the record's toString, which Lombok's @Data builds from every field.
        log.info(sysUseLog);
    }
}
