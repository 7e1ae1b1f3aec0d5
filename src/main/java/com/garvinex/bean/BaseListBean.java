/*
 * Holds one page of a paged list: its items plus the page number, the page count, the page size
 * and the total item count.
 */
package com.garvinex.bean;

import java.io.Serializable;
import java.util.List;

public class BaseListBean<T> implements Serializable {
    public String pageNum;      //第几页
    public List<T> content;

    public String totalPages;    //总页数

    public String size;     //每页多少条数据

    public Integer totalCount;     //总条数
}
