/*
 * Shares a web link card, with title, description and thumbnail, to one SHARE_MEDIA platform
 * through UMShareAPI. share() stores the caller's ShareCallback, builds the media, and starts a
 * ShareAction wired to shareListener, which forwards results to that callback. The host activity
 * must pass its onActivityResult calls to handleActivityResult so the SDK can finish returning
 * results. release frees the SDK instance for an activity.
 */
package com.midezo.ft.utils;

import android.app.Activity;
import android.content.Intent;

import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;

  public class ShareHelper {

    private UMShareAPI shareApi = null;
    /**
     * Assigned in share(). The shareListener callbacks call it directly, so share() must have run
     * before any result arrives.
     */
    private ShareCallback listener;
    private Activity activity;
    /**
     * 第三方分享的回调监听
     */
    private UMShareListener shareListener = new UMShareListener() {
		// Start events are ignored; only result, error and cancel reach the callback.
		@Override
		public void onStart(SHARE_MEDIA platform) {
		}
		@Override
		public void onResult(SHARE_MEDIA platform) {
			listener.onSuccess();
		}
		@Override
		public void onError(SHARE_MEDIA platform, Throwable t) {
			listener.onFailure();
		}
		@Override
		public void onCancel(SHARE_MEDIA platform) {
			listener.onCancel();
		}
	};

	/**
	 * 构造方法
	 */
	public ShareHelper(Activity activity) {
		this.activity = activity;
		if (null == shareApi) {
			shareApi = UMShareAPI.get(activity);
		}
	}



	/**
	 * Uses the activity passed here, not the one given to the constructor.
	 */
	public void share(Activity activity, String title, String desc, String url, String img, SHARE_MEDIA type ,ShareCallback listener){
		this.listener = listener;
		UMImage image = new UMImage(activity,img);//压缩分享
		// SCALE makes the SDK shrink the thumbnail image by scaling.
		image.compressStyle = UMImage.CompressStyle.SCALE;

		final UMWeb web=new UMWeb(url);
		web.setTitle(title);//标题
		web.setDescription(desc);//描述
		web.setThumb(image);  //缩略图

		new ShareAction(activity).setPlatform(type)
				.withMedia(web)
				.setCallback(shareListener).share();
	}



	public void handleActivityResult(int requestCode, int resultCode, Intent data) {
		shareApi.onActivityResult(requestCode, resultCode, data);
	}


    public void release(Activity activity) {
        UMShareAPI.get(activity).release();
    }
}
