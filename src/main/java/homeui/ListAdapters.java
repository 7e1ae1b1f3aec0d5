/*
 * Builds and holds one shared instance of each of five BaseQuickAdapter lists: two tab-title
 * strips, a wise-man picker, a goods list and a sort menu. Each init method assigns its static
 * field, so it must run before the matching getter or select method, which returns null until
 * then. The picker and the sort menu share selectedName: selectWiseMan and selectSort both write
 * it, and each convert highlights the row whose name equals it. Writing the name does not redraw
 * any rows; the caller has to refresh the adapter it gets back.
 */
package homeui;

import android.app.Activity;
import android.graphics.Paint;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.garvinex.bean.ItemBean;
import com.garvinex.roundview.RoundTextView;
import com.garvinex.view.recycler.BigDecimalUtils;

import app.ui.ImageLoader;
import app.ui.TextViewUtils;

import app.util.QrCodeUtil;

import session.UserSession;

import com.garvinex.roundview.ViewDelegate;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import sol.client.com.R;
import sol.client.com.bean.GoodsBean;
import sol.client.com.bean.WiseManBean;

public class ListAdapters {


    private static BaseQuickAdapter tabTitleAdapter;
    private static BaseQuickAdapter expandTabTitleAdapter;
    private static BaseQuickAdapter wiseManAdapter;
    private static BaseQuickAdapter goodsAdapter;
    private static BaseQuickAdapter sortAdapter;
    /**
     * One value for both selection lists, so a choice made through either method changes the
     * highlighted row in the other on its next bind. An empty string means no row is highlighted.
     */
    private static String selectedName = "";


    /**
     * Shows the rate only when a user is logged in and ownInfluencer is exactly "1". For example,
     * rate "12" with flag "1" returns BigDecimalUtils.toDecimal("12") followed by "%". A
     * logged-out session, or any other flag including null, returns "**".
     */
    private static String formatRate(String ownInfluencer, String rate){
        if(!UserSession.isLoggedIn()){
            return "**";
        }
        if("1".equals(ownInfluencer)){
            return BigDecimalUtils.toDecimal(rate) + "%";
        }
        return "**";
    }

    /**
     * Stores the name to highlight and returns the picker adapter so the caller can refresh it.
     */
    public static BaseQuickAdapter selectWiseMan(String name){
        selectedName = name;
        return wiseManAdapter;
    }

    public static BaseQuickAdapter getGoodsAdapter() {
        return goodsAdapter;
    }

    /**
     * Overwrites the same selectedName that selectWiseMan uses, then returns the sort adapter.
     */
    public static BaseQuickAdapter selectSort(String name){
        selectedName = name;
        return sortAdapter;
    }

    public static BaseQuickAdapter getExpandTabTitleAdapter() {
        return expandTabTitleAdapter;
    }

    public static BaseQuickAdapter getTabTitleAdapter() {
        return tabTitleAdapter;
    }

