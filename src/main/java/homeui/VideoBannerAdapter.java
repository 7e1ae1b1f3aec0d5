/*
 * Binds banner slides to video players. Each slide gets a URL from BaseApplication's proxy, loads
 * it once its VideoView is laid out, and shows a cover image and a play button over the video. All
 * slides share one playing flag, so a play tap on any slide starts or pauses that slide and flips
 * the flag for every slide. currentHolder records the most recently bound holder, and
 * getViewHolder returns it.
 */
package homeui;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.garvinex.BaseApplication;
import com.youth.banner.adapter.BannerAdapter;

import java.util.List;

import app.ui.ImageLoader;

import sol.client.com.R;
import sol.client.com.bean.ImageDataBean;
import sol.client.com.view.VideoHolder;

public class VideoBannerAdapter extends BannerAdapter<ImageDataBean, VideoHolder> {
    private Context context;
    private VideoHolder currentHolder;
    /**
     * When true, binding shows the play button, and the next play tap starts the video. Each play
     * tap flips it.
     */
    public boolean playing = true;

    public VideoBannerAdapter(List<ImageDataBean> mDatas, Context context) {
        super(mDatas);
        this.context = context;
    }

    @Override
    public void onBindView(VideoHolder holder, ImageDataBean data, int position, int size) {
        final String proxyUrl = BaseApplication.getProxy(context)
                .getProxyUrl(data.imageUrl);
        currentHolder = holder;
        // Posted so that prepareVideo reads the view's laid-out width and height, not the zero
        // sizes it has before layout.
        holder.videoView.post(() -> {
            prepareVideo(holder, proxyUrl);
        });

        holder.imgUrl.setVisibility(View.VISIBLE);
        // The cover uses data.title as the loader's model when it is set, and the bundled
        // video_img_bg otherwise.
        ImageLoader.loadModel(context, TextUtils.isEmpty(data.title) ? Integer.valueOf(R.mipmap.video_img_bg) : data.title, holder.imgUrl);
        holder.play.setImageResource(R.mipmap.video_stop_icon);
        if (playing) {
            holder.play.setVisibility(View.VISIBLE);
        }
        holder.play.setOnClickListener(view -> {
            togglePlay(holder, view);
        });
        holder.videoView.setOnClickListener(view -> {
            toggleControls(holder, view);
        });
    }

    private static void prepareVideo(VideoHolder holder, String url) {
        holder.videoView.setFixedSize(holder.videoView.getWidth(), holder.videoView.getHeight());
        holder.videoView.invalidate();
        holder.videoView.setVideoPath(url);
    }

    /**
     * Example: with playing true, a tap starts the video, hides the cover and the button, and sets
     * playing to false. The next tap pauses the video and sets it back to true.
     */
    private void togglePlay(VideoHolder holder, View view) {
        if (playing) {
            holder.videoView.start();
            holder.imgUrl.setVisibility(View.GONE);
        } else {
            holder.videoView.pause();
        }
        holder.play.setVisibility(View.GONE);
        playing = !playing;
    }

    /**
     * Tapping the video shows or hides the play button, and resets its icon first.
     */
    private static void toggleControls(VideoHolder holder, View view) {
        holder.play.setImageResource(R.mipmap.video_stop_icon);
        int visibility = holder.play.getVisibility();
        holder.play.setVisibility(visibility == View.VISIBLE ? View.GONE : View.VISIBLE);
    }

    @SuppressLint("MissingInflatedId")
    @Override
    public VideoHolder onCreateHolder(ViewGroup parent, int viewType) {
        // Inflating with a null parent drops the root's XML layout params, so the next line sets
        // full-size params explicitly.
        View view = LayoutInflater.from(context).inflate(R.layout.video_item_view,null);
        view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        return new VideoHolder(view);
    }

    @Override
    public VideoHolder getViewHolder() {
        return currentHolder;
    }

    public void setPlaying(boolean playing) {
        this.playing = playing;
    }

}
