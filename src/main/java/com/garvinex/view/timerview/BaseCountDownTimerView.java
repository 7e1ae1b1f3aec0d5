/*
 * Shows a countdown as separate hour, minute and second labels in a horizontal row, with colon
 * labels between them, and calls a listener when the time runs out. Setters only store style
 * values, the duration and which units appear. init reads those values once to build and add the
 * labels, so the setters must be called before it. startDownTimer then runs an Android
 * CountDownTimer that ticks once a second, and each tick splits the remaining milliseconds into
 * zero-padded two-digit fields written to the labels.
 */
package com.garvinex.view.timerview;

import android.content.Context;
import android.os.CountDownTimer;
import android.util.AttributeSet;
import android.util.Log;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.garvinex.roundview.RoundTextView;

import sol.client.com.R;

import com.garvinex.roundview.ViewDelegate;

public class BaseCountDownTimerView extends LinearLayout {
	
	private Context mContext;
	private CountDownTimer mCountDownTimer;
	private TextView mHourTextView, mMinTextView, mSecondTextView;
	private int textSize = 14;
	private int textPadding = 0;
	/**
	 * The color fields hold color resource ids, not ARGB values; getResourcesColor resolves them
	 * when a label is built.
	 */
	private int textColor = R.color.labelColor;
	private int textBgColor = R.color.labelColor;
	private int textStrokeColor = R.color.labelColor;
	private int textStrokeWidth = 0;
	private int textRadius = 0;
	private int textColonColor = R.color.colonColor;
	private int textColonSize = 30;
	/**
	 * Used only by createBgLabel; createLabel paints its background from textBgColor, textRadius
	 * and the stroke fields instead.
	 */
	private int textBgResource = R.drawable.label_background;
	/**
	 * Countdown length in milliseconds, read when startDownTimer builds a new timer.
	 */
	private int mMillis;
	/**
	 * These flags decide both which labels createView builds and which addLabelView adds, so a
	 * change shows only after the next init.
	 */
	private boolean showHour = true, showMin = true;
	private OnCountDownTimerListener mOnCountDownTimerListener;

	public BaseCountDownTimerView(Context paramContext) {
		this(paramContext, null);
	}

	public BaseCountDownTimerView(Context paramContext, AttributeSet paramAttributeSet) {
		this(paramContext, paramAttributeSet, 0);
	}

	public BaseCountDownTimerView(Context paramContext, AttributeSet paramAttributeSet, int paramInt) {
		super(paramContext, paramAttributeSet, paramInt);
		this.mContext = paramContext;
	}

	/**
	 * Clears the row first so a repeated init does not duplicate children; with showHour false the
	 * row reads mm:ss, and with both flags false only the seconds label remains.
	 */
	private void addLabelView() {
		removeAllViews();
		if(showHour){
			addView(this.mHourTextView);
			addView(createColon());
		}
		if(showMin){
			addView(this.mMinTextView);
			addView(createColon());
		}
		addView(this.mSecondTextView);
	}
	
	/**
	 * Plain TextView drawn on the drawable textBgResource; padding, radius, stroke and textBgColor
	 * are not applied here.
	 */
	private TextView createBgLabel() {
		TextView localTextView = new TextView(this.mContext);
		localTextView.setBackgroundResource(textBgResource);
		localTextView.setGravity(Gravity.CENTER_VERTICAL | Gravity.CENTER_HORIZONTAL);
		localTextView.setTextSize(textSize);
		localTextView.setTextColor(getResourcesColor(textColor));
		return localTextView;
	}

	private TextView createColon() {
		TextView localTextView = new TextView(this.mContext);
		localTextView.setTextColor(getResourcesColor(textColonColor));
		localTextView.setTextSize(textColonSize);
		localTextView.setText(":");
		// Padding is given in pixels, so it is not scaled by screen density.
		localTextView.setPadding(6, 0, 6, 0);
		return localTextView;
	}
	
	/**
	 * The duration is captured from mMillis at creation, with a tick every 1000 ms.
	 */
	private void createCountDownTimer() {
		this.mCountDownTimer = new CountDownTimer(this.mMillis, 1000) {
			
			@Override
			public void onTick(long paramLong) {
				setSecond(paramLong);
			}
			
			@Override
			public void onFinish() {
				mOnCountDownTimerListener.onFinish();
			}
		};
	}

	/**
	 * RoundTextView whose delegate paints the rounded background and stroke from the style fields;
	 * textBgResource is not used.
	 */
	private TextView createLabel() {
		RoundTextView localTextView = new RoundTextView(this.mContext);
		localTextView.setTextColor(getResourcesColor(textColor));
		localTextView.setTextSize(textSize);
		localTextView.setGravity(Gravity.CENTER_VERTICAL | Gravity.CENTER_HORIZONTAL);
		localTextView.setPadding(this.textPadding, 0, this.textPadding, 0);
		ViewDelegate localRoundViewDelegate = localTextView.getDelegate();
		localRoundViewDelegate.setCornerRadius(this.textRadius);
		localRoundViewDelegate.setStrokeWidth(this.textStrokeWidth);
		localRoundViewDelegate.setStrokeColor(getResourcesColor(this.textStrokeColor));
		localRoundViewDelegate.setBackgroundColor(getResourcesColor(this.textBgColor));
		return localTextView;
	}

