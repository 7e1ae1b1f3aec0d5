/*
 * Each setter stores its value and calls setBgSelector, which builds a fresh GradientDrawable from
 * all four fields. So the order of setter calls does not matter, and each call replaces the view's
 * background.
 */
package com.garvinex.roundview;

import android.graphics.drawable.GradientDrawable;
import android.view.View;

/**
 * Holds the rounded background of a Round* view: solid color, corner radius and stroke. Each setter
 * redraws the view's background.
 */
public class ViewDelegate {

    private final View view;
    /**
     * All four fields start at 0. A 0 colour is transparent, for both the fill and the stroke.
     */
    private int backgroundColor;
    private int cornerRadius;
    private int strokeWidth;
    private int strokeColor;

    public ViewDelegate(View view) {
        this.view = view;
    }

    public void setBackgroundColor(int backgroundColor) {
        this.backgroundColor = backgroundColor;
        setBgSelector();
    }

    public void setSolidColor(int solidColor) {
        setBackgroundColor(solidColor);
    }

    public void setCornerRadius(int cornerRadius) {
        this.cornerRadius = cornerRadius;
        setBgSelector();
    }

    public void setStrokeWidth(int strokeWidth) {
        this.strokeWidth = strokeWidth;
        setBgSelector();
    }

    public void setStrokeColor(int strokeColor) {
        this.strokeColor = strokeColor;
        setBgSelector();
    }

    public void setBgSelector() {
        GradientDrawable drawable = new GradientDrawable();
        drawable.setColor(backgroundColor);
        // Values are used in pixels as given; nothing here converts units.
        drawable.setCornerRadius(cornerRadius);
        drawable.setStroke(strokeWidth, strokeColor);
        view.setBackground(drawable);
    }
}
