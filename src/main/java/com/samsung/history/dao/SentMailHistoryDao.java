/*
 * Reads and updates sent mail through MyBatis mapped statements on a shared SqlSession. The paged
 * list runs its count before the page query, both with the same DTO. A single mail and its
 * recipient list are each looked up by mail ID. Recipient updates run one statement per recipient.
 */
package com.samsung.history.dao;

import com.samsung.core.entity.PagingResult;
import com.samsung.history.dto.SentMailHistorySearchDto;
import com.samsung.knox.mail.vo.Recipient;
import com.samsung.knox.mail.vo.SendMail;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.ibatis.session.SqlSession;
import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;
import org.springframework.stereotype.Repository;

@Repository
public class SentMailHistoryDao {

    private static final Logger log = LogManager.getLogger(SentMailHistoryDao.class);
    private final SqlSession sqlSession;

    public SentMailHistoryDao(SqlSession sqlSession) {
        this.sqlSession = sqlSession;
    }

    public PagingResult<SendMail> getPagingSentMailHistoryList(SentMailHistorySearchDto sentMailHistorySearchDto){

        // Runs the count first, the reverse of the order in HistoryDao; both queries get the same
        // DTO.
        int cnt = sqlSession.selectOne("countSentMailHistoryList",sentMailHistorySearchDto);
        List<SendMail> list =sqlSession.selectList("selectSentMailHistoryList",sentMailHistorySearchDto);
        return new PagingResult<SendMail>(sentMailHistorySearchDto.getPageIndex(), cnt,
                sentMailHistorySearchDto.getPageSize(),sentMailHistorySearchDto.getPageUnit(),list);
    }

    public SendMail getSentMail(String mailId) {
        // MyBatis selectOne returns null when no row matches and throws when more than one does.
        return sqlSession.selectOne("selectSentMail",mailId);

    }

    public List<Recipient> getRecipientList(String mailId) {
        // Wraps mailId in a map under the key "mailId" for the mapped statement.
        Map<String, String> param = new HashMap<>();
        param.put("mailId",mailId);
        return sqlSession.selectList("selectRecipientList", param);
    }

    public void updateRecipient(String mailId, List<Recipient> recipientList) {

        // Each recipient gets mailId set before its update, so the argument overrides any mailId
        // already on it, and the list's objects change in place. An empty list issues no
        // statements.
        for(Recipient recipient : recipientList){
            recipient.setMailId(mailId);
            sqlSession.update("updateRecipient",recipient);
        }
    }
}
