// Stand-in for MagicIndicator's IPagerTitleView (no registry serves it): a title that shows whether its page is selected.
package net.lucode.hackware.magicindicator.buildins.commonnavigator.abs;

/**
 * The library's methods also take the index and the count, and add onEnter and onLeave.
 */
public interface IPagerTitleView {

    void onSelected();

    void onDeselected();
}
