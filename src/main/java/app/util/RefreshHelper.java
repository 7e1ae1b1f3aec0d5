package app.util;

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
        refreshLayout.w(0);
        refreshLayout.q();
    }

    /**
     * 控制 refreshLayout 刷新内容加载
     */
    public static <T> void updateRefreshList (final SmartRefreshLayout refreshLayout, final int type, final List<T> result, p2.a_2 adapter) {
        if (adapter == null) {
            return;
        }
        refreshLayout.w(0);
        if (type == 1) {
            adapter.P(result);
        } else {
            adapter.f(result);
        }
        if (result.size() < PageConfig.pageSize) {
            refreshLayout.u();
        } else {
            refreshLayout.q();
        }
        adapter.notifyDataSetChanged();
    }
}
