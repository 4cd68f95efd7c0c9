/*
 * Holds the state shared by the bill lists: dataList, currentPage and queryTime, which subclasses
 * read in loadData and fill from its answers. initiate shows the refresh indicator and loads. A
 * pull resets to page 1 with a new queryTime, while onReloadData resets the page but keeps the old
 * queryTime. Core clients are registered so that subclasses can receive core callbacks.
 */
package com.vellador.xxm.ui.redbag.bills;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.pelridor.erban.R;
import com.vellador.xxm.base.dialog.BaseFragment;
import com.zalbevia.bills.bean.BillItemEntity;

import java.util.ArrayList;
import java.util.List;

/**
 * A pull-to-refresh list of bill rows read page by page. Subclasses request page currentPage in
 * loadData and fill dataList from the answer; a pull starts again from page 1.
 */
public abstract class BaseListFragment extends BaseFragment {
    protected RecyclerView recyclerView;
    protected SwipeRefreshLayout refreshLayout;
    protected List<BillItemEntity> dataList = new ArrayList<>();
    protected int currentPage = 1;
    /**
     * Set when the fragment is created and on each pull, but not on load-more or reload, so all
     * pages of one pass share the same value.
     */
    protected long queryTime = System.currentTimeMillis();

    protected abstract void loadData();

    @Override
    public int getRootLayoutId() {
        return R.layout.fragment_bill_list;
    }

    @Override
    protected boolean shouldRegisterCoreClients() {
        return true;
    }

    @Override
    public void onFindViews() {
        recyclerView = mView.findViewById(R.id.recycler_view);
        refreshLayout = mView.findViewById(R.id.refresh_layout);
        // Uses getContext for the layout manager, so it must run while the fragment is attached.
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
    }

    @Override
    public void onSetListener() {
        refreshLayout.setOnRefreshListener(() -> {
            currentPage = 1;
            queryTime = System.currentTimeMillis();
            loadData();
        });
    }

    @Override
    public void initiate() {
        // The indicator is shown without a pull and is stopped by the subclass when the answer
        // arrives.
        refreshLayout.setRefreshing(true);
        loadData();
    }

    @Override
    public void onReloadData() {
        // Only the page is reset; queryTime keeps its earlier value.
        currentPage = 1;
        loadData();
    }
}
