/*
 * Draws a vertical wheel picker showing three rows of a looping string list, with the middle row
 * in larger red text, stepping one row at a time as the user drags. setListText must run after
 * onSizeChanged, since it uses the measured row height; it builds a window of visibleCount plus
 * two labels, one hidden above and one below, each with a virtual index and a baseline. Dragging
 * moves the labels by the finger's offset; past a threshold, scrollPosition changes by one and
 * rotateItems slides the window.
 */
package com.garvinex.wheelview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

public class WheelView extends View {
    
    private int smallTextSize = dpToPx(15);
    private int largeTextSize = dpToPx(24);
    private int viewHeight = 0;
    private int viewWidth = 0;
    
    private int smallTextHeight = 0;
    private int largeTextHeight = 0;
    /**
     * Window of visibleCount plus two labels, ordered top to bottom and parallel to itemPositions.
     */
    private List<WheelItem> labels = new ArrayList<WheelItem>();
    /**
     * Resting baseline for each window slot; labels return to these after a step or a release.
     */
    private List<Float> itemPositions = new ArrayList<Float>();
    private List<String> items;
    private int itemCount = 0;
    private int centerIndex;
    private float centerOffset;
    
    private float dragDelta;
    private float dragStartY;
    /**
     * The center row's unbounded virtual index, mapped to a list position with % itemCount.
     */
    private int scrollPosition = Integer.MAX_VALUE;
    
    private int visibleCount = 3;
    private float itemHeight = 0;
    
    private Paint normalPaint;
    private Paint selectedPaint;
    private Paint dividerPaint;
    
    private static class WheelItem {
        
        private String text;
        /**
         * Unwrapped virtual index; neighbours are found by adding or subtracting one before taking
         * % itemCount.
         */
        private int index;
        private float offset;
        
        public WheelItem() {}
        
        public WheelItem(String text, int index, float offset) {
            super();
            this.text = text;
            this.index = index;
            this.offset = offset;
        }
        
        public float getOffset() {
            return offset;
        }
        
        public int getIndex() {
            return index;
        }
        
        public String getText() {
            return text;
        }
        
        public void setOffset(float offset) {
            this.offset = offset;
        }
    }
    
    public WheelView(Context context) {
        this(context, null);
    }
    
