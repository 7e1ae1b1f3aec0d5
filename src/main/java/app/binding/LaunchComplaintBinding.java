/*
 * Gives typed access to the complaint-entry layout, whose root is a ScrollView. The layout has
 * eleven required children, including text inputs, a MaxCharacterEditText, an image RecyclerView
 * and a submit button. inflate builds the view tree and hands the root to bind. bind looks up each
 * id in turn, stops at the first null result and throws with that id's name. Only a complete set
 * reaches the private constructor, so every public field of a returned binding is non-null.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garvinex.roundview.RoundLinearLayout;
import com.garvinex.roundview.RoundTextView;
import com.garvinex.view.MaxCharacterEditText;

import sol.client.com.R;

public final class LaunchComplaintBinding implements ViewBinding {
    /**
     * getRoot returns this ScrollView. The child fields all refer to views inside it.
     */
    private final ScrollView rootView;

    public final MaxCharacterEditText inputDescribeContent;

    public final EditText inputVideoLink;

    /**
     * lineView and lineView3 share the RoundLinearLayout type and are kept apart only by their
     * ids, line_view and line_view_3.
     */
    public final RoundLinearLayout lineView;

    public final RoundLinearLayout lineView3;

    public final RecyclerView recyclerImg;

    public final RoundTextView submit;

    public final EditText suedHomeUrl;

    public final TextView tvView1;

    /**
     * tvView2 and tvView3 are RoundTextView, while tvView1 and tvView4 are plain TextView. Each
     * lookup's assignment cast depends on the matching element type in the layout.
     */
    public final RoundTextView tvView2;

    public final RoundTextView tvView3;

    public final TextView tvView4;

    /**
     * The parameters are positional, and several share a type. Their order must match the call in
     * bind, or fields would point at the wrong views without a compile error.
     */
    private LaunchComplaintBinding(ScrollView rootView,
                                   MaxCharacterEditText inputDescribeContent, EditText inputVideoLink,
                                   RoundLinearLayout lineView, RoundLinearLayout lineView3, RecyclerView recyclerImg,
                                   RoundTextView submit, EditText suedHomeUrl, TextView tvView1, RoundTextView tvView2,
                                   RoundTextView tvView3, TextView tvView4) {
        this.rootView = rootView;
        this.inputDescribeContent = inputDescribeContent;
        this.inputVideoLink = inputVideoLink;
        this.lineView = lineView;
        this.lineView3 = lineView3;
        this.recyclerImg = recyclerImg;
        this.submit = submit;
        this.suedHomeUrl = suedHomeUrl;
        this.tvView1 = tvView1;
        this.tvView2 = tvView2;
        this.tvView3 = tvView3;
        this.tvView4 = tvView4;
    }

    @Override
    public ScrollView getRoot() {
        return rootView;
    }

    /**
     * A null parent means the root's layout_ attributes are not resolved at inflation time.
     */
    public static LaunchComplaintBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static LaunchComplaintBinding inflate(LayoutInflater inflater, ViewGroup parent,
                                                 boolean attachToParent) {
        // Inflation never attaches. The root is added by hand only when attachToParent is true,
        // and then parent must not be null.
        View root = inflater.inflate(R.layout.activity_launch_complaint, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * The id is stored before each lookup, so when the labeled block is left early, id names the
     * view that was null. The order of the steps decides which id is reported when several are
     * missing.
     */
    public static LaunchComplaintBinding bind(View rootView) {
        // A missing child view breaks out with its id for the error below.
        int id;
        missingId:
        {
            id = R.id.input_describe_content;
            // The result is cast to MaxCharacterEditText on assignment. A plain EditText with this
            // id would throw ClassCastException.
            MaxCharacterEditText inputDescribeContent = ViewBindings.findChildViewById(rootView, id);
            if (inputDescribeContent == null) {
                break missingId;
            }

            id = R.id.input_video_link;
            EditText inputVideoLink = ViewBindings.findChildViewById(rootView, id);
            if (inputVideoLink == null) {
                break missingId;
            }

            id = R.id.line_view;
            RoundLinearLayout lineView = ViewBindings.findChildViewById(rootView, id);
            if (lineView == null) {
                break missingId;
            }

            id = R.id.line_view_3;
            RoundLinearLayout lineView3 = ViewBindings.findChildViewById(rootView, id);
            if (lineView3 == null) {
                break missingId;
            }

            id = R.id.recycler_img;
            RecyclerView recyclerImg = ViewBindings.findChildViewById(rootView, id);
            if (recyclerImg == null) {
                break missingId;
            }

            id = R.id.submit;
            RoundTextView submit = ViewBindings.findChildViewById(rootView, id);
            if (submit == null) {
                break missingId;
            }

            // This id is camelCase while its neighbours are snake_case. The constant must match
            // the layout's android:id exactly.
            id = R.id.suedHomeUrl;
            EditText suedHomeUrl = ViewBindings.findChildViewById(rootView, id);
            if (suedHomeUrl == null) {
                break missingId;
            }

            id = R.id.tv_view_1;
            TextView tvView1 = ViewBindings.findChildViewById(rootView, id);
            if (tvView1 == null) {
                break missingId;
            }

            id = R.id.tv_view_2;
            RoundTextView tvView2 = ViewBindings.findChildViewById(rootView, id);
            if (tvView2 == null) {
                break missingId;
            }

            id = R.id.tv_view_3;
            RoundTextView tvView3 = ViewBindings.findChildViewById(rootView, id);
            if (tvView3 == null) {
                break missingId;
            }

            id = R.id.tv_view_4;
            TextView tvView4 = ViewBindings.findChildViewById(rootView, id);
            if (tvView4 == null) {
                break missingId;
            }

            // The cast requires the layout root to be a ScrollView.
            return new LaunchComplaintBinding((ScrollView) rootView, inputDescribeContent, inputVideoLink,
                    lineView, lineView3, recyclerImg, submit, suedHomeUrl, tvView1, tvView2, tvView3, tvView4);
        }
        // For example, if only recycler_img is absent, the first four lookups succeed, id then
        // holds R.id.recycler_img, and the message ends with that name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
