/*
 * Passes login and logout entities to MyBatis mapped statements, looked up by statement id,
 * through an injected SqlSession.
 */
package com.samsung.loginout.dao;

import com.samsung.loginout.entity.LoginOut;

import org.apache.ibatis.session.SqlSession;
import org.springframework.stereotype.Repository;

@Repository
public class LoginOutDao {

  private final SqlSession sqlSession;

  public LoginOutDao(SqlSession sqlSession) {
    this.sqlSession = sqlSession;
  }

  public void insertLogin(LoginOut loginOut){
    sqlSession.insert("insertLoginOut", loginOut);
  }

  public void updateLogout(LoginOut loginOut){
    // The affected-row count from update is discarded, so a logout that matches no row passes
    // silently.
    sqlSession.update("updateLoginOut", loginOut);
  }

}
