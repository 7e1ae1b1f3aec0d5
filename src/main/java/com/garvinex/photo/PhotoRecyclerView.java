/*
 * Wraps any adapter given to this RecyclerView in a PhotoWrapAdapter before RecyclerView sees it,
 * and keeps the wrapper in a field.
 */
package com.garvinex.photo;

import android.content.Context;
import android.util.AttributeSet;

import androidx.recyclerview.widget.RecyclerView;

import adapter.PhotoWrapAdapter;

public class PhotoRecyclerView extends RecyclerView {

    private PhotoWrapAdapter adapter;

    public PhotoRecyclerView(Context context) {
        super(context);
    }

    public PhotoRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PhotoRecyclerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public void setAdapter(Adapter adapter) {
        PhotoWrapAdapter wrapAdapter = new PhotoWrapAdapter(adapter);
        this.adapter = wrapAdapter;
        super.setAdapter(wrapAdapter);
    }

}
