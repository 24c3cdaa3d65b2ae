/*
 * Drives the history endpoints through MockMvc against the full application context. Each test is
 * rolled back by @Transactional, so rows inserted with JdbcTemplate or written by the endpoints
 * disappear afterwards. The tests check that an anonymous request is redirected to sign-in. They
 * check that posted menu executions are grouped and counted per day and per month with paging, and
 * that API use is counted per path within a date range. They also check that file-download lists
 * come newest first and that a start date alone is enough to filter.
 */
package com.samsung.history;

import static org.hamcrest.Matchers.startsWith;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.get;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.post;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.header;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.jsonPath;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.status;

import java.time.LocalDate;

import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.boot.test.autoconfigure.web.servlet.AutoConfigureMockMvc;
import org.springframework.boot.test.context.SpringBootTest;
import org.springframework.jdbc.core.JdbcTemplate;
import org.springframework.security.test.context.support.WithMockUser;
import org.springframework.test.web.servlet.MockMvc;
import org.springframework.transaction.annotation.Transactional;

@SpringBootTest
@AutoConfigureMockMvc
@Transactional
class HistoryControllerTest {

    @Autowired
    private MockMvc mockMvc;
    @Autowired
    private JdbcTemplate jdbcTemplate;

    /**
     * Inserts a usage row directly for user tester with type WEB. The description column carries
     * the API path or the file name that the queries read back.
     */
    private void insertLog(String id, String logFlag, String useFromDate, String useFromHhmmss, String description) {
        jdbcTemplate.update("INSERT INTO SYS_USE_LOG (LOG_OCCUR_ID, USER_ID, LOG_FLAG, REQ_TYPE, USE_FROM_DATE, USE_FROM_HHMMSS,"
                + " DESCRIPTION) VALUES (?, 'tester', ?, 'WEB', ?, ?, ?)", id, logFlag, useFromDate, useFromHhmmss, description);
    }

    @Test
    void historyNeedsSignIn() throws Exception {
        mockMvc.perform(get("/history/api-use-history"))
                .andExpect(status().is3xxRedirection())
                .andExpect(header().string("Location", startsWith("http://localhost/login")));
    }

    @Test
    @WithMockUser("tester")
    void recordsMenuExecutionsAndCountsThemByDayAndMonth() throws Exception {
        // Gives menu ids M1 and M2 their full path labels, which the per-day result returns as
        // menuFullPath.
        jdbcTemplate.update("INSERT INTO MENU VALUES ('M1', 'Home > Reports'), ('M2', 'Home > Settings')");
        // Three executions, M1 twice and M2 once, make two groups for today: M1 with 2 hits and M2
        // with 1.
        for (String menuId : new String[] {"M1", "M1", "M2"}) {
            mockMvc.perform(post("/history/menuUseHistory/" + menuId)).andExpect(status().isOk());
        }
        LocalDate today = LocalDate.now();
        // Dates are sent as yyyy-MM-dd but rows store yyyyMMdd, which is why the dashes are
        // removed in the expected useFromDate. list[0] is M1 with 2 hits and list[1] is M2 with 1.
        mockMvc.perform(get("/history/menu-use-by-date").param("startDate", today.toString()).param("endDate", today.toString()))
                .andExpect(jsonPath("$.totalCnt").value(2))
                .andExpect(jsonPath("$.list[0].useFromDate").value(today.toString().replace("-", "")))
                .andExpect(jsonPath("$.list[0].userId").value("tester"))
                .andExpect(jsonPath("$.list[0].menuFullPath").value("Home > Reports"))
                .andExpect(jsonPath("$.list[0].hitCount").value(2))
                .andExpect(jsonPath("$.list[1].hitCount").value(1));
        // With one row per page, page 2 holds the second of the two month groups, M2, while
        // totalCnt still reports 2. Its useFromDate is today's year and month as yyyyMM, taken as
        // the first seven date characters with the dash removed.
        mockMvc.perform(get("/history/menu-use-by-month").param("pageIndex", "2").param("pageUnit", "1"))
                .andExpect(jsonPath("$.totalCnt").value(2))
                .andExpect(jsonPath("$.list.length()").value(1))
                .andExpect(jsonPath("$.list[0].useFromDate").value(today.toString().substring(0, 7).replace("-", "")))
                .andExpect(jsonPath("$.list[0].menuId").value("M2"));
    }

    @Test
    @WithMockUser
    void countsApiUseByPathWithinTheDates() throws Exception {
        // The January rows are /api/a twice and /api/b once; A4 falls in February, outside the
        // requested range.
        insertLog("A1", "API", "20240105", "100000", "/api/a");
        insertLog("A2", "API", "20240106", "100000", "/api/a");
        insertLog("A3", "API", "20240106", "110000", "/api/b");
        insertLog("A4", "API", "20240201", "100000", "/api/b");
        // The January range keeps A1, A2 and A3, giving two path groups: /api/a with 2 hits first,
        // then /api/b with 1. The response is a bare array, not a page object.
        mockMvc.perform(get("/history/api-use-history").param("startDate", "2024-01-01").param("endDate", "2024-01-31"))
                .andExpect(jsonPath("$.length()").value(2))
                .andExpect(jsonPath("$[0].apiFullPath").value("/api/a"))
                .andExpect(jsonPath("$[0].hitCount").value(2))
                .andExpect(jsonPath("$[1].hitCount").value(1));
    }

    @Test
    @WithMockUser
    void listsFileDownloadsNewestFirstWhateverOrderIsAsked() throws Exception {
        // F2 and F3 share a day, so the time column decides their order: F3 at noon comes before
        // F2 in the morning.
        insertLog("F1", "FILE_DOWNLOAD", "20240105", "090000", "a.pdf");
        insertLog("F2", "FILE_DOWNLOAD", "20240106", "080000", "b.pdf");
        insertLog("F3", "FILE_DOWNLOAD", "20240106", "120000", "c.pdf");
        // Asking for USE_FROM_DATE ASC still gives newest first, F3 then F2, so the requested
        // orderBy does not decide this list's order. pageUnit 2 cuts the three matches down to two
        // rows, while totalCnt stays 3.
        mockMvc.perform(get("/history/file-download-logs").param("startDate", "2024-01-01").param("endDate", "2024-01-31")
                        .param("orderBy", "USE_FROM_DATE ASC").param("pageUnit", "2"))
                .andExpect(jsonPath("$.totalCnt").value(3))
                .andExpect(jsonPath("$.list.length()").value(2))
                .andExpect(jsonPath("$.list[0].logOccurId").value("F3"))
                .andExpect(jsonPath("$.list[1].logOccurId").value("F2"));
        // A start date with no end date still filters: F2 and F3 are on or after it and match,
        // while F1 is before it and does not.
        mockMvc.perform(get("/history/file-download-logs").param("startDate", "2024-01-06"))
                .andExpect(jsonPath("$.totalCnt").value(2));
    }
}
