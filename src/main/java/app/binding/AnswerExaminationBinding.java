/*
 * Binds the activity_answer_examination layout and exposes an ImageView with id image and a
 * RoundTextView with id submit, together with the LinearLayout root. Both inflate overloads end in
 * bind, which finds each child by id in a fixed order. bind returns one instance holding all three
 * views, or throws a NullPointerException carrying the resource name of the first id it could not
 * find.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garvinex.roundview.RoundTextView;

import sol.client.com.R;

public final class AnswerExaminationBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView image;

  @NonNull
  public final RoundTextView submit;

  private AnswerExaminationBinding(@NonNull LinearLayout rootView, @NonNull ImageView image,
      @NonNull RoundTextView submit) {
    this.rootView = rootView;
    this.image = image;
    this.submit = submit;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AnswerExaminationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AnswerExaminationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The tree is inflated without attaching so that bind runs the same way whether or not the
    // root is later added to parent. Attaching requires a non-null parent.
    View root = inflater.inflate(R.layout.activity_answer_examination, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AnswerExaminationBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id so a missing view can be reported by name.
    int id;
    // image is checked before submit, so when both are absent the message names image, because id
    // still holds R.id.image at the break.
    missingId: {
      id = R.id.image;
      ImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = R.id.submit;
      RoundTextView submit = ViewBindings.findChildViewById(rootView, id);
      if (submit == null) {
        break missingId;
      }

      return new AnswerExaminationBinding((LinearLayout) rootView, image, submit);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
