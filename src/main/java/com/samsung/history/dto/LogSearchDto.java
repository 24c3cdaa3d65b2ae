/*
 * Search criteria for log lists; adds nothing to the shared fields.
 */
package com.samsung.history.dto;

import com.samsung.common.entity.SearchDto;

public class LogSearchDto extends SearchDto {
}
