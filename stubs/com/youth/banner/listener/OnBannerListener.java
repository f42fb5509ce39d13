/*
 * Stand-in for com.youth.banner.listener.OnBannerListener (youth5201314 banner 1.4.x, not served
 * by any registry here). Own code: the click callback of the Banner stand-in.
 */
package com.youth.banner.listener;

/** position: index into the list given to Banner.setImages. */
public interface OnBannerListener {
    void OnBannerClick(int position);
}
