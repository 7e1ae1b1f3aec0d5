/*
 * Binds the activity_brand_view layout and exposes a filter TextView, a MagicIndicator, a
 * RecyclerView used as a tab strip and a ScrollerViewPager, all found under a LinearLayout root.
 * Both inflate overloads build the tree and hand it to bind. bind checks the four ids one after
 * another and either returns a binding whose fields are all set or throws a NullPointerException
 * naming the first absent id.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.lucode.hackware.magicindicator.MagicIndicator;

import sol.client.com.R;
import sol.client.com.view.ScrollerViewPager;

public final class BrandViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView daRenFilter;

  @NonNull
  public final MagicIndicator magicIndicator;

  @NonNull
  public final RecyclerView tabView;

  @NonNull
  public final ScrollerViewPager viewPager;

  private BrandViewBinding(@NonNull LinearLayout rootView, @NonNull TextView daRenFilter,
      @NonNull MagicIndicator magicIndicator, @NonNull RecyclerView tabView,
      @NonNull ScrollerViewPager viewPager) {
    this.rootView = rootView;
    this.daRenFilter = daRenFilter;
    this.magicIndicator = magicIndicator;
    this.tabView = tabView;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BrandViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BrandViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only provides layout parameters during inflation, and the root joins it only when
    // attachToParent is true. Attaching therefore needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_brand_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BrandViewBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id so a missing view can be reported by name.
    int id;
    // The lookups stop at the first null. For example, with da_ren_filter and magic_indicator
    // present but tab_view missing, id holds R.id.tab_view when the block exits, and view_pager is
    // never searched for.
    missingId: {
      id = R.id.da_ren_filter;
      TextView daRenFilter = ViewBindings.findChildViewById(rootView, id);
      if (daRenFilter == null) {
        break missingId;
      }

      id = R.id.magic_indicator;
      MagicIndicator magicIndicator = ViewBindings.findChildViewById(rootView, id);
      if (magicIndicator == null) {
        break missingId;
      }

      id = R.id.tab_view;
      RecyclerView tabView = ViewBindings.findChildViewById(rootView, id);
      if (tabView == null) {
        break missingId;
      }

      id = R.id.view_pager;
      ScrollerViewPager viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // The constructor receives rootView cast to LinearLayout. A layout with a different root
      // type fails with a ClassCastException after every lookup has already succeeded.
      return new BrandViewBinding((LinearLayout) rootView, daRenFilter, magicIndicator, tabView,
          viewPager);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
