/*
 * Loads the current user's fans from the fans-list endpoint one page at a time and shows them in a
 * pull-to-refresh list. initiate and a pull both ask for page 1, and load-more asks for the page
 * after the last one loaded. requestFans sends every answer to onFans or onFansFailed, which
 * update the adapter's rows and its load-more state. A follow-back goes through the praise core,
 * and onPraise, registered as an IPraiseClient callback, marks the matching rows as followed back.
 */
package com.vellador.xxm.ui.message.fragment;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.netease.nim.uikit.NimUIKit;
import com.pelridor.erban.R;
import com.pelridor.erban.libcommon.net.rxnet.OkHttpManager;
import com.pelridor.xchat_framework.coremanager.CoreClient;
import com.pelridor.xchat_framework.coremanager.CoreManager;
import com.pelridor.xchat_framework.http.params.CommonParams;
import com.pelridor.xchat_framework.http_image.result.ServiceResult;
import com.vellador.xxm.base.dialog.BaseMvpFragment;
import com.vellador.xxm.ui.message.adapter.FansViewAdapter;
import com.zalbevia.UriProvider;
import com.zalbevia.auth.IAuthCore;
import com.zalbevia.praise.IPraiseClient;
import com.zalbevia.praise.IPraiseCore;
import com.zalbevia.user.bean.FansInfo;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * The users who follow the current user, 10 per page, beside the follow list: a tap on a row opens the
 * chat with them, the button follows them back.
 */
public class FansListFragment extends BaseMvpFragment {

    /**
     * Sent as pageSize and compared against the size of page 1: a first page of 10 rows keeps
     * load-more on, while 7 rows turns it off.
     */
    private static final int PAGE_SIZE = 10;

    private RecyclerView recyclerView;
    private SwipeRefreshLayout refreshLayout;
    private FansViewAdapter adapter;
    /**
     * Last page number whose answer arrived; only onFans sets it, so after a failed load-more the
     * next attempt asks for the same page again.
     */
    private int page = 1;

    @Override
    public int getRootLayoutId() {
        return R.layout.fragment_list_attention;
    }

    @Override
    protected boolean shouldRegisterCoreClients() {
        return true;
    }

    @Override
    public void onFindViews() {
        recyclerView = mView.findViewById(R.id.recyclerView);
        refreshLayout = mView.findViewById(R.id.swipe_refresh);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
    }

    @Override
    public void onSetListener() {
        // setOnLoadMoreListener below takes recyclerView, so it relies on onFindViews having
        // already found it.
        adapter = new FansViewAdapter(new ArrayList<>(), getActivity());
        adapter.setOnItemChildClickListener((a, view, position) -> {
            FansInfo info = adapter.getItem(position);
            // The content area opens a one-to-one chat keyed by the fan's uid as a string, with
            // the current uid as the second argument.
            if (view.getId() == R.id.ll_content) {
                NimUIKit.startP2PSession(getActivity(), String.valueOf(info.getUid()),
                        String.valueOf(CoreManager.getCore(IAuthCore.class).getCurrentUid()));
            } else if (view.getId() == R.id.btn_action && !info.isFan()) {
                CoreManager.getCore(IPraiseCore.class).praise(info.getUid());
            }
        });
        // Asks for the page after the last loaded one: after page 2 has arrived, the next scroll
        // requests page 3.
        adapter.setOnLoadMoreListener(() -> requestFans(page + 1), recyclerView);
        recyclerView.setAdapter(adapter);
        // A pull asks for page 1, which replaces the rows in onFans instead of appending to them.
        refreshLayout.setOnRefreshListener(() -> requestFans(1));
    }

    @Override
    public void initiate() {
        // The loading state stays until a callback calls hideStatus, showNoData or showNetworkErr.
        showLoading();
        requestFans(1);
    }

    private void requestFans(final int pageNo) {
        Map<String, String> params = CommonParams.getDefaultParams();
        params.put("uid", String.valueOf(CoreManager.getCore(IAuthCore.class).getCurrentUid()));
        params.put("pageNo", String.valueOf(pageNo));
        params.put("pageSize", String.valueOf(PAGE_SIZE));
        // pageNo is captured by the callback, so each answer is handled as the page it asked for
        // even when several requests overlap.
        OkHttpManager.getInstance().getRequest(UriProvider.getFansList(), params,
                new OkHttpManager.ResponseCallback<ServiceResult<List<FansInfo>>>() {
                    @Override
                    public void onError(Exception e) {
                        onFansFailed(pageNo, e.getMessage());
                    }

                    @Override
                    public void onResponse(ServiceResult<List<FansInfo>> response) {
                        if (response != null && response.isSuccess()) {
                            onFans(pageNo, response.getData());
                        } else {
                            // A null response gives an empty message; a non-success response
                            // passes on the server's message.
                            onFansFailed(pageNo, response == null ? "" : response.getMessage());
                        }
                    }
                });
    }

    private void onFans(int pageNo, List<FansInfo> fans) {
        // Set before anything else, even for an empty answer: an empty page 3 still makes page 3,
        // then ends load-more.
        page = pageNo;
        refreshLayout.setRefreshing(false);
        if (pageNo == 1) {
            // An empty first page shows the no-fans text and returns without touching the adapter.
            if (fans == null || fans.isEmpty()) {
                showNoData(getString(R.string.no_fans_text));
                return;
            }
            hideStatus();
            adapter.setNewData(fans);
            adapter.setEnableLoadMore(fans.size() >= PAGE_SIZE);
        } else if (fans == null || fans.isEmpty()) {
            adapter.loadMoreEnd(true);
        } else {
            // Later pages are not checked against PAGE_SIZE: a short page is appended, and
            // load-more stays on until an empty page arrives.
            adapter.loadMoreComplete();
            adapter.addData(fans);
        }
    }

    private void onFansFailed(int pageNo, String error) {
        refreshLayout.setRefreshing(false);
        // A failed first page shows the network error view; a failed later page keeps the rows
        // already shown and marks the load-more as failed.
        if (pageNo == 1) {
            showNetworkErr();
        } else {
            adapter.loadMoreFail();
            toast(error);
        }
    }

    @CoreClient(coreClientClass = IPraiseClient.class)
    public void onPraise(long uid) {
        // Updates the adapter's own list in place and refreshes each changed row; the loop does
        // not stop at the first match, so duplicate uids are all marked.
        List<FansInfo> list = adapter.getData();
        for (int i = 0; i < list.size(); i++) {
            if (list.get(i).getUid() == uid) {
                list.get(i).setFan(true);
                adapter.notifyItemChanged(i);
            }
        }
    }
}
