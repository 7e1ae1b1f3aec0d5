/*
 * Pairs a label name with an id, both given when the object is built.
 */
package com.garvinex.bean;

import java.io.Serializable;

public class DaRenBean implements Serializable {

    public String name;     //标签名称
    public String id;     //id

    public DaRenBean(String name,String id){
        this.name = name;
        this.id = id;
    }
}
