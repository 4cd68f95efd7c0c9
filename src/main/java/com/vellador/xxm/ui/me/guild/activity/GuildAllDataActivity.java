/*
 * Shows paged per-member guild data over a time range, with a header filled from each response.
 * onCreate reads uid, nick and the range from the intent. initView fills in a default range and
 * wires up the list, then initData asks the presenter for page 1. The presenter answers through
 * showMemberDetail or showGuildError. pageNo is the shared paging cursor: pull-to-refresh, the
 * refresh row, the retry listener and a newly picked range reset it to 1, and scrolling to the end
 * raises it by one.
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
import com.vellador.xxm.ui.dialog.picker.DateRangePickerFragment;
import com.vellador.xxm.ui.guild.presenter.GuildMemberPresenter;
import com.vellador.xxm.ui.guild.member.view.AllDataHeaderView;
import com.vellador.xxm.ui.guild.member.view.GuildMemberView;
import com.vellador.xxm.ui.me.guild.adapter.GuildAllDataItemAdapter;
import com.vellador.xxm.ui.me.guild.bean.MemberDetailDataBean;
import com.vellador.xxm.utils.DateUtil;
import com.pelridor.erban.R;
import com.pelridor.erban.libcommon.base.factory.PresenterBinding;
import com.pelridor.erban.libcommon.utils.CollectionUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * The presenter is bound by annotation. The activity is both the view the presenter calls back and
 * the listener for the date range picker.
 */
@PresenterBinding(GuildMemberPresenter.class)
public class GuildAllDataActivity extends BaseMvpActivity<GuildMemberView, GuildMemberPresenter> implements GuildMemberView, DateRangePickerFragment.DateSelectListener {

    @BindView(R.id.recyclerView)
    RecyclerView mRecylcerView;

    @BindView(R.id.swipe_refresh)
    SwipeRefreshLayout swipeRefreshLayout;
    private GuildAllDataItemAdapter allDataAdapter;
    /**
     * Handed to the adapter's constructor and cleared whenever a non-empty page 1 arrives.
     */
    private List<MemberDetailDataBean.DataBean.UnionMemberDataBean> memberList = new ArrayList<>();
    private int pageNo = 1;
    private String nick;
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    private String startTime;
    private String endTime;
    private AllDataHeaderView headerView;
    /**
     * Member id taken from the intent; it is 0 when the extra is absent and is sent with every
     * request.
     */
    private int uid;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_guild_all_data);
        ButterKnife.bind(this);
        getMvpPresenter().attachMvpView(this);

        uid = getIntent().getIntExtra("uid", 0);
        nick = getIntent().getStringExtra("nick");
        startTime = getIntent().getStringExtra("startTime");
        endTime = getIntent().getStringExtra("endTime");

        // initView must run before initData, because it replaces an empty startTime with the
        // month-to-date default, and initData sends startTime and endTime as they stand.
        initView();
        initData();

    }

    @Override
    protected void onResume() {
        super.onResume();

    }

    private void initData() {
        Log.e("startTime======>>", startTime);
        Log.e("endTime======>>", endTime);
        showLoading();
        pageNo = 1;
        getMvpPresenter().findUnionMemberDetailData(startTime, endTime, uid, pageNo);
    }

    private void initView() {
        if (nick.equals("")) {
            tvTitle.setText(getResources().getString(R.string.all_data));
        } else {
            tvTitle.setText(nick);
        }

        // No range passed in: default to the current month so far
        if (startTime.equals("")) {
            // Builds the range from DateUtil parts: the start is the first of the month at
            // 00:00:00 and the end is today at 23:59:59. endTime is overwritten too, whatever the
            // intent held.
            startTime = DateUtil.getYear() + "-" + DateUtil.getMonth() + "-01 00:00:00";
            endTime = DateUtil.getYear() + "-" + DateUtil.getMonth() + "-" + DateUtil.getDayOfMonth() + " 23:59:59";
        }

        swipeRefreshLayout.setOnRefreshListener(refreshListener);

        allDataAdapter = new GuildAllDataItemAdapter(memberList);
        mRecylcerView.setLayoutManager(new LinearLayoutManager(this));


        // Reaching the end of the list triggers loadNextPage, which advances pageNo by one.
        allDataAdapter.setOnLoadMoreListener(() -> {
            loadNextPage();
        }, mRecylcerView);

        headerView = new AllDataHeaderView(this);
        // Keeps the header visible even when the adapter shows its empty view, so the range can
        // still be changed.
        allDataAdapter.setHeaderAndEmpty(true);
        allDataAdapter.addHeaderView(headerView);

        // Tapping the header opens the range picker, whose result comes back through
        // onDateRangeSelected.
        headerView.setOnViewListene(() -> {
            showDatePicker();
        });
        mRecylcerView.setAdapter(allDataAdapter);
    }

    /**
     * pageNo is raised before the request so that showGuildError can step it back on failure, and
     * the next load-more then asks for the same page again.
     */
    private void loadNextPage() {
        pageNo += 1;
        requestPage();
    }

    private void showDatePicker() {
        DateRangePickerFragment.newInstance(this, false)
                .show(getSupportFragmentManager(), "datePicker");
    }

    private void reloadFirstPage() {
        pageNo = 1;
        requestPage();
    }

    private void requestPage() {
        getMvpPresenter().findUnionMemberDetailData(startTime, endTime, uid, pageNo);
    }

    @Override
    public void onDateRangeSelected(String startDate, String endDate, String startTimeS, String endTimeS) {
        Log.e("range ====>>: ", "from: " + startDate + "&" + startTimeS + " to : " + endDate + "&" + endTimeS);
        startTime = startDate.replace(".", "-") + " " + startTimeS;
        endTime = endDate.replace(".", "-") + " " + endTimeS;
        // Dropping the last three characters cuts the seconds, so a time of 23:59:59 is shown as
        // 23:59.
        headerView.setStartToEndDate(startTime.substring(0, startTime.length() - 3)
                + "--" + endTime.substring(0, endTime.length() - 3));
        initData();
    }

    @Override
    public void showMemberDetail(MemberDetailDataBean bean) {
        hideStatus();
        if (!CollectionUtils.isEmpty(bean.getData().getUnionMemberData())) {
            Log.e("GuildAlldataBean=====>>", "mPage:=" + pageNo);
            headerView.setHeaderData(bean.getData());

            headerView.setStartToEndDate(startTime.substring(0, startTime.length() - 3)
                    + "--" + endTime.substring(0, endTime.length() - 3));

            if (pageNo == 1) {
                swipeRefreshLayout.setRefreshing(false);
                memberList.clear();
                allDataAdapter.setNewData(bean.getData().getUnionMemberData());
            } else {
                allDataAdapter.loadMoreComplete();
                allDataAdapter.addData(bean.getData().getUnionMemberData());
            }

            // A page shorter than 10 items is the last one
            if (bean.getData().getUnionMemberData().size() < 10) {
                allDataAdapter.setEnableLoadMore(false);
            }

        } else {
            if (pageNo == 1) {
                swipeRefreshLayout.setRefreshing(false);
                showNoData("Data null");
            } else {
                allDataAdapter.loadMoreEnd(true);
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
            allDataAdapter.loadMoreFail();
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
