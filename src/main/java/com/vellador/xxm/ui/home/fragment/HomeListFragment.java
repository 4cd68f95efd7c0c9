/*
 * Shows one home tab's rooms in a two-column grid with pull-to-refresh and paging, for the tabId
 * read from the arguments. requestRoomList asks the presenter for the tabId, pageIndex and
 * pageSize. Results come back through getHomeRoomListByIdSuccess or getHomeRoomListByIdFail. The
 * first load happens in onLazyLoad at page 1, and onReloadData repeats the current page.
 */
package com.vellador.xxm.ui.home.fragment;

import android.graphics.Rect;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.vellador.xxm.base.dialog.BaseRecyclerFragment;
import com.vellador.xxm.presenter.home.HomeListPresenter;
import com.vellador.xxm.presenter.home.IHomeListView;
import com.vellador.xxm.ui.home.adpater.HomeHotBottomAdapter;
import com.netease.nim.uikit.common.util.sys.ScreenUtil;
import com.pelridor.erban.R;
import com.pelridor.erban.libcommon.base.factory.PresenterBinding;
import com.pelridor.erban.libcommon.utils.CollectionUtils;
import com.pelridor.xchat_framework.http_image.result.ServiceResult;
import com.zalbevia.home.HomeRoom;

import java.util.ArrayList;
import java.util.List;

@PresenterBinding(HomeListPresenter.class)
public class HomeListFragment extends BaseRecyclerFragment<HomeHotBottomAdapter, IHomeListView, HomeListPresenter> implements BaseQuickAdapter.OnItemClickListener, IHomeListView {

    /**
     * Stays -1 when the arguments have no tabId.
     */
    private int tabId = -1;
    private List<HomeRoom> rooms = new ArrayList<>();


    @Override
    protected HomeHotBottomAdapter createAdapter() {
        // The adapter shares the rooms list as its data.
        return new HomeHotBottomAdapter(rooms, context);
    }

    @Override
    public void getHomeRoomListByIdFail(Exception e) {
        refreshLayout.finishRefresh();
        // On failure the status view shows the error with the empty-list text.
        showErrorStatus(e, getString(R.string.home_list_empty));
    }

    @Override
    public void getHomeRoomListByIdSuccess(ServiceResult<List<HomeRoom>> value) {
        refreshLayout.finishRefresh();

        // A null result or an empty list falls to the else branch below.
        if (null != value && !CollectionUtils.isEmpty(value.getData())) {
            hideStatus();
            // Page 1 replaces the grid and turns load-more back on.
            if (pageIndex == 1) {
                refreshLayout.finishRefresh();
                refreshLayout.setEnableLoadMore(true);
                ((HomeHotBottomAdapter) adapter).setNewData(value.getData());
            } else {
                if (CollectionUtils.isEmpty(value.getData())) {
                    refreshLayout.finishLoadMoreWithNoMoreData();
                } else {
                    ((HomeHotBottomAdapter) adapter).addData(value.getData());
                    refreshLayout.finishLoadMore();
                }
            }
        } else {
            // An empty page 1 shows the no-data state. An empty later page steps pageIndex back so
            // the same page is asked for again, and stops load-more.
            if (pageIndex == 1) {
                refreshLayout.finishRefresh();
                showNoData(getString(R.string.home_list_empty));
            } else {
                pageIndex--;
                refreshLayout.finishLoadMoreWithNoMoreData();
            }
        }
    }

    @Override
    public void onItemClick(BaseQuickAdapter baseQuickAdapter, View view, int position) {
    }

    @Override
    protected void onLazyLoad() {
        super.onLazyLoad();
        // Each lazy load starts over from page 1.
        pageIndex = 1;
        requestRoomList();
    }

    @Override
    public void onFindViews() {
        super.onFindViews();
        onSetListener();
    }

    @Override
    public void onReloadData() {
        // Reloads whatever page pageIndex currently holds, with the loading status shown first.
        showLoading();
        requestRoomList();
    }

    @Override
    protected void initAdapterSettings() {
        // Keeps any header visible together with the empty view.
        adapter.setHeaderAndEmpty(true);

    }

    @Override
    public void initItemDecoration() {
        if (null != recyclerView) {
            recyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
                @Override
                public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                    super.getItemOffsets(outRect, view, parent, state);
                    // Spacing alternates by adapter position to match the two columns. Position 0
                    // gets 5dp left and 15dp right, and position 1 gets 15dp left and 5dp right.
                    if (parent.getChildAdapterPosition(view) % 2 == 0) {
                        outRect.right = ScreenUtil.dip2px(15);
                        outRect.left = ScreenUtil.dip2px(5);
                    } else {
                        outRect.right = ScreenUtil.dip2px(5);
                        outRect.left = ScreenUtil.dip2px(15);
                    }
                }
            });
        }
    }

    @Override
    protected void readArguments() {
        // getArguments() must be non-null here; a missing tabId key gives -1.
        this.tabId = getArguments().getInt("tabId", -1);
    }

    @Override
    protected void initListeners() {
        if (null != adapter) {
            ((HomeHotBottomAdapter) adapter).setOnItemClickListener(this);
        }
    }

    @Override
    public void requestRoomList() {
        getPresenter().getHomeRoomListById(tabId, pageIndex, pageSize);
    }

    @Override
    protected RecyclerView.LayoutManager createLayoutManager() {
        // Two columns, which the even/odd spacing in initItemDecoration relies on.
        GridLayoutManager manager = new GridLayoutManager(context, 2);
        return manager;
    }

    @Override
    protected void initViews() {
        // Automatic refresh is off; the first load comes from onLazyLoad.
        autoRefresh = false;
        setupRefreshLayout(true);
        refreshLayout.setEnableRefresh(true);
        refreshLayout.setEnableLoadMore(true);
        // Assumes the refresh layout's parent is a RelativeLayout, or the cast fails.
        RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) refreshLayout.getLayoutParams();
        lp.setMargins(0, 0, 0, 0);
        refreshLayout.setLayoutParams(lp);
    }

}
