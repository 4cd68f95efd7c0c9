/*
 * Paged grid widget. A GridAdapter supplies a flat item list, refreshPages splits it into chunks
 * of columns items, and each chunk goes to a RecyclerView whose GridLayoutManager span count is
 * rows. A ViewPager shows those pages, with a MagicIndicator circle navigator at the bottom.
 * setAdapter attaches the adapter to the internal PagerLinker and builds the pages; later,
 * notifyChanged goes through the linker back to refreshPages, and every item click also rebuilds.
 * Pages are reused by index, and the pager keeps or clamps its position.
 */
package com.velnonex.live.ui.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.chad.library.adapter.base.BaseViewHolder;
import com.pelridor.erban.R;

import java.util.ArrayList;
import java.util.List;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.buildins.circlenavigator.CircleNavigator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;

public class HorizontalGridViewV2 extends RelativeLayout {
    /**
     * Default for columns, which is the number of items per page.
     */
    private final int maxItems = 10;
    /**
     * Default for rows, which is used as the grid span count.
     */
    private final int minItems = 5;
    /**
     * Set by setAdapter. refreshPages returns at once while it is null.
     */
    private GridAdapter adapter;
    private int normalCircleColor;
    private int selectedCircleColor;
    private int circleRadius;
    private OnItemClickListener onClickItemListener;
    private int columns;
    private int rows;
    private MagicIndicator indicator;
    private ViewPager viewPager;
    /**
     * One RecyclerView per page, indexed by page number. It is reused across refreshes and read by
     * pagerAdapter.
     */
    private List<RecyclerView> pages;
    private PagerAdapter pagerAdapter;
    private PagerLinker pagerLinker;


    public HorizontalGridViewV2(Context context, AttributeSet attrs) {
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
     * Example: 23 items with 10 columns give pagerCount ceil(2.3) = 3, and the pages hold items
     * 0–9, 10–19 and 20–22.
     */
    void refreshPages() {
        if (adapter == null) {
            return;
        }
        // A null or empty list clears every page and returns before the navigator or position is
        // touched, so the indicator keeps its previous dot count.
        if (adapter.items == null || adapter.items.isEmpty()) {
            pages.clear();
            pagerAdapter.notifyDataSetChanged();
            return;
        }
        int total = adapter.items.size();
        List items = adapter.items;
        int pagerCount = (int) Math.ceil((double) total * 1.0 / columns);
        // The page count before this refresh, used below to decide whether the current position
        // needs clamping.
        int lastPagerCount = pages.size();
        for (int i = 0; i < pagerCount; i++) {
            List curItems = new ArrayList<>();
            // Only the last page can be short. Its slice runs from i*columns to the end of the
            // list.
            if ((i + 1) * columns > items.size()) {//最后一页没有铺满
                curItems.addAll(items.subList(i * columns, items.size()));
            } else {//满页
                curItems.addAll(items.subList(i * columns, (i + 1) * columns));
            }

            // A new RecyclerView is made only when no page exists yet at index i. Its adapter gets
            // its own list and the page index for position math.
            if (pages.size() < i + 1) {//新增一页
                GridLayoutManager gridLayoutManager = new GridLayoutManager(getContext(), rows);
                RecyclerView recyclerView = new RecyclerView(getContext());
                RelativeLayout.LayoutParams lp = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
                recyclerView.setLayoutParams(lp);
                recyclerView.setOverScrollMode(OVER_SCROLL_NEVER);
                recyclerView.setLayoutManager(gridLayoutManager);
                recyclerView.setAdapter(new PageRecyclerAdapter(curItems, i));
                pages.add(recyclerView);
            } else {//复用已有页
                // An existing page keeps its RecyclerView and adapter, and only the item list is
                // replaced. Its pageIndex from creation still equals i.
                RecyclerView rv = pages.get(i);
                PageRecyclerAdapter rAdapter = (PageRecyclerAdapter) rv.getAdapter();
                rAdapter.items.clear();
                rAdapter.items.addAll(curItems);
                rAdapter.notifyDataSetChanged();
            }
        }
        // Trims surplus pages when the list shrank. Example: going from 3 pages to 2 keeps the
        // first two RecyclerViews.
        if (pagerCount < pages.size()) {
            pages = pages.subList(0, pagerCount);
        }
        int position;
        // The current page is kept when the count did not shrink. Otherwise it is clamped to the
        // new last page, so being on page 2 while the count drops from 3 to 2 moves the pager to
        // page 1.
        if (pagerCount >= lastPagerCount) {
            position = viewPager.getCurrentItem();
        } else {
            position = Math.min(viewPager.getCurrentItem(), pagerCount - 1);
        }
        // Setting the adapter again makes the pager rebuild its page views from pages instead of
        // keeping the old ones.
        viewPager.setAdapter(pagerAdapter);//更新
        viewPager.setCurrentItem(position);
        setIPagerNavigator(pagerCount);
        // Clearing the listeners before bind keeps repeated refreshes from stacking page-change
        // listeners. It also removes any listener added from outside.
        viewPager.clearOnPageChangeListeners();
        ViewPagerHelper.bind(indicator, viewPager);
        viewPager.setCurrentItem(position);
        // The second setCurrentItem and onPageSelected bring the freshly bound indicator in line
        // with the restored position.
        indicator.onPageSelected(position);
    }

    /**
     * Measures each attached pager child with unbounded height and fixes the pager's height to the
     * tallest result, so a wrap-content pager fits its pages.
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

    /**
     * adapter must be non-null, since attachLinker is called on it before the first refreshPages.
     */
    public void setAdapter(GridAdapter adapter) {
        this.adapter = adapter;
        this.adapter.attachLinker(pagerLinker);
        refreshPages();
    }


    public void setOnClickItemListener(OnItemClickListener listener) {
        this.onClickItemListener = listener;
    }

    /**
     * position is the index in the whole adapter list, not within the page.
     */
    public interface OnItemClickListener {
        void onItemClick(int position, Object item);
    }


    private class PagerLinker {
        private ViewPager pager;

        PagerLinker(ViewPager pager) {
            this.pager = pager;
         }

        /**
         * Lets GridAdapter.notifyChanged reach the outer view's refreshPages.
         */
        void refresh() {
            refreshPages();
        }

    }

    /**
     * Adapter for one page. It holds that page's slice of items and its page index, and it
     * delegates binding to the outer GridAdapter.
     */
    private class PageRecyclerAdapter extends RecyclerView.Adapter<BaseViewHolder> {
        private List items;
        private int pageIndex;

        PageRecyclerAdapter(List items, int pageIndex) {
            this.items = items;
            this.pageIndex = pageIndex;
        }

        /**
         * Each item view's tag holds its position within the page, and the absolute position adds
         * pageIndex*columns. Example: tag 3 on page 2 with 10 columns reports 23. After the
         * callback, every click rebuilds all pages.
         */
        private View.OnClickListener itemClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Integer vTag = (Integer) v.getTag();
                int position = vTag + pageIndex * columns;
                if (onClickItemListener != null) {
                    onClickItemListener.onItemClick(position, items.get(vTag));
                }
                refreshPages();//点击更新
            }
        };

