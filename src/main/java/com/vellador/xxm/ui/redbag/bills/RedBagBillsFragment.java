/*
 * Shows red-bag bill records as a paged list. loadData asks the bills core for page currentPage,
 * 50 items per page, for queryTime. The result comes back through onGetRedBagBills or
 * onGetRedBagBillsError, both registered as core client callbacks. Page 1 replaces the list and
 * later pages append to it. Scrolling to the end calls loadNextPage, which raises currentPage
 * before it requests, and the error callback lowers it again when a later page fails.
 */
package com.vellador.xxm.ui.redbag.bills;

import com.vellador.xxm.ui.me.bills.adapter.RedBagBillsAdapter;
import com.pelridor.erban.R;
import com.pelridor.erban.libcommon.utils.CollectionUtils;
import com.pelridor.xchat_framework.coremanager.CoreClient;
import com.pelridor.xchat_framework.coremanager.CoreManager;
import com.zalbevia.bills.IBillsCore;
import com.zalbevia.bills.IBillsCoreClient;
import com.zalbevia.bills.bean.BillItemEntity;
import com.zalbevia.bills.bean.RedBagInfo;
import com.zalbevia.bills.bean.RedBagListInfo;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class RedBagBillsFragment extends BaseListFragment {

    private RedBagBillsAdapter billsAdapter;

    /**
     * The page number is raised before the request, so loadData always asks for the page after the
     * last one loaded.
     */
    private void loadNextPage() {
        currentPage++;
        loadData();
    }

    @Override
    protected void loadData() {
        CoreManager.getCore(IBillsCore.class).getRedBagBills(currentPage, 50, queryTime);
    }

    @Override
    public void initiate() {
        super.initiate();
        billsAdapter = new RedBagBillsAdapter(dataList);
        // The adapter is created and wired here, and both callbacks use billsAdapter, so initiate
        // has to run before any response comes in.
        billsAdapter.setOnLoadMoreListener(this::loadNextPage, recyclerView);
        recyclerView.setAdapter(billsAdapter);
    }

    @Override
    public void onFindViews() {
        super.onFindViews();
    }

    @CoreClient(coreClientClass = IBillsCoreClient.class)
    public void onGetRedBagBills(RedBagListInfo billsInfo) {
        refreshLayout.setRefreshing(false);
        // A null response only stops the refresh spinner, or on a later page the load-more footer.
        // The list and paging are left unchanged.
        if (billsInfo != null) {
            // Page 1 clears the old rows and scrolls to the top, so a refresh starts fresh; later
            // pages only close the load-more footer before new rows are added.
            if (currentPage == 1) {
                hideStatus();
                dataList.clear();
                billsAdapter.setNewData(dataList);
                recyclerView.smoothScrollToPosition(0);
            } else {
                billsAdapter.loadMoreComplete();
            }
            // Each map groups records under a time key, and each RedBagInfo becomes one type-2 row
            // tagged with that key. For example, [{k1:[a,b]},{k2:[]}] gives rows a and b with time
            // k1, and k2 is skipped.
            List<Map<String, List<RedBagInfo>>> todoComponents = billsInfo.getBillList();
            if (!todoComponents.isEmpty()) {
                List<BillItemEntity> tempList = new ArrayList<>();
                for (int i = 0; i < todoComponents.size(); i++) {
                    Map<String, List<RedBagInfo>> todoComponent = todoComponents.get(i);
                    for (String key : todoComponent.keySet()) {
                        List<RedBagInfo> value = todoComponent.get(key);
                        if (CollectionUtils.isEmpty(value)) {
                            continue;
                        }
                        for (int j = 0; j < value.size(); j++) {
                            RedBagInfo redBagInfo = value.get(j);
                            BillItemEntity billItemEntity = new BillItemEntity(2);
                            billItemEntity.mRedBagInfo = redBagInfo;
                            billItemEntity.time = key;
                            tempList.add(billItemEntity);
                        }
                    }
                }
                // The count is of flattened rows. Fewer than 50 on page 1 turns load-more off,
                // while a short later page leaves it on until an empty page ends it.
                if (tempList.size() < 50 && currentPage == 1) {
                    billsAdapter.setEnableLoadMore(false);
                }
                billsAdapter.addData(tempList);
            } else {
                if (currentPage == 1) {
                    // 显示暂无数据
                    showNoData(getResources().getString(R.string.bill_no_data_text));
                } else {
                    // 上拉加载,返回数据为空
                    billsAdapter.loadMoreEnd(true);
                }
            }
        } else if (currentPage != 1) {
            billsAdapter.loadMoreComplete();
        }
    }

    @CoreClient(coreClientClass = IBillsCoreClient.class)
    public void onGetRedBagBillsError(String error) {
        // Only a failed first page shows the network error. A failed later page steps the page
        // number back so retry requests it again, and marks load-more as failed.
        if (currentPage == 1) {
            refreshLayout.setRefreshing(false);
            showNetworkErr();
        } else {
            currentPage--;
            billsAdapter.loadMoreFail();
        }
    }

    @Override
    public void onSetListener() {
        super.onSetListener();
    }
}
