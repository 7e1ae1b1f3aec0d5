/*
 * Gives typed access to the live-back layout, whose root is a LinearLayout with four required
 * TextView children. inflate builds the view tree and passes the root to bind. bind checks the ids
 * in order and returns a binding only if all four are found. Otherwise it throws an exception
 * naming the first missing id.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import sol.client.com.R;

public final class LiveBackBinding implements ViewBinding {
    private final LinearLayout rootView;

    public final TextView content;

    public final TextView netLink;

    public final TextView netPwd;

    public final TextView selectWiseMan;

    /**
     * This constructor is private, so every binding comes from bind, where all four views have
     * been confirmed to exist.
     */
    private LiveBackBinding(LinearLayout rootView, TextView content, TextView netLink, TextView netPwd,
                            TextView selectWiseMan) {
        this.rootView = rootView;
        this.content = content;
        this.netLink = netLink;
        this.netPwd = netPwd;
        this.selectWiseMan = selectWiseMan;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * A null parent means the root's layout_ attributes are not resolved at inflation time.
     */
    public static LiveBackBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static LiveBackBinding inflate(LayoutInflater inflater, ViewGroup parent,
                                          boolean attachToParent) {
        // Inflation never attaches. The root is added afterwards only when attachToParent is true,
        // in which case parent must not be null.
        View root = inflater.inflate(R.layout.activity_live_back, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * The id is set before each lookup, and the block is left on the first null. After the block,
     * id therefore always names the failing view.
     */
    public static LiveBackBinding bind(View rootView) {
        // A missing child view breaks out with its id for the error below.
        int id;
        missingId:
        {
            id = R.id.content;
            // Each lookup casts its result to TextView on assignment. A different view type under
            // an id throws ClassCastException instead of the missing-view error.
            TextView content = ViewBindings.findChildViewById(rootView, id);
            if (content == null) {
                break missingId;
            }

            id = R.id.net_link;
            TextView netLink = ViewBindings.findChildViewById(rootView, id);
            if (netLink == null) {
                break missingId;
            }

            id = R.id.net_pwd;
            TextView netPwd = ViewBindings.findChildViewById(rootView, id);
            if (netPwd == null) {
                break missingId;
            }

            id = R.id.select_wise_man;
            TextView selectWiseMan = ViewBindings.findChildViewById(rootView, id);
            if (selectWiseMan == null) {
                break missingId;
            }

            // The four TextView arguments share one type, so their order alone decides which field
            // gets which view. The root cast requires a LinearLayout.
            return new LiveBackBinding((LinearLayout) rootView, content, netLink, netPwd, selectWiseMan);
        }
        // For example, if only net_pwd is missing, content and net_link are found, id is
        // R.id.net_pwd at the break, and that id's resource name ends the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
