/*
 * Gives typed access to the image-list layout, whose root element is itself a RecyclerView. bind
 * does no child lookups; it casts the given view, so both fields refer to the same object.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import sol.client.com.R;

public final class ImageListBinding implements ViewBinding {
    private final RecyclerView rootView;

    public final RecyclerView recyclerView;

    private ImageListBinding(RecyclerView rootView, RecyclerView recyclerView) {
        this.rootView = rootView;
        this.recyclerView = recyclerView;
    }

    @Override
    public RecyclerView getRoot() {
        return rootView;
    }

    public static ImageListBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ImageListBinding inflate(LayoutInflater inflater, ViewGroup parent,
                                           boolean attachToParent) {
        View root = inflater.inflate(R.layout.activity_iamge_list, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ImageListBinding bind(View rootView) {
        // This explicit null check stands in for the missing-id check, because no child lookup
        // happens that could fail.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        // The cast throws ClassCastException if the inflated root is not a RecyclerView.
        RecyclerView recyclerView = (RecyclerView) rootView;

        // The same object is passed twice, so getRoot() and recyclerView are always identical.
        return new ImageListBinding((RecyclerView) rootView, recyclerView);
    }
}
