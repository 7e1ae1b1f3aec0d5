/*
 * Holds the web screen's FrameLayout root, the X5WebView and the header views: back button, title
 * and status_bar_view. inflate builds the tree and calls bind, which looks up the five ids in
 * turn. bind returns a binding only when all five are present; otherwise it throws with the
 * missing view's resource name.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import sol.client.com.R;
import sol.client.com.X5WebView;

/**
 * Binding for R.layout.activity_web_view_no_title: a full-screen web view under an overlaid header.
 */
public final class WebViewNoTitleBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView backView;

  @NonNull
  public final RelativeLayout headerLayout;

  /**
   * Typed as a plain View, so any widget under status_bar_view is accepted.
   */
  @NonNull
  public final View statusBarView;

  @NonNull
  public final TextView titleView;

  @NonNull
  public final X5WebView webView;

  private WebViewNoTitleBinding(@NonNull FrameLayout rootView, @NonNull ImageView backView,
      @NonNull RelativeLayout headerLayout, @NonNull View statusBarView,
      @NonNull TextView titleView, @NonNull X5WebView webView) {
    this.rootView = rootView;
    this.backView = backView;
    this.headerLayout = headerLayout;
    this.statusBarView = statusBarView;
    this.titleView = titleView;
    this.webView = webView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WebViewNoTitleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WebViewNoTitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated unattached so that its FrameLayout root is returned. Attaching is
    // then done by hand and needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_web_view_no_title, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WebViewNoTitleBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id so a missing view can be reported by name.
    int id;
    // The first id not found ends the block. For example, if back_view is absent, nothing else is
    // searched and the message names back_view.
    missingId: {
      id = R.id.back_view;
      ImageView backView = ViewBindings.findChildViewById(rootView, id);
      if (backView == null) {
        break missingId;
      }

      id = R.id.header_layout;
      RelativeLayout headerLayout = ViewBindings.findChildViewById(rootView, id);
      if (headerLayout == null) {
        break missingId;
      }

      id = R.id.status_bar_view;
      View statusBarView = ViewBindings.findChildViewById(rootView, id);
      if (statusBarView == null) {
        break missingId;
      }

      id = R.id.title_view;
      TextView titleView = ViewBindings.findChildViewById(rootView, id);
      if (titleView == null) {
        break missingId;
      }

      id = R.id.web_view;
      // The view under web_view must be an X5WebView or a subclass of it; otherwise the assignment
      // throws ClassCastException.
      X5WebView webView = ViewBindings.findChildViewById(rootView, id);
      if (webView == null) {
        break missingId;
      }

      // A root of any type other than FrameLayout fails this cast.
      return new WebViewNoTitleBinding((FrameLayout) rootView, backView, headerLayout,
          statusBarView, titleView, webView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