        @Override
        public int getItemCount() {
            return items == null || items.isEmpty() ? 0 : items.size();
        }

        @Override
        public void onBindViewHolder(BaseViewHolder holder, int position) {
            // Tagging at bind time lets the one shared listener recover which item was clicked.
            holder.itemView.setTag(position);
            holder.itemView.setOnClickListener(itemClickListener);
            int index = pageIndex * columns + position;
            // index is the item's position in the whole list, passed along with the in-page
            // position.
            adapter.bindItem(holder, items.get(position),position, index);
        }

        /**
         * viewType is not used, so every item inflates the single layout that the grid adapter
         * returns from getCount2.
         */
        @Override
        public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            //itemCount()返回子项布局资源id
            View v = LayoutInflater.from(parent.getContext()).inflate(adapter.itemCount(), parent, false);
            return new BaseViewHolder(v);
        }
    }

    /**
     * Subclasses supply the item list at construction, the item layout id through getCount2, and
     * binding through bindItem, which receives both the in-page and whole-list positions. The list
     * is held by reference, so changes made to it show up after notifyChanged.
     */
    public static abstract class GridAdapter<T> {

        public GridAdapter(List<T> items) {
            this.items = items;
        }

        private List<T> items;
        private PagerLinker pagerLinker;//绑定Linker

         public abstract int getCount2();

        int itemCount() {
            return getCount2();
        }

        /**
         * Works only after setAdapter has attached the linker; before that, pagerLinker is null.
         */
        public final void notifyChanged() {
            pagerLinker.refresh();//通知pagerLinker刷新视图
        }

        void attachLinker(PagerLinker pagerLinker) {
            this.pagerLinker = pagerLinker;
        }

        public abstract void bindItem(BaseViewHolder holder, T data,int curItemPosition, int realItemPosition);
    }

    /**
     * Reads the same styleable indices as HorizontalGridView. The selected-dot default 0x000000
     * has alpha 0, so it is fully transparent.
     */
    public HorizontalGridViewV2(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.HorizontalGridView, defStyleAttr, 0);
        normalCircleColor = ta.getColor(0, Color.WHITE);
        selectedCircleColor = ta.getColor(2, 0x000000);
        circleRadius = ta.getDimensionPixelOffset(1, 3);
        ta.getDimensionPixelOffset(7, -2);
        int indicatorMargin = ta.getDimensionPixelOffset(6, 0);
        ta.getDrawable(5);
        columns = ta.getInt(3, maxItems);
        rows = ta.getInt(4, minItems);
        ta.recycle();
        indicator = new MagicIndicator(context);
        RelativeLayout.LayoutParams lsp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        lsp.topMargin = indicatorMargin;
        lsp.addRule(CENTER_HORIZONTAL);
        lsp.addRule(ALIGN_PARENT_BOTTOM);
        indicator.setLayoutParams(lsp);
        viewPager = new ViewPager(context);
        LayoutParams vsp = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        viewPager.setLayoutParams(vsp);
        vsp.addRule(CENTER_HORIZONTAL);
        vsp.addRule(ALIGN_TOP);

        viewPager.setOverScrollMode(OVER_SCROLL_NEVER);
        pages = new ArrayList<>();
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
         // The adapter is set while pages is still empty, so the pager shows nothing until
         // refreshPages fills it.
         viewPager.setAdapter(pagerAdapter);
        pagerLinker = new PagerLinker(viewPager);//创建Linker
        setGravity(Gravity.CENTER_HORIZONTAL);
        addView(viewPager);
        // The pager is added before the indicator, so the indicator draws above it where the two
        // overlap.
        addView(indicator);
    }
}
