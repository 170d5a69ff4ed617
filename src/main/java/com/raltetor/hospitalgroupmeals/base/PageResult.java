/*
 * One page of a paged server list: the current page number, the total page count and that page's
 * items.
 */
package com.raltetor.hospitalgroupmeals.base;

import java.util.List;

/**
 * 分页数据
 */
public class PageResult<T> {
    private int currPage;
    private int totalPage;
    private List<T> list;

    public int getCurrPage() {
        return currPage;
    }

    public int getTotalPage() {
        return totalPage;
    }

    public List<T> getList() {
        return list;
    }
}
