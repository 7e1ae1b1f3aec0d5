/*
 * Gives typed access to the goods-details layout, whose root is a LinearLayout. All 28 public
 * child views are required. inflate builds the view tree, optionally adds it to a parent, and
 * passes the root to bind. bind looks up each id in a fixed order. The first miss ends the search,
 * and an exception names that id. Only when every lookup succeeds does bind call the private
 * constructor. So every public field of a returned binding is non-null and refers to a view inside
 * getRoot().
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garvinex.roundview.RoundLinearLayout;
import com.garvinex.roundview.RoundTextView;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.youth.banner.Banner;

import sol.client.com.R;

public final class GoodsDetailsBinding implements ViewBinding {
    /**
     * Holds the same object that bind received, cast to LinearLayout. getRoot returns it.
     */
    private final LinearLayout rootView;

    public final AppBarLayout appBarLayout;

    public final ImageView backView;

    public final Banner bannerView;

    public final CollapsingToolbarLayout collapsingToolbar;

    public final TextView collectView;

    public final RoundTextView copyLink;

    public final TextView goodsTime;

    public final RoundTextView indicatorView;

    public final TextView itemScore1;

    public final TextView itemScore2;

    public final TextView itemScore3;

    public final RoundLinearLayout lineView;

    public final TextView nameView;

    public final TextView priceView;

    public final TextView profitView;

    public final RecyclerView recyclerView;

    public final TextView rejectCopyCause;

    public final TextView salesView;

    public final TextView serviceGuarantee;

    public final TextView serviceView;

    public final ImageView shopLogo;

    public final TextView shopName;

    public final TextView startName;

    public final TextView thView;

    public final TextView titleView;

    public final Toolbar toolbar;

    public final LinearLayout topLineView;

    public final TextView tvView1;

    /**
     * This constructor is private, and only bind calls it, after all 28 lookups have returned
     * non-null views. The parameters have no checks of their own.
     */
    private GoodsDetailsBinding(LinearLayout rootView, AppBarLayout appBarLayout, ImageView backView,
                                Banner bannerView, CollapsingToolbarLayout collapsingToolbar, TextView collectView,
                                RoundTextView copyLink, TextView goodsTime, RoundTextView indicatorView,
                                TextView itemScore1, TextView itemScore2, TextView itemScore3, RoundLinearLayout lineView,
                                TextView nameView, TextView priceView, TextView profitView, RecyclerView recyclerView,
                                TextView rejectCopyCause, TextView salesView, TextView serviceGuarantee,
                                TextView serviceView, ImageView shopLogo, TextView shopName, TextView startName,
                                TextView thView, TextView titleView, Toolbar toolbar, LinearLayout topLineView,
                                TextView tvView1) {
        this.rootView = rootView;
        this.appBarLayout = appBarLayout;
        this.backView = backView;
        this.bannerView = bannerView;
        this.collapsingToolbar = collapsingToolbar;
        this.collectView = collectView;
        this.copyLink = copyLink;
        this.goodsTime = goodsTime;
        this.indicatorView = indicatorView;
        this.itemScore1 = itemScore1;
        this.itemScore2 = itemScore2;
        this.itemScore3 = itemScore3;
        this.lineView = lineView;
        this.nameView = nameView;
        this.priceView = priceView;
        this.profitView = profitView;
        this.recyclerView = recyclerView;
        this.rejectCopyCause = rejectCopyCause;
        this.salesView = salesView;
        this.serviceGuarantee = serviceGuarantee;
        this.serviceView = serviceView;
        this.shopLogo = shopLogo;
        this.shopName = shopName;
        this.startName = startName;
        this.thView = thView;
        this.titleView = titleView;
        this.toolbar = toolbar;
        this.topLineView = topLineView;
        this.tvView1 = tvView1;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * Passes a null parent, so LayoutInflater cannot resolve the root element's layout_
     * attributes. The root then uses the layout params of whatever container it is added to later.
     */
    public static GoodsDetailsBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static GoodsDetailsBinding inflate(LayoutInflater inflater, ViewGroup parent,
                                              boolean attachToParent) {
        // The inflater is always called with attachToParent false. When attachToParent is true,
        // the root is added with addView afterwards, so both cases hand bind the same root view. A
        // true flag with a null parent throws at addView.
        View root = inflater.inflate(R.layout.activity_goods_details, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Each step stores the id in id before the lookup and breaks out on null. Code after the block
     * therefore always sees the id of the first view that failed. Views checked earlier are found
     * but then dropped.
     */
    public static GoodsDetailsBinding bind(View rootView) {
        // A missing child view breaks out with its id for the error below.
        int id;
        missingId:
        {
            // The order of these assignments decides which missing view is reported. If several
            // ids are absent, only the first in this sequence appears in the message.
            id = R.id.app_bar_layout;
            // findChildViewById searches only below rootView. The generic result is cast to the
            // declared type when it is assigned, so an id used for another kind of view throws
            // ClassCastException here, not a missing-view error.
            AppBarLayout appBarLayout = ViewBindings.findChildViewById(rootView, id);
            if (appBarLayout == null) {
                break missingId;
            }

            id = R.id.back_view;
            ImageView backView = ViewBindings.findChildViewById(rootView, id);
            if (backView == null) {
                break missingId;
            }

            id = R.id.banner_view;
            Banner bannerView = ViewBindings.findChildViewById(rootView, id);
            if (bannerView == null) {
                break missingId;
            }

            // Some ids are camelCase and others snake_case. Each constant must match the
            // android:id in the layout exactly, or the lookup returns null.
            id = R.id.collapsingToolbar;
            CollapsingToolbarLayout collapsingToolbar = ViewBindings.findChildViewById(rootView, id);
            if (collapsingToolbar == null) {
                break missingId;
            }

            id = R.id.collect_view;
            TextView collectView = ViewBindings.findChildViewById(rootView, id);
            if (collectView == null) {
                break missingId;
            }

            id = R.id.copy_link;
            RoundTextView copyLink = ViewBindings.findChildViewById(rootView, id);
            if (copyLink == null) {
                break missingId;
            }

            id = R.id.goods_time;
            TextView goodsTime = ViewBindings.findChildViewById(rootView, id);
            if (goodsTime == null) {
                break missingId;
            }

            id = R.id.indicator_view;
            RoundTextView indicatorView = ViewBindings.findChildViewById(rootView, id);
            if (indicatorView == null) {
                break missingId;
            }

            // The three score views are separate ids. Each one must exist, so removing any of them
            // from the layout makes bind throw.
            id = R.id.item_score_1;
            TextView itemScore1 = ViewBindings.findChildViewById(rootView, id);
            if (itemScore1 == null) {
                break missingId;
            }

            id = R.id.item_score_2;
            TextView itemScore2 = ViewBindings.findChildViewById(rootView, id);
            if (itemScore2 == null) {
                break missingId;
            }

            id = R.id.item_score_3;
            TextView itemScore3 = ViewBindings.findChildViewById(rootView, id);
            if (itemScore3 == null) {
                break missingId;
            }

            // The same line_view id constant is also looked up by another binding. Lookups are
            // limited to this rootView, so the two layouts do not conflict.
            id = R.id.line_view;
            RoundLinearLayout lineView = ViewBindings.findChildViewById(rootView, id);
            if (lineView == null) {
                break missingId;
            }

            id = R.id.name_view;
            TextView nameView = ViewBindings.findChildViewById(rootView, id);
            if (nameView == null) {
                break missingId;
            }

            id = R.id.price_view;
            TextView priceView = ViewBindings.findChildViewById(rootView, id);
            if (priceView == null) {
                break missingId;
            }

            id = R.id.profit_view;
            TextView profitView = ViewBindings.findChildViewById(rootView, id);
            if (profitView == null) {
                break missingId;
            }

            id = R.id.recycler_view;
            // Only the RecyclerView reference is captured here. Its adapter and layout manager are
            // left for the caller to set.
            RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
            if (recyclerView == null) {
                break missingId;
            }

            id = R.id.rejectCopyCause;
            TextView rejectCopyCause = ViewBindings.findChildViewById(rootView, id);
            if (rejectCopyCause == null) {
                break missingId;
            }

            id = R.id.sales_view;
            TextView salesView = ViewBindings.findChildViewById(rootView, id);
            if (salesView == null) {
                break missingId;
            }

            id = R.id.service_guarantee;
            TextView serviceGuarantee = ViewBindings.findChildViewById(rootView, id);
            if (serviceGuarantee == null) {
                break missingId;
            }

            id = R.id.service_view;
            TextView serviceView = ViewBindings.findChildViewById(rootView, id);
            if (serviceView == null) {
                break missingId;
            }

            id = R.id.shop_logo;
            ImageView shopLogo = ViewBindings.findChildViewById(rootView, id);
            if (shopLogo == null) {
                break missingId;
            }

            id = R.id.shop_name;
            TextView shopName = ViewBindings.findChildViewById(rootView, id);
            if (shopName == null) {
                break missingId;
            }

            id = R.id.start_name;
            TextView startName = ViewBindings.findChildViewById(rootView, id);
            if (startName == null) {
                break missingId;
            }

            id = R.id.th_view;
            TextView thView = ViewBindings.findChildViewById(rootView, id);
            if (thView == null) {
                break missingId;
            }

            id = R.id.title_view;
            TextView titleView = ViewBindings.findChildViewById(rootView, id);
            if (titleView == null) {
                break missingId;
            }

            // The declared type is the androidx Toolbar. A layout that uses a different Toolbar
            // class under this id fails the assignment cast.
            id = R.id.toolbar;
            Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
            if (toolbar == null) {
                break missingId;
            }

            id = R.id.top_line_view;
            LinearLayout topLineView = ViewBindings.findChildViewById(rootView, id);
            if (topLineView == null) {
                break missingId;
            }

            // This is the last required lookup. Reaching the return below means none of the 28
            // views was null.
            id = R.id.tv_view_1;
            TextView tvView1 = ViewBindings.findChildViewById(rootView, id);
            if (tvView1 == null) {
                break missingId;
            }

            // The arguments are positional and must follow the constructor's parameter order. Many
            // of them are TextView, so swapping two would still compile but bind the fields to the
            // wrong views.
            return new GoodsDetailsBinding((LinearLayout) rootView, appBarLayout, backView, bannerView,
                    collapsingToolbar, collectView, copyLink, goodsTime, indicatorView, itemScore1, itemScore2,
                    itemScore3, lineView, nameView, priceView, profitView, recyclerView, rejectCopyCause,
                    salesView, serviceGuarantee, serviceView, shopLogo, shopName, startName, thView, titleView,
                    toolbar, topLineView, tvView1);
        }
        // The name comes back as "package:id/entry". For example, a missing back_view stops the
        // block at its check, leaving id equal to R.id.back_view, and the message ends in
        // ":id/back_view".
        String missingId = rootView.getResources().getResourceName(id);
        // A missing view surfaces as a NullPointerException with the resource name, not as a null
        // field the caller would trip on later.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
