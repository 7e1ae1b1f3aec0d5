/*
 * Ends a SmartRefreshLayout's refresh and load-more states and feeds one page of results into the
 * adapter.
 */
package app.util;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import java.util.List;

import config.PageConfig;

/**
 * 刷新公用组件
 */
public class RefreshHelper {
    /**
     * 控制 refreshLayout 停止刷新
     */
    public static void finishRefreshing (final SmartRefreshLayout refreshLayout, final int delayed) {
        refreshLayout.finishRefresh(0);
        refreshLayout.finishLoadMore();
    }

    /**
     * 控制 refreshLayout 刷新内容加载
     */
    public static <T> void updateRefreshList (final SmartRefreshLayout refreshLayout, final int type, final List<T> result, BaseQuickAdapter adapter) {
        if (adapter == null) {
            return;
        }
        refreshLayout.finishRefresh(0);
        // Type 1 replaces the list as a fresh first page; any other value appends a further page.
        if (type == 1) {
            adapter.setNewData(result);
        } else {
            adapter.addData(result);
        }
        // A page shorter than PageConfig.pageSize, an empty one included, marks the end, so
        // load-more stops offering more.
        if (result.size() < PageConfig.pageSize) {
            refreshLayout.finishLoadMoreWithNoMoreData();
        } else {
            refreshLayout.finishLoadMore();
        }
        adapter.notifyDataSetChanged();
    }
}
