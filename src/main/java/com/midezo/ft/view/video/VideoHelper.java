package com.midezo.ft.view.video;

/**
 * Video helper of the collection screen. It has no members; the players are set up and released
 * through VideoPlayerHelper.
 */
public class VideoHelper {
}
