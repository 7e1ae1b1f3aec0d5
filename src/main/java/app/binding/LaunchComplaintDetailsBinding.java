/*
 * Gives typed access to the complaint-details layout, whose root is a LinearLayout. It has four
 * required TextViews and one required RecyclerView. inflate builds the view tree and passes the
 * root to bind. bind checks the five ids in a fixed order, throws on the first one it cannot find,
 * and otherwise returns a binding whose fields are all non-null.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import sol.client.com.R;

public final class LaunchComplaintDetailsBinding implements ViewBinding {
    private final LinearLayout rootView;

    public final TextView complaintVideo;

    public final TextView content;

    public final TextView douYinNo;

    public final TextView nickName;

    public final RecyclerView recyclerView;

    /**
     * This constructor is private, so a binding comes only from bind, after all five lookups have
     * succeeded.
     */
    private LaunchComplaintDetailsBinding(LinearLayout rootView, TextView complaintVideo,
                                          TextView content, TextView douYinNo, TextView nickName,
                                          RecyclerView recyclerView) {
        this.rootView = rootView;
        this.complaintVideo = complaintVideo;
        this.content = content;
        this.douYinNo = douYinNo;
        this.nickName = nickName;
        this.recyclerView = recyclerView;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * A null parent means the root's layout_ attributes are not resolved at inflation time.
     */
    public static LaunchComplaintDetailsBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static LaunchComplaintDetailsBinding inflate(LayoutInflater inflater, ViewGroup parent,
                                                        boolean attachToParent) {
        // Inflation never attaches. When attachToParent is true, the root is added afterwards,
        // which needs a non-null parent.
        View root = inflater.inflate(R.layout.activity_launch_complaint_details, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * The labeled block exits early on the first null lookup. Because id is assigned before each
     * lookup, the error below can report exactly which view was missing.
     */
    public static LaunchComplaintDetailsBinding bind(View rootView) {
        // A missing child view breaks out with its id for the error below.
        int id;
        missingId:
        {
            id = R.id.complaintVideo;
            // findChildViewById searches below rootView, and the result is cast to TextView on
            // assignment. A different view type under this id throws ClassCastException.
            TextView complaintVideo = ViewBindings.findChildViewById(rootView, id);
            if (complaintVideo == null) {
                break missingId;
            }

            id = R.id.content;
            TextView content = ViewBindings.findChildViewById(rootView, id);
            if (content == null) {
                break missingId;
            }

            // The content and recycler_view ids are also used by other bindings. Lookups here are
            // limited to this root, so they find only this layout's views.
            id = R.id.dou_yin_no;
            TextView douYinNo = ViewBindings.findChildViewById(rootView, id);
            if (douYinNo == null) {
                break missingId;
            }

            id = R.id.nick_name;
            TextView nickName = ViewBindings.findChildViewById(rootView, id);
            if (nickName == null) {
                break missingId;
            }

            id = R.id.recycler_view;
            RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
            if (recyclerView == null) {
                break missingId;
            }

            // The cast requires the layout root to be a LinearLayout. The arguments follow the
            // constructor's parameter order.
            return new LaunchComplaintDetailsBinding((LinearLayout) rootView, complaintVideo, content,
                    douYinNo, nickName, recyclerView);
        }
        // For example, with nick_name absent, id is R.id.nick_name when the block exits, and the
        // message ends with ":id/nick_name".
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
