package com.samsung.core.entity;

import java.util.List;

import lombok.AllArgsConstructor;
import lombok.Data;

/**
 * One page of a list with the paging criteria it was read with and the total row count.
 */
@Data
@AllArgsConstructor
public class PagingResult<T> {
    private int pageIndex;
    /**
     * Counts all matching rows, not just the rows in list.
     */
    private int totalCnt;
    private int pageSize;
    private int pageUnit;
    private List<T> list;
}
