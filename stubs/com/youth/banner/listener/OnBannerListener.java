// Stand-in for youth Banner 1.4: the listener told which picture of the banner was clicked.
package com.youth.banner.listener;

public interface OnBannerListener {
    void OnBannerClick(int position);
}
