/*
 * Gives typed access to the twelve views of the fragment_home layout, from the app bar, banner and
 * collapsing toolbar to the refresh layout, tab list and pager. inflate creates the tree under the
 * given parent and passes its root to bind, which looks each view up in turn. bind leaves at the
 * first absent view to throw a NullPointerException naming it, and otherwise builds the binding
 * whose public final fields hold the views. getRoot returns the LinearLayout root.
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
import androidx.viewpager.widget.ViewPager;

import com.garvinex.roundview.RoundLinearLayout;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.youth.banner.Banner;

import net.lucode.hackware.magicindicator.MagicIndicator;

import sol.client.com.R;
import sol.client.com.ui.fragment.home.PageIndicatorView;
import sol.client.com.ui.fragment.home.PageRecyclerView;

/**
 * A view binding class for the layout file {@code R.layout.fragment_home}.
 *
 * <p>The binding provide direct references to all child views with an ID, removing the need for
 * using {@link android.view.View#findViewById(int)}.</p>
 */
public final class HomeFragmentBinding implements ViewBinding {
  /**
   * Held as a LinearLayout because bind casts the inflated root to that class.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppBarLayout appBarLayout;

  @NonNull
  public final Banner banner;

  @NonNull
  public final CollapsingToolbarLayout collapsingToolbar;

  @NonNull
  public final TextView daRenFilter;

  @NonNull
  public final PageIndicatorView indicator;

  @NonNull
  public final MagicIndicator magicIndicator;

  @NonNull
  public final TextView noticeView;

  /**
   * Typed as PageRecyclerView rather than RecyclerView, so the view under id recycler_view in this
   * layout must be that class. Other bindings accept a plain RecyclerView for the same id.
   */
  @NonNull
  public final PageRecyclerView recyclerView;

  @NonNull
  public final RoundLinearLayout searchView;

  @NonNull
  public final SmartRefreshLayout smartRefreshLayout;

  /**
   * Bound from id tab_view, which ComplaintManagerBinding binds as a MagicIndicator; the type
   * required depends only on which binding runs.
   */
  @NonNull
  public final RecyclerView tabView;

  @NonNull
  public final ViewPager viewPager;

  /**
   * Private: only bind creates an instance, and only after checking all twelve views.
   */
  private HomeFragmentBinding(@NonNull LinearLayout rootView,
      @NonNull AppBarLayout appBarLayout, @NonNull Banner banner,
      @NonNull CollapsingToolbarLayout collapsingToolbar, @NonNull TextView daRenFilter,
      @NonNull PageIndicatorView indicator, @NonNull MagicIndicator magicIndicator,
      @NonNull TextView noticeView, @NonNull PageRecyclerView recyclerView,
      @NonNull RoundLinearLayout searchView, @NonNull SmartRefreshLayout smartRefreshLayout,
      @NonNull RecyclerView tabView, @NonNull ViewPager viewPager) {
    this.rootView = rootView;
    this.appBarLayout = appBarLayout;
    this.banner = banner;
    this.collapsingToolbar = collapsingToolbar;
    this.daRenFilter = daRenFilter;
    this.indicator = indicator;
    this.magicIndicator = magicIndicator;
    this.noticeView = noticeView;
    this.recyclerView = recyclerView;
    this.searchView = searchView;
    this.smartRefreshLayout = smartRefreshLayout;
    this.tabView = tabView;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HomeFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the returned view is the fragment_home root itself, not the parent;
    // the parent only supplies layout params.
    View root = inflater.inflate(R.layout.fragment_home, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HomeFragmentBinding bind(@NonNull View rootView) {
    // Stops at the first missing view; id then names it in the error.
    int id;
    missingId: {
      id = R.id.app_bar_layout;
      AppBarLayout appBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (appBarLayout == null) {
        break missingId;
      }

      // The field is named banner although its id is banner_view; the id constant alone decides
      // the lookup.
      id = R.id.banner_view;
      Banner banner = ViewBindings.findChildViewById(rootView, id);
      if (banner == null) {
        break missingId;
      }

      id = R.id.collapsingToolbar;
      CollapsingToolbarLayout collapsingToolbar = ViewBindings.findChildViewById(rootView, id);
      if (collapsingToolbar == null) {
        break missingId;
      }

      id = R.id.da_ren_filter;
      TextView daRenFilter = ViewBindings.findChildViewById(rootView, id);
      if (daRenFilter == null) {
        break missingId;
      }

      id = R.id.indicator;
      PageIndicatorView indicator = ViewBindings.findChildViewById(rootView, id);
      if (indicator == null) {
        break missingId;
      }

      id = R.id.magic_indicator;
      MagicIndicator magicIndicator = ViewBindings.findChildViewById(rootView, id);
      if (magicIndicator == null) {
        break missingId;
      }

      id = R.id.notice_view;
      TextView noticeView = ViewBindings.findChildViewById(rootView, id);
      if (noticeView == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      // If the view found here is a plain RecyclerView, the assignment's cast throws
      // ClassCastException before the null check.
      PageRecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.search_view;
      RoundLinearLayout searchView = ViewBindings.findChildViewById(rootView, id);
      if (searchView == null) {
        break missingId;
      }

      id = R.id.smart_refresh_layout;
      SmartRefreshLayout smartRefreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (smartRefreshLayout == null) {
        break missingId;
      }

      id = R.id.tab_view;
      RecyclerView tabView = ViewBindings.findChildViewById(rootView, id);
      if (tabView == null) {
        break missingId;
      }

      id = R.id.view_pager;
      ViewPager viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // All twelve lookups succeeded. The argument order must match the constructor's parameter
      // order, because several views share a type: noticeView and daRenFilter are both TextView
      // and could be swapped without a compile error.
      return new HomeFragmentBinding((LinearLayout) rootView, appBarLayout, banner,
          collapsingToolbar, daRenFilter, indicator, magicIndicator, noticeView, recyclerView,
          searchView, smartRefreshLayout, tabView, viewPager);
    }
    // With smart_refresh_layout absent, the first nine lookups succeed, the block is left at the
    // tenth, and the message ends in id/smart_refresh_layout.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
