/*
 * Binds the activity_user_info layout and exposes two ImageViews, two TextViews and two
 * RelativeLayouts from a LinearLayout root. Both inflate overloads route through bind, which
 * resolves all six ids strictly in order. bind builds the instance only after every lookup
 * succeeds, so a returned binding never has a null field. A failed lookup stops the sequence and
 * throws a NullPointerException carrying the resource name of that id.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import sol.client.com.R;

public final class UserInfoBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView headView;

  @NonNull
  public final ImageView next;

  @NonNull
  public final TextView nickName;

  @NonNull
  public final RelativeLayout updateHead;

  @NonNull
  public final RelativeLayout updateInfo;

  @NonNull
  public final TextView userInfo;

  private UserInfoBinding(@NonNull LinearLayout rootView, @NonNull ImageView headView,
      @NonNull ImageView next, @NonNull TextView nickName, @NonNull RelativeLayout updateHead,
      @NonNull RelativeLayout updateInfo, @NonNull TextView userInfo) {
    this.rootView = rootView;
    this.headView = headView;
    this.next = next;
    this.nickName = nickName;
    this.updateHead = updateHead;
    this.updateInfo = updateInfo;
    this.userInfo = userInfo;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UserInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UserInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only contributes layout parameters while inflating. The root is attached by
    // addView only when attachToParent is true, which requires a non-null parent.
    View root = inflater.inflate(R.layout.activity_user_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UserInfoBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id so a missing view can be reported by name.
    int id;
    // The six checks form a chain that stops at the first null. For example, if head_view, next
    // and nick_name exist but update_head does not, the block exits at the fourth check with id
    // equal to R.id.update_head, and update_info and user_info are never searched for.
    missingId: {
      id = R.id.head_view;
      ImageView headView = ViewBindings.findChildViewById(rootView, id);
      if (headView == null) {
        break missingId;
      }

      id = R.id.next;
      ImageView next = ViewBindings.findChildViewById(rootView, id);
      if (next == null) {
        break missingId;
      }

      id = R.id.nick_name;
      TextView nickName = ViewBindings.findChildViewById(rootView, id);
      if (nickName == null) {
        break missingId;
      }

      id = R.id.update_head;
      RelativeLayout updateHead = ViewBindings.findChildViewById(rootView, id);
      if (updateHead == null) {
        break missingId;
      }

      id = R.id.update_info;
      RelativeLayout updateInfo = ViewBindings.findChildViewById(rootView, id);
      if (updateInfo == null) {
        break missingId;
      }

      id = R.id.user_info;
      TextView userInfo = ViewBindings.findChildViewById(rootView, id);
      if (userInfo == null) {
        break missingId;
      }

      // Every field passed here has been checked, and rootView must still be a LinearLayout for
      // the cast to succeed.
      return new UserInfoBinding((LinearLayout) rootView, headView, next, nickName, updateHead,
          updateInfo, userInfo);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
