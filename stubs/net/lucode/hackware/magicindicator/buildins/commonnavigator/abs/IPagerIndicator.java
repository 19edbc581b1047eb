// Stand-in for MagicIndicator's IPagerIndicator (no registry serves it): a view drawn under the titles.
package net.lucode.hackware.magicindicator.buildins.commonnavigator.abs;

import android.graphics.Rect;

import java.util.List;

/**
 * MagicIndicator's IPagerIndicator also has onPageSelected and a scroll-state callback.
 */
public interface IPagerIndicator {

    /** Bounds of each title, in the indicator's coordinates. */
    void onPositionsChanged(List<Rect> titleBounds);

    void onPageScrolled(int position, float positionOffset);
}
