/*
 * Gives typed access to the login layout, whose root is a LinearLayout. The layout has inputs,
 * buttons and text views, all of them required. inflate builds the view tree and hands the root to
 * bind. bind looks up ten child ids in order and reuses the root itself as loginLayout. It throws
 * with the first missing id's name, or returns a binding whose eleven public fields are all
 * non-null.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garvinex.roundview.RoundTextView;

import sol.client.com.R;

public final class LoginBinding implements ViewBinding {
    private final LinearLayout rootView;

    public final ImageView backView;

    public final ImageView checkBut;

    public final EditText inputPhone;

    public final EditText inputPhoneCode;

    public final RoundTextView login;

    public final RelativeLayout mainLayoutContainer;

    /**
     * This field is not a looked-up child. It is the root view itself, so it is always the same
     * object that getRoot() returns.
     */
    public final LinearLayout loginLayout;

    public final TextView sendPhoneCode;

    public final TextView titleView;

    public final TextView tvAgreement;

    public final TextView wxLogin;

    /**
     * Several parameters share the TextView and EditText types. Their order must match the call in
     * bind, because swapped arguments would compile but bind the wrong views.
     */
    private LoginBinding(LinearLayout rootView, ImageView backView, ImageView checkBut,
                         EditText inputPhone, EditText inputPhoneCode, RoundTextView login,
                         RelativeLayout mainLayoutContainer, LinearLayout loginLayout,
                         TextView sendPhoneCode, TextView titleView, TextView tvAgreement, TextView wxLogin) {
        this.rootView = rootView;
        this.backView = backView;
        this.checkBut = checkBut;
        this.inputPhone = inputPhone;
        this.inputPhoneCode = inputPhoneCode;
        this.login = login;
        this.mainLayoutContainer = mainLayoutContainer;
        this.loginLayout = loginLayout;
        this.sendPhoneCode = sendPhoneCode;
        this.titleView = titleView;
        this.tvAgreement = tvAgreement;
        this.wxLogin = wxLogin;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * A null parent means the root's layout_ attributes are not resolved at inflation time.
     */
    public static LoginBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static LoginBinding inflate(LayoutInflater inflater, ViewGroup parent,
                                       boolean attachToParent) {
        // Inflation never attaches. When attachToParent is true, the root is added afterwards, and
        // parent must not be null.
        View root = inflater.inflate(R.layout.activity_login, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * The id is assigned before each lookup, so when the labeled block exits early, id holds the
     * view that was not found. The first missing id in this order is the one reported.
     */
    public static LoginBinding bind(View rootView) {
        // A missing child view breaks out with its id for the error below.
        int id;
        missingId:
        {
            id = R.id.back_view;
            ImageView backView = ViewBindings.findChildViewById(rootView, id);
            if (backView == null) {
                break missingId;
            }

            id = R.id.check_but;
            ImageView checkBut = ViewBindings.findChildViewById(rootView, id);
            if (checkBut == null) {
                break missingId;
            }

            id = R.id.input_phone;
            // The result is cast to EditText on assignment. A view of another type under this id
            // throws ClassCastException instead of the missing-view error.
            EditText inputPhone = ViewBindings.findChildViewById(rootView, id);
            if (inputPhone == null) {
                break missingId;
            }

            id = R.id.input_phone_code;
            EditText inputPhoneCode = ViewBindings.findChildViewById(rootView, id);
            if (inputPhoneCode == null) {
                break missingId;
            }

            id = R.id.login;
            RoundTextView login = ViewBindings.findChildViewById(rootView, id);
            if (login == null) {
                break missingId;
            }

            // mainLayoutContainer must be a RelativeLayout under the root. A different layout
            // class with this id fails the assignment cast.
            id = R.id.main_layout_container;
            RelativeLayout mainLayoutContainer = ViewBindings.findChildViewById(rootView, id);
            if (mainLayoutContainer == null) {
                break missingId;
            }

            // The root is reused here instead of being looked up by id, so nothing can be missing
            // at this step and id keeps the previous id. The cast requires the root to be a
            // LinearLayout.
            LinearLayout loginLayout = (LinearLayout) rootView;

            id = R.id.send_phone_code;
            TextView sendPhoneCode = ViewBindings.findChildViewById(rootView, id);
            if (sendPhoneCode == null) {
                break missingId;
            }

            id = R.id.title_view;
            TextView titleView = ViewBindings.findChildViewById(rootView, id);
            if (titleView == null) {
                break missingId;
            }

            id = R.id.tv_agreement;
            TextView tvAgreement = ViewBindings.findChildViewById(rootView, id);
            if (tvAgreement == null) {
                break missingId;
            }

            // This is the last required lookup. Reaching the return means all ten child ids were
            // found.
            id = R.id.wx_login;
            TextView wxLogin = ViewBindings.findChildViewById(rootView, id);
            if (wxLogin == null) {
                break missingId;
            }

            // loginLayout and the root argument are the same object, cast twice.
            return new LoginBinding((LinearLayout) rootView, backView, checkBut, inputPhone, inputPhoneCode,
                    login, mainLayoutContainer, loginLayout, sendPhoneCode, titleView, tvAgreement, wxLogin);
        }
        // For example, a missing send_phone_code passes the root step, leaves id equal to
        // R.id.send_phone_code, and the message ends with that resource name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
