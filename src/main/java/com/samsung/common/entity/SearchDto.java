package com.samsung.common.entity;

import lombok.Data;

/**
 * Search criteria shared by the list queries; a request without paging values reads the first page.
 */
@Data
public class SearchDto {
    /**
     * Pages count from 1: pageIndex 2 with pageUnit 1 reads the second row.
     */
    private int pageIndex = 1;
    private int pageSize = 10;
    /**
     * Rows per page.
     */
    private int pageUnit = 10;
    private String searchCondition;
    private String searchKeyword;
    private String startDate;
    private String endDate;
    private String orderBy;
}
