/*
 * Builds a title bar inside a RelativeLayout supplied by the caller. Each Builder method creates a
 * fresh view and stores it in a shared HeaderController, replacing any earlier view for that slot.
 * build() wraps the controller in a Header and calls apply(), which clears the container and adds
 * every non-null view with its RelativeLayout rules. Header then exposes those views plus
 * show/hide and title setters. Views set on the Builder after build() never reach the container,
 * since only apply() adds them.
 */
package com.garvinex.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.garvinex.roundview.RoundTextView;

import dimen.DimenUtils;

import sol.client.com.R;

import app.ui.TextViewUtils;

public class Header {
    /**
     * The same controller the Builder keeps filling, so the getters return whatever view the
     * controller holds at call time.
     */
    HeaderController mController;

    /**
     * Protected, so outside the package and subclasses Builder.build() is the way to get a Header.
     */
    protected Header(HeaderController headerController) {
        mController = headerController;
    }

    /**
     * For headers made by build() this is never null, because the Builder constructor always
     * creates a back view.
     */
    public View getBackButton() {
        return mController.mBackView;
    }

    public TextView getLeftButton() {
        return mController.mLeftButton;
    }

    public ImageView getRightButton() {
        return mController.mRightButton;
    }

    /**
     * Holds whichever of setRightTextView or setRightRoundTextView ran last, or null if neither
     * ran.
     */
    public TextView getRightTextView() {
        return mController.mRightTextView;
    }

    /**
     * null unless one of the Builder's title setters was called.
     */
    public TextView getTitleView() {
        return mController.mTitleView;
    }

    public RelativeLayout getView() {
        return mController.mContainer;
    }

    /**
     * GONE, so the bar also gives up its space in the parent layout.
     */
    public void hideHeader() {
        mController.mContainer.setVisibility(View.GONE);
    }

    public void setBackButtonVisibility(int visible) {
        if (mController.mBackView != null) {
            mController.mBackView.setVisibility(visible);
        }
    }

    public void setTitle(String str) {
        if (mController.mTitleView != null) {
            mController.mTitleView.setText(str);
        }
    }

    public void showHeader() {
        mController.mContainer.setVisibility(View.VISIBLE);
    }

    /**
     * Holds one view per header slot; a null field means apply() leaves that slot out.
     */
    private static class HeaderController {
        private ImageView mBackView;
        private RelativeLayout mContainer;
        private TextView mLeftButton;
        private ImageView mRightButton;
        private TextView mRightTextView;
        private TextView mTitleView;

