/*
 * Checks the sign-in log end to end: form sign-in and sign-out through the configured security
 * chain, then the login-out list endpoint and its filters. The first test runs without a mock
 * user, so the real success and logout handlers fire. The second test uses @WithMockUser and seeds
 * its row directly. Each test's rows are rolled back afterwards.
 */
package com.samsung.loginout;

import static org.assertj.core.api.Assertions.assertThat;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.get;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.post;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.jsonPath;

import java.time.LocalDate;
import java.util.Map;

import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.boot.test.autoconfigure.web.servlet.AutoConfigureMockMvc;
import org.springframework.boot.test.context.SpringBootTest;
import org.springframework.jdbc.core.JdbcTemplate;
import org.springframework.mock.web.MockHttpSession;
import org.springframework.security.test.context.support.WithMockUser;
import org.springframework.test.web.servlet.MockMvc;
import org.springframework.transaction.annotation.Transactional;

@SpringBootTest
@AutoConfigureMockMvc
@Transactional
class LoginOutTest {

    @Autowired
    private MockMvc mockMvc;
    @Autowired
    private JdbcTemplate jdbcTemplate;

    @Test
    void signInAndOutStampOneRecordAndAFailedSignInNone() throws Exception {
        // Wrong password: the success handler never runs, so no row is written.
        mockMvc.perform(post("/login").param("username", "admin").param("password", "wrong"));
        assertThat(jdbcTemplate.queryForObject("SELECT COUNT(*) FROM LOGIN_OUT", Integer.class)).isZero();

        // The session from the sign-in request is reused for sign-out, so the logout handler
        // updates the record with the same session id.
        MockHttpSession session = (MockHttpSession) mockMvc.perform(post("/login").param("username", "admin").param("password", "admin"))
                .andReturn().getRequest().getSession();
        mockMvc.perform(post("/logout").session(session));

        // queryForMap requires exactly one row, so a separate sign-out row would also fail the
        // test here.
        Map<String, Object> loginOut = jdbcTemplate.queryForMap("SELECT * FROM LOGIN_OUT");
        assertThat(loginOut).containsEntry("SESSION_ID", session.getId()).containsEntry("USER_ID", "admin")
                .containsEntry("REQ_TYPE", "WEB");
        assertThat(loginOut.get("LOGIN_TIME")).isNotNull();
        assertThat(loginOut.get("LOGOUT_TIME")).isNotNull();
    }

    @Test
    @WithMockUser
    void listNarrowsByReqTypeOnlyWhenGiven() throws Exception {
        jdbcTemplate.update("INSERT INTO LOGIN_OUT (SESSION_ID, USER_ID, REQ_TYPE, LOGIN_TIME) VALUES ('S1', 'admin', 'WEB', NOW())");
        String today = LocalDate.now().toString();
        // The MOBILE filter excludes the WEB row, giving a count of 0.
        mockMvc.perform(get("/history/login-out-logs").param("startDate", today).param("endDate", today).param("reqType", "MOBILE"))
                .andExpect(jsonPath("$.totalCnt").value(0));
        // Without reqType, the same row is counted.
        mockMvc.perform(get("/history/login-out-logs").param("startDate", today).param("endDate", today))
                .andExpect(jsonPath("$.totalCnt").value(1))
                .andExpect(jsonPath("$.list[0].sessionId").value("S1"));
        // An end date alone still finds the row inserted with NOW().
        mockMvc.perform(get("/history/login-out-logs").param("endDate", today))
                .andExpect(jsonPath("$.totalCnt").value(1));
    }
}
