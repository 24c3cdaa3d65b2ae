/*
 * Contract for saving a login record and updating it at logout.
 */
package com.samsung.loginout;

import com.samsung.loginout.entity.LoginOut;

public interface LoginOutLogService {

    void insertLogin(LoginOut loginOut);

    void updateLogout(LoginOut loginOut);
}
