/*
 * Requests bill records of the subclass's type from the bills core, and takes the answers from
 * IBillsCoreClient callbacks that every tab receives. Each callback first filters by type.
 * onGetBillRecords flattens the list of day-keyed maps into BillItemEntity rows tagged with their
 * day key, replacing the rows on page 1 and appending them on later pages. Load-more advances
 * currentPage before it asks, so the callbacks read currentPage as the page that was answered.
 * onGetBillRecordsError undoes that advance.
 */
package com.vellador.xxm.ui.redbag.bills;

import com.pelridor.erban.R;
import com.pelridor.erban.libcommon.utils.CollectionUtils;
import com.pelridor.xchat_framework.coremanager.CoreClient;
import com.pelridor.xchat_framework.coremanager.CoreManager;
import com.vellador.xxm.ui.me.bills.adapter.RedBagBillsAdapter;
import com.zalbevia.bills.IBillsCore;
import com.zalbevia.bills.IBillsCoreClient;
import com.zalbevia.bills.bean.BillItemEntity;
import com.zalbevia.bills.bean.RedBagInfo;
import com.zalbevia.bills.bean.RedBagListInfo;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * A bills tab: the records of one kind (getBillType), page by page, each under its day.
 */
public abstract class BillRecordFragment extends BaseListFragment {
    /**
     * A page with fewer than 50 rows turns load-more off.
     */
    private static final int PAGE_SIZE = 50;

    private RedBagBillsAdapter billsAdapter;

    protected abstract int getBillType();

    @Override
    protected void loadData() {
        CoreManager.getCore(IBillsCore.class).getBillRecords(getBillType(), currentPage, PAGE_SIZE, queryTime);
    }

    @Override
    public void initiate() {
        // The adapter is built on the shared dataList and attached before super.initiate starts
        // the first load, so the first answer has an adapter to fill.
        billsAdapter = new RedBagBillsAdapter(dataList);
        billsAdapter.setOnLoadMoreListener(() -> {
            // Advanced before the request; onGetBillRecordsError steps it back if that page fails.
            currentPage++;
            loadData();
        }, recyclerView);
        recyclerView.setAdapter(billsAdapter);
        super.initiate();
    }

    @CoreClient(coreClientClass = IBillsCoreClient.class)
    public void onGetBillRecords(int type, RedBagListInfo billsInfo) {
        // Every bills tab receives every answer, so answers for another type are ignored.
        if (type != getBillType()) {
            return;
        }
        refreshLayout.setRefreshing(false);
        // A null answer leaves the rows unchanged; on a later page the load-more ends and
        // currentPage stays advanced.
        if (billsInfo == null) {
            if (currentPage != 1) {
                billsAdapter.loadMoreComplete();
            }
            return;
        }
        if (currentPage == 1) {
            hideStatus();
            // Page 1 empties the shared list and hands it back to the adapter before the new rows
            // are added.
            dataList.clear();
            billsAdapter.setNewData(dataList);
        } else {
            billsAdapter.loadMoreComplete();
        }
        List<BillItemEntity> rows = new ArrayList<>();
        if (billsInfo.getBillList() != null) {
            // Each list element maps a day key to its records, and each record becomes one row
            // whose time is that key: a map of key K to records r1 and r2 gives two rows, both
            // with time K.
            for (Map<String, List<RedBagInfo>> day : billsInfo.getBillList()) {
                for (String key : day.keySet()) {
                    List<RedBagInfo> records = day.get(key);
                    if (CollectionUtils.isEmpty(records)) {
                        continue;
                    }
                    for (RedBagInfo info : records) {
                        BillItemEntity row = new BillItemEntity(BillItemEntity.ITEM_NORMAL);
                        row.mRedBagInfo = info;
                        row.time = key;
                        rows.add(row);
                    }
                }
            }
        }
        // On page 1 the list has already been cleared, so the no-data text appears over an empty
        // list; a later empty page ends load-more.
        if (rows.isEmpty()) {
            if (currentPage == 1) {
                showNoData(getResources().getString(R.string.bill_no_data_text));
            } else {
                billsAdapter.loadMoreEnd(true);
            }
            return;
        }
        // A page of 30 rows turns load-more off once it is added; exactly 50 keeps it on, and a
        // following empty page ends it.
        if (rows.size() < PAGE_SIZE) {
            billsAdapter.setEnableLoadMore(false);
        }
        billsAdapter.addData(rows);
    }

    @CoreClient(coreClientClass = IBillsCoreClient.class)
    public void onGetBillRecordsError(int type, String error) {
        if (type != getBillType()) {
            return;
        }
        // A page 1 failure stops the indicator and shows the error view; a later page steps
        // currentPage back so that the retry asks for the same page.
        if (currentPage == 1) {
            refreshLayout.setRefreshing(false);
            showNetworkErr();
        } else {
            currentPage--;
            billsAdapter.loadMoreFail();
        }
    }
}
