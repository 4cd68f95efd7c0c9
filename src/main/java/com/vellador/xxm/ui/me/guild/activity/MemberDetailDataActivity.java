/*
 * Shows one member's data for the current month in a paged list, with a header filled from each
 * response. onCreate computes the month-to-date range and reads nick and uid from the intent.
 * initView wires up the list and initData requests page 1; the presenter replies through
 * showMemberDetail or showGuildError. pageNo is the paging cursor: pull-to-refresh, the refresh
 * row and the retry listener reset it to 1, and load-more raises it by one. The range stays fixed
 * for the life of the screen.
 */
package com.vellador.xxm.ui.me.guild.activity;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.vellador.xxm.base.activity.BaseMvpActivity;
import com.vellador.xxm.ui.guild.presenter.GuildMemberPresenter;
import com.vellador.xxm.ui.guild.member.view.GuildMemberView;
import com.vellador.xxm.ui.guild.member.view.MemberDetailDataItemView;
import com.vellador.xxm.ui.me.guild.adapter.MemberDetailDataItemAdapter;
import com.vellador.xxm.ui.me.guild.bean.MemberDetailDataBean;
import com.vellador.xxm.utils.DateUtil;
import com.pelridor.erban.R;
import com.pelridor.erban.libcommon.base.factory.PresenterBinding;
import com.pelridor.erban.libcommon.utils.CollectionUtils;

@PresenterBinding(GuildMemberPresenter.class)
public class MemberDetailDataActivity extends BaseMvpActivity<GuildMemberView, GuildMemberPresenter> implements GuildMemberView {

    @BindView(R.id.recyclerView)
    RecyclerView mRecylcerView;

    @BindView(R.id.swipe_refresh)
    SwipeRefreshLayout swipeRefreshLayout;
    private MemberDetailDataItemAdapter adapter;
    /**
     * Dates only, with no time part. They are set once in onCreate and never changed afterwards.
     */
    private String startDate;
    private String endDate;
    private int pageNo = 1;
    private String nick;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    private int uid;
    private MemberDetailDataItemView headerView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_menber_detail_data);
        ButterKnife.bind(this);

        getMvpPresenter().attachMvpView(this);

        // Current month from the first day up to today
        startDate = DateUtil.getYear() + "-" + DateUtil.getMonth() + "-01";
        // Both dates must be set before initView and initData run, because every request sends
        // them unchanged.
        endDate = DateUtil.getYear() + "-" + DateUtil.getMonth() + "-" + DateUtil.getDayOfMonth();
        nick = getIntent().getStringExtra("nick");
        uid = getIntent().getIntExtra("uid", 0);

        initView();
        initData();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    private void initData() {
        showLoading();
        pageNo = 1;
        getMvpPresenter().findUnionMemberDetailData(startDate, endDate, uid, pageNo);
    }

    private void initView() {

        tvTitle.setText(nick);

        swipeRefreshLayout.setOnRefreshListener(refreshListener);

        adapter = new MemberDetailDataItemAdapter();
        mRecylcerView.setLayoutManager(new LinearLayoutManager(this));


        // Reaching the end of the list asks for the next page.
        adapter.setOnLoadMoreListener(() -> {
            loadNextPage();
        }, mRecylcerView);

        headerView = new MemberDetailDataItemView(this);
        // Keeps the header visible even when the adapter shows its empty view.
        adapter.setHeaderAndEmpty(true);
        adapter.addHeaderView(headerView);
        headerView.setOnViewListene(new MemberDetailDataItemView.OnMemberItemListener() {
        });

        mRecylcerView.setAdapter(adapter);
    }

    /**
     * Raising pageNo first lets showGuildError step it back if the request fails, so the next
     * load-more retries the same page.
     */
    private void loadNextPage() {
        pageNo += 1;
        requestPage();
    }


    private void reloadFirstPage() {
        pageNo = 1;
        requestPage();
    }

    private void requestPage() {
        getMvpPresenter().findUnionMemberDetailData(startDate, endDate, uid, pageNo);
    }

    @Override
    public void showMemberDetail(MemberDetailDataBean bean) {
        hideStatus();
        if (!CollectionUtils.isEmpty(bean.getData().getUnionMemberData())) {
            Log.e("GuildAlldataBean=====>>", "mPage:=" + pageNo);

            headerView.setHeaderData(bean.getData());

            if (pageNo == 1) {
                swipeRefreshLayout.setRefreshing(false);
                adapter.setNewData(bean.getData().getUnionMemberData());
            } else {
                adapter.loadMoreComplete();
                adapter.addData(bean.getData().getUnionMemberData());
            }

            // A page shorter than 10 items is the last one
            if (bean.getData().getUnionMemberData().size() < 10) {
                adapter.setEnableLoadMore(false);
            }

        } else {
            if (pageNo == 1) {
                swipeRefreshLayout.setRefreshing(false);
                showNoData("Data null");
            } else {
                adapter.loadMoreEnd(true);
            }

        }
    }


    @Override
    public void showGuildError(String s) {
        hideStatus();
        if (pageNo == 1) {
            swipeRefreshLayout.setRefreshing(false);
            showNetworkErr();
        } else {
            pageNo -= 1;
            adapter.loadMoreFail();
            toast(s);
        }
    }

    SwipeRefreshLayout.OnRefreshListener refreshListener = () -> {
        reloadFirstPage();
    };

    @Override
    public View.OnClickListener getLoadListener() {
        return new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pageNo = 1;
                showLoading();
                requestPage();
            }
        };
    }

    @OnClick({R.id.ll_balck, R.id.ll_flash_data})
    public void onViewClicked(View view) {

        switch (view.getId()) {
            case R.id.ll_balck:
                finish();
                break;

            case R.id.ll_flash_data:
                initData();
                break;
            default:
                break;
        }
    }

}
