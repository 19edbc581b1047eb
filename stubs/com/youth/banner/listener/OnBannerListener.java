// Stand-in for Banner 1.x's OnBannerListener (no registry serves it): told which image was tapped.
package com.youth.banner.listener;

public interface OnBannerListener {

    void OnBannerClick(int position);
}