    public static void initExpandTabTitleAdapter(Activity activity){
        // The instance initializer registers line_view, so taps on it go to the adapter's child
        // click listener. Every tab first gets itemName, itemIcon and itemSrc; the lines that
        // follow then adjust position 0 and the selected tab.
        expandTabTitleAdapter = new BaseQuickAdapter<ItemBean, BaseViewHolder>(R.layout.tab_title_layout) {
            { addChildClickViewIds(R.id.line_view); }
            @Override
            protected void convert(BaseViewHolder helper, ItemBean item) {
                helper.setText(R.id.tab_txt, item.itemName)
                        .setImageResource(R.id.tab_img, item.itemIcon)
                        .setImageResource(R.id.shot_key, item.itemSrc);
                ImageView tab_img = helper.getView(R.id.tab_img);
                ImageView shot_key = helper.getView(R.id.shot_key);
                TextView tab_txt = helper.getView(R.id.tab_txt);
                Paint tp = tab_txt.getPaint();
                if(helper.getLayoutPosition() == 0){
                    // Runs after the full name is set, so the first tab shows only its first two
                    // characters. Its itemName needs at least two characters, or substring throws.
                    tab_txt.setText(item.itemName.substring(0,2));
                }
                // Each branch sets size, bold, colour and tab_img visibility. Rows are recycled,
                // so a state left unset would carry over from the last item bound to that view.
                if(item.isSelect){
                    tab_txt.setTextSize(16);
                    tab_txt.setTextColor(activity.getResources().getColor(R.color.color_00));
                    tp.setFakeBoldText(true);
                    tab_img.setVisibility(View.VISIBLE);

                    // In this strip, a selected tab at position 0 or 3 points up when isMoreClick
                    // is true, and one at 2 or 4 points down. Position 1, and every unselected
                    // tab, keeps the itemSrc image set above.
                    if(helper.getLayoutPosition() == 0){
                        shot_key.setImageResource(item.isMoreClick ? R.mipmap.home_arrow_up : R.mipmap.home_arrow_down);
                    }else if(helper.getLayoutPosition() == 2){
                        shot_key.setImageResource(item.isMoreClick ? R.mipmap.home_arrow_down : R.mipmap.home_arrow_up);
                    }else if(helper.getLayoutPosition() == 3){
                        shot_key.setImageResource(item.isMoreClick ? R.mipmap.home_arrow_up : R.mipmap.home_arrow_down);
                    }else if(helper.getLayoutPosition() == 4){
                        shot_key.setImageResource(item.isMoreClick ? R.mipmap.home_arrow_down : R.mipmap.home_arrow_up);
                    }
                }else{
                    tab_txt.setTextSize(14);
                    tp.setFakeBoldText(false);
                    tab_txt.setTextColor(activity.getResources().getColor(R.color.color_00_60));
                    tab_img.setVisibility(View.INVISIBLE);
                }
            }
        };
    }

    public static void initWiseManAdapter(){
        // A row shows the selected icon only when selectedName is non-empty and equals item.name,
        // so rows with duplicate names all show as selected.
        wiseManAdapter = new BaseQuickAdapter<WiseManBean, BaseViewHolder>(R.layout.select_item_view) {
            @Override
            protected void convert(BaseViewHolder helper, WiseManBean item) {
                helper.setText(R.id.select_item_name, item.name)
                        .setImageResource(R.id.select_item_img, (TextUtils.isEmpty(selectedName) || !selectedName.equals(item.name)) ? R.mipmap.button_unselect_icon : R.mipmap.button_select_icon);
            }
        };
    }

    /**
     * Each call builds a new adapter and stores it in goodsAdapter. Any instance handed out
     * earlier stays with whoever holds it.
     */
    public static void initGoodsAdapter(Activity activity){
        goodsAdapter = null;
        goodsAdapter = new BaseQuickAdapter<GoodsBean, BaseViewHolder>(R.layout.goods_item_view) {
            { addChildClickViewIds(R.id.goods_link); }
            @Override
            protected void convert(BaseViewHolder helper, GoodsBean item) {
                ImageLoader.loadImage(activity, QrCodeUtil.getImageUrl(item.pic),
                        helper.getView(R.id.goods_img));

                RoundTextView tvDetailsCopy = helper.getView(R.id.goods_link);
                ViewDelegate delegate = tvDetailsCopy.getDelegate();
                // A copyFlag of "0" disables goods_link and gives it the color_eb background. Any
                // other value, including null, enables it with c_f4a12a. Both branches set both
                // properties because rows are recycled.
                if ("0".equals(item.copyFlag)) {
                    tvDetailsCopy.setEnabled(false);
                    delegate.setBackgroundColor(activity.getResources().getColor(R.color.color_eb));
                } else {
                    tvDetailsCopy.setEnabled(true);
                    delegate.setBackgroundColor(activity.getResources().getColor(R.color.c_f4a12a));
                }
                // An empty or null sales value shows formatSales(0), and a non-numeric one makes
                // parseInt throw. A non-empty liveCount is parsed and formatted; an empty or null
                // one shows "0". The commission text comes from formatRate, so it depends on the
                // login state and ownInfluencer.
                helper.setText(R.id.goods_name, item.title)
                        .setText(R.id.commission,"收益:" + formatRate(item.ownInfluencer, item.commission))
                        .setText(R.id.sales_volume, "销量:" + (BigDecimalUtils.formatSales(TextUtils.isEmpty(item.sales) ? 0 : Integer.parseInt(item.sales))))
                        .setText(R.id.influencerName, item.influencerName)
                        .setText(R.id.live_sessions, "直播场次:" + (!TextUtils.isEmpty(item.liveCount) ? (BigDecimalUtils.formatSales(!TextUtils.isEmpty(item.liveCount) ? Integer.parseInt(item.liveCount) : 0)) : "0"))
                        .setText(R.id.price, "¥" + BigDecimalUtils.toDecimal(item.price));

                // Replaces the plain price text set just above with TextViewUtils' spannable form
                // of "¥ " plus the amount, so this call decides what is finally shown.
                TextViewUtils.setSpannableText(helper.getView(R.id.price),"¥ ",BigDecimalUtils.toDecimal(item.price), 12);
                // Each bind sets the influencer name's visibility again, so a recycled row with no
                // name does not keep the previous item's visibility.
                helper.setVisible(R.id.influencerName,!TextUtils.isEmpty(item.influencerName));
            }
        };
    }

