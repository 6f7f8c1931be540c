/*
 * Holds one page of cash log entries together with a title, a total, a cursor for the next page
 * and a remark. The constructor sets only the items and the title; the other fields stay null
 * until their setters are called.
 */
package com.dalsaria.zenith.library.provider.dal.net.http.entity;

import java.util.List;

public class CashLogPage {
    private List<ZenithCashLogItem> items;
    private String title;
    private Integer total;
    private String nextCursor;
    private String remark;

    public CashLogPage(List<ZenithCashLogItem> itemList, String title) {
        this.items = itemList;
        this.title = title;
    }

    public List<ZenithCashLogItem> getItems() {
        return items;
    }

    public void setItems(List<ZenithCashLogItem> items) {
        this.items = items;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public Integer getTotal() {
        return total;
    }

    /**
     * Falls back when total was never set, so getTotalOrDefault(0) returns 0 rather than throwing
     * on unboxing null.
     */
    public int getTotalOrDefault(int defVal) {
        return total != null ? total : defVal;
    }

    public void setTotal(Integer total) {
        this.total = total;
    }

    public String getNextCursor() {
        return nextCursor;
    }

    public void setNextCursor(String nextCursor) {
        this.nextCursor = nextCursor;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }
}
