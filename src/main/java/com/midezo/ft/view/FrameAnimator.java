/*
 * Plays a sequence of drawable resources as an ImageView's background by chaining View.postDelayed
 * calls: each posted step shows frame i, then posts the step for i+1, or for 0 after the last
 * frame. Each constructor picks one of four schedulers and posts frame 0 at once, so playback
 * needs no start call. Pausing leaves the chain queued: the next step to fire sees the paused
 * flag, parks its scheduler code and frame in pendingMode and pendingFrame, and stops, and resume
 * reposts from there. The listener hears start at each frame 0 and repeat at each wrap, and end
 * only when a boolean-loop constructor gets false and reaches the last frame.
 */
package com.midezo.ft.view;

import android.widget.ImageView;

/**
 * 序列帧动画播放
 */
public class FrameAnimator
{
	/**
	 * Values 1 to 4 match the codes the schedulers store in pendingMode and that resume switches
	 * on.
	 */
	private final static int MODE_TIMED = 1;
	private final static int MODE_FIXED = 2;
	private final static int MODE_TIMED_LOOP = 3;
	private final static int MODE_FIXED_LOOP = 4;

	private int                  fixedDuration;
	/**
	 * Frame i waits durations[i], so this needs at least as many entries as frames.
	 */
	private int[]                durations;
	/**
	 * Replaces the normal delay only when greater than zero, and only while finished is set.
	 */
	private int                  durationOverride;
	private int                  lastIndex;
	private int[]                frames;
	private ImageView            imageView;
	private boolean              loop;
	private AnimationListener    listener;
	private boolean              finished;
	private boolean              paused;
	/**
	 * Parked position of a step that fired while paused; resume reposts from it and resets
	 * pendingMode to 0.
	 */
	private int                  pendingMode;
	private int                  pendingFrame;

	/**
	 * 定时器播放
	 * @param imageView 控件
	 * @param frames 图片帧对象
	 * @param durationIn 每帧时长
	 * @param durationOut 循环后每帧时长
	 */
	public FrameAnimator (ImageView imageView , int[] frames , int durationIn , int durationOut)
	{
		this.imageView = imageView;
		this.frames = frames;
		this.fixedDuration = durationIn;
		this.durationOverride = durationOut;
		// An empty frames array gives -1 here, and the first step then throws
		// ArrayIndexOutOfBoundsException on frames[0].
		this.lastIndex = (frames.length - 1);
		// With 3 frames, durationIn 100 and durationOut 500, frames 0, 1 and 2 appear 100 ms
		// apart, then frame 0 returns after 500 ms and the cycle repeats.
		scheduleFrameFixed(0);
	}


	public FrameAnimator (ImageView imageView , int[] frames , int[] durationRange , int durationOut)
	{
		this.imageView = imageView;
		this.frames = frames;
		this.durations = durationRange;
		this.durationOverride = durationOut;
		this.lastIndex = (frames.length - 1);
		scheduleFrameTimed(0);
	}

	public FrameAnimator (ImageView imageView , int[] frames , int duration , boolean loop)
	{
		this.imageView = imageView;
		this.frames = frames;
		this.fixedDuration = duration;
		this.lastIndex = (frames.length - 1);
		this.loop = loop;
		scheduleFrameFixedLoop(0);
	}

	public FrameAnimator (ImageView imageView , int[] frames , int[] durationRange , boolean loop)
	{
		this.imageView = imageView;
		this.frames = frames;
		this.durations = durationRange;
		this.lastIndex = (frames.length - 1);
		this.loop = loop;
		scheduleFrameTimedLoop(0);
	}

	/**
	 * The delay is chosen when the step is posted: finished is true only while frame 0 is posted
	 * right after the last frame, so durationOverride covers that one gap and finished is cleared
	 * when frame 0 runs.
	 */
	private void scheduleFrameFixed (final int frameIndex)
	{
		this.imageView.postDelayed(new Runnable()
		{
			public void run()
			{
				// The frame shown before the pause stays on screen.
				if (FrameAnimator.this.paused) {
					if (FrameAnimator.this.paused) {
						FrameAnimator.this.pendingMode = 2;
						FrameAnimator.this.pendingFrame = frameIndex;
					}
					return;
				}
				FrameAnimator.this.finished = false;
				if ((frameIndex == 0) && (FrameAnimator.this.listener != null)) {
					FrameAnimator.this.listener.onAnimationStart();
				}
				FrameAnimator.this.imageView.setBackgroundResource(FrameAnimator.this.frames[frameIndex]);
				if (frameIndex == FrameAnimator.this.lastIndex) {
					if (FrameAnimator.this.listener != null) {
						FrameAnimator.this.listener.onAnimationRepeat();
					}
					FrameAnimator.this.finished = true;
					FrameAnimator.this.scheduleFrameFixed(0);
				} else {
					FrameAnimator.this.scheduleFrameFixed(frameIndex + 1);
				}
			}
		} , (this.finished) && (this.durationOverride > 0) ? this.durationOverride : this.fixedDuration);
	}

