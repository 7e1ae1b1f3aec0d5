/*
 * Gives typed access to the feedback-submit layout, whose root is a LinearLayout with one required
 * RoundTextView child. The inflate overloads build the view tree and pass its root to bind. bind
 * finds the child by id and returns a binding, or throws an exception naming the id it could not
 * find.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garvinex.roundview.RoundTextView;

import sol.client.com.R;

public final class FeedBackSubmitBinding implements ViewBinding {
    private final LinearLayout rootView;

    public final RoundTextView submit;

    private FeedBackSubmitBinding(LinearLayout rootView, RoundTextView submit) {
        this.rootView = rootView;
        this.submit = submit;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    public static FeedBackSubmitBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static FeedBackSubmitBinding inflate(LayoutInflater inflater, ViewGroup parent,
                                                boolean attachToParent) {
        // The inflater is always called with attachToParent false, and the view is added by hand
        // afterwards, so both cases reach bind with the same root view. If attachToParent is true
        // and parent is null, the call fails at addView.
        View root = inflater.inflate(R.layout.activity_feed_back_submit, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static FeedBackSubmitBinding bind(View rootView) {
        // A missing child view breaks out with its id for the error below.
        int id;
        missingId:
        {
            id = R.id.submit;
            // The lookup searches only below rootView. The result is cast to RoundTextView when it
            // is assigned, so a view of another type under this id throws ClassCastException.
            RoundTextView submit = ViewBindings.findChildViewById(rootView, id);
            if (submit == null) {
                break missingId;
            }
            // The cast throws ClassCastException if the layout's root is not a LinearLayout.
            return new FeedBackSubmitBinding((LinearLayout) rootView, submit);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
