/*
 * Shows a paged list of invite reward records loaded from the server, with pull-to-refresh and
 * load-more. onCreate binds the views with ButterKnife, then initViews sets up the list and
 * refresh layout and sends the first request. onRefresh resets page to 1 and onLoadMore increments
 * it; both then call requestRewardList. That method's callback clears the list when page is 1 or
 * appends to it otherwise, then rebuilds the adapter. When a later page fails, its callback
 * decrements page again, so the next load-more asks for the same page.
 */
package com.vellador.xxm.ui.me.bills.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.blankj.utilcode.util.ToastUtils;
import com.vellador.xxm.base.activity.BaseActivity;
import com.hncxco.library_ui.widget.AppToolBar;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.pelridor.erban.R;
import com.pelridor.erban.libcommon.net.rxnet.OkHttpManager;
import com.pelridor.erban.libcommon.utils.CollectionUtils;
import com.pelridor.xchat_framework.coremanager.CoreManager;
import com.pelridor.xchat_framework.http_image.result.ServiceResult;
import com.pelridor.xchat_framework.http.params.CommonParams;
import com.pelridor.xchat_framework.util.util.DateFormatUtils;
import com.zalbevia.UriProvider;
import com.zalbevia.auth.IAuthCore;
import com.zalbevia.share.RewardInfo;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class InviteRewardListActivity extends BaseActivity implements View.OnClickListener, OnRefreshListener, OnLoadMoreListener {

    @BindView(R.id.app_tool_bar)
    AppToolBar appToolBar;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.ll_content)
    LinearLayout llContent;
    @BindView(R.id.ll_empty_content)
    LinearLayout llEmptyContent;
    @BindView(R.id.srl_base_refresh)
    SmartRefreshLayout srlRefresh;
    private com.zhy.adapter.recyclerview.CommonAdapter<RewardInfo> rewardAdapter;
    /**
     * Holds the rows the adapter shows. Only a successful page-1 response clears it, so a failed
     * refresh leaves the old rows in place.
     */
    private List<RewardInfo> rewardList = new ArrayList<>();
    /**
     * 1-based page number sent with each request; onRefresh resets it to 1 and onLoadMore increments it.
     */
    private int page = 1;

    /**
     * Builds a new adapter over rewardList and attaches it. It is called after every successful
     * response, so each time the view is filled again from the whole accumulated list.
     */
    private void initAdapter() {
        this.rewardAdapter = new com.zhy.adapter.recyclerview.CommonAdapter<RewardInfo>(this, R.layout.reward_list_item, this.rewardList) {
            // Each row shows a title from getRewardTitle, a signed gold amount and the record's
            // createTime in two parts: date as yyyy-MM-dd and time as HH:mm.
            @Override
            protected void convert(com.zhy.adapter.recyclerview.base.ViewHolder holder, RewardInfo value, int position) {
                ((TextView)holder.getView(R.id.tv_type)).setText(getRewardTitle(value));
                // type "3" is a gold exchange, shown as a deduction
                if (value.getType().equals("3")) {
                    ((TextView)holder.getView(R.id.tv_gold)).setText("-" + value.getGold() + InviteRewardListActivity.this.getString(R.string.gift_expend_gold));
                } else {
                    ((TextView)holder.getView(R.id.tv_gold)).setText("+" + value.getGold() + InviteRewardListActivity.this.getString(R.string.gift_expend_gold));
                }
                ((TextView)holder.getView(R.id.tv_date)).setText(DateFormatUtils.format(value.getCreateTime(), "yyyy-MM-dd"));
                ((TextView)holder.getView(R.id.tv_time)).setText(DateFormatUtils.format(value.getCreateTime(), "HH:mm"));
            }
        };
        this.recyclerView.setAdapter(this.rewardAdapter);
        this.rewardAdapter.notifyDataSetChanged();
    }

    private void initData() {
        requestRewardList();
    }

    /**
     * Picks the row title from the record type. Type "1" adds getErbanNo and a closing parenthesis
     * to a prefix, so number 123 gives prefix + "123)". Type "2" does the same with getErbanNo2.
     * Type "3" uses the exchange text, and any other type keeps the inivte_tips01 default.
     */
    private String getRewardTitle(RewardInfo value) {
        String type = value.getType();
        String tipsStr = getString(R.string.inivte_tips01);
        switch (type) {
            case "1": {
                tipsStr = getString(R.string.inivte_tips02) + value.getErbanNo() + ")";
                break;
            }
            case "2": {
                tipsStr = getString(R.string.inivte_tips03) + value.getErbanNo2() + ")";
                break;
            }
            case "3": {
                tipsStr = getString(R.string.exchange_gold);
                break;
            }
        }
        return tipsStr;
    }

    private void initViews() {
        appToolBar.setOnClickListener(this);
        appToolBar.setOnBackBtnListener(v -> onBackClick(v));

        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        this.recyclerView.setLayoutManager(layoutManager);

        srlRefresh.setOnRefreshListener(this);
        srlRefresh.setOnLoadMoreListener(this);
        srlRefresh.setEnableRefresh(true);
        srlRefresh.setEnableLoadMore(true);
        // Sends the first request, with page still at its initial value of 1.
        initData();
    }

    private void onBackClick(View view) {
        finish();
    }

    /**
     * The content view and the empty view are never both visible.
     */
    private void showContent(boolean isShowContent) {
        if (isShowContent) {
            llContent.setVisibility(View.VISIBLE);
            llEmptyContent.setVisibility(View.GONE);
        } else {
            llContent.setVisibility(View.GONE);
            llEmptyContent.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onRefresh(RefreshLayout refreshlayout) {
        // The reset has to happen before the request so that the callback treats the result as the
        // first page and replaces the list.
        page = 1;
        initData();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_reward_list);
        ButterKnife.bind(this);
        initViews();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onLoadMore(RefreshLayout refreshlayout) {
        // Incremented before the request. If the request fails, the callback undoes the increment.
        page++;
        initData();
    }

    /**
     * Adds uid, ticket and the current page to the default parameters and sends a GET request to
     * the reward-info endpoint. Everything after that happens in the two callbacks, which read
     * page as it is when the response arrives.
     */
    public void requestRewardList() {
        Map<String, String> params = CommonParams.getDefaultParams();
        params.put("uid", "" + CoreManager.getCore(IAuthCore.class).getCurrentUid());
        params.put("ticket", CoreManager.getCore(IAuthCore.class).getTicket());
        params.put("page", "" + page);
        OkHttpManager.getInstance().getRequest(UriProvider.getRewardInfo(), params, new OkHttpManager.ResponseCallback<ServiceResult<List<RewardInfo>>>() {
            @Override
            public void onError(Exception e) {
                // The refresh animation is stopped on every error, whether a refresh or a
                // load-more started the request.
                srlRefresh.finishRefresh();
                // With a null exception there is no toast and the views stay unchanged. Only the
                // load-more rollback below still runs.
                if (e != null) {
                    ToastUtils.showShort(e.getMessage());
                    if (page == 1) {
                        showContent(false);
                    }
                }
                // Rollback example: if page 2 fails, page goes back to 1, and the next load-more
                // asks for page 2 again.
                if (page > 1) {
                    srlRefresh.finishLoadMore(false);
                    page--;
                }
            }

            @Override
            public void onResponse(ServiceResult<List<RewardInfo>> response) {
                srlRefresh.finishRefresh();
                // Success needs a non-null response, isSuccess and non-null data. An empty list
                // still counts as success.
                if (null != response && response.isSuccess() && response.getData() != null) {
                    // On a first-page result, empty data shows the empty view. Load-more is turned
                    // back on in case an earlier page set no-more-data, and the old rows are
                    // cleared before the new ones are added.
                    if (page == 1) {
                        showContent(!CollectionUtils.isEmpty(response.getData()));
                        srlRefresh.setEnableLoadMore(true);
                        rewardList.clear();
                    } else {
                        // An empty later page marks the end of the data, which stops further
                        // load-more gestures until a refresh turns it back on.
                        if (CollectionUtils.isEmpty(response.getData())) {
                            srlRefresh.finishLoadMoreWithNoMoreData();
                        } else {
                            srlRefresh.finishLoadMore();
                        }
                    }
                    rewardList.addAll(response.getData());
                    initAdapter();
                } else {
                    // The failure branch does the same as onError: the first page shows the empty
                    // view, and a later page rolls back its increment.
                    if (page == 1) {
                        showContent(false);
                    } else {
                        srlRefresh.finishLoadMore(false);
                        page--;
                    }
                    if (response != null) {
                        ToastUtils.showShort(response.getErrorMessage());
                    }
                }
            }
        });
    }
}