	/**
	 * The seconds label is always built; hour and minute labels are built only when their flags
	 * are set, so with a flag off that field keeps any earlier label or stays null.
	 */
	private void createView(boolean bgLabel) {
		if(bgLabel){
			if(showHour){
				mHourTextView = createBgLabel();
			}
			if(showMin){
				mMinTextView = createBgLabel();
			}
			mSecondTextView = createBgLabel();
		}else{
			if(showHour){
				mHourTextView = createLabel();
			}
			if(showMin){
				mMinTextView = createLabel();
			}
			mSecondTextView = createLabel();
		}
	}
	
	private int getResourcesColor(int paramInt) {
		return this.mContext.getResources().getColor(paramInt);
	}

	/**
	 * Example: 3,725,000 ms gives 3725 s, so second 5, total minutes 62, minute 2 and hour 1,
	 * shown as 01 02 05; hours wrap at 24, so 25 hours left shows 01.
	 */
	private BaseCountDownTimerView setSecond(long paramLong) {
		long totalSeconds = paramLong / 1000;
		int second = (int) (totalSeconds % 60);
		String secondText = "" + second;
		long totalMinutes = totalSeconds / 60;
		int minute = (int) (totalMinutes % 60);
		String minuteText = "" + minute;
		int hour = (int) (totalMinutes / 60 % 24);
		String hourText = "" + hour;
		Log.i("TAG", "hour:" + hour);
		Log.i("TAG", "minute:" + minute);
		Log.i("TAG", "second:" + second);
		// Adding the int 0 to a one-character string yields a two-character one, so 7 becomes 07.
		if (hourText.length() == 1)
			hourText = 0 + hourText;
		if (minuteText.length() == 1)
			minuteText = 0 + minuteText;
		if (secondText.length() == 1)
			secondText = 0 + secondText;
		// the hour and minute labels only exist when showHour and showMin are enabled
		if (this.mHourTextView != null)
			this.mHourTextView.setText(hourText);
		if (this.mMinTextView != null)
			this.mMinTextView.setText(minuteText);
		// The seconds label is built by init, so init must run before the timer ticks.
		this.mSecondTextView.setText(secondText);
		return this;
	}
	
	public void cancelDownTimer() {
		this.mCountDownTimer.cancel();
	}
	
	/**
	 * Labels take the style and show flags as they are at this call; setters used afterwards
	 * affect only a later init.
	 */
	public BaseCountDownTimerView init(boolean bgLabel) {
		setOrientation(HORIZONTAL);
		createView(bgLabel);
		addLabelView();
		return this;
	}
	
	public BaseCountDownTimerView setDownTime(int paramInt) {
		this.mMillis = paramInt;
		return this;
	}
	
	public BaseCountDownTimerView setDownTime(String paramString) {
		// Integer.parseInt throws NumberFormatException for text that is not a plain decimal int.
		this.mMillis = Integer.parseInt(paramString);
		return this;
	}
	
	public BaseCountDownTimerView setTextBgColor(int paramInt) {
		this.textBgColor = paramInt;
		return this;
	}
	
	public BaseCountDownTimerView setTextBgResource(int paramInt) {
		this.textBgResource = paramInt;
		return this;
	}
	
	public BaseCountDownTimerView setTextColonColor(int paramInt) {
		this.textColonColor = paramInt;
		return this;
	}
	
	public BaseCountDownTimerView setTextColonSize(int paramInt) {
		this.textColonSize = paramInt;
		return this;
	}
	
	public BaseCountDownTimerView setTextColor(int paramInt) {
		this.textColor = paramInt;
		return this;
	}
	
	public BaseCountDownTimerView setDownTimerListener(OnCountDownTimerListener paramOnCountDownTimerListener) {
		this.mOnCountDownTimerListener = paramOnCountDownTimerListener;
		return this;
	}
	
	public BaseCountDownTimerView setTextPadding(int paramInt) {
		this.textPadding = paramInt;
		return this;
	}
	
	public BaseCountDownTimerView setTextRadius(int paramInt) {
		this.textRadius = paramInt;
		return this;
	}
	
	public BaseCountDownTimerView setTextSize(int paramInt) {
		this.textSize = paramInt;
		return this;
	}
	
	public BaseCountDownTimerView setTextStrokeColor(int paramInt) {
		this.textStrokeColor = paramInt;
		return this;
	}
	
	public BaseCountDownTimerView setTextStrokeWidth(int paramInt) {
		this.textStrokeWidth = paramInt;
		return this;
	}
	
	public BaseCountDownTimerView showHour(boolean show) {
		this.showHour = show;
		return this;
	}
	
	public BaseCountDownTimerView showMin(boolean show) {
		this.showMin = show;
		return this;
	}
	
	/**
	 * Makes a new timer on each call, so a changed setDownTime value is used; a running one is
	 * cancelled first.
	 */
	public void startDownTimer() {
		if (this.mCountDownTimer != null)
			this.mCountDownTimer.cancel();
		createCountDownTimer();
		this.mCountDownTimer.start();
	}
}
