/*
 * Gives typed access to the views of the activity_setting layout. Either inflate overload builds
 * the LinearLayout root and hands it to bind. bind looks up each required id in sequence, throws
 * naming the first one it cannot find, and otherwise stores the views through the private
 * constructor.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.garvinex.roundview.RoundTextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import sol.client.com.R;

public final class SettingBinding implements ViewBinding {
    private final LinearLayout rootView;

    public final TextView aboutView;

    public final TextView cancelAccountView;

    /**
     * A RoundTextView found by R.id.exit_login; its type must match the view in the layout, or the
     * assignment in bind throws a ClassCastException.
     */
    public final RoundTextView exitLoginButton;

    public final TextView userInfoView;

    private SettingBinding(LinearLayout rootView, TextView aboutView, TextView cancelAccountView,
            RoundTextView exitLoginButton, TextView userInfoView) {
        this.rootView = rootView;
        this.aboutView = aboutView;
        this.cancelAccountView = cancelAccountView;
        this.exitLoginButton = exitLoginButton;
        this.userInfoView = userInfoView;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    public static SettingBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static SettingBinding inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        View root = inflater.inflate(R.layout.activity_setting, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * The lookups run in sequence and stop at the first null; for example, a layout lacking
     * cancel_account and user_info reports only cancel_account.
     */
    public static SettingBinding bind(View rootView) {
        int id;
        missingId: {
            id = R.id.about;
            TextView aboutView = ViewBindings.findChildViewById(rootView, id);
            if (aboutView == null) {
                break missingId;
            }

            id = R.id.cancel_account;
            TextView cancelAccountView = ViewBindings.findChildViewById(rootView, id);
            if (cancelAccountView == null) {
                break missingId;
            }

            id = R.id.exit_login;
            RoundTextView exitLoginButton = ViewBindings.findChildViewById(rootView, id);
            if (exitLoginButton == null) {
                break missingId;
            }

            // The last required lookup, so passing it leads straight to the constructor.
            id = R.id.user_info;
            TextView userInfoView = ViewBindings.findChildViewById(rootView, id);
            if (userInfoView == null) {
                break missingId;
            }

            return new SettingBinding((LinearLayout) rootView, aboutView, cancelAccountView, exitLoginButton,
                    userInfoView);
        }
        // id still holds the failed lookup's id here, because each step stores it before looking
        // the view up.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
