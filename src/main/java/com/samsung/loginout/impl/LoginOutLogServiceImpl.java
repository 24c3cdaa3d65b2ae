/*
 * Writes each login or logout entity at debug level, then hands it to LoginOutDao. Each call runs
 * in its own Spring transaction, so a runtime exception from the mapper rolls the write back.
 */
package com.samsung.loginout.impl;

import com.samsung.loginout.LoginOutLogService;
import com.samsung.loginout.dao.LoginOutDao;
import com.samsung.loginout.entity.LoginOut;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

@Service
public class LoginOutLogServiceImpl implements LoginOutLogService{

  private static final Logger log = LogManager.getLogger(LoginOutLogServiceImpl.class);

  private final LoginOutDao loginOutDao;

  public LoginOutLogServiceImpl(LoginOutDao loginOutDao) {
    this.loginOutDao = loginOutDao;
  }

  /**
   * 로그인 정보 저장
   * @param loginOut
   */
  @Override
  @Transactional
  public void insertLogin(LoginOut loginOut) {
    // toString runs even when debug logging is off, so a null loginOut throws NullPointerException
    // here before anything is written.
    log.debug(loginOut.toString());
    loginOutDao.insertLogin(loginOut);
  }

  /**
   * 로그아웃 시 정보 업데이트
   * @param loginOut
   */
  @Override
  @Transactional
  public void updateLogout(LoginOut loginOut) {
    log.debug(loginOut.toString());
    loginOutDao.updateLogout(loginOut);
  }
}
