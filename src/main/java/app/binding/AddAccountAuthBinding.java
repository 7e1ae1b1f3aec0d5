/*
 * Gives typed access to the views of the activity_add_account_auth layout, using the same
 * inflate-then-bind flow as the other bindings. bind looks up each required id under a
 * ConstraintLayout root in turn, throws with the first missing id's resource name, and otherwise
 * stores the views through the private constructor.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import sol.client.com.R;

public final class AddAccountAuthBinding implements ViewBinding {
    /**
     * Returned by getRoot; it is the ConstraintLayout under which every field below was found.
     */
    private final ConstraintLayout rootView;

    public final ImageView backImage;

    public final TextView douYinLinkView;

    public final ImageView douYinQrCodeImage;

    /**
     * A RelativeLayout child found by R.id.main_layout_container, separate from the
     * ConstraintLayout root.
     */
    public final RelativeLayout mainLayoutContainer;

    public final TextView titleView;

    public final ImageView topBgImage;

    public final TextView tvView1;

    public final TextView copyTextView;

    private AddAccountAuthBinding(ConstraintLayout rootView, ImageView backImage, TextView douYinLinkView,
            ImageView douYinQrCodeImage, RelativeLayout mainLayoutContainer, TextView titleView,
            ImageView topBgImage, TextView tvView1, TextView copyTextView) {
        this.rootView = rootView;
        this.backImage = backImage;
        this.douYinLinkView = douYinLinkView;
        this.douYinQrCodeImage = douYinQrCodeImage;
        this.mainLayoutContainer = mainLayoutContainer;
        this.titleView = titleView;
        this.topBgImage = topBgImage;
        this.tvView1 = tvView1;
        this.copyTextView = copyTextView;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    public static AddAccountAuthBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * With attachToParent true, parent must be non-null, or addView throws; the inflater gets
     * parent only to build layout params, never to attach.
     */
    public static AddAccountAuthBinding inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        View root = inflater.inflate(R.layout.activity_add_account_auth, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static AddAccountAuthBinding bind(View rootView) {
        int id;
        // The same labeled-block pattern as the other bindings: id is stored before each lookup,
        // so after a break it names the failed view.
        missingId: {
            id = R.id.back_view;
            ImageView backImage = ViewBindings.findChildViewById(rootView, id);
            if (backImage == null) {
                break missingId;
            }

            id = R.id.dou_yin_link;
            TextView douYinLinkView = ViewBindings.findChildViewById(rootView, id);
            if (douYinLinkView == null) {
                break missingId;
            }

            id = R.id.dou_yin_qr_code;
            ImageView douYinQrCodeImage = ViewBindings.findChildViewById(rootView, id);
            if (douYinQrCodeImage == null) {
                break missingId;
            }

            // If only main_layout_container is missing, the first three lookups succeed and the
            // exception names main_layout_container.
            id = R.id.main_layout_container;
            RelativeLayout mainLayoutContainer = ViewBindings.findChildViewById(rootView, id);
            if (mainLayoutContainer == null) {
                break missingId;
            }

            id = R.id.title_view;
            TextView titleView = ViewBindings.findChildViewById(rootView, id);
            if (titleView == null) {
                break missingId;
            }

            id = R.id.top_bg;
            ImageView topBgImage = ViewBindings.findChildViewById(rootView, id);
            if (topBgImage == null) {
                break missingId;
            }

            id = R.id.tv_view_1;
            TextView tvView1 = ViewBindings.findChildViewById(rootView, id);
            if (tvView1 == null) {
                break missingId;
            }

            id = R.id.txt_copy;
            TextView copyTextView = ViewBindings.findChildViewById(rootView, id);
            if (copyTextView == null) {
                break missingId;
            }

            // The cast to ConstraintLayout runs only after all lookups pass; a root of another
            // type throws a ClassCastException here.
            return new AddAccountAuthBinding((ConstraintLayout) rootView, backImage, douYinLinkView,
                    douYinQrCodeImage, mainLayoutContainer, titleView, topBgImage, tvView1,
                    copyTextView);
        }
        // Only the first missing id is reported, because the block is left at the first null.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
