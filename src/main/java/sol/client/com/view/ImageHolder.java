package sol.client.com.view;

import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Banner page holding one ImageView (the item view itself).
 */
public class ImageHolder extends RecyclerView.ViewHolder {

    public ImageView imageView;

    public ImageHolder(View view) {
        super(view);
        // The item view must itself be an ImageView, or this cast throws.
        this.imageView = (ImageView) view;
    }
}
