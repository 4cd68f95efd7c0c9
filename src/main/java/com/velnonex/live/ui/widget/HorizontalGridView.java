/*
 * RelativeLayout that hosts a ViewPager over a list of RecyclerView pages, with a MagicIndicator
 * circle navigator at the bottom. The constructor reads dot colors, radius, margin and column and
 * row counts from the HorizontalGridView styleable, then builds the pager and indicator and adds
 * both as children. dispatchTouchEvent classifies each move or up event by its angle from the down
 * point and records direction flags before normal dispatch. onMeasure sizes the pager to its
 * tallest child.
 */
package com.velnonex.live.ui.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.pelridor.erban.R;
import com.pelridor.xchat_framework.util.util.LogUtil;

import java.util.ArrayList;
import java.util.List;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.buildins.circlenavigator.CircleNavigator;

public class HorizontalGridView extends RelativeLayout {
    /**
     * Default for columns when the attribute is absent.
     */
    private final int maxItems = 10;
    /**
     * Default for rows when the attribute is absent.
     */
    private final int minItems = 5;
    private boolean autoScroll = false;
    private boolean loop = false;
    private boolean scrolling = false;
    private volatile boolean running = true;

    private int normalCircleColor;
    private int selectedCircleColor;
    private int circleRadius;
    private OnItemClickListener onClickItemListener;
    private int columns;
    private int rows;
    private MagicIndicator indicator;
    private ViewPager viewPager;
    private List<RecyclerView> pages;
    private PagerAdapter pagerAdapter;
    private PagerLinker pagerLinker;
    private boolean changeTab = false;
    private float downX;
    private float downY;
    /**
     * Threshold in degrees. A drag whose angle from the horizontal exceeds it counts as vertical,
     * and one whose angle from the vertical exceeds it counts as horizontal.
     */
    private final float slideAngle = 45f;
    private boolean slideLeft = false;
    private boolean slideRight = false;
    /**
     * Set true after a left or right drag and false after an up or down drag. It stays unchanged
     * when a drag matches neither.
     */
    private boolean slidingVertical;

