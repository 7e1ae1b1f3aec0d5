/*
 * Builds each list row in code as a vertical pair of a letter header and a name, reusing recycled
 * rows, and reports taps on a name through the listener. A header is shown only where a row's
 * letter differs from the previous row's. Headers therefore group rows by letter only when the
 * list is sorted by letter.
 */
package sol.client.com.ui.search;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import dimen.DimenUtils;
import sol.client.com.bean.WiseManBean;

/**
 * Referee list: each row is the person's name, under a letter header where a new index letter starts.
 * Rows are built in code.
 */
public class PeopleAdapter extends BaseAdapter {

    public interface OnImageClickListener {
        void onPeopleClick(WiseManBean wiseManBean, String status);
    }

    private final Context context;
    private List<WiseManBean> peopleList = new ArrayList<>();
    private OnImageClickListener listener;

    public PeopleAdapter(Context context) {
        this.context = context;
    }

    public void setPeopleList(List<WiseManBean> peopleList) {
        // Only the reference is replaced; the ListView shows the new rows after
        // notifyDataSetChanged.
        this.peopleList = peopleList;
    }

    public void setImageClickListener(OnImageClickListener listener) {
        this.listener = listener;
    }

    @Override
    public int getCount() {
        return peopleList.size();
    }

    @Override
    public WiseManBean getItem(int position) {
        return peopleList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled row was built by the branch below, so child 0 is the header and child 1 the
        // name.
        LinearLayout row = (LinearLayout) convertView;
        if (row == null) {
            row = new LinearLayout(context);
            row.setOrientation(LinearLayout.VERTICAL);
            TextView letterView = new TextView(context);
            letterView.setBackgroundColor(Color.parseColor("#F5F5F5"));
            letterView.setTextColor(Color.parseColor("#999999"));
            letterView.setPadding(DimenUtils.dipToPx(15.0F), DimenUtils.dipToPx(4.0F), 0, DimenUtils.dipToPx(4.0F));
            row.addView(letterView);
            TextView nameView = new TextView(context);
            nameView.setTextColor(Color.parseColor("#333333"));
            nameView.setTextSize(15);
            nameView.setGravity(Gravity.CENTER_VERTICAL);
            nameView.setMinHeight(DimenUtils.dipToPx(48.0F));
            nameView.setPadding(DimenUtils.dipToPx(15.0F), 0, DimenUtils.dipToPx(15.0F), 0);
            row.addView(nameView);
        }
        final WiseManBean bean = peopleList.get(position);
        TextView letterView = (TextView) row.getChildAt(0);
        TextView nameView = (TextView) row.getChildAt(1);
        String letter = bean.getLetters();
        // A null letter always shows its header; otherwise the header shows where the letter
        // differs from the row above, e.g. letters A, A, B show headers on rows 0 and 2.
        boolean first = position == 0 || letter == null || !letter.equals(peopleList.get(position - 1).getLetters());
        letterView.setVisibility(first ? View.VISIBLE : View.GONE);
        letterView.setText(letter);
        nameView.setText(bean.name);
        // Set again on every bind so a recycled row reports the person it now shows; the listener
        // is read at click time, so it may be set after the rows exist, and the status passed is
        // always "1".
        nameView.setOnClickListener(v -> {
            if (listener != null) {
                listener.onPeopleClick(bean, "1");
            }
        });
        return row;
    }
}
