/*
 * Gives typed access to the views of the activity_search_view layout, including two RecyclerViews
 * and a SmartRefreshLayout. Either inflate overload produces the root and passes it to bind. bind
 * looks up each required id under that LinearLayout in turn, throws naming the first missing id,
 * and otherwise builds the instance through the private constructor. The instance only holds view
 * references and shares no other state.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.garvinex.roundview.RoundLinearLayout;
import com.garvinex.roundview.RoundTextView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import sol.client.com.R;

public final class SearchViewBinding implements ViewBinding {
    private final LinearLayout rootView;

    public final TextView daRenFilterView;

    public final RecyclerView goodRecyclerView;

    /**
     * Not the root: this RoundLinearLayout is found by R.id.root_view beneath rootView, while
     * getRoot returns the outer LinearLayout. The two must not be confused when changing layout
     * code.
     */
    public final RoundLinearLayout rootLayout;

    public final RoundTextView searchButton;

    public final EditText searchInput;

    public final ImageView searchDeleteImage;

    /**
     * Found like any other view; bind only checks that it exists, and attaches no listeners or
     * adapters.
     */
    public final SmartRefreshLayout smartRefreshLayout;

    public final ConstraintLayout tabLayout;

    /**
     * One of two RecyclerViews, told apart only by id (tab_view here, good_recycler_view for
     * goodRecyclerView).
     */
    public final RecyclerView tabRecyclerView;

    public final TextView searchTextView;

    private SearchViewBinding(LinearLayout rootView, TextView daRenFilterView, RecyclerView goodRecyclerView,
            RoundLinearLayout rootLayout, RoundTextView searchButton, EditText searchInput,
            ImageView searchDeleteImage, SmartRefreshLayout smartRefreshLayout, ConstraintLayout tabLayout,
            RecyclerView tabRecyclerView, TextView searchTextView) {
        this.rootView = rootView;
        this.daRenFilterView = daRenFilterView;
        this.goodRecyclerView = goodRecyclerView;
        this.rootLayout = rootLayout;
        this.searchButton = searchButton;
        this.searchInput = searchInput;
        this.searchDeleteImage = searchDeleteImage;
        this.smartRefreshLayout = smartRefreshLayout;
        this.tabLayout = tabLayout;
        this.tabRecyclerView = tabRecyclerView;
        this.searchTextView = searchTextView;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    public static SearchViewBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * parent is used for layout params only; attachToParent true with a null parent makes addView
     * throw.
     */
    public static SearchViewBinding inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        View root = inflater.inflate(R.layout.activity_search_view, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * rootView must be a LinearLayout, or the cast before the constructor throws; missing children
     * throw before that cast is reached.
     */
    public static SearchViewBinding bind(View rootView) {
        int id;
        // Each lookup stores its id first, so a break leaves id on the view that failed.
        missingId: {
            id = R.id.da_ren_filter;
            TextView daRenFilterView = ViewBindings.findChildViewById(rootView, id);
            if (daRenFilterView == null) {
                break missingId;
            }

            id = R.id.good_recycler_view;
            RecyclerView goodRecyclerView = ViewBindings.findChildViewById(rootView, id);
            if (goodRecyclerView == null) {
                break missingId;
            }

            // If root_view is absent, da_ren_filter and good_recycler_view are found first, and
            // then the exception names root_view.
            id = R.id.root_view;
            RoundLinearLayout rootLayout = ViewBindings.findChildViewById(rootView, id);
            if (rootLayout == null) {
                break missingId;
            }

            id = R.id.search_btn;
            RoundTextView searchButton = ViewBindings.findChildViewById(rootView, id);
            if (searchButton == null) {
                break missingId;
            }

            id = R.id.search_et_input;
            EditText searchInput = ViewBindings.findChildViewById(rootView, id);
            if (searchInput == null) {
                break missingId;
            }

            id = R.id.search_iv_delete;
            ImageView searchDeleteImage = ViewBindings.findChildViewById(rootView, id);
            if (searchDeleteImage == null) {
                break missingId;
            }

            id = R.id.smart_refresh_layout;
            SmartRefreshLayout smartRefreshLayout = ViewBindings.findChildViewById(rootView, id);
            if (smartRefreshLayout == null) {
                break missingId;
            }

            id = R.id.tab_layout;
            ConstraintLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
            if (tabLayout == null) {
                break missingId;
            }

            id = R.id.tab_view;
            RecyclerView tabRecyclerView = ViewBindings.findChildViewById(rootView, id);
            if (tabRecyclerView == null) {
                break missingId;
            }

            id = R.id.tv_search;
            TextView searchTextView = ViewBindings.findChildViewById(rootView, id);
            if (searchTextView == null) {
                break missingId;
            }

            // Arguments must keep the constructor's order; several share a type, such as the two
            // RecyclerViews, so a swap would compile silently.
            return new SearchViewBinding((LinearLayout) rootView, daRenFilterView, goodRecyclerView, rootLayout,
                    searchButton, searchInput, searchDeleteImage, smartRefreshLayout, tabLayout, tabRecyclerView,
                    searchTextView);
        }
        // getResourceName gives the package:id/name form of the failed id for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
