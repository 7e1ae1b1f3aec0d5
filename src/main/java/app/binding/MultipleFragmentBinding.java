/*
 * Gives typed access to the ten views of the fragment_multiple layout under a ScrollView root:
 * four check boxes, an analysis container, four text views and a submit button. inflate builds the
 * tree and passes the root to bind, which checks each view in alphabetical id order. bind throws a
 * NullPointerException naming the first view missing and otherwise stores them all in final
 * fields.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garvinex.roundview.RoundTextView;

import sol.client.com.R;

/**
 * A view binding class for the layout file {@code R.layout.fragment_multiple}.
 *
 * <p>The binding provide direct references to all child views with an ID, removing the need for
 * using {@link android.view.View#findViewById(int)}.</p>
 */
public final class MultipleFragmentBinding implements ViewBinding {
  /**
   * Unlike most bindings here, the root is a ScrollView and bind casts to that class. Changing the
   * layout's root element therefore requires changing this type, the cast and getRoot together.
   */
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final LinearLayout analysisView;

  /**
   * checkBox1 to checkBox4 map to ids check_box_1 to check_box_4 and are kept as separate fields,
   * not an array, so code that treats them as a group has to list them itself.
   */
  @NonNull
  public final CheckBox checkBox1;

  @NonNull
  public final CheckBox checkBox2;

  @NonNull
  public final CheckBox checkBox3;

  @NonNull
  public final CheckBox checkBox4;

  @NonNull
  public final TextView progressView;

  @NonNull
  public final TextView rightAnalysisView;

  @NonNull
  public final TextView rightView;

  @NonNull
  public final RoundTextView submit;

  @NonNull
  public final TextView titleView;

  private MultipleFragmentBinding(@NonNull ScrollView rootView,
      @NonNull LinearLayout analysisView, @NonNull CheckBox checkBox1,
      @NonNull CheckBox checkBox2, @NonNull CheckBox checkBox3, @NonNull CheckBox checkBox4,
      @NonNull TextView progressView, @NonNull TextView rightAnalysisView,
      @NonNull TextView rightView, @NonNull RoundTextView submit, @NonNull TextView titleView) {
    this.rootView = rootView;
    this.analysisView = analysisView;
    this.checkBox1 = checkBox1;
    this.checkBox2 = checkBox2;
    this.checkBox3 = checkBox3;
    this.checkBox4 = checkBox4;
    this.progressView = progressView;
    this.rightAnalysisView = rightAnalysisView;
    this.rightView = rightView;
    this.submit = submit;
    this.titleView = titleView;
  }

  /**
   * Covariant override: returns ScrollView rather than the View that ViewBinding declares.
   */
  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static MultipleFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for the root's layout params. With attachToRoot false the result is
    // the ScrollView root, and attaching happens through addView.
    View root = inflater.inflate(R.layout.fragment_multiple, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MultipleFragmentBinding bind(@NonNull View rootView) {
    // Stops at the first missing view; id then names it in the error.
    int id;
    missingId: {
      id = R.id.analysis_view;
      LinearLayout analysisView = ViewBindings.findChildViewById(rootView, id);
      if (analysisView == null) {
        break missingId;
      }

      id = R.id.check_box_1;
      CheckBox checkBox1 = ViewBindings.findChildViewById(rootView, id);
      if (checkBox1 == null) {
        break missingId;
      }

      id = R.id.check_box_2;
      CheckBox checkBox2 = ViewBindings.findChildViewById(rootView, id);
      if (checkBox2 == null) {
        break missingId;
      }

      id = R.id.check_box_3;
      CheckBox checkBox3 = ViewBindings.findChildViewById(rootView, id);
      if (checkBox3 == null) {
        break missingId;
      }

      id = R.id.check_box_4;
      CheckBox checkBox4 = ViewBindings.findChildViewById(rootView, id);
      if (checkBox4 == null) {
        break missingId;
      }

      id = R.id.progress_view;
      TextView progressView = ViewBindings.findChildViewById(rootView, id);
      if (progressView == null) {
        break missingId;
      }

      id = R.id.right_analysis_view;
      TextView rightAnalysisView = ViewBindings.findChildViewById(rootView, id);
      if (rightAnalysisView == null) {
        break missingId;
      }

      id = R.id.right_view;
      TextView rightView = ViewBindings.findChildViewById(rootView, id);
      if (rightView == null) {
        break missingId;
      }

      // R.id.submit is the same constant FeedBackBinding uses. Both require a RoundTextView, but
      // each lookup only sees the tree passed to its own bind.
      id = R.id.submit;
      RoundTextView submit = ViewBindings.findChildViewById(rootView, id);
      if (submit == null) {
        break missingId;
      }

      id = R.id.title_view;
      TextView titleView = ViewBindings.findChildViewById(rootView, id);
      if (titleView == null) {
        break missingId;
      }

      // Every lookup passed; the cast to ScrollView throws ClassCastException if bind was given a
      // root of another class.
      return new MultipleFragmentBinding((ScrollView) rootView, analysisView, checkBox1, checkBox2,
          checkBox3, checkBox4, progressView, rightAnalysisView, rightView, submit, titleView);
    }
    // If check_box_3 is the first absent view, analysis_view and the two earlier check boxes were
    // found, the block was left there, and the message ends in id/check_box_3.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
