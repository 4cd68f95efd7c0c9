package com.vellador.xxm.base.dialog;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.pelridor.erban.R;
import com.pelridor.erban.libcommon.base.BaseMvpPresenter;
import com.pelridor.erban.libcommon.base.MvpView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.vellador.xxm.ui.web.CommonWebViewActivity;
import com.velnonex.live.navigation.Navigator;

/**
 * A paged list page: the layout's refresh_layout hosts recycler_view. Refresh starts again at
 * page 1 and load-more asks for the next page, both through loadData. The first time the page is
 * shown onLazyLoad runs; onPageShow and onPageHide follow its visibility.
 */
public abstract class BaseRecyclerFragment<A extends BaseQuickAdapter, V extends MvpView, P extends BaseMvpPresenter<V>>
        extends BaseMvpFragment<V, P> {

    protected static final int SKIP_TYPE_ROOM = 2;
    protected static final int SKIP_TYPE_WEB = 3;

    protected Context context;
    protected View rootView;
    protected SmartRefreshLayout refreshLayout;
    protected RecyclerView recyclerView;
    protected A adapter;
    protected int pageIndex = 1;
    protected int pageSize = 20;
    /** What started the running load: 0 the first load, 1 a pull-to-refresh, 2 a load-more. */
    protected int requestState;
    /** Refresh with the refresh animation when the page is first shown. */
    protected boolean autoRefresh = true;
    /** Load the first page when the page is first shown, without the animation. */
    protected boolean autoLoad = true;

    private boolean lazyLoaded;
    private boolean pageShown;

    protected abstract A createAdapter();

    protected abstract RecyclerView.LayoutManager createLayoutManager();

    @Override
    public int getRootLayoutId() {
        return R.layout.fragment_base_recycler;
    }

    /** List pages take core callbacks (a banner's jump, praises) for as long as they live. */
    @Override
    protected boolean shouldRegisterCoreClients() {
        return true;
    }

    protected void readArguments() {
    }

    protected void initViews() {
    }

    protected void configRefreshView() {
    }

    protected void initAdapterSettings() {
    }

    public void initItemDecoration() {
    }

    protected void initListeners() {
    }

    protected void initData() {
    }

    /** Loads page pageIndex; by default that is requestRoomList. */
    public void loadData() {
        requestRoomList();
    }

    public void requestRoomList() {
    }

    protected void onLazyLoad() {
        if (autoRefresh && refreshLayout != null) {
            refreshLayout.autoRefresh();
        } else if (autoLoad) {
            pageIndex = 1;
            requestState = 0;
            loadData();
        }
    }

    protected void onPageShow() {
    }

    protected void onPageHide() {
    }

    public P getPresenter() {
        return getMvpPresenter();
    }

    @Override
    public void onFindViews() {
        context = getContext();
        rootView = mView;
        if (getArguments() != null) {
            readArguments();
        }
        refreshLayout = mView.findViewById(R.id.refresh_layout);
        recyclerView = mView.findViewById(R.id.recycler_view);
        recyclerView.setLayoutManager(createLayoutManager());
        adapter = createAdapter();
        initAdapterSettings();
        recyclerView.setAdapter(adapter);
        initItemDecoration();
        initViews();
        configRefreshView();
        initListeners();
    }

    @Override
    public void initiate() {
        initData();
    }

    /** Turns pull-to-refresh and load-more on or off and wires them to loadData. */
    protected void setupRefreshLayout(boolean enable) {
        if (refreshLayout == null) {
            return;
        }
        refreshLayout.setEnableRefresh(enable);
        refreshLayout.setEnableLoadMore(enable);
        refreshLayout.setOnRefreshListener(layout -> {
            pageIndex = 1;
            requestState = 1;
            loadData();
        });
        refreshLayout.setOnLoadMoreListener(layout -> {
            pageIndex++;
            requestState = 2;
            loadData();
        });
    }

    protected void setHeaderEnabled(boolean enabled) {
        if (refreshLayout != null) {
            refreshLayout.setEnableRefresh(enabled);
        }
    }

    /**
     * A failed load: with rows on screen the error is only told; an empty first page shows the
     * network error page, or the empty text when there is one.
     */
    protected void showErrorStatus(Exception e, String emptyText) {
        if (adapter != null && adapter.getData() != null && !adapter.getData().isEmpty()) {
            toast(e != null && e.getMessage() != null ? e.getMessage() : getString(R.string.network_timeout));
        } else if (!TextUtils.isEmpty(emptyText)) {
            showNoData(emptyText);
        } else {
            showNetworkErr();
        }
    }

    /**
     * Opens what a banner or notice points at: a room (by owner uid) or a web page.
     */
    protected void handleSkip(int skipType, String skipUri, String title, String extra) {
        if (TextUtils.isEmpty(skipUri) || getContext() == null) {
            return;
        }
        if (skipType == SKIP_TYPE_ROOM) {
            try {
                Navigator.INSTANCE.openRoom(getContext(), Long.parseLong(skipUri), extra);
            } catch (NumberFormatException e) {
                // not a room uid
            }
        } else if (skipType == SKIP_TYPE_WEB) {
            CommonWebViewActivity.start(getContext(), skipUri);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (getUserVisibleHint()) {
            showPage();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        hidePage();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (!isResumed()) {
            return;
        }
        if (isVisibleToUser) {
            showPage();
        } else {
            hidePage();
        }
    }

    private void showPage() {
        if (!lazyLoaded) {
            lazyLoaded = true;
            onLazyLoad();
        }
        if (!pageShown) {
            pageShown = true;
            onPageShow();
        }
    }

    private void hidePage() {
        if (pageShown) {
            pageShown = false;
            onPageHide();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        lazyLoaded = false;
    }
}
