/*
 * Stand-in for the trace-video view of the app's trace-video library (not served): it holds the
 * video entity and skin, shows the first subject image through the image loader, lists the anchors
 * (a tap reports the anchor) and plays through a state-holding player; the traces are not drawn.
 */
package com.pelbelor.tsdvideo;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.pelbelor.tsdvideo.entity.AnchorEntity;
import com.pelbelor.tsdvideo.entity.RspSkin;
import com.pelbelor.tsdvideo.entity.TsdImageInfo;
import com.pelbelor.tsdvideo.entity.TsdVideoEntity;
import com.xiao.zhlvideoplayer.NiceVideoPlayer;

import java.util.List;

import imageloader.TsdImageLoader;

public class TsdVideoPlayView extends FrameLayout {

    public interface AnchorPopupWindowListener {
        void onAnchorClick(AnchorEntity anchorEntity);
    }

    private final NiceVideoPlayer player;
    private final ImageView imageView;
    private final LinearLayout anchorBar;
    private AnchorPopupWindowListener anchorListener;
    private TsdImageLoader imageLoader;
    private TsdVideoEntity videoEntity;

    public TsdVideoPlayView(Context context, AttributeSet attrs) {
        super(context, attrs);
        imageView = new ImageView(context);
        addView(imageView);
        player = new NiceVideoPlayer(context);
        addView(player);
        anchorBar = new LinearLayout(context);
        addView(anchorBar);
    }

    public NiceVideoPlayer getZhlVideoPlayer() {
        return player;
    }

    public void setVideoPlayerController(ZHLVideoPlayerController controller) {
        player.setController(controller);
    }

    public void setAnchorPopupWindowListener(AnchorPopupWindowListener listener) {
        anchorListener = listener;
    }

    public void setImageLoader(TsdImageLoader imageLoader) {
        this.imageLoader = imageLoader;
    }

    public void setContainerBackgroundColor(int color) {
        setBackgroundColor(color);
    }

    public TsdVideoEntity getVideoEntity() {
        return videoEntity;
    }

    public void setVideoEntity(TsdVideoEntity entity, RspSkin skin) {
        videoEntity = entity;
        player.setUp(entity.audioPath, null);
        if (imageLoader != null && entity.subjectList != null && !entity.subjectList.isEmpty()) {
            TsdImageInfo info = new TsdImageInfo();
            info.img_local_path = entity.subjectList.get(0);
            imageLoader.displayImage(getContext(), info, imageView);
        }
        updateSkin(skin);
    }

    public void setAnchor(List<AnchorEntity> anchors) {
        anchorBar.removeAllViews();
        if (anchors == null) return;
        for (final AnchorEntity anchor : anchors) {
            TextView view = new TextView(getContext());
            view.setText(anchor.name);
            view.setOnClickListener(v -> {
                if (anchorListener != null) anchorListener.onAnchorClick(anchor);
            });
            anchorBar.addView(view);
        }
    }

    /** 颜色皮肤换背景色 */
    public void updateSkin(RspSkin skin) {
        if (skin != null && skin.type == RspSkin.SKIN_TYPE_COLOR && !TextUtils.isEmpty(skin.back_img_color)) {
            setBackgroundColor(Color.parseColor(skin.back_img_color));
        }
    }

    public void release() {
        player.release();
    }
}
