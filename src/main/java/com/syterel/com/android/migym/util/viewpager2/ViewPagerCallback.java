package com.syterel.com.android.migym.util.viewpager2;

/**
 * Told by ViewPager2WithInfiniteScrollSupport which item is selected. The screen that hosts the
 * pager implements it.
 */
public interface ViewPagerCallback {

    /**
     * @param position position of the item in the list the pager was given
     * @param item     the selected item of that list
     */
    void onPageSelected(int position, Object item);
}
