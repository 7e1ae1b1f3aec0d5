/*
 * Binds the activity_bind_phone layout and exposes two EditTexts, a RoundTextView, a TextView and
 * the root LinearLayout, which also serves as the form field. Inflation leads into bind, which
 * resolves the children by id in a fixed order. bind returns the binding or throws a
 * NullPointerException naming the first id that was not found.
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

import sol.client.com.R;

public final class BindPhoneBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText phone;

  @NonNull
  public final EditText phoneCode;

  @NonNull
  public final RoundTextView login;

  @NonNull
  public final LinearLayout form;

  @NonNull
  public final TextView sendPhoneCode;

  private BindPhoneBinding(@NonNull LinearLayout rootView, @NonNull EditText phone,
      @NonNull EditText phoneCode, @NonNull RoundTextView login, @NonNull LinearLayout form,
      @NonNull TextView sendPhoneCode) {
    this.rootView = rootView;
    this.phone = phone;
    this.phoneCode = phoneCode;
    this.login = login;
    this.form = form;
    this.sendPhoneCode = sendPhoneCode;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BindPhoneBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BindPhoneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false and then adding root by hand keeps bind the single place
    // that builds the binding. When attaching, parent must be non-null.
    View root = inflater.inflate(R.layout.activity_bind_phone, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BindPhoneBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id so a missing view can be reported by name.
    int id;
    missingId: {
      // The field phone is bound to id input_phone and phoneCode to input_phone_code, so these
      // field names differ from their ids.
      id = R.id.input_phone;
      EditText phone = ViewBindings.findChildViewById(rootView, id);
      if (phone == null) {
        break missingId;
      }

      id = R.id.input_phone_code;
      EditText phoneCode = ViewBindings.findChildViewById(rootView, id);
      if (phoneCode == null) {
        break missingId;
      }

      id = R.id.login;
      RoundTextView login = ViewBindings.findChildViewById(rootView, id);
      if (login == null) {
        break missingId;
      }

      // form is the root view itself, not a looked-up child, so form and getRoot return the same
      // object. form has no lookup and so cannot be the reason for a missing-view exception.
      LinearLayout form = (LinearLayout) rootView;

      id = R.id.send_phone_code;
      TextView sendPhoneCode = ViewBindings.findChildViewById(rootView, id);
      if (sendPhoneCode == null) {
        break missingId;
      }

      return new BindPhoneBinding((LinearLayout) rootView, phone, phoneCode, login, form,
          sendPhoneCode);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
