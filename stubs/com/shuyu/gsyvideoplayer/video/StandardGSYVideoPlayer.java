// Stand-in for GSYVideoPlayer's StandardGSYVideoPlayer: the concrete player; without a layout of the app's it builds a
// plain one in code (cover, start button, top bar, progress bar, fullscreen button).
package com.shuyu.gsyvideoplayer.video;

import android.content.Context;
import android.util.AttributeSet;

import com.shuyu.gsyvideoplayer.video.base.GSYBaseVideoPlayer;

public class StandardGSYVideoPlayer extends GSYBaseVideoPlayer {

    public StandardGSYVideoPlayer(Context context, Boolean fullFlag) {
        super(context, fullFlag);
    }

    public StandardGSYVideoPlayer(Context context) {
        super(context);
    }

    public StandardGSYVideoPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public int getLayoutId() {
        // Fixed at 0 here; GSYVideoPlayer returns its standard layout resource.
        return 0;
    }
}
