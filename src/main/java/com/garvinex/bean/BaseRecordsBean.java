/*
 * Holds a list of records together with an overall total count.
 */
package com.garvinex.bean;

import java.io.Serializable;
import java.util.List;

public class BaseRecordsBean<T> implements Serializable {

    public int total;     //总数

    public List<T> records;     // 数据

}
