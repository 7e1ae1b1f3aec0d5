/*
 * Shows one product's details: it reads the product id from the launching intent, asks GoodsModel
 * for the details and, when they arrive, fills a picture banner with a page counter, a vertical
 * list of store detail images, the price, commission, seller scores and a copy-link button. A
 * favourite button sends a collect or a cancel request depending on collectFlag, which is first
 * set from the loaded details and afterwards changed only when the model reports success. An app
 * bar listener switches the toolbar between a transparent expanded look and a white collapsed look
 * with a title. Logged-out users see the commission masked and are sent to the login screen
 * instead of favouriting.
 */
package sol.client.com.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.viewpager2.widget.ViewPager2;

import com.garvinex.activity.BaseHeaderActivity;
import com.garvinex.bean.ItemBean;
import com.garvinex.view.recycler.BigDecimalUtils;
import com.google.android.material.appbar.AppBarLayout;

import java.util.ArrayList;
import java.util.List;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import homeui.ImageBannerAdapter;

import app.binding.GoodsDetailsBinding;

import app.dialog.ExpertListDialog;

import session.UserSession;

import sol.client.com.R;
import sol.client.com.bean.GoodsDetailsBean;
import sol.client.com.bean.ImageDataBean;
import sol.client.com.model.GoodsModel;

import app.ui.ImageLoader;
import app.ui.SystemBarUtils;
import app.ui.TextUtil;
import app.ui.TextViewUtils;
import app.ui.ToastUtils;

public class GoodsDetailsActivity extends BaseHeaderActivity<GoodsDetailsBinding, GoodsModel> {
    /**
     * Read from the "id " extra in initView and passed to every model call: details, collect and
     * cancel collect.
     */
    private String goodsId;
    BaseQuickAdapter imageAdapter, guaranteeAdapter;
    /**
     * "1" means favourited; any other value, null included, is treated as not favourited by
     * toggleCollect.
     */
    private String collectFlag = "0";
    /**
     * Banner pages built from picsJson; the same list object is handed to the banner and to the
     * zoom view.
     */
    private ArrayList<ImageDataBean> imageList = new ArrayList<>();

    //展示收益，未登录或ownInfluencer不为"1"时显示“**”
    private String formatCommission(String ownInfluencer, String commission) {
        // Both conditions must hold: logged in with ownInfluencer "1" gives the formatted
        // commission plus "%", while logged in with "0", or logged out with "1", gives "**".
        return UserSession.isLoggedIn() ? "1".equals(ownInfluencer) ? BigDecimalUtils.toDecimal(commission) + "%" : "**" : "**";
    }

    /**
     * imageAdapter feeds the vertical list of store detail images, and guaranteeAdapter feeds the
     * service guarantee dialog; both must exist before initView attaches or fills them.
     */
    private void initAdapters() {
        imageAdapter = new BaseQuickAdapter<String, BaseViewHolder>(R.layout.image_item_view) {
            @Override
            protected void convert(BaseViewHolder helper, String item) {
                ImageLoader.load(GoodsDetailsActivity.this, item, helper.getView(R.id.item_img));
            }
        };
        guaranteeAdapter = new BaseQuickAdapter<ItemBean, BaseViewHolder>(R.layout.guarantee_item_view) {
            @Override
            protected void convert(BaseViewHolder helper, ItemBean itemBean) {
                helper.setText(R.id.tv_content, itemBean.itemName).setText(R.id.tv_tip, itemBean.itemTip);
                // Puts each item's icon beside its name, using the position constant LIFT as it is
                // named.
                TextViewUtils.setDrawable(helper.getView(R.id.tv_content), itemBean.itemSrc, TextViewUtils.DrawablePosition.LIFT);
            }
        };
    }

    private void initBanner(ArrayList<ImageDataBean> pics) {
        //关闭边缘渐隐效果
        mBinding.bannerView.setVerticalFadingEdgeEnabled(false);
        // The infinite loop (and with it auto loop) is off, so the page index maps straight to the
        // list position used by the "n/total" indicator and by the zoom view.
        mBinding.bannerView.setAdapter(new ImageBannerAdapter(pics, this), false).isAutoLoop(false)
                .setOnBannerListener((data, position) -> openZoomImage(pics, data, position));

        // The counter starts on the first page; for four pictures it reads "1/4".
        mBinding.indicatorView.setText("1/" + pics.size());
        //滑动图片的监听
        mBinding.bannerView.getViewPager2().registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                super.onPageScrolled(position, positionOffset, positionOffsetPixels);
            }

