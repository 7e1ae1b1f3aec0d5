/*
 * Shows a list of notices whose content collapses to one line and can be expanded. requestData
 * asks the model for the list, and the getNoticeList observer hands it to NoticeAdapter and
 * attaches the adapter to noticeList. The adapter records each row's expand state in a SparseArray
 * keyed by position, so recycled rows show the right state when they are redrawn.
 */
package sol.client.com.ui.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.garvinex.activity.BaseHeaderActivity;
import com.garvinex.view.Header;

import app.binding.ListNoticeBinding;

import java.util.List;

import sol.client.com.R;
import sol.client.com.bean.NoticeBean;
import sol.client.com.model.UserModel;
import sol.client.com.view.ExpandableTextView;

import app.ui.DatePattern;
import app.ui.DateUtils;
import app.ui.TextViewUtils;

public class ListNoticeActivity extends BaseHeaderActivity<ListNoticeBinding, UserModel> {
    private boolean isInitialLoad = true;
    private NoticeAdapter noticeAdapter;

    public static void toActivity(Activity activity){
        activity.startActivity(new Intent(activity,ListNoticeActivity.class));
    }

    @Override
    protected Class VMClass() {
        return UserModel.class;
    }

    @Override
    public boolean isInvasion() {
        return false;
    }

    @Override
    public Header onCreateHeader(Header.Builder builder) {
        return builder.setTitle("公告列表").build();
    }

    @Override
    public void initObserve() {
        // Null lists are ignored. Each non-null list replaces the adapter's data and reattaches
        // the adapter.
        viewModel.getNoticeList.observe(this,list-> {
            if (list != null) {
                noticeAdapter.setNotices(list);
                binding.noticeList.setAdapter(noticeAdapter);
            }
        });
    }

    @Override
    public void initView() {
        // Created here because the observer uses this adapter when a list arrives.
        noticeAdapter = new NoticeAdapter(this);
    }

    @Override
    public void requestData() {
        viewModel.getNoticeList();
    }

    /**
     * Expand and shrink callbacks from each row's ExpandableTextView return here, and the adapter
     * stores the row's new state.
     */
    class NoticeAdapter extends BaseAdapter implements ExpandableTextView.OnExpandListener {

        private LayoutInflater inflater;
        private List<NoticeBean> notices;
        /**
         * Maps a row position to the last expand state reported by its ExpandableTextView.
         */
        private SparseArray<Integer> expandStates = new SparseArray<>();
        /**
         * Collapsed notices show one line of content.
         */
        private int collapsedLines = 1;

        public NoticeAdapter(Context context) {
            inflater = LayoutInflater.from(context);
        }

        public void setNotices(List<NoticeBean> notices) {
            this.notices = notices;
        }

        @Override
        public int getCount() {
            // Reads notices directly; the observer sets the list before attaching the adapter, so
            // this is called only after data exists.
            return notices.size();
        }

        @Override
        public Object getItem(int position) {
            return notices.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {

            ViewHolder holder;
            View view;
            // A new row is inflated only when there is no recycled view. Its child views are saved
            // in a ViewHolder tag, so recycled rows skip the findViewById calls.
            if (convertView == null) {
                holder = new ViewHolder();
                view = inflater.inflate(R.layout.notice_item_view, parent, false);

                holder.contentView = view.findViewById(R.id.notice_content);
                holder.timeView = view.findViewById(R.id.notice_time);
                holder.nameView = view.findViewById(R.id.notice_name);
                holder.statusView = view.findViewById(R.id.status_view);

                view.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
                view = convertView;
            }

            NoticeBean noticeBean = (NoticeBean) getItem(position);
            holder.nameView.setText(noticeBean.noticeTitle);
            // createTime is parsed as a full date-time and shown as date only.
            holder.timeView.setText(DateUtils.convertFormat(noticeBean.createTime, DatePattern.YYYY_MM_DD_HH_MM_SS,DatePattern.YYYY_MM_DD));
            TextViewUtils.setDrawable(holder.statusView,R.mipmap.up_view_icon, TextViewUtils.DrawablePosition.LIFT);
            holder.contentView.setViewClickListener(holder.statusView);
            // The position tag lets onExpand and onShrink know which row changed.
            holder.contentView.setTag(position);
            holder.contentView.setExpandListener(this);
            // 因Item重用，必须设置expandState状态，否则出现布局错乱
            Integer state = expandStates.get(position);
            // Positions with no recorded state start collapsed.
            holder.contentView.updateForRecyclerView(noticeBean.noticeContent, collapsedLines , state == null ? ExpandableTextView.STATE_SHRINK : state);
            return view;
        }

        @Override
        public void onExpand(ExpandableTextView view) {
            // The state is stored only when the tag is an Integer position set in getView.
            Object object = view.getTag();
            if (object != null && object instanceof Integer) {
                expandStates.put((Integer) object, view.getExpandState());
            }
        }

        @Override
        public void onShrink(ExpandableTextView view) {
            Object object = view.getTag();
            if (object != null && object instanceof Integer) {
                expandStates.put((Integer) object, view.getExpandState());
            }
        }
    }

    /**
     * Holds the four child views found once per inflated row.
     */
    static class ViewHolder {
        ExpandableTextView contentView;
        TextView timeView;
        TextView nameView;
        TextView statusView;
    }

    @Override
    protected ListNoticeBinding bindingView() {
        return ListNoticeBinding.inflate(getLayoutInflater());
    }
}
