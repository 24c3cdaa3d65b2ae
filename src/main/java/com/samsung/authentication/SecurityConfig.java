/*
 * Builds the one security filter chain. Every request must be authenticated, and unauthenticated
 * ones are sent to the form sign-in page. A successful form sign-in inserts a sign-in record
 * holding the user name, the WEB type and the time. Sign-out updates the record found by the
 * current HTTP session id with a logout time, so a sign-in and its sign-out meet only through the
 * same session id.
 */
package com.samsung.authentication;

import com.samsung.accesslog.enums.ReqType;
import com.samsung.loginout.LoginOutLogService;
import com.samsung.loginout.entity.LoginOut;

import java.util.Date;

import jakarta.servlet.http.HttpServletRequest;

import org.springframework.context.annotation.Bean;
import org.springframework.context.annotation.Configuration;
import org.springframework.security.config.annotation.web.builders.HttpSecurity;
import org.springframework.security.web.SecurityFilterChain;

/**
 * Form sign-in for every endpoint; each sign-in and sign-out is recorded by session id. CSRF is
 * off because the endpoints are called by API clients.
 */
@Configuration
public class SecurityConfig {

    @Bean
    public SecurityFilterChain securityFilterChain(HttpSecurity http, LoginOutLogService loginOutLogService) throws Exception {
        // With CSRF off, POST /login and POST /logout are accepted without a token.
        return http
                .csrf(csrf -> csrf.disable())
                .authorizeHttpRequests(requests -> requests.anyRequest().authenticated())
                .formLogin(form -> form.successHandler((request, response, authentication) -> {
                    // The handler sends no redirect of its own; it only records the sign-in.
                    LoginOut loginOut = loginOut(request);
                    loginOut.setUserId(authentication.getName());
                    loginOut.setReqType(ReqType.WEB);
                    loginOut.setLoginTime(new Date());
                    loginOutLogService.insertLogin(loginOut);
                }))
                .logout(logout -> logout.addLogoutHandler((request, response, authentication) -> {
                    // The logout handler also runs when nobody is signed in, with a null
                    // authentication; then there is no record to close, so nothing is written.
                    if (authentication != null) {
                        LoginOut loginOut = loginOut(request);
                        loginOut.setLogoutTime(new Date());
                        loginOutLogService.updateLogout(loginOut);
                    }
                }))
                .build();
    }

    /**
     * getSession() creates a session when none exists, so a session id is always available here.
     */
    private static LoginOut loginOut(HttpServletRequest request) {
        LoginOut loginOut = new LoginOut();
        loginOut.setSessionId(request.getSession().getId());
        return loginOut;
    }
}
