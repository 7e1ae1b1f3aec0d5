/*
 * Binds the activity_complaint_details layout and exposes two TextViews, complaintVideo and
 * content, under a LinearLayout root. The one-argument inflate delegates with no parent. Both
 * overloads pass the inflated tree to bind, which resolves the two ids in order and returns one
 * instance or throws a NullPointerException naming the first id that was not found.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import sol.client.com.R;

public final class ComplaintDetailsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView complaintVideo;

  @NonNull
  public final TextView content;

  private ComplaintDetailsBinding(@NonNull LinearLayout rootView,
      @NonNull TextView complaintVideo, @NonNull TextView content) {
    this.rootView = rootView;
    this.complaintVideo = complaintVideo;
    this.content = content;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ComplaintDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ComplaintDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Root is created unattached and joined to parent only when asked. Passing true with a null
    // parent fails at addView.
    View root = inflater.inflate(R.layout.activity_complaint_details, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ComplaintDetailsBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id so a missing view can be reported by name.
    int id;
    // complaintVideo is checked first, so if both views are absent the message reports
    // complaintVideo. If only content is absent, id holds R.id.content at the break.
    missingId: {
      id = R.id.complaintVideo;
      TextView complaintVideo = ViewBindings.findChildViewById(rootView, id);
      if (complaintVideo == null) {
        break missingId;
      }

      id = R.id.content;
      TextView content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      return new ComplaintDetailsBinding((LinearLayout) rootView, complaintVideo, content);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