            @Override
            public void onPageSelected(int position) {
                super.onPageSelected(position);
                // Positions are zero based, so selecting the third of four pictures (position 2)
                // shows "3/4".
                mBinding.indicatorView.setText((position + 1) + "/" + pics.size());
            }
        });
    }

    private void initListeners() {
        // A verticalOffset of 0 means fully expanded, and the offset grows negative as the bar
        // collapses.
        mBinding.appBarLayout.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
                // Set on every offset change so the collapsing toolbar never draws its own title;
                // the separate titleView is used instead.
                mBinding.collapsingToolbar.setExpandedTitleColor(getColorResources(R.color.transparent));
                if (verticalOffset == 0) {
                    mBinding.backView.setImageResource(R.mipmap.icon_back);
                    mBinding.toolbar.setBackgroundColor(getColorResources(R.color.transparent));
                    SystemBarUtils.setStatusBarColor2(GoodsDetailsActivity.this, getColorResources(R.color.transparent));
                    mBinding.titleView.setVisibility(View.GONE);
                } else {
                    //当垂直偏移量大于或等于AppBarLayout的总滚动范围时，展开状态改变为折叠
                    if (Math.abs(verticalOffset) >= appBarLayout.getTotalScrollRange()) {
                        mBinding.backView.setImageResource(R.mipmap.icon_back);
                        mBinding.titleView.setVisibility(View.VISIBLE);
                        mBinding.titleView.setText("商品详情");
                        SystemBarUtils.setStatusBarColor2(GoodsDetailsActivity.this, getColorResources(R.color.white));
                        mBinding.toolbar.setBackgroundColor(getColorResources(R.color.white));
                    } else {
                        mBinding.titleView.setVisibility(View.GONE);
                        mBinding.backView.setImageResource(R.mipmap.icon_back);
                        mBinding.toolbar.setBackgroundColor(getColorResources(R.color.transparent));
                        SystemBarUtils.setStatusBarColor2(GoodsDetailsActivity.this, getColorResources(R.color.transparent));
                    }
                }
            }
        });

        mBinding.collectView.setOnClickListener(this::onCollectClick);
    }

    private void bindDetails(GoodsDetailsBean item) {
        // Copying is allowed only when copyFlag is "1"; in any other case the button is disabled
        // and the reason text from the item is shown under it.
        if ("1".equals(item.copyFlag)) {
            mBinding.copyLink.setEnabled(true);
            mBinding.rejectCopyCause.setVisibility(View.GONE);
            mBinding.copyLink.getDelegate().setBackgroundColor(Color.parseColor("#F4A12A"));

        } else {
            mBinding.copyLink.setEnabled(false);
            mBinding.rejectCopyCause.setVisibility(View.VISIBLE);
            mBinding.rejectCopyCause.setText(item.rejectCopyCause);
            mBinding.copyLink.getDelegate().setBackgroundColor(Color.parseColor("#CCCCCC"));
        }

        TextViewUtils.setSpannableText(mBinding.priceView, "¥ ", BigDecimalUtils.toDecimal(item.price), 12);

        mBinding.profitView.setText("收益:" + formatCommission(item.ownInfluencer, item.commission));
        // The label is hidden when the name is empty, but its text is still set below; nothing in
        // this method makes it visible again.
        if (TextUtils.isEmpty(item.influencerName)) {
            mBinding.startName.setVisibility(View.GONE);
        }
        mBinding.startName.setText("所属达人：" + item.influencerName);
        // An empty or null sales value shows 0; any other value goes through Integer.parseInt,
        // which throws NumberFormatException on non-numeric text.
        mBinding.salesView.setText("已售 " + BigDecimalUtils.formatSales(!TextUtils.isEmpty(item.sales) ? Integer.parseInt(item.sales) : 0));
        mBinding.nameView.setText(item.title);
        // These two lines are fixed texts and do not depend on the item.
        mBinding.goodsTime.setText("72小时内发货");
        mBinding.thView.setText("7天无理由退货");
        /* 商家信息 */
        //商家logo
        ImageLoader.load(this, item.storeImg, mBinding.shopLogo);
        //商家名
        mBinding.shopName.setText(item.storeName);
        //评分
        TextViewUtils.setHtmlText(mBinding.itemScore1, "商品体验 &#160;&#160;   ", TextUtils.isEmpty(item.productScore) ? "" : item.productScore, "#e38d12", 12);
        // An empty or null score is replaced by "", so only the label is shown.
        TextViewUtils.setHtmlText(mBinding.itemScore2, "商家服务 &#160;&#160;   ", TextUtils.isEmpty(item.shopScore) ? "" : item.shopScore, "#e38d12", 12);
        TextViewUtils.setHtmlText(mBinding.itemScore3, "物流体验 &#160;&#160;  ", TextUtils.isEmpty(item.logisticsScore) ? "" : item.logisticsScore, "#e38d12", 12);
    }

    //点击轮播图查看大图
    private void openZoomImage(ArrayList pics, Object data, int position) {
        // Passes the whole list and the tapped index so the zoom screen opens on the picture that
        // was tapped.
        ZoomImageActivity.start(this, pics, position);
    }

    private void copyStoreUrl(GoodsDetailsBean goods, View view) {
        // Copies the link of the item captured when the details loaded.
        TextUtil.copyToClipboard(this, goods.url);
    }

    //加载详情页数据
    private void onGoodsDetailsLoaded(GoodsDetailsBean item) {
        // A null result is ignored, leaving the screen unbound.
        if (item != null) {
            // The listener is attached only here, because the link is known only after the details
            // load.
            mBinding.copyLink.setOnClickListener(view -> copyStoreUrl(item, view));
            imageAdapter.setNewData(item.storeDetailsJson);
            List<String> pics = item.picsJson;
            if (null != pics) {
                for (String pic : pics) {
                    // Each URL is wrapped with an empty string and 0, and added to the imageList
                    // field.
                    imageList.add(new ImageDataBean(pic, "", 0));
                }
                // The banner is built only when picsJson is non-null.
                initBanner(imageList);
            }

            // A null isCollect falls into the "not favourited" branch here and in toggleCollect.
            collectFlag = item.isCollect;
            if ("1".equals(collectFlag)) {
                mBinding.collectView.setText("已收藏");
                TextViewUtils.setDrawable(mBinding.collectView, R.mipmap.start_select_icon, TextViewUtils.DrawablePosition.TOP);
            } else {
                mBinding.collectView.setText("收藏");
                TextViewUtils.setDrawable(mBinding.collectView, R.mipmap.start_unselect_icon, TextViewUtils.DrawablePosition.TOP);
            }
            bindDetails(item);
        }
    }

    private void onCollectSuccess(Boolean success) {
        // Setting collectFlag to "1" makes the next click in toggleCollect send a cancel request.
        if (success) {
            collectFlag = "1";
            mBinding.collectView.setText("已收藏");
            ToastUtils.showToast("收藏成功");
            TextViewUtils.setDrawable(mBinding.collectView, R.mipmap.start_select_icon, TextViewUtils.DrawablePosition.TOP);
        }
    }

    private void onCancelCollectSuccess(Boolean success) {
        if (success) {
            // Resetting collectFlag to "0" makes the next click send a collect request again.
            collectFlag = "0";
            mBinding.collectView.setText("收藏");
            ToastUtils.showToast("取消收藏成功");
            TextViewUtils.setDrawable(mBinding.collectView, R.mipmap.start_unselect_icon, TextViewUtils.DrawablePosition.TOP);
        }
    }

    private void onCollectClick(View view) {
        // When logged out, no request is sent; the login screen opens instead.
        if (UserSession.isLoggedIn()) {
            toggleCollect();
        } else {
            LoginActivity.toActivity(this);
        }
    }

    private void onBackClick(View view) {
        finish();
    }

    public static void start(Activity activity, String id) {
        Intent intent = new Intent(activity, GoodsDetailsActivity.class);
        // This extra key, including its trailing space, must match the one read in initView, or
        // goodsId is null.
        intent.putExtra("id ", id);
        activity.startActivity(intent);
    }

    //收藏
    private void toggleCollect() {
        // collectFlag changes only when a success result arrives, so clicks made before that
        // result send the same request again.
        if ("1".equals(collectFlag)) {
            mViewModel.cancelCollect(goodsId);
        } else {
            mViewModel.postCollect(goodsId);
        }
    }

    @Override
    protected Class VMClass() {
        return GoodsModel.class;
    }

    @Override
    protected GoodsDetailsBinding bindingView() {
        return GoodsDetailsBinding.inflate(getLayoutInflater());
    }

    @Override
    public void initView() {
        // Adapters must be created first, because the lines below attach imageAdapter and fill
        // guaranteeAdapter.
        initAdapters();
        initListeners();
        // initObserve uses goodsId, which is read here.
        goodsId = getIntent().getStringExtra("id ");
        mBinding.backView.setOnClickListener(this::onBackClick);
        mBinding.recyclerView.setLayoutManager(new LinearLayoutManager(this));
        mBinding.recyclerView.setAdapter(imageAdapter);

        List<ItemBean> data = new ArrayList<>();
        data.add(new ItemBean("7天无理由退货（拆封后不支持）", "拆封后不支持“7天无理由退货”", R.mipmap.th_guarantee_icon));
        data.add(new ItemBean("消费者保障服务", "如商品有质量问题、描述不符等情况，你有权申请退货退款", R.mipmap.fw_guarantee_icon));
        data.add(new ItemBean("商家资质", "该商家已办理市场主体登记，查看资质信息", R.mipmap.fh_guarantee_icon));
        guaranteeAdapter.setNewData(data);
        // The dialog reuses guaranteeAdapter, already filled with the three fixed guarantee items.
        mBinding.serviceGuarantee.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ExpertListDialog.create(GoodsDetailsActivity.this).bindAdapter(guaranteeAdapter).setTitleText("服务保障").show();
            }
        });

    }

    @Override
    public boolean isInvasion() {
        return false;
    }

    @Override
    public void initObserve() {
        // Asks for the details of goodsId and subscribes the three handlers that update the screen
        // and collectFlag.
        mViewModel.getGoodsDetails(goodsId);
        mViewModel.getGoodsDetails.observe(this, this::onGoodsDetailsLoaded);
        mViewModel.postCollectSuccess.observe(this, this::onCollectSuccess);
        mViewModel.cancelCollectSuccess.observe(this, this::onCancelCollectSuccess);
    }
}
