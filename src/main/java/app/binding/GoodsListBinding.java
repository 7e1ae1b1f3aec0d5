/*
 * Binds the fragment_goods_list layout, whose root is itself a SmartRefreshLayout holding a
 * RecyclerView with id good_recycler_view. Only the three-argument inflate exists, and it hands
 * the tree to bind. bind looks up the single RecyclerView and reuses the root as the refresh
 * layout, so good_recycler_view is the only id that can cause the missing-view exception.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import sol.client.com.R;

public final class GoodsListBinding implements ViewBinding {
  @NonNull
  private final SmartRefreshLayout rootView;

  @NonNull
  public final RecyclerView goodRecyclerView;

  @NonNull
  public final SmartRefreshLayout smartRefreshLayout;

  private GoodsListBinding(@NonNull SmartRefreshLayout rootView,
      @NonNull RecyclerView goodRecyclerView, @NonNull SmartRefreshLayout smartRefreshLayout) {
    this.rootView = rootView;
    this.goodRecyclerView = goodRecyclerView;
    this.smartRefreshLayout = smartRefreshLayout;
  }

  @Override
  @NonNull
  public SmartRefreshLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GoodsListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_goods_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GoodsListBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.good_recycler_view;
      RecyclerView goodRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (goodRecyclerView == null) {
        break missingId;
      }

      // The refresh layout is the root itself, not a found child, so smartRefreshLayout and
      // getRoot return the same object. A root of any other type fails at this cast with a
      // ClassCastException.
      SmartRefreshLayout smartRefreshLayout = (SmartRefreshLayout) rootView;

      return new GoodsListBinding((SmartRefreshLayout) rootView, goodRecyclerView,
          smartRefreshLayout);
    }
    // Only one lookup exists, so id here is always R.id.good_recycler_view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
