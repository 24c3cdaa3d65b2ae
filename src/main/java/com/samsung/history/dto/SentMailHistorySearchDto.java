/*
 * Search criteria for sent-mail lists; adds nothing to the shared fields.
 */
package com.samsung.history.dto;

import com.samsung.common.entity.SearchDto;

public class SentMailHistorySearchDto extends SearchDto {
}
