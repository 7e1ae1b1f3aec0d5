/*
 * Gives typed access to the views of the activity_feed_back layout: a content field, a phone
 * field, a submit button and two text views. inflate builds the tree and passes the root to bind,
 * which looks up all five in a fixed order. bind stops at the first absent view and otherwise
 * fills the final fields.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garvinex.roundview.RoundTextView;
import com.garvinex.view.MaxCharacterEditText;

import sol.client.com.R;

/**
 * A view binding class for the layout file {@code R.layout.activity_feed_back}.
 *
 * <p>The binding provide direct references to all child views with an ID, removing the need for
 * using {@link android.view.View#findViewById(int)}.</p>
 */
public final class FeedBackBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Typed as MaxCharacterEditText, so the view with id input_content must be that class or bind
   * fails on the cast.
   */
  @NonNull
  public final MaxCharacterEditText inputContent;

  @NonNull
  public final EditText inputPhone;

  @NonNull
  public final RoundTextView submit;

  @NonNull
  public final TextView tvPhone;

  /**
   * Comes from id tv_view_2. MineFragmentBinding binds the same id constant as a plain TextView,
   * and each binding checks only the tree it is given.
   */
  @NonNull
  public final RoundTextView tvView2;

  private FeedBackBinding(@NonNull LinearLayout rootView,
      @NonNull MaxCharacterEditText inputContent, @NonNull EditText inputPhone,
      @NonNull RoundTextView submit, @NonNull TextView tvPhone, @NonNull RoundTextView tvView2) {
    this.rootView = rootView;
    this.inputContent = inputContent;
    this.inputPhone = inputPhone;
    this.submit = submit;
    this.tvPhone = tvPhone;
    this.tvView2 = tvView2;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FeedBackBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FeedBackBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_feed_back, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FeedBackBinding bind(@NonNull View rootView) {
    // Stops at the first missing view; id then names it in the error.
    int id;
    missingId: {
      id = R.id.input_content;
      // findChildViewById is generic, so the cast to the local's type happens on assignment. A
      // view that has the id but a different class throws ClassCastException here rather than
      // reaching the null check.
      MaxCharacterEditText inputContent = ViewBindings.findChildViewById(rootView, id);
      if (inputContent == null) {
        break missingId;
      }

      id = R.id.input_phone;
      EditText inputPhone = ViewBindings.findChildViewById(rootView, id);
      if (inputPhone == null) {
        break missingId;
      }

      id = R.id.submit;
      RoundTextView submit = ViewBindings.findChildViewById(rootView, id);
      if (submit == null) {
        break missingId;
      }

      id = R.id.tv_phone;
      TextView tvPhone = ViewBindings.findChildViewById(rootView, id);
      if (tvPhone == null) {
        break missingId;
      }

      id = R.id.tv_view_2;
      RoundTextView tvView2 = ViewBindings.findChildViewById(rootView, id);
      if (tvView2 == null) {
        break missingId;
      }

      return new FeedBackBinding((LinearLayout) rootView, inputContent, inputPhone, submit, tvPhone,
          tvView2);
    }
    // The lookups follow alphabetical id order, so with input_phone and submit both absent the
    // message names only input_phone.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