    public WheelView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }
    
    public WheelView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        normalPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        normalPaint.setTextAlign(Paint.Align.CENTER);
        normalPaint.setTextSize(smallTextSize);
        normalPaint.setColor(Color.GRAY);
        normalPaint.setTypeface(Typeface.SERIF); 
        normalPaint.setTextSkewX(-0.3f);  
        
        selectedPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        selectedPaint.setTextAlign(Paint.Align.CENTER);
        selectedPaint.setTextSize(largeTextSize);
        selectedPaint.setColor(Color.RED);
        
        dividerPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        dividerPaint.setColor(Color.BLUE);
    }
    
    private int dpToPx(int dps) {
        return (int)(getResources().getDisplayMetrics().density * dps);
    }
    
    /**
     * Moves the window one row: true drops the top label and appends the next index at the bottom,
     * false does the reverse; all offsets then snap to rest, so any leftover drag is dropped.
     */
    private void rotateItems(boolean isScrollDown) {
        if (isScrollDown) {
        	//移除第一个
            labels.remove(0);
            //目标滚动到的Index
            int scrollIndex = labels.get(labels.size() - 1).getIndex() + 1;
            //下一个即将显示的item
            WheelItem next = new WheelItem(items.get(scrollIndex % itemCount), scrollIndex, 0.0f);
            //添加到末尾
            labels.add(next);
            for (int i = 0; i < labels.size(); i++) {
                labels.get(i).setOffset(itemPositions.get(i));
            }
        } else {
        	//移除最后一个
            labels.remove(labels.size() - 1);
            //目标滚动到的Index
            int scrollIndex = labels.get(0).getIndex() - 1;
            //前一个即将显示的item
            WheelItem previous = new WheelItem(items.get(scrollIndex % itemCount), scrollIndex, 0.0f);
            //添加到开头
            labels.add(0, previous);
            for (int i = 0; i < labels.size(); i++) {
            	labels.get(i).setOffset(itemPositions.get(i));
            }
        }
    }
    
    /**
     * Example: a 300 px view gives itemHeight 100; with largeTextHeight 24 the threshold is 62, so
     * a delta of -70 steps forward, and moving dragStartY by 62 leaves a delta of -8 for the next
     * move.
     */
    private boolean scrollUpIfNeeded(float currentY) {
        float tempDistance = itemHeight/2 + largeTextHeight/2;
        if (currentY < 0 && currentY + tempDistance < 0) {
            dragStartY -= tempDistance;
            scrollPosition++;
            return true;
        }
        return false;
    }
    
    private boolean scrollDownIfNeeded(float currentY) {
        float tempDistance = itemHeight/2 + largeTextHeight/2;
        if (currentY > tempDistance) {
            dragStartY += tempDistance;
            scrollPosition--;
            return true;
        }
        return false;
    }
    
    /**
     * Equals the center label's list position, since that label's virtual index is scrollPosition;
     * an itemCount of 0 makes % throw ArithmeticException.
     */
    public int getSelectIndex() {
        return scrollPosition % itemCount;
    }
    
    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        for (int i = 1; i < visibleCount; i++) {
            canvas.drawLine(0, itemHeight * i, viewWidth, itemHeight * i, dividerPaint);
        }
        for (int i = 0; i < labels.size(); i++) {
            WheelItem item = labels.get(i);
            if (i == centerIndex) {
                canvas.drawText(item.getText(), viewWidth/2.0f, item.getOffset(), selectedPaint);
            } else {
                canvas.drawText(item.getText(), viewWidth/2.0f, item.getOffset(), normalPaint);
            }
        }
    }
    
    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        //设置View的高度
        viewHeight = getHeight();
        viewWidth = getWidth();
        // Rows are a third of the height each, matching the default visibleCount of 3.
        itemHeight = viewHeight / 3.0f;
        Rect localRect = new Rect();
        // Only the first character is measured; its height is used to center baselines vertically
        // in each row.
        normalPaint.getTextBounds("123", 0, 1, localRect);
        this.smallTextHeight = localRect.height();
        selectedPaint.getTextBounds("123", 0, 1, localRect);
        this.largeTextHeight = localRect.height();
    }
    
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
	        case MotionEvent.ACTION_DOWN: {
	        	dragStartY = event.getY();
	        	break;
	        }
	        case MotionEvent.ACTION_MOVE:{
	        	// Offset from the drag start, which the scroll checks shift by one threshold at
	        	// each step.
	        	dragDelta = event.getY() - dragStartY;
	        	if (scrollUpIfNeeded(dragDelta)) {
	        		rotateItems(true);
	        	} else if (scrollDownIfNeeded(dragDelta)) {
	        		rotateItems(false);
	        	} else {
	        		for (int i = 0; i < labels.size(); i++) {
	        			labels.get(i).setOffset(itemPositions.get(i) + dragDelta);
	        		}
	        	}
	        	break;
	        }
	        case MotionEvent.ACTION_UP:{
	        	// On release the labels snap straight back to their rest positions.
	        	dragStartY = 0.0f;
	        	for (int i = 0; i < labels.size(); i++) {
	        		labels.get(i).setOffset(itemPositions.get(i));
	        	}
	        	break;
	        }
        }
        //根据第一个Item偏离其原位置的距离，设置文字的透明度值 alpha
        float distance = labels.get(0).getOffset() - itemPositions.get(0);
        // Example: with itemHeight 100 and centerOffset 162 the divisor is 131, so a 40 px drag
        // gives alpha 255 - 40*330/131 = 154; after a step or a release the distance is 0 and
        // alpha is 255.
        int alpha = (int) (255f - Math.abs(distance) * 330f / (centerOffset/2 + itemHeight/2));
        normalPaint.setAlpha(alpha);
        selectedPaint.setAlpha(alpha);
        postInvalidate();
        // The value returned here decides whether later MOVE and UP events of the gesture reach
        // this view, so the wheel takes every gesture.
        return true;
    }
    
    /**
     * Example: Integer.MAX_VALUE halves to 1073741823, and with 10 items that aligns down to
     * 1073741820, so the window shows items 8, 9, 0, 1, 2 with item 0 centered. Each call halves
     * the current value again. Staying large keeps scrollIndex positive, since Java % of a
     * negative number is negative and items.get would throw. An empty list makes % itemCount throw
     * ArithmeticException.
     */
    public void setListText(List<String> items) {
        this.items = items;
        itemCount = items.size();
        //将scrollPosition 调整到当前值的一半附近，且item index要求与items.size()取余为0
        scrollPosition =  scrollPosition/2 - (scrollPosition/2) % itemCount;
        //中心Item的下标，显示3个元素时为2，显示5个元素时为3
        centerIndex = (visibleCount + 2)/2;
        labels.clear();
        itemPositions.clear();
        //显示3个item时，i从0到4；显示5个item时，i从0到6
        for (int i=0; i< visibleCount+2; i++) {
        	//计算每个Item文字的基线位置
        	float y = (i-1) * itemHeight + itemHeight/2 + smallTextHeight/2.0f;
            // Slot 0 rests a row above the view and the last slot a row below it, so they stay off
            // screen until a drag.
            itemPositions.add(y);
            int scrollIndex = scrollPosition + i -centerIndex;
            WheelItem item = new WheelItem(items.get(scrollIndex % itemCount), scrollIndex, y);
            labels.add(item);
        }
        
        // The center baseline uses the larger text's height, since that row is drawn with
        // selectedPaint.
        centerOffset = viewHeight/2.0f + largeTextHeight/2.0f;
        labels.get(centerIndex).setOffset(centerOffset);
        // The center row rests there too, so a drag or release does not move its larger text.
        itemPositions.set(centerIndex, centerOffset);
        postInvalidate();
    }
}
