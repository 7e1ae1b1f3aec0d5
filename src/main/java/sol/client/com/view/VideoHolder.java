package sol.client.com.view;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.VideoView;

import androidx.recyclerview.widget.RecyclerView;

import sol.client.com.R;

/**
 * Banner page of video_item_view: the video, its cover image and the play button.
 */
public class VideoHolder extends RecyclerView.ViewHolder {

    public SizedVideoView videoView;
    public ImageView play;
    public ImageView imgUrl;

    public VideoHolder(View view) {
        super(view);
        // R.id.video_view must exist in the layout, or the code below throws on a null view.
        View found = view.findViewById(R.id.video_view);
        if (found instanceof SizedVideoView) {
            videoView = (SizedVideoView) found;
        } else {
            // A plain VideoView in the layout is swapped for one that can fix its surface size.
            ViewGroup parent = (ViewGroup) found.getParent();
            // The new view takes the same slot, id and layout params, so layout rules and later
            // findViewById calls still find it.
            int index = parent.indexOfChild(found);
            videoView = new SizedVideoView(view.getContext());
            videoView.setId(found.getId());
            parent.removeViewAt(index);
            parent.addView(videoView, index, found.getLayoutParams());
        }
        play = view.findViewById(R.id.play);
        imgUrl = view.findViewById(R.id.img_url);
    }

    /** A VideoView whose surface size can be fixed. */
    public static class SizedVideoView extends VideoView {

        public SizedVideoView(Context context) {
            super(context);
        }

        public void setFixedSize(int width, int height) {
            getHolder().setFixedSize(width, height);
        }
    }
}
