/*
 * Gives typed access to the banner, two image views and the list in the fragment_school layout,
 * rooted at a NestedScrollView. inflate creates the tree, and bind finds the four views under it
 * in id order, throwing a NullPointerException that names the first one missing.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.youth.banner.Banner;

import sol.client.com.R;

/**
 * A view binding class for the layout file {@code R.layout.fragment_school}.
 *
 * <p>The binding provide direct references to all child views with an ID, removing the need for
 * using {@link android.view.View#findViewById(int)}.</p>
 */
public final class SchoolFragmentBinding implements ViewBinding {
  @NonNull
  private final NestedScrollView rootView;

  /**
   * Named bannerView here but bound from the same banner_view id that HomeFragmentBinding stores
   * in its banner field.
   */
  @NonNull
  public final Banner bannerView;

  @NonNull
  public final ImageView kaoShiView;

  /**
   * Plain RecyclerView, whereas HomeFragmentBinding requires a PageRecyclerView for the same
   * recycler_view id.
   */
  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final ImageView ruleView;

  private SchoolFragmentBinding(@NonNull NestedScrollView rootView,
      @NonNull Banner bannerView, @NonNull ImageView kaoShiView,
      @NonNull RecyclerView recyclerView, @NonNull ImageView ruleView) {
    this.rootView = rootView;
    this.bannerView = bannerView;
    this.kaoShiView = kaoShiView;
    this.recyclerView = recyclerView;
    this.ruleView = ruleView;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static SchoolFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false keeps the returned view equal to the NestedScrollView root that bind
    // casts.
    View root = inflater.inflate(R.layout.fragment_school, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SchoolFragmentBinding bind(@NonNull View rootView) {
    // Stops at the first missing view; id then names it in the error.
    int id;
    missingId: {
      id = R.id.banner_view;
      Banner bannerView = ViewBindings.findChildViewById(rootView, id);
      if (bannerView == null) {
        break missingId;
      }

      id = R.id.kao_shi_view;
      ImageView kaoShiView = ViewBindings.findChildViewById(rootView, id);
      if (kaoShiView == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.rule_view;
      ImageView ruleView = ViewBindings.findChildViewById(rootView, id);
      if (ruleView == null) {
        break missingId;
      }

      // The cast requires the view passed to bind to be a NestedScrollView; any other root throws
      // ClassCastException.
      return new SchoolFragmentBinding((NestedScrollView) rootView, bannerView, kaoShiView,
          recyclerView, ruleView);
    }
    // If rule_view alone is absent, three lookups succeed first and the message ends in
    // id/rule_view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
