/*
 * Rebuilds an adapter's list as fresh ItemBean copies, marking one item selected, then replaces
 * the adapter data in one call. selectItem selects the given index and flips its isMoreClick;
 * applySort selects the first item, gives it the sort label and sets isMoreClick on all items from
 * the sort type.
 */
package app.util;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.garvinex.bean.ItemBean;

import java.util.ArrayList;
import java.util.List;

public class ItemSelectionHelper {

    public static void selectItem(BaseQuickAdapter adapter, List<ItemBean> rightItemList, int index) {
        // New beans instead of edits, so the list passed in keeps its own flags.
        List<ItemBean> beans = new ArrayList<>();
        for (int i = 0; i < rightItemList.size(); i++) {
            ItemBean rightItemBean = new ItemBean();
            // Selecting the same index twice flips isMoreClick back; an index outside the list
            // leaves every item unselected.
            if (i == index) {
                rightItemBean.isSelect = true;
                rightItemBean.isMoreClick = !rightItemList.get(i).isMoreClick;
            } else {
                rightItemBean.isSelect = false;
            }
            rightItemBean.itemName = rightItemList.get(i).itemName;
            rightItemBean.itemSrc = rightItemList.get(i).itemSrc;
            rightItemBean.itemIcon = rightItemList.get(i).itemIcon;
            beans.add(rightItemBean);
        }
        // 更新adapter数据源
        adapter.setNewData(beans);
    }

    public static void applySort(BaseQuickAdapter adapter, List<ItemBean> rightItemList, String type, String desc) {
        List<ItemBean> beans = new ArrayList<>();
        for (int i = 0; i < rightItemList.size(); i++) {
            ItemBean rightItemBean = new ItemBean();
            // Any type other than asc, null included, sets isMoreClick to false.
            if ("asc".equals(type)) {
                rightItemBean.isMoreClick = true;
            } else {
                rightItemBean.isMoreClick = false;
            }
            // Item 0 shows the sort label in place of its name and becomes the selected one.
            if (i == 0) {
                rightItemBean.itemName = desc;
                rightItemBean.isSelect = true;
            } else {
                rightItemBean.itemName = rightItemList.get(i).itemName;
                rightItemBean.isSelect = false;
            }
            rightItemBean.itemSrc = rightItemList.get(i).itemSrc;
            rightItemBean.itemIcon = rightItemList.get(i).itemIcon;
            beans.add(rightItemBean);
        }
        // 更新adapter数据源
        adapter.setNewData(beans);
    }
}
