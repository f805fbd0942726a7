/*
 * Static calls around SwitchVideo and GSYVideoManager: setupVideo loads a player with its source
 * and the texts shown over it, initPlayer then starts it, and releaseAll tears down every player
 * at once. setupVideo must come before initPlayer, since playback starts from the URL that
 * setupVideo set.
 */
package com.midezo.ft.view.video;

import com.shuyu.gsyvideoplayer.GSYVideoManager;

/**
 * Sets up the list and preview players (SwitchVideo) and releases them.
 */
public final class VideoPlayerHelper {

    /**
     * Private, so the class holds only static calls.
     */
    private VideoPlayerHelper() {
    }

    /**
     * Hands the player its source and the post shown over it. showInfo true (the preview screen)
     * shows head, content, nickname and time and hides the detail button; false (a list row) hides
     * them but still stores the texts, which go along to the full-screen copy, and shows the
     * detail button.
     */
    public static void setupVideo(SwitchVideo player, String url, boolean cacheWithPlay, String title,
                                  boolean showInfo, String headUrl, String content, String time, String nickname) {
        player.setSwitchUrl(url);
        player.setSwitchCache(cacheWithPlay);
        player.setSwitchTitle(title);
        // The same showInfo flag goes to every setter below, so all the texts are shown or hidden
        // together.
        player.setSwitchVideo(showInfo);
        player.setHeadOrUrl(showInfo, headUrl);
        player.setContent(showInfo, content);
        player.setNickname(showInfo, nickname);
        player.setTime(showInfo, time);
    }

    /**
     * Starts playing the source given to setupVideo.
     */
    public static void initPlayer(SwitchVideo player) {
        player.startPlayLogic();
    }

    /**
     * Stops and releases every player and its decoder.
     */
    public static void releaseAll() {
        // Global: it releases every player the manager knows, not only those of one screen.
        GSYVideoManager.releaseAllVideos();
    }
}
