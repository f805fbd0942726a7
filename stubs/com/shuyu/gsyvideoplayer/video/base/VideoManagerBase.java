// Not a GSYVideoPlayer class: the part of the stand-in GSYVideoManager that only the stand-in's player uses. It holds
// the one android.media.MediaPlayer that all player views share and plays it; its members are protected (or
// package-private), so only GSYVideoManager and the player (this package) reach them.
package com.shuyu.gsyvideoplayer.video.base;

import android.content.Context;
import android.media.MediaPlayer;
import android.net.Uri;
import android.view.Surface;
import android.view.View;

import com.shuyu.gsyvideoplayer.listener.GSYMediaPlayerListener;

import java.util.Map;

public abstract class VideoManagerBase {

    /** Ids of a player's fullscreen and small copies in the activity's content view. */
    protected static final int FULLSCREEN_ID = View.generateViewId();
    static final int SMALL_ID = View.generateViewId();

    private MediaPlayer mMediaPlayer;
    private boolean mPrepared;
    private Surface mSurface;
    protected GSYMediaPlayerListener mListener;
    protected boolean mNeedMute;
    protected int mPlayPosition = -1;
    protected String mPlayTag = "";
    private int mVideoWidth;
    private int mVideoHeight;

    protected GSYMediaPlayerListener listener() {
        return mListener;
    }

    protected void applyVolume() {
        if (mMediaPlayer != null) {
            float volume = mNeedMute ? 0f : 1f;
            mMediaPlayer.setVolume(volume, volume);
        }
    }

    protected void setPlayPosition(int playPosition) {
        mPlayPosition = playPosition;
    }

    protected void setPlayTag(String playTag) {
        mPlayTag = playTag != null ? playTag : "";
    }

    /** Opens the URL in a new media player; the listener hears onPrepared, or onError if it cannot be opened. */
    protected void prepare(Context context, String url, Map<String, String> headers, boolean looping) {
        releaseMediaPlayer();
        final MediaPlayer mediaPlayer = new MediaPlayer();
        mMediaPlayer = mediaPlayer;
        mediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mp) {
                mPrepared = true;
                if (mListener != null) {
                    mListener.onPrepared();
                }
            }
        });
        mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                if (mListener != null) {
                    mListener.onAutoCompletion();
                }
            }
        });
        mediaPlayer.setOnErrorListener(new MediaPlayer.OnErrorListener() {
            @Override
            public boolean onError(MediaPlayer mp, int what, int extra) {
                if (mListener != null) {
                    mListener.onError(what, extra);
                }
                return true;
            }
        });
        mediaPlayer.setOnBufferingUpdateListener(new MediaPlayer.OnBufferingUpdateListener() {
            @Override
            public void onBufferingUpdate(MediaPlayer mp, int percent) {
                if (mListener != null) {
                    mListener.onBufferingUpdate(percent);
                }
            }
        });
        mediaPlayer.setOnInfoListener(new MediaPlayer.OnInfoListener() {
            @Override
            public boolean onInfo(MediaPlayer mp, int what, int extra) {
                if (mListener != null) {
                    mListener.onInfo(what, extra);
                }
                return false;
            }
        });
        mediaPlayer.setOnVideoSizeChangedListener(new MediaPlayer.OnVideoSizeChangedListener() {
            @Override
            public void onVideoSizeChanged(MediaPlayer mp, int width, int height) {
                mVideoWidth = width;
                mVideoHeight = height;
                if (mListener != null) {
                    mListener.onVideoSizeChanged();
                }
            }
        });
        try {
            mediaPlayer.setDataSource(context, Uri.parse(url), headers);
            mediaPlayer.setLooping(looping);
            applyVolume();
            if (mSurface != null) {
                mediaPlayer.setSurface(mSurface);
            }
            mediaPlayer.prepareAsync();
        } catch (Exception e) {
            if (mListener != null) {
                mListener.onError(MediaPlayer.MEDIA_ERROR_UNKNOWN, 0);
            }
        }
    }

    protected void releaseMediaPlayer() {
        if (mMediaPlayer != null) {
            mMediaPlayer.release();
            mMediaPlayer = null;
        }
        mPrepared = false;
        mVideoWidth = 0;
        mVideoHeight = 0;
    }

    /** Where the media player draws (null detaches it). */
    protected void setDisplay(Surface surface) {
        mSurface = surface;
        if (mMediaPlayer != null) {
            mMediaPlayer.setSurface(surface);
        }
    }

    protected void start() {
        if (mMediaPlayer != null && mPrepared) {
            mMediaPlayer.start();
        }
    }

    protected void pause() {
        if (mMediaPlayer != null && mPrepared) {
            mMediaPlayer.pause();
        }
    }

    protected void seekTo(long time) {
        if (mMediaPlayer != null && mPrepared) {
            mMediaPlayer.seekTo((int) time);
        }
    }

    protected boolean isPlaying() {
        return mMediaPlayer != null && mPrepared && mMediaPlayer.isPlaying();
    }

    /** Whether a video is opened and ready (playing or paused). */
    protected boolean isPrepared() {
        return mMediaPlayer != null && mPrepared;
    }

    protected int getCurrentPosition() {
        return isPrepared() ? mMediaPlayer.getCurrentPosition() : 0;
    }

    protected int getDuration() {
        return isPrepared() ? mMediaPlayer.getDuration() : 0;
    }

    protected int getCurrentVideoWidth() {
        return mVideoWidth;
    }

    protected int getCurrentVideoHeight() {
        return mVideoHeight;
    }
}
