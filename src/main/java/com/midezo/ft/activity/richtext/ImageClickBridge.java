package com.midezo.ft.activity.richtext;

import android.app.Activity;
import android.webkit.JavascriptInterface;

import com.midezo.ft.view.picture.PicturePreviewHelper;
import com.luck.picture.lib.entity.LocalMedia;

import org.jsoup.Jsoup;
import org.jsoup.safety.Whitelist;

import java.util.ArrayList;
import java.util.List;

/**
 * Script object of the detail pages' web views, added as "imagelistner". The page's script calls
 * openImage with the tapped image, all image addresses of the page and the tapped one's index,
 * which opens the picture viewer on that image.
 */
public class ImageClickBridge {

    private final Activity activity;

    public ImageClickBridge(Activity activity) {
        this.activity = activity;
    }

    /**
     * The HTML that a page with this bridge may load: the server's content without its scripts and
     * event handlers, keeping its text, images, font tags and inline styles.
     */
    public static String clean(String html) {
        return Jsoup.clean(html, Whitelist.relaxed().addTags("font").addAttributes("font", "color", "size", "face")
                .addAttributes(":all", "style"));
    }

    /**
     * Runs on the web view's script thread, so the viewer is opened on the main thread.
     */
    @JavascriptInterface
    public void openImage(String src, String[] images, int index) {
        final List<LocalMedia> medias = new ArrayList<>();
        for (String image : images) {
            LocalMedia media = new LocalMedia();
            media.setPath(image);
            media.setPictureType("image/jpeg");
            media.setCompressed(false);
            medias.add(media);
        }
        final int position = index;
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                PicturePreviewHelper.create(activity).preview(position, medias);
            }
        });
    }
}
