/*
 * Boots the application with access-log.store-type set to log. It checks that recording a menu
 * execution still answers 200 but leaves SYS_USE_LOG empty, so with that setting no row reaches
 * the table. The transaction rolls back any row either way.
 */
package com.samsung.history;

import static org.assertj.core.api.Assertions.assertThat;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.post;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.status;

import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.boot.test.autoconfigure.web.servlet.AutoConfigureMockMvc;
import org.springframework.boot.test.context.SpringBootTest;
import org.springframework.jdbc.core.JdbcTemplate;
import org.springframework.security.test.context.support.WithMockUser;
import org.springframework.test.web.servlet.MockMvc;
import org.springframework.transaction.annotation.Transactional;

@SpringBootTest(properties = "access-log.store-type=log")
@AutoConfigureMockMvc
@Transactional
class LogStoreTypeTest {

    @Autowired
    private MockMvc mockMvc;
    @Autowired
    private JdbcTemplate jdbcTemplate;

    @Test
    @WithMockUser
    void storeTypeOtherThanDbWritesNoRow() throws Exception {
        mockMvc.perform(post("/history/menuUseHistory/M1")).andExpect(status().isOk());
        // Counts every row, not just M1's, so any write to the table fails the test.
        assertThat(jdbcTemplate.queryForObject("SELECT COUNT(*) FROM SYS_USE_LOG", Integer.class)).isZero();
    }
}
