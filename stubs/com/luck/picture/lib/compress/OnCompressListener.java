// Stand-in for PictureSelector 2.2's Luban OnCompressListener: told on the main thread how a launch() went.
package com.luck.picture.lib.compress;

import com.luck.picture.lib.entity.LocalMedia;

import java.util.List;

public interface OnCompressListener {
    void onStart();

    /** The media, each with its compressed copy set (compressed, compressPath). */
    void onSuccess(List<LocalMedia> list);

    void onError(Throwable e);
}
