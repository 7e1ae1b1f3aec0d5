/*
 * Describes one list or menu entry: a name, an optional tip, icon and image resource ids,
 * selection and click flags, a sort key and an id. Each constructor sets a different subset of
 * these fields. Fields it does not set stay null or false.
 */
package com.garvinex.bean;

import java.io.Serializable;

public class ItemBean implements Serializable {
    public String itemName;
    public String itemTip;
    /**
     * Boxed, so it is null when no constructor argument set it; unboxing it without a check throws
     * NullPointerException.
     */
    public Integer itemSrc;
    public boolean isSelect;
    public boolean isMoreClick;
    /**
     * Boxed like itemSrc, so it is null unless one of the icon-taking constructors set it.
     */
    public Integer itemIcon;
    public String sort;
    public String id;

    public ItemBean(String itemName) {
        this.itemName = itemName;
    }

    public ItemBean(String itemName, Integer itemIcon) {
        this.itemName = itemName;
        this.itemIcon = itemIcon;
    }


    public ItemBean(String itemName, boolean isSelect) {
        this.itemName = itemName;
        this.isSelect = isSelect;
    }

    public ItemBean(String itemName, boolean isSelect, Integer itemIcon, Integer itemSrc) {
        this.isSelect = isSelect;
        this.itemName = itemName;
        this.itemSrc = itemSrc;
        this.itemIcon = itemIcon;
    }

    public ItemBean(String itemName, boolean isSelect, boolean isMoreClick, Integer itemIcon, Integer itemSrc) {
        this.isSelect = isSelect;
        this.isMoreClick=isMoreClick;
        this.itemName = itemName;
        this.itemSrc = itemSrc;
        this.itemIcon = itemIcon;
    }

    public ItemBean(String itemName, boolean isSelect, Integer itemIcon) {
        this.itemName = itemName;
        this.isSelect = isSelect;
        this.itemIcon = itemIcon;
    }
    public ItemBean(String itemName, String itemTip, Integer itemSrc) {
        this.itemName = itemName;
        this.itemTip = itemTip;
        this.itemSrc = itemSrc;
    }

    /**
     * Here the second String is the sort key, not the tip; the (String, String, Integer) form sets
     * the tip instead.
     */
    public ItemBean(String itemName, String sort, boolean isSelect) {
        this.itemName = itemName;
        this.sort = sort;
        this.isSelect = isSelect;
    }

    public ItemBean(Integer itemIcon) {
        this.itemIcon = itemIcon;
    }

    public ItemBean() {
    }
}
