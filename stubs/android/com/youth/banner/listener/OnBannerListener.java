/*
 * Stand-in for Banner's OnBannerListener (com.youth.banner.listener), in the form the app
 * implements: a click on a page, and the page shown changing.
 */
package com.youth.banner.listener;

public interface OnBannerListener<T> {
    void OnBannerClick(T data, int position);

    void onBannerChanged(int position);
}
