/*
 * Wraps a ViewPager2 so a list of items pages in a loop, with a dot indicator and optional
 * previous/next buttons. initialiseInfiniteScrollPager stores the views and list and calls init.
 * For lists longer than two, init puts a copy of the last item in front and a copy of the first
 * item at the end and turns looping on; it then attaches the adapter and page callback and draws
 * the first dots. While paging, the callback jumps silently from either padding copy to the real
 * item it duplicates, maps the adapter position back to the caller's list for ViewPagerCallback,
 * and redraws the dots.
 */
package com.syterel.com.android.migym.util.viewpager2;

import android.content.Context;
import android.graphics.Color;
import android.text.Html;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

/*Helper around ViewPager2 that displays a list of items with dots, previous/next buttons and infinite scrolling*/

public class ViewPager2WithInfiniteScrollSupport {

    /**
     * A weak reference, so this helper does not keep the Context alive; get() returns null once
     * the Context is collected.
     */
    private final WeakReference<Context> context;
    private ViewPager2 viewPager;
    private LinearLayout layoutDots;
    private View btnPrevious;
    private View btnNext;
    /**
     * After init this holds the padded list, and it is the same object the caller passed in.
     */
    private List<Object> viewPagerItemList;
    private ViewPagerCallback mViewPagerCallback;

    //infinite support
    boolean mNeedsRedraw = false;
    /**
     * Set only by init, for lists of more than two items; shorter lists page without padding or
     * looping.
     */
    boolean infiniteScrollingEnabled = false;

    /**
     * Position of the last drawn dot; it starts at -1 so the first draw always happens.
     */
    private int previousPosition = -1;

    /**
     * The context must implement ViewPagerCallback or the cast throws ClassCastException;
     * registerPagerContainerCallback can replace the callback later.
     */
    public ViewPager2WithInfiniteScrollSupport(Context context) {
        this.context = new WeakReference<>(context);

        /*The given context is expected to implement ViewPagerCallback*/
        mViewPagerCallback = (ViewPagerCallback) context;
    }

    private void init() {

        // Padding has to happen before the size is read, because it turns three items into five.
        viewPagerItemList = revisedDataForInfiniteScrolling(viewPagerItemList);
        int itemSize = viewPagerItemList.size();

        if (itemSize > 2) {
            infiniteScrollingEnabled = true;
        }

        initViewPager();

        // Dots are drawn for position 0 with the padded size; registerDotsIndicator removes the
        // two padding entries when looping is on.
        registerDotsIndicator(context.get(), itemSize, 0);
        // The buttons get the padded size, so a two-item list shows them and a single item hides
        // them.
        registerNextAndPreviousButtons(itemSize);
    }

