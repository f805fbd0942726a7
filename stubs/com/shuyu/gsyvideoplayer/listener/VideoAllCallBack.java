// Stand-in for GSYVideoPlayer's VideoAllCallBack: the player's events the app hears (the url, then the title and player).
package com.shuyu.gsyvideoplayer.listener;

public interface VideoAllCallBack {
    /** The start button started a video. */
    void onClickStartIcon(String url, Object... objects);

    void onStartPrepared(String url, Object... objects);

    void onPrepared(String url, Object... objects);

    /** The video played to its end. */
    void onAutoComplete(String url, Object... objects);

    /** The video was stopped (released, or another player took over). */
    void onComplete(String url, Object... objects);

    void onEnterFullscreen(String url, Object... objects);

    void onQuitFullscreen(String url, Object... objects);
}