        /**
         * Views are added in the order back, title, left, right button, right text, so later ones
         * draw over earlier ones where they overlap. The right button and right text view get the
         * same right-edge rules and sit in the same spot when both are set.
         */
        void apply() {
            // Clearing first makes each call rebuild the bar from the current fields instead of
            // stacking duplicates; it also drops anything the container held before.
            mContainer.removeAllViews();
            if (mBackView != null) {
                // Full-height back view with no horizontal rule, so it sits at the bar's left
                // edge.
                RelativeLayout.LayoutParams backParams = new RelativeLayout.LayoutParams(
                        RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.MATCH_PARENT);
                backParams.addRule(RelativeLayout.CENTER_VERTICAL);
                mContainer.addView(mBackView, backParams);
            }

            if (mTitleView != null) {
                RelativeLayout.LayoutParams titleParams = new RelativeLayout.LayoutParams(
                        RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
                // Centred in the whole bar rather than between the side views, so its width is
                // limited only by the setMaxEms(12) set in the Builder.
                titleParams.addRule(RelativeLayout.CENTER_IN_PARENT, RelativeLayout.TRUE);
                mTitleView.setGravity(Gravity.CENTER);
                mContainer.addView(mTitleView, titleParams);
            }

            if (mLeftButton != null) {
                RelativeLayout.LayoutParams lbParams = new RelativeLayout.LayoutParams(
                        RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
                lbParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
                lbParams.addRule(RelativeLayout.CENTER_VERTICAL);
                // Raw pixels, not converted through DimenUtils as the paddings are.
                lbParams.leftMargin = 15;
                mContainer.addView(mLeftButton, lbParams);
            }

            if (mRightButton != null) {
                RelativeLayout.LayoutParams rbParams = new RelativeLayout.LayoutParams(
                        RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
                rbParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
                rbParams.addRule(RelativeLayout.CENTER_VERTICAL);
                mContainer.addView(mRightButton, rbParams);
            }

            if (mRightTextView != null) {
                RelativeLayout.LayoutParams rtParams = new RelativeLayout.LayoutParams(
                        RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
                rtParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
                rtParams.addRule(RelativeLayout.CENTER_VERTICAL);
                mContainer.addView(mRightTextView, rtParams);
            }
        }
    }

    /**
     * Setters return this for chaining and can run in any order before build(); calling one slot's
     * setter twice keeps only the last view.
     */
    public static class Builder {
        public Context mContext;
        HeaderController pHc;

        /**
         * Starts with a white background and a back view that has no click listener, so every
         * header shows a back arrow unless it is hidden.
         */
        public Builder(Context context, RelativeLayout container) {
            mContext = context;
            pHc = new HeaderController();
            pHc.mContainer = container;
            pHc.mContainer.setBackgroundColor(mContext.getResources().getColor(R.color.white));
            setBackButton(null);
        }

        /**
         * Acts only on the back view that exists now; a later setBackButton call replaces it with
         * a new, visible view, so call this afterwards.
         */
        public Builder backViewIsVisibility(boolean visibility) {
            if (pHc.mBackView != null) {
                pHc.mBackView.setVisibility(visibility ? View.VISIBLE : View.GONE);
            }
            return this;
        }

        /**
         * Each call clears the container and adds the current views again, and every Header it
         * returns shares the same controller.
         */
        public Header build() {
            Header h = new Header(pHc);
            pHc.apply();
            return h;
        }

        /**
         * With null the arrow ignores clicks, because the listener is only set when it is
         * non-null.
         */
        public Builder setBackButton(View.OnClickListener clickListener) {
            ImageView backBtn = new ImageView(mContext);
            backBtn.setImageResource(R.mipmap.icon_back);
            if (clickListener != null) {
                backBtn.setOnClickListener(clickListener);
            }
            int padding = DimenUtils.dipToPx(6.0F);
            // No left padding, so the icon sits flush with the bar's left edge, while 6dp on the
            // other sides enlarges the view around it.
            backBtn.setPadding(0, padding, padding, padding);
            pHc.mBackView = backBtn;
            return this;
        }

        /**
         * Takes a drawable or colour resource id, unlike setTitleViewBg, which takes a colour
         * value.
         */
        public Builder setHeaderColor(int resId) {
            pHc.mContainer.setBackgroundResource(resId);
            return this;
        }

        public Builder setLeftButton(int stringId, View.OnClickListener clickListener) {
            String str = "";
            // A stringId of 0 or less leaves the button with empty text.
            if (stringId > 0) {
                str = mContext.getResources().getString(stringId);
            }
            TextView leftBtn = new TextView(mContext);
            leftBtn.setBackgroundColor(Color.TRANSPARENT);
            leftBtn.setTextColor(mContext.getResources().getColor(R.color.white));
            leftBtn.setText(str);
            leftBtn.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17);
            leftBtn.setGravity(Gravity.CENTER);
            leftBtn.setOnClickListener(clickListener);
            pHc.mLeftButton = leftBtn;
            return this;
        }

        public Builder setRightButton(int resId, View.OnClickListener clickListener) {
            ImageView rightBtn = new ImageView(mContext);
            rightBtn.setImageResource(resId);
            rightBtn.setOnClickListener(clickListener);
            int padding = DimenUtils.dipToPx(10.0F);
            rightBtn.setPadding(padding, padding, padding, padding);
            pHc.mRightButton = rightBtn;
            return this;
        }

        /**
         * textColor and backgroundId are colour resource ids resolved through getColor, and
         * textSize is in sp.
         */
        public Builder setRightRoundTextView(String str,
                                             int textColor, int backgroundId, int textSize,
                                             View.OnClickListener clickListener) {
            RoundTextView rightTextView = new RoundTextView(mContext);
            rightTextView.setText(str);
            rightTextView.setOnClickListener(clickListener);
            int left = DimenUtils.dipToPx(15.0F);
            int top = DimenUtils.dipToPx(8.0F);
            // 15dp horizontal and 8dp vertical padding, so the rounded background extends past the
            // text.
            int right = left;
            rightTextView.getDelegate().setBackgroundColor(mContext.getResources().getColor(backgroundId));
            rightTextView.getDelegate().setCornerRadius(20);
            rightTextView.setTextColor(mContext.getResources().getColor(textColor));
            rightTextView.setMaxEms(12);
            rightTextView.setPadding(left, top, right, top);
            rightTextView.setGravity(Gravity.CENTER);
            rightTextView.setSingleLine(true);
            rightTextView.setEllipsize(TextUtils.TruncateAt.END);
            rightTextView.setTextSize(TypedValue.COMPLEX_UNIT_SP, textSize);
            // Uses the fixed id R.id.right_round_text, which is the same in every header built
            // this way.
            rightTextView.setId(R.id.right_round_text);
            pHc.mRightTextView = rightTextView;
            return this;
        }

        /**
         * backColor is passed on as backgroundId and resolved with getColor, so it must be a
         * colour resource id, not a colour value.
         */
        public Builder setRightRoundTextView(String str,int backColor, View.OnClickListener clickListener) {
            // Text color defaults to white and size to 14sp.
            setRightRoundTextView(str, R.color.white, backColor,14, clickListener);
            return this;
        }

        /**
         * resId is a drawable resource that TextViewUtils places at DrawablePosition.LIFT;
         * textColor is a colour resource id, and the text is 14sp with 10dp padding.
         */
        public Builder setRightTextView(int resId, String str, int textColor, View.OnClickListener clickListener) {
            TextView rightTextView = new TextView(mContext);
            rightTextView.setText(str);
            rightTextView.setOnClickListener(clickListener);
            int padding = DimenUtils.dipToPx(10.0F);
            rightTextView.setPadding(padding, padding, padding, padding);
            rightTextView.setTextColor(mContext.getResources().getColor(textColor));
            rightTextView.setGravity(Gravity.CENTER);
            rightTextView.setSingleLine(true);
            rightTextView.setEllipsize(TextUtils.TruncateAt.END);
            rightTextView.setMaxEms(12);
            rightTextView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
            TextViewUtils.setDrawable(rightTextView, resId, TextViewUtils.DrawablePosition.LIFT);
            pHc.mRightTextView = rightTextView;
            return this;
        }

        /**
         * Like the overload that follows, except that the caller picks the text size in sp.
         */
        public Builder setRightTextView(String str, int textColor, int textSize, View.OnClickListener clickListener) {
            TextView rightTextView = new TextView(mContext);
            rightTextView.setText(str);
            rightTextView.setOnClickListener(clickListener);
            int padding = DimenUtils.dipToPx(10.0F);
            rightTextView.setPadding(padding, padding, padding, padding);
            rightTextView.setTextColor(mContext.getResources().getColor(textColor));
            rightTextView.setGravity(Gravity.CENTER);
            rightTextView.setSingleLine(true);
            rightTextView.setEllipsize(TextUtils.TruncateAt.END);
            rightTextView.setMaxEms(12);
            rightTextView.setTextSize(TypedValue.COMPLEX_UNIT_SP, textSize);
            pHc.mRightTextView = rightTextView;
            return this;
        }

        public Builder setRightTextView(String str, int textColor, View.OnClickListener clickListener) {
            TextView rightTextView = new TextView(mContext);
            rightTextView.setText(str);
            rightTextView.setOnClickListener(clickListener);
            int padding = DimenUtils.dipToPx(10.0F);
            rightTextView.setPadding(padding, padding, padding, padding);
            rightTextView.setTextColor(mContext.getResources().getColor(textColor));
            rightTextView.setGravity(Gravity.CENTER);
            rightTextView.setSingleLine(true);
            rightTextView.setEllipsize(TextUtils.TruncateAt.END);
            rightTextView.setMaxEms(12);
            rightTextView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
            pHc.mRightTextView = rightTextView;
            return this;
        }

        /**
         * Defaults to R.color.color_32 text at 14sp on a single line, ending in an ellipsis when
         * cut.
         */
        public Builder setRightTextView(String str, View.OnClickListener clickListener) {
            TextView rightTextView = new TextView(mContext);
            rightTextView.setText(str);
            rightTextView.setOnClickListener(clickListener);
            int padding = DimenUtils.dipToPx(10.0F);
            // Horizontal padding only, so this view is 20dp shorter than the other right text
            // views.
            rightTextView.setPadding(padding, 0, padding, 0);
            rightTextView.setTextColor(mContext.getResources().getColor(R.color.color_32));
            rightTextView.setGravity(Gravity.CENTER);
            rightTextView.setSingleLine(true);
            rightTextView.setEllipsize(TextUtils.TruncateAt.END);
            rightTextView.setMaxEms(12);
            rightTextView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
            pHc.mRightTextView = rightTextView;
            return this;
        }

        /**
         * titleId must be a string resource id; getString throws Resources.NotFoundException for
         * an unknown id.
         */
        public Builder setTitle(int titleId) {
            return setTitle(mContext.getResources().getString(titleId));
        }

        /**
         * 设置标题
         */
        public Builder setTitle(String title) {
            // Bold 17sp title in R.color.color_22, on a single line at most 12 ems wide, ending in
            // an ellipsis when cut.
            TextView tv = new TextView(mContext);
            tv.setText(title);
            tv.setTextColor(ContextCompat.getColor(mContext, R.color.color_22));
            tv.setGravity(Gravity.CENTER);
            tv.setSingleLine(true);
            tv.setEllipsize(TextUtils.TruncateAt.END);
            tv.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
            tv.setMaxEms(12);
            tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17);
            pHc.mTitleView = tv;
            return this;
        }

        /**
         * Unlike setTitle(String), the text is not bold and its colour comes from the caller's
         * colour resource id.
         */
        public Builder setTitle(String title, int textColor) {
            TextView tv = new TextView(mContext);
            tv.setText(title);
            tv.setTextColor(ContextCompat.getColor(mContext, textColor));
            tv.setGravity(Gravity.CENTER);
            tv.setSingleLine(true);
            tv.setEllipsize(TextUtils.TruncateAt.END);
            tv.setMaxEms(12);
            tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17);
            pHc.mTitleView = tv;
            return this;
        }

        public Builder setTitleIcon(String title, int drawableRes, View.OnClickListener clickListener) {
            TextView tv = new TextView(mContext);
            tv.setText(title);
            tv.setTextColor(ContextCompat.getColor(mContext, R.color.color_22));
            tv.setGravity(Gravity.CENTER);
            tv.setSingleLine(true);
            tv.setEllipsize(TextUtils.TruncateAt.END);
            tv.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
            tv.setMaxEms(12);
            tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17);

            // Puts drawableRes to the right of the title with a spacing argument of 10, and the
            // whole title, icon included, takes clickListener.
            TextViewUtils.setDrawableWithPadding(tv, drawableRes, TextViewUtils.DrawablePosition.RIGHT, 10);
            tv.setOnClickListener(clickListener);
            pHc.mTitleView = tv;
            return this;
        }

        /**
         * color is a colour value, not a resource id, and it replaces the white set in the
         * constructor.
         */
        public Builder setTitleViewBg(int color) {
            pHc.mContainer.setBackgroundColor(color);
            return this;
        }
    }
}
