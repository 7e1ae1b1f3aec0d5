// Stand-in for MagicIndicator (net.lucode.hackware.magicindicator), which is not served; only the members this app calls.
package net.lucode.hackware.magicindicator.buildins.commonnavigator.abs;

/** One tab title. */
public interface IPagerTitleView {
    void onSelected(int index, int totalCount);

    void onDeselected(int index, int totalCount);

    /** While scrolling from this title to the next; fraction runs from 0 to 1. */
    default void onLeave(int index, int totalCount, float fraction) {
    }

    /** While scrolling onto this title from the previous one; fraction runs from 0 to 1. */
    default void onEnter(int index, int totalCount, float fraction) {
    }
}
