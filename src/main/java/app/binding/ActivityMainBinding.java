/*
 * Collects the main screen's seven child views and its RelativeLayout root into one object, so
 * callers reach each view through a field instead of a lookup. inflate creates the view tree and
 * passes it to bind. bind searches the tree once per id and builds the binding only when every
 * lookup succeeds; otherwise it throws.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import sol.client.com.R;
import sol.client.com.view.BottomBarLayout;

/**
 * Binding for R.layout.activity_main: the page ViewPager, the four-tab bottom bar and the account
 * button.
 */
public final class ActivityMainBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView accountButton;

  @NonNull
  public final BottomBarLayout bottomBar;

  @NonNull
  public final TextView firstTab;

  @NonNull
  public final TextView fourthTab;

  @NonNull
  public final TextView secondTab;

  @NonNull
  public final TextView thirdTab;

  @NonNull
  public final ViewPager viewPager;

  /**
   * Private, so instances come only from bind, which has already checked that every argument is
   * non-null.
   */
  private ActivityMainBinding(@NonNull RelativeLayout rootView, @NonNull ImageView accountButton,
      @NonNull BottomBarLayout bottomBar, @NonNull TextView firstTab, @NonNull TextView fourthTab,
      @NonNull TextView secondTab, @NonNull TextView thirdTab, @NonNull ViewPager viewPager) {
    this.rootView = rootView;
    this.accountButton = accountButton;
    this.bottomBar = bottomBar;
    this.firstTab = firstTab;
    this.fourthTab = fourthTab;
    this.secondTab = secondTab;
    this.thirdTab = thirdTab;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated detached so that inflate returns the layout root itself. When
    // attachToParent is true, the root is added to parent afterwards, and parent must then not be
    // null.
    View root = inflater.inflate(R.layout.activity_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMainBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id so a missing view can be reported by name.
    int id;
    // Ids are checked in field order, and the first null ends the search. For example, if both
    // first_tab and view_pager are absent, the block breaks at first_tab, so the message names
    // first_tab and view_pager is never looked up.
    missingId: {
      id = R.id.account_button;
      ImageView accountButton = ViewBindings.findChildViewById(rootView, id);
      if (accountButton == null) {
        break missingId;
      }

      id = R.id.bottom_bar;
      // The declared type is checked only by the cast on assignment. A view with this id that is
      // not a BottomBarLayout fails with a ClassCastException rather than the missing-view
      // message.
      BottomBarLayout bottomBar = ViewBindings.findChildViewById(rootView, id);
      if (bottomBar == null) {
        break missingId;
      }

      id = R.id.first_tab;
      TextView firstTab = ViewBindings.findChildViewById(rootView, id);
      if (firstTab == null) {
        break missingId;
      }

      id = R.id.fourth_tab;
      TextView fourthTab = ViewBindings.findChildViewById(rootView, id);
      if (fourthTab == null) {
        break missingId;
      }

      id = R.id.second_tab;
      TextView secondTab = ViewBindings.findChildViewById(rootView, id);
      if (secondTab == null) {
        break missingId;
      }

      id = R.id.third_tab;
      TextView thirdTab = ViewBindings.findChildViewById(rootView, id);
      if (thirdTab == null) {
        break missingId;
      }

      id = R.id.view_pager;
      ViewPager viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // The root must be a RelativeLayout, or this cast throws.
      return new ActivityMainBinding((RelativeLayout) rootView, accountButton, bottomBar, firstTab,
          fourthTab, secondTab, thirdTab, viewPager);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
