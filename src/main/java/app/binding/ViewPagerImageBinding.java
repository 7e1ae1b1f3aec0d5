/*
 * Binds the activity_view_pager_image layout, whose root is a RelativeLayout, and exposes an
 * ImageView, a ViewPager and a RoundTextView from it. Both inflate overloads end in bind, which
 * resolves the three ids in order. bind returns one instance holding them, or throws a
 * NullPointerException naming the first id that was not found. getRoot returns the RelativeLayout
 * type rather than a LinearLayout.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.garvinex.roundview.RoundTextView;

import sol.client.com.R;

public final class ViewPagerImageBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView back;

  @NonNull
  public final ViewPager bannerVp;

  @NonNull
  public final RoundTextView pageTab;

  private ViewPagerImageBinding(@NonNull RelativeLayout rootView, @NonNull ImageView back,
      @NonNull ViewPager bannerVp, @NonNull RoundTextView pageTab) {
    this.rootView = rootView;
    this.back = back;
    this.bannerVp = bannerVp;
    this.pageTab = pageTab;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewPagerImageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewPagerImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Root is inflated unattached and added to parent only on request, so parent must be non-null
    // when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_view_pager_image, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewPagerImageBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id so a missing view can be reported by name.
    int id;
    // The lookup order sets the reported id. If back is present but banner_vp is missing, id holds
    // R.id.banner_vp at the break, and page_tab is not searched for.
    missingId: {
      id = R.id.back;
      ImageView back = ViewBindings.findChildViewById(rootView, id);
      if (back == null) {
        break missingId;
      }

      id = R.id.banner_vp;
      ViewPager bannerVp = ViewBindings.findChildViewById(rootView, id);
      if (bannerVp == null) {
        break missingId;
      }

      id = R.id.page_tab;
      RoundTextView pageTab = ViewBindings.findChildViewById(rootView, id);
      if (pageTab == null) {
        break missingId;
      }

      return new ViewPagerImageBinding((RelativeLayout) rootView, back, bannerVp, pageTab);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
