/*
 * Stores one usage record as a database row by running the MyBatis mapped statement named
 * insertSysUseLog, with the record itself as the statement's parameter.
 */
package com.samsung.accesslog.dao;

import com.samsung.accesslog.entity.SysUseLog;

import org.apache.ibatis.session.SqlSession;
import org.springframework.stereotype.Repository;

@Repository
public class AccessLogDao {

    private final SqlSession sqlSession;

    public AccessLogDao(SqlSession sqlSession) {
        this.sqlSession = sqlSession;
    }

    public void insertAccessLog(SysUseLog sysUseLog) {
        sqlSession.insert("insertSysUseLog", sysUseLog);
    }
}