    private void initViewPager() {
        ViewsPager2Adapter viewsPagerAdapter =
                new ViewsPager2Adapter(viewPagerItemList);
        viewPager.setAdapter(viewsPagerAdapter);

        if (infiniteScrollingEnabled) {
            // Paging starts on index 1, the first real item, instead of the padding copy at 0.
            viewPager.setCurrentItem(1, false);
        }

        final RecyclerView rv = (RecyclerView) viewPager.getChildAt(0);
        // The RecyclerView is taken as the pager's first child. An 80 px side padding with
        // clipping off lets neighbouring pages show at the edges.
        rv.setPadding(80, 0, 80, 0);
        rv.setClipToPadding(false);
        rv.setClipChildren(false);
        rv.setLayerType(View.LAYER_TYPE_SOFTWARE, null);

        // The padded count is captured once here and used by all three callbacks below.
        final int itemCount = viewsPagerAdapter.getItemCount();

        viewPager.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {

            @Override
            public void onPageScrollStateChanged(int state) {
                super.onPageScrollStateChanged(state);
                // True while a drag or settle is in progress, so onPageScrolled invalidates the
                // RecyclerView only while pages are moving.
                mNeedsRedraw = (state != ViewPager2.SCROLL_STATE_IDLE);
            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                super.onPageScrolled(position, positionOffset, positionOffsetPixels);
                // A zero offset means the page has come to rest, and only then are the padding
                // jumps made.
                if (positionOffsetPixels == 0) {
                    if (infiniteScrollingEnabled) {
                        // Example with [C, A, B, C, A] and itemCount 5: resting on 0 jumps to 3,
                        // the real C, and resting on 4 jumps to 1, the real A. The jump has no
                        // animation, so the same image stays on screen.
                        if (position == 0)
                            getViewPager(ViewPager2WithInfiniteScrollSupport.this).setCurrentItem(itemCount - 2, false);
                        else if (position == itemCount - 1)
                            getViewPager(ViewPager2WithInfiniteScrollSupport.this).setCurrentItem(1, false);
                    }
                    if (mNeedsRedraw)
                        rv.invalidate();
                }
            }

            @Override
            public void onPageSelected(int position) {
                super.onPageSelected(position);
                // A padding index is mapped to the item it duplicates, as in onPageScrolled,
                // before it is reported or used for the dots.
                int internalPosition = position;
                int externalPosition = position;

                if (infiniteScrollingEnabled) {
                    if (internalPosition == 0) {
                        externalPosition = itemCount - 2;
                    } else if (internalPosition == itemCount - 1) {
                        externalPosition = 1;
                    }
                }

                if (getViewPagerCallback(ViewPager2WithInfiniteScrollSupport.this) != null) {

                    //-1 because we have added one extra item at the start as well.
                    int realEffectivePosition = (infiniteScrollingEnabled &&
                            externalPosition != 0) ? externalPosition - 1 : externalPosition;

                    //Data for the entire real view pager but only current item
                    getViewPagerCallback(ViewPager2WithInfiniteScrollSupport.this).onPageSelected(realEffectivePosition,
                            getViewPagerItems(ViewPager2WithInfiniteScrollSupport.this).get(externalPosition));
                }

                //Setting up the dots
                refreshDotsIndicator(ViewPager2WithInfiniteScrollSupport.this,
                        (Context) getContextRef(ViewPager2WithInfiniteScrollSupport.this).get(),
                        itemCount,
                        externalPosition);
            }
        });
    }

    /*Accessors used by the page change callback*/
    static ViewPagerCallback getViewPagerCallback(ViewPager2WithInfiniteScrollSupport
                                                          viewPager2WithInfiniteScrollSupport) {
        return viewPager2WithInfiniteScrollSupport.mViewPagerCallback;
    }

    static ViewPager2 getViewPager(ViewPager2WithInfiniteScrollSupport
                                           viewPager2WithInfiniteScrollSupport) {
        return viewPager2WithInfiniteScrollSupport.viewPager;
    }

    static WeakReference getContextRef(ViewPager2WithInfiniteScrollSupport
                                               viewPager2WithInfiniteScrollSupport) {
        return viewPager2WithInfiniteScrollSupport.context;
    }

    static List getViewPagerItems(ViewPager2WithInfiniteScrollSupport
                                          viewPager2WithInfiniteScrollSupport) {
        return viewPager2WithInfiniteScrollSupport.viewPagerItemList;
    }

    static void refreshDotsIndicator(ViewPager2WithInfiniteScrollSupport
                                             viewPager2WithInfiniteScrollSupport,
                                     Context context,
                                     int length,
                                     int position) {

        // Forwards to the private method on the given instance.
        viewPager2WithInfiniteScrollSupport.registerDotsIndicator(context, length, position);
    }

    private void registerDotsIndicator(Context context, int length, int position) {

        // Example: padded length 5 at position 3 gives 3 dots with dot 2 highlighted, while
        // position 0 is left as 0.
        if (infiniteScrollingEnabled) {
            length = length - 2;
            if (position != 0) {
                position = position - 1;
            }
        }

        // A repeat of the last drawn position returns without rebuilding, and nothing is drawn
        // when no dot layout was given.
        if (layoutDots != null && previousPosition != position) {
            previousPosition = position;

            TextView[] dots = new TextView[length];

            // All dots are rebuilt on each change: grey bullets first, then the current one set to
            // white.
            layoutDots.removeAllViews();
            for (int i = 0; i < dots.length; i++) {
                dots[i] = new TextView(context);
                dots[i].setText(Html.fromHtml("&#8226;"));
                dots[i].setTextSize(35);
                dots[i].setTextColor(Color.GRAY);
                layoutDots.addView(dots[i]);
            }

            if (dots.length > 0) {
                dots[position].setTextColor(Color.WHITE);
            }

            // With only one dot the row is made invisible.
            if (dots.length == 1) {
                layoutDots.setVisibility(View.INVISIBLE);
            }
        }
    }

    private void registerNextAndPreviousButtons(int length) {
        if (length > 1) {
            if (btnPrevious != null) {
                btnPrevious.setVisibility(View.VISIBLE);
                btnPrevious.setOnClickListener(view -> {
                    // Previous stops at index 0. With looping on, that is the padding copy, and
                    // resting there triggers the jump to the real last item.
                    int current = viewPager.getCurrentItem() - 1;
                    if (current >= 0) {
                        viewPager.setCurrentItem(current);
                    }
                });
            }

            if (btnNext != null) {
                btnNext.setVisibility(View.VISIBLE);

                btnNext.setOnClickListener(view -> {
                    int current = viewPager.getCurrentItem() + 1;
                    // Next is bounded by the padded list size, so the end copy can be reached and
                    // then jumps back to index 1.
                    if (current < viewPagerItemList.size()) {
                        viewPager.setCurrentItem(current);
                    }
                });
            }
        } else {
            if (btnNext != null) {
                btnNext.setVisibility(View.INVISIBLE);
            }
            if (btnPrevious != null) {
                btnPrevious.setVisibility(View.INVISIBLE);
            }
        }

    }

    private List<Object> revisedDataForInfiniteScrolling(List<Object> dataList) {

        // Lists of two or fewer items are returned unchanged.
        if (dataList.size() > 2) {
            List<Object> revisedDataList = new ArrayList<>();

            // Example: [A, B, C] becomes [C, A, B, C, A].
            Object firstItem = dataList.get(dataList.size() - 1);
            revisedDataList.add(firstItem);

            //Add all the items
            revisedDataList.addAll(dataList);

            //Manipulating the lastItem
            Object lastItem = dataList.get(0);
            revisedDataList.add(lastItem);

            // The caller's list is cleared and refilled in place, so it holds the padded items
            // after setup.
            dataList.clear();
            dataList.addAll(revisedDataList);
        }

        return dataList;
    }

    public void initialiseInfiniteScrollPager(@NonNull List<Object> viewPagerItemList,
                                              @NonNull ViewPager2 viewPager2,
                                              @NonNull LinearLayout layoutDots,
                                              View btnPrevious,
                                              View btnNext) {
        // All fields are set before init because init and the listeners it installs read them.
        this.viewPagerItemList = viewPagerItemList;
        viewPager = viewPager2;
        this.layoutDots = layoutDots;
        this.btnPrevious = btnPrevious;
        this.btnNext = btnNext;

        init();
    }

    public void registerPagerContainerCallback(ViewPagerCallback viewPagerCallback) {
        mViewPagerCallback = viewPagerCallback;
    }
}
