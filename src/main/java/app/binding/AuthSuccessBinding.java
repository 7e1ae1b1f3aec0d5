/*
 * Binds the activity_auth_success layout and exposes an ImageView, two TextViews and a
 * RoundTextView from its LinearLayout root. Inflation always goes through bind, which resolves the
 * four children by id in declaration order. bind builds the instance only after all four children
 * are found, so every public field of a returned binding is non-null. Otherwise it throws a
 * NullPointerException naming the first missing id.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garvinex.roundview.RoundTextView;

import sol.client.com.R;

public final class AuthSuccessBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView authImg;

  @NonNull
  public final TextView authStatus;

  @NonNull
  public final TextView authTxt;

  @NonNull
  public final RoundTextView submit;

  private AuthSuccessBinding(@NonNull LinearLayout rootView, @NonNull ImageView authImg,
      @NonNull TextView authStatus, @NonNull TextView authTxt, @NonNull RoundTextView submit) {
    this.rootView = rootView;
    this.authImg = authImg;
    this.authStatus = authStatus;
    this.authTxt = authTxt;
    this.submit = submit;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AuthSuccessBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AuthSuccessBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is created unattached and added to parent only when attachToParent is true. In that
    // case parent must be non-null, or addView fails.
    View root = inflater.inflate(R.layout.activity_auth_success, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AuthSuccessBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id so a missing view can be reported by name.
    int id;
    // The order of lookups sets which id a failure reports. If auth_img and auth_status exist but
    // auth_txt does not, the block exits at the third check and getResourceName receives
    // R.id.auth_txt. submit is then never searched for.
    missingId: {
      id = R.id.auth_img;
      ImageView authImg = ViewBindings.findChildViewById(rootView, id);
      if (authImg == null) {
        break missingId;
      }

      id = R.id.auth_status;
      TextView authStatus = ViewBindings.findChildViewById(rootView, id);
      if (authStatus == null) {
        break missingId;
      }

      id = R.id.auth_txt;
      TextView authTxt = ViewBindings.findChildViewById(rootView, id);
      if (authTxt == null) {
        break missingId;
      }

      id = R.id.submit;
      RoundTextView submit = ViewBindings.findChildViewById(rootView, id);
      if (submit == null) {
        break missingId;
      }

      return new AuthSuccessBinding((LinearLayout) rootView, authImg, authStatus, authTxt, submit);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