	/**
	 * Here finished is never cleared, so after the first full pass every delay becomes
	 * durationOverride when positive: durations {100, 200, 300} with override 50 play 100, 200 and
	 * 300 ms, then 50 ms per frame.
	 */
	private void scheduleFrameTimed (final int frameIndex)
	{
		this.imageView.postDelayed(new Runnable()
		{
			public void run()
			{
				if (FrameAnimator.this.paused) {
					FrameAnimator.this.pendingMode = 1;
					FrameAnimator.this.pendingFrame = frameIndex;
					return;
				}
				if ((frameIndex == 0) && (FrameAnimator.this.listener != null)) {
					FrameAnimator.this.listener.onAnimationStart();
				}
				FrameAnimator.this.imageView.setBackgroundResource(FrameAnimator.this.frames[frameIndex]);
				if (frameIndex == FrameAnimator.this.lastIndex) {
					if (FrameAnimator.this.listener != null) {
						FrameAnimator.this.listener.onAnimationRepeat();
					}
					FrameAnimator.this.finished = true;
					FrameAnimator.this.scheduleFrameTimed(0);
				} else {
					FrameAnimator.this.scheduleFrameTimed(frameIndex + 1);
				}
			}
		} , (this.finished) && (this.durationOverride > 0) ? this.durationOverride : this.durations[frameIndex]);
	}

	private void scheduleFrameFixedLoop (final int frameIndex)
	{
		this.imageView.postDelayed(new Runnable()
		{
			public void run()
			{
				if (FrameAnimator.this.paused) {
					if (FrameAnimator.this.paused) {
						FrameAnimator.this.pendingMode = 4;
						FrameAnimator.this.pendingFrame = frameIndex;
					}
					return;
				}
				if ((frameIndex == 0) && (FrameAnimator.this.listener != null)) {
					FrameAnimator.this.listener.onAnimationStart();
				}
				FrameAnimator.this.imageView.setBackgroundResource(FrameAnimator.this.frames[frameIndex]);
				if (frameIndex == FrameAnimator.this.lastIndex) {
					if (FrameAnimator.this.loop) {
						if (FrameAnimator.this.listener != null) {
							FrameAnimator.this.listener.onAnimationRepeat();
						}
						FrameAnimator.this.scheduleFrameFixedLoop(0);
					} else if (FrameAnimator.this.listener != null) {
						FrameAnimator.this.listener.onAnimationEnd();
					}
				} else {
					FrameAnimator.this.scheduleFrameFixedLoop(frameIndex + 1);
				}
			}
		} , this.fixedDuration);
	}

	private void scheduleFrameTimedLoop (final int frameIndex)
	{
		this.imageView.postDelayed(new Runnable()
		{
			public void run()
			{
				if (FrameAnimator.this.paused) {
					if (FrameAnimator.this.paused) {
						FrameAnimator.this.pendingMode = 3;
						FrameAnimator.this.pendingFrame = frameIndex;
					}
					return;
				}
				if ((frameIndex == 0) && (FrameAnimator.this.listener != null)) {
					FrameAnimator.this.listener.onAnimationStart();
				}
				FrameAnimator.this.imageView.setBackgroundResource(FrameAnimator.this.frames[frameIndex]);
				if (frameIndex == FrameAnimator.this.lastIndex) {
					if (FrameAnimator.this.loop) {
						if (FrameAnimator.this.listener != null) {
							FrameAnimator.this.listener.onAnimationRepeat();
						}
						FrameAnimator.this.scheduleFrameTimedLoop(0);
					} else if (FrameAnimator.this.listener != null) {
						FrameAnimator.this.listener.onAnimationEnd();
					}
				} else {
					FrameAnimator.this.scheduleFrameTimedLoop(frameIndex + 1);
				}
			}
		} , this.durations[frameIndex]);
	}

	public void setListener (AnimationListener listener)
	{
		this.listener = listener;
	}
	
	/**
	 * 暂停
	 */
	public void pauseAnimation(){
		pause();
	}

	public void pause ()
	{
		this.paused = true;
	}

	public boolean isPaused ()
	{
		return this.paused;
	}

	/**
	 * 继续播放
	 */
	public void resume ()
	{
		// If resume comes before any step has parked (pendingMode still 0), nothing is posted and
		// the step already queued runs normally.
		if (this.paused) {
			this.paused = false;
			switch (this.pendingMode) {
				case 2:
					scheduleFrameFixed(this.pendingFrame);
					break;
				case 1:
					scheduleFrameTimed(this.pendingFrame);
					break;
				case 4:
					scheduleFrameFixedLoop(this.pendingFrame);
					break;
				case 3:
					scheduleFrameTimedLoop(this.pendingFrame);
			}
			this.pendingMode = 0;
		}
	}

	/**
	 * 序列帧动画接口
	 */
	public static abstract interface AnimationListener
	{
		public abstract void onAnimationStart ();
		
		public abstract void onAnimationEnd ();
		
		public abstract void onAnimationRepeat ();
	}
}
