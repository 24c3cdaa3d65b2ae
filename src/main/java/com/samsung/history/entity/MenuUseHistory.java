/*
 * Lombok data holder for one row of menu or API usage history, carrying the user's organization
 * details and a hit count.
 */
package com.samsung.history.entity;

import lombok.Data;

@Data
public class MenuUseHistory {
    private String useFromDate;
    private String userId;
    private String reqType;
    private int hitCount;
    private String menuId;
    private String menuFullPath;
    private String apiFullPath;
    private String userName;
    private String compName;
    private String deptName;
    private String grdName;

}
