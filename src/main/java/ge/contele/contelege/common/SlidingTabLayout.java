/*
 * A horizontally scrolling strip that holds one TabStrip child, whose children are the tabs of a
 * ViewPager. setViewPager rebuilds the tabs from the adapter, and a tap on a tab sets the pager's
 * page. The pager's page-change listener calls selectTab, which keeps each tab's selected state,
 * the strip's underline position and the scroll in step. The custom tab layout and the even
 * distribution are read only while tabs are built, so they must be set before setViewPager.
 */
package ge.contele.contelege.common;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * A strip of tabs over a ViewPager: one tab per page, titled with the adapter's page title. A tap
 * on a tab shows its page, and the tab of the page shown is underlined.
 */
public class SlidingTabLayout extends HorizontalScrollView {
    private final TabStrip tabStrip;
    private int tabViewLayoutId;
    private int tabViewTextViewId;
    private boolean distributeEvenly;
    private ViewPager viewPager;

    public SlidingTabLayout(Context context) {
        this(context, null);
    }

    public SlidingTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setHorizontalScrollBarEnabled(false);
        // Filling the viewport lets the strip stretch to the full width when the tabs are
        // narrower, which the even distribution's weights need.
        setFillViewport(true);
        tabStrip = new TabStrip(context);
        // A HorizontalScrollView takes a single child, so all tabs go into this strip.
        addView(tabStrip, LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
    }

    /**
     * Each tab is inflated from layoutResId; its title goes into the TextView textViewId.
     */
    public void setCustomTabView(int layoutResId, int textViewId) {
        tabViewLayoutId = layoutResId;
        tabViewTextViewId = textViewId;
    }

    public void setDistributeEvenly(boolean distributeEvenly) {
        this.distributeEvenly = distributeEvenly;
    }

    /**
     * The colours of the selected tab's underline, one for each tab position in turn.
     */
    public void setSelectedIndicatorColors(int... colors) {
        tabStrip.colors = colors;
        tabStrip.invalidate();
    }

    public void setViewPager(ViewPager viewPager) {
        tabStrip.removeAllViews();
        this.viewPager = viewPager;
        if (viewPager == null) return;
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                selectTab(position);
            }
        });
        PagerAdapter adapter = viewPager.getAdapter();
        // A null adapter gives no tabs; selectTab below then finds no children and draws nothing.
        for (int i = 0; adapter != null && i < adapter.getCount(); i++) {
            View tabView;
            TextView title;
            // A zero layout id means no custom tab view was set, so a plain TextView serves as
            // both the tab and its title.
            if (tabViewLayoutId != 0) {
                tabView = LayoutInflater.from(getContext()).inflate(tabViewLayoutId, tabStrip, false);
                title = tabView.findViewById(tabViewTextViewId);
            } else {
                title = new TextView(getContext());
                tabView = title;
            }
            if (distributeEvenly) {
                // The override of generateLayoutParams turns the null params of a fresh TextView
                // into defaults, so this cast works; a width of 0 with a weight of 1 shares the
                // strip's width equally.
                LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) tabStrip.generateLayoutParams(tabView.getLayoutParams());
                params.width = 0;
                params.weight = 1;
                tabView.setLayoutParams(params);
            }
            // A custom layout without the given text view id leaves title null, so no title is
            // set.
            if (title != null) title.setText(adapter.getPageTitle(i));
            final int position = i;
            tabView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Reads the field, so a click acts on the pager current at that moment.
                    SlidingTabLayout.this.viewPager.setCurrentItem(position);
                }
            });
            tabStrip.addView(tabView);
        }
        // Marks the pager's current page at once, without waiting for a page change.
        selectTab(viewPager.getCurrentItem());
    }

    private void selectTab(int position) {
        for (int i = 0; i < tabStrip.getChildCount(); i++) {
            tabStrip.getChildAt(i).setSelected(i == position);
        }
        tabStrip.selected = position;
        tabStrip.invalidate();
        // Scrolls so the selected tab's left edge sits at the strip's left; a position with no tab
        // leaves the scroll where it is.
        View tab = tabStrip.getChildAt(position);
        if (tab != null) smoothScrollTo(tab.getLeft(), 0);
    }

    private static class TabStrip extends LinearLayout {
        int[] colors = {0xFF33B5E5};
        int selected;
        private final Paint paint = new Paint();
        private final int thickness;

        TabStrip(Context context) {
            super(context);
            // A LinearLayout skips onDraw unless told it draws, and the underline is drawn there.
            setWillNotDraw(false);
            // Three density-independent pixels in pixels: at a density of 2.0 the underline is 6
            // px thick.
            thickness = (int) (3 * context.getResources().getDisplayMetrics().density);
        }

        @Override
        protected void onDraw(Canvas canvas) {
            super.onDraw(canvas);
            View tab = getChildAt(selected);
            // With no tab at the selected position or an empty colour array, no underline is
            // drawn.
            if (tab == null || colors.length == 0) return;
            // Colours repeat by position: with two colours, tabs 0, 2 and 4 use the first and tabs
            // 1 and 3 the second.
            paint.setColor(colors[selected % colors.length]);
            canvas.drawRect(tab.getLeft(), getHeight() - thickness, tab.getRight(), getHeight(), paint);
        }

        @Override
        protected LayoutParams generateLayoutParams(android.view.ViewGroup.LayoutParams params) {
            return params == null ? generateDefaultLayoutParams() : super.generateLayoutParams(params);
        }
    }
}