    public static void initSortAdapter(Activity activity){
        // The row whose itemName equals selectedName gets c_a672. Every other row, and every row
        // when selectedName is empty, gets color_00.
        sortAdapter = new BaseQuickAdapter<ItemBean, BaseViewHolder>(R.layout.home_sort_view) {
            @Override
            protected void convert(BaseViewHolder helper, ItemBean item) {
               helper.setText(R.id.select_item_name, item.itemName);
                if ((TextUtils.isEmpty(selectedName) || !selectedName.equals(item.itemName))) {
                    helper.setTextColor(R.id.select_item_name, activity.getResources().getColor(R.color.color_00));
                } else {
                    helper.setTextColor(R.id.select_item_name, activity.getResources().getColor(R.color.c_a672));
                }
                // Compares the layout position with getItemCount to hide the divider under the
                // final row. Both branches set it, so a recycled view always gets the right
                // visibility.
                if (helper.getLayoutPosition() != getItemCount() - 1) {
                    helper.setVisible(R.id.view_line, true);
                } else {
                    helper.setVisible(R.id.view_line, false);
                }

            }
        };
    }

    public static void initTabTitleAdapter(Activity activity){
        // Works like the expandable strip, with the same first-tab trimming and selected styling,
        // but maps the arrows differently. When isMoreClick is true, a selected tab at position 0,
        // 2 or 3 points up and one at position 4 points down; when it is false, each of these
        // flips. Position 1 keeps itemSrc.
        tabTitleAdapter = new BaseQuickAdapter<ItemBean, BaseViewHolder>(R.layout.tab_title_layout) {
            { addChildClickViewIds(R.id.line_view); }
            @Override
            protected void convert(BaseViewHolder helper, ItemBean item) {
               helper.setText(R.id.tab_txt, item.itemName)
                       .setImageResource(R.id.tab_img, item.itemIcon)
                       .setImageResource(R.id.shot_key, item.itemSrc);
                ImageView tab_img = helper.getView(R.id.tab_img);
                ImageView shot_key = helper.getView(R.id.shot_key);
                TextView tab_txt = helper.getView(R.id.tab_txt);
                Paint tp = tab_txt.getPaint();
                if(helper.getLayoutPosition() == 0){
                    tab_txt.setText(item.itemName.substring(0,2));
                }
                if(item.isSelect){
                    tab_txt.setTextSize(16);
                    tp.setFakeBoldText(true);
                    tab_txt.setTextColor(activity.getResources().getColor(R.color.color_00));
                    tab_img.setVisibility(View.VISIBLE);

                    if(helper.getLayoutPosition() == 0){
                        shot_key.setImageResource(!item.isMoreClick ? R.mipmap.home_arrow_down : R.mipmap.home_arrow_up);
                    }else if(helper.getLayoutPosition() == 2){
                        shot_key.setImageResource(!item.isMoreClick ? R.mipmap.home_arrow_down : R.mipmap.home_arrow_up);
                    }else if(helper.getLayoutPosition() == 3){
                        shot_key.setImageResource(!item.isMoreClick ? R.mipmap.home_arrow_down : R.mipmap.home_arrow_up);
                    }else if(helper.getLayoutPosition() == 4){
                        shot_key.setImageResource(item.isMoreClick ? R.mipmap.home_arrow_down : R.mipmap.home_arrow_up);
                    }
                }else{
                    tab_txt.setTextSize(14);
                    tp.setFakeBoldText(false);
                    tab_txt.setTextColor(activity.getResources().getColor(R.color.color_00_60));
                    tab_img.setVisibility(View.INVISIBLE);
                }
            }
        };
    }


}
