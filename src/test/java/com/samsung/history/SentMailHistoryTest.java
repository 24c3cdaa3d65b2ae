/*
 * Exercises the sent-mail list and detail endpoints, with three mails in SEND_MAIL and two stored
 * recipients for m1. The mail-system client is a Mockito spy, so its real methods run unless a
 * test stubs them. The tests check newest-first paging and a detail built from stored recipients
 * when the client reports none. They also check that a status returned by the client overwrites
 * the stored one, and that the detail is still served from stored data when the client throws.
 */
package com.samsung.history;

import static org.assertj.core.api.Assertions.assertThat;
import static org.mockito.ArgumentMatchers.any;
import static org.mockito.Mockito.doReturn;
import static org.mockito.Mockito.doThrow;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.get;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.jsonPath;

import com.samsung.knox.mail.KnoxMailService;
import com.samsung.knox.mail.vo.Recipient;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.boot.test.autoconfigure.web.servlet.AutoConfigureMockMvc;
import org.springframework.boot.test.context.SpringBootTest;
import org.springframework.jdbc.core.JdbcTemplate;
import org.springframework.security.test.context.support.WithMockUser;
import org.springframework.test.context.bean.override.mockito.MockitoSpyBean;
import org.springframework.test.web.servlet.MockMvc;
import org.springframework.transaction.annotation.Transactional;

@SpringBootTest
@AutoConfigureMockMvc
@Transactional
@WithMockUser
class SentMailHistoryTest {

    @Autowired
    private MockMvc mockMvc;
    @Autowired
    private JdbcTemplate jdbcTemplate;
    /**
     * A spy rather than a mock, so tests that stub nothing get the client's real answers: zero
     * counts and no recipient statuses.
     */
    @MockitoSpyBean
    private KnoxMailService knoxMailService;

    @BeforeEach
    void insertMails() {
        // Send times one day apart make m3 the newest mail and m1 the oldest.
        jdbcTemplate.update("INSERT INTO SEND_MAIL VALUES ('m1', 'a@x.com', 'Hello', '2024-01-05 10:00:00'),"
                + " ('m2', 'a@x.com', 'Report', '2024-01-06 10:00:00'), ('m3', 'a@x.com', 'Memo', '2024-01-07 10:00:00')");
        jdbcTemplate.update("INSERT INTO RECIPIENT VALUES ('m1', 'b@x.com', 'SENT'), ('m1', 'c@x.com', 'SENT')");
    }

    @Test
    void listsNewestFirstWithTheTotal() throws Exception {
        // pageUnit 2 returns two of the three mails, with the newest, m3, first.
        mockMvc.perform(get("/email/sent-mails").param("pageUnit", "2"))
                .andExpect(jsonPath("$.totalCnt").value(3))
                .andExpect(jsonPath("$.list.length()").value(2))
                .andExpect(jsonPath("$.list[0].mailId").value("m3"));
    }

    @Test
    void detailShowsStoredRecipientsWhenNoDeliveryIsKnown() throws Exception {
        // The real client returns no recipient status, so the list falls back to both stored rows
        // with SENT. mailStatus still carries m1 from the zero-count status.
        mockMvc.perform(get("/email/sent-mails/m1"))
                .andExpect(jsonPath("$.sendMail.subject").value("Hello"))
                .andExpect(jsonPath("$.mailStatus.mailId").value("m1"))
                .andExpect(jsonPath("$.recipientList.length()").value(2))
                .andExpect(jsonPath("$.recipientList[0].status").value("SENT"));
    }

    @Test
    void detailWritesBackTheDeliveryStatus() throws Exception {
        Recipient recipient = new Recipient();
        recipient.setAddress("c@x.com");
        recipient.setStatus("READ");
        // doReturn is used instead of when(...) so the spy's real method is not called while the
        // stub is being set up.
        doReturn(new Recipient[] {recipient}).when(knoxMailService).getDeliveryStatus(any(), any());
        mockMvc.perform(get("/email/sent-mails/m1"))
                .andExpect(jsonPath("$.recipientList.length()").value(1))
                .andExpect(jsonPath("$.recipientList[0].status").value("READ"));
        assertThat(jdbcTemplate.queryForList("SELECT STATUS FROM RECIPIENT WHERE MAIL_ID = 'm1' ORDER BY ADDRESS", String.class))
                .containsExactly("SENT", "READ");
    }

    @Test
    void detailShowsStoredRecipientsWhenTheMailSystemFails() throws Exception {
        // When the count call fails, the response has no mailStatus, yet it still lists both
        // stored recipients.
        doThrow(new IllegalStateException("mail system down")).when(knoxMailService).getDeliveryStatusCount(any(), any());
        mockMvc.perform(get("/email/sent-mails/m1"))
                .andExpect(jsonPath("$.recipientList.length()").value(2))
                .andExpect(jsonPath("$.mailStatus.mailId").doesNotExist());
    }
}
