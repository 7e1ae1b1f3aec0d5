/*
 * Gives typed access to the guide layout, whose root is a RelativeLayout holding a required Banner
 * and a required RoundTextView. inflate builds the view tree and passes the root to bind. bind
 * returns a binding only when both children are found under that root; otherwise it throws with
 * the name of the first missing id.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garvinex.roundview.RoundTextView;
import com.youth.banner.Banner;

import sol.client.com.R;

public final class GuideBinding implements ViewBinding {
    private final RelativeLayout rootView;

    public final Banner bannerView;

    public final RoundTextView confirm;

    private GuideBinding(RelativeLayout rootView, Banner bannerView, RoundTextView confirm) {
        this.rootView = rootView;
        this.bannerView = bannerView;
        this.confirm = confirm;
    }

    @Override
    public RelativeLayout getRoot() {
        return rootView;
    }

    public static GuideBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Inflation never attaches directly. When attachToParent is true, the root is added
     * afterwards, which requires a non-null parent.
     */
    public static GuideBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.activity_guide, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static GuideBinding bind(View rootView) {
        // A missing child view breaks out with its id for the error below.
        int id;
        missingId:
        {
            // The banner is checked before confirm. If both are absent, the error names
            // banner_view.
            id = R.id.banner_view;
            Banner bannerView = ViewBindings.findChildViewById(rootView, id);
            if (bannerView == null) {
                break missingId;
            }

            id = R.id.confirm;
            RoundTextView confirm = ViewBindings.findChildViewById(rootView, id);
            if (confirm == null) {
                break missingId;
            }

            // The cast requires the layout root to be a RelativeLayout; any other root type throws
            // ClassCastException here.
            return new GuideBinding((RelativeLayout) rootView, bannerView, confirm);
        }
        String missingId = rootView.getResources().getResourceName(id);
        // For example, a missing confirm view leaves id equal to R.id.confirm, so the message ends
        // with that id's resource name.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