    public HorizontalGridView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }


    private void selectPage(int index) {
        viewPager.setCurrentItem(index);
    }



    /**
     * Builds a fresh CircleNavigator with count dots in the attribute colors and radius, with
     * touch following turned off. Tapping a dot moves the pager to that page.
     */
    private void setIPagerNavigator(int count) {
        CircleNavigator cn = new CircleNavigator(indicator.getContext());
        cn.setCircleCount(count);
        cn.setFollowTouch(false);
        cn.setRadius(circleRadius);
        cn.setNormalCircleColor(normalCircleColor);
        cn.setSelectedCircleColor(selectedCircleColor);
        cn.setCircleClickListener(index -> {
            selectPage(index);
        });
        indicator.setNavigator(cn);
    }

    /**
     * Only records direction state and always returns the superclass result, so no event is
     * consumed or blocked here.
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // The down point is the reference for every later move and up event of the same
                // gesture.
                downX = ev.getX();
                downY = ev.getY();
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_MOVE: {
                float y = ev.getY();
                float x = ev.getX();
                float ddX = Math.abs(x - downX);
                float ddY = Math.abs(y - downY);
                // Straight-line distance from the down point, used as the hypotenuse for both
                // angles.
                double slideLengh = Math.sqrt(ddX * ddX + ddY * ddY);

                //计算滑动的角度
                int angle = Math.round((float) (Math.asin(ddY / slideLengh) / Math.PI * 180));
                // asin of ddY over the length gives the angle from the horizontal, and asin of ddX
                // gives the angle from the vertical. Example: ddX 30 and ddY 40 give length 50,
                // angle 53 and horizontalAngle 37, so the drag is vertical. With no movement the
                // length is 0, both ratios are NaN and round to 0, so no direction is set.
                int horizontalAngle = Math.round((float) (Math.asin(ddX / slideLengh) / Math.PI * 180));

                //是否上下滑动
                boolean vertical;
                if (angle > slideAngle) {//确定是上下滑动
                    vertical = true;
                } else {
                    vertical = false;
                }

                //是否左右滑动
                boolean horizontal;
                if (horizontalAngle > slideAngle) {//确定是左右滑动
                    horizontal = true;
                } else {
                    horizontal = false;
                }
                // The two angles add up to about 90 degrees, so at most one of vertical and
                // horizontal is true. An exact diagonal, where both are 45, sets neither.
                boolean slideUp = y < downY && vertical;
                boolean slideDown = y > downY && vertical;
                slideLeft = x < downX && horizontal;
                slideRight = x > downX && horizontal;
                if (slideUp) {
                    //向上滑动
                    LogUtil.logDebugChunked("Slide", "向上滑动");
                    slidingVertical = false;
                } else if (slideDown) {
                    //向下滑动
                    LogUtil.logDebugChunked("Slide", "向下滑动");
                    slidingVertical = false;
                } else if (slideLeft) {
                    //向左边滑动
                    LogUtil.logDebugChunked("Slide", "向左边滑动");
                    slidingVertical = true;
                } else if (slideRight) {
                    //向右边滑动
                    slidingVertical = true;
                    LogUtil.logDebugChunked("Slide", "向右边滑动");
                }
                break;

            }
        }
        return super.dispatchTouchEvent(ev);
    }

    /**
     * Measures each child the pager currently holds with unbounded height, then fixes the pager's
     * height to the tallest result, so a wrap-content pager fits its pages. Example: children
     * measuring 120 and 200 px give the pager 200 px in the incoming height mode. Only pages the
     * ViewPager has attached as children are counted.
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {

        int modeY = MeasureSpec.getMode(heightMeasureSpec);
        int maxHeight = 0;
        for (int i = 0; i < viewPager.getChildCount(); i++) {
            View child = viewPager.getChildAt(i);
            child.measure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
            int h = child.getMeasuredHeight();
            if (h > maxHeight) maxHeight = h;
        }

        //noinspection ConstantConditions
        viewPager.getLayoutParams().height = maxHeight;
        viewPager.measure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(maxHeight, modeY));
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    public void setAdapter(GridAdapter adapter) {
        throw null;
    }

    public void setChangeTab(boolean changeTab) {
        this.changeTab = changeTab;
    }

    public void setOnClickItemListener(OnItemClickListener listener) {
        this.onClickItemListener = listener;
    }

    public interface OnItemClickListener {

    }


    private class PagerLinker {
        private ViewPager pager;

        PagerLinker(ViewPager pager) {
            this.pager = pager;
        }


    }


    public static abstract class GridAdapter<T> {
    }

    /**
     * Styleable values are read by index. Index 0 gives the normal dot color (white by default), 2
     * the selected dot color, 1 the radius in px (3 by default), 6 the indicator's top margin, and
     * 3 and 4 the columns and rows, which default to 10 and 5.
     */
    public HorizontalGridView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
         TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.HorizontalGridView, defStyleAttr, 0);
        normalCircleColor = ta.getColor(0, 0xFFFFFFFF);
        selectedCircleColor = ta.getColor(2, 0);

        circleRadius = ta.getDimensionPixelOffset(1, 3);
        ta.getDimensionPixelOffset(7, -2);
        int indicatorMargin = ta.getDimensionPixelOffset(6, 0);
        ta.getDrawable(5);
        columns = ta.getInt(3, maxItems);
        rows = ta.getInt(4, minItems);
         // Recycled after the last read, by which point every value needed later has been copied
         // into a field or local.
         ta.recycle();
        indicator = new MagicIndicator(context);
        RelativeLayout.LayoutParams lsp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        // The indicator is centered horizontally and pinned to the bottom edge, offset by the
        // attribute margin.
        lsp.topMargin = indicatorMargin;
        lsp.addRule(CENTER_HORIZONTAL);
        lsp.addRule(ALIGN_PARENT_BOTTOM);

        indicator.setLayoutParams(lsp);
        viewPager = new ViewPager(context);
        RelativeLayout.LayoutParams vsp = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        viewPager.setLayoutParams(vsp);
        // The rules are added after setLayoutParams, which still takes effect because the pager
        // holds this same params object until layout.
        vsp.addRule(CENTER_HORIZONTAL);
        vsp.addRule(ALIGN_TOP);

        viewPager.setOverScrollMode(OVER_SCROLL_NEVER);
        pages = new ArrayList<>();
        // Serves the RecyclerViews in pages directly as page objects. isViewFromObject compares by
        // identity because instantiateItem returns the view itself.
        pagerAdapter = new PagerAdapter() {
            @Override
            public int getCount() {
                return pages.size();
            }

            @Override
            public boolean isViewFromObject(@NonNull View view, @NonNull Object o) {
                return view == o;
            }

            @Override
            public Object instantiateItem(@NonNull ViewGroup container, int position) {
                container.addView(pages.get(position));
                return pages.get(position);
            }

            @Override
            public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
                container.removeView((View) object);
            }
        };
        viewPager.setAdapter(pagerAdapter);
        pagerLinker = new PagerLinker(viewPager);//创建Linker
        setGravity(Gravity.CENTER_HORIZONTAL);
        // The pager is added before the indicator, so the indicator draws above it where the two
        // overlap.
        addView(viewPager);
        addView(indicator);

    }


}
