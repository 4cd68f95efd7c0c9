/*
 * Shows per-member statistics of a guild for a chosen time range, with a summary header, paged
 * loading and pull-to-refresh. Requests go through the bound presenter's findUnionEveryBodyData.
 * Results come back through showPresidentCheck or showGuildError. Those two use the shared page
 * counter to choose between replacing the list and appending to it. The startTime/endTime pair
 * begins as the current month and is replaced by the date picker. It is passed to the adapter and
 * to every screen this one opens. Member rows open a detail screen or, after confirmation, ask the
 * presenter to remove the member from the guild.
 */
package com.vellador.xxm.ui.me.guild.activity;

import android.content.Intent;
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

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.vellador.xxm.base.activity.BaseMvpActivity;
import com.vellador.xxm.ui.common.widget.dialog.DialogCallbackHelper;
import com.vellador.xxm.ui.common.widget.dialog.DialogManager;
import com.vellador.xxm.ui.guild.event.LabourUnionRefreshEvent;
import com.vellador.xxm.ui.dialog.picker.DateRangePickerFragment;
import com.vellador.xxm.ui.guild.presenter.GuildMemberPresenter;
import com.vellador.xxm.ui.guild.member.view.GuildMemberView;
import com.vellador.xxm.ui.guild.member.view.GuildMemberViewHelper;
import com.vellador.xxm.ui.guild.member.view.PresidentCheckHeaderView;
import com.vellador.xxm.ui.me.guild.adapter.PresidentCheckDataItemAdapter;
import com.vellador.xxm.ui.me.guild.bean.BaseBean;
import com.vellador.xxm.ui.me.guild.bean.GuildBean;
import com.vellador.xxm.ui.me.guild.bean.MemberDetailDataBean;
import com.vellador.xxm.ui.me.guild.bean.MyGuildHomeBean;
import com.vellador.xxm.ui.me.guild.bean.PresidentCheckDataBean;
import com.vellador.xxm.utils.DateUtil;
import com.pelridor.erban.R;
import com.pelridor.erban.libcommon.base.factory.PresenterBinding;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Acts as both the guild-member view of its presenter and the listener for the date-range picker
 * opened from the header.
 */
@PresenterBinding(GuildMemberPresenter.class)
public class PresidentCheckDataActivity extends BaseMvpActivity<GuildMemberView, GuildMemberPresenter> implements GuildMemberView, DateRangePickerFragment.DateSelectListener {
    @BindView(R.id.recyclerView)
    RecyclerView mRecylcerView;
    /**
     * One-based page number shared by every request path; the result and error callbacks read it
     * to decide between replacing and appending.
     */
    private int page = 1;
    private PresidentCheckHeaderView headerView;
    private PresidentCheckDataItemAdapter adapter;
    /**
     * Range bounds in the form "year-month-day hh:mm:ss"; the result callback trims the last three
     * characters for display.
     */
    private String startTime, endTime;
    /**
     * Parcelable guild read from the launching intent; it supplies the union id for removals and
     * is passed on to the search screen.
     */
    private GuildBean guildBean;
    @BindView(R.id.swipe_refresh)
    SwipeRefreshLayout swipeRefreshLayout;
    SwipeRefreshLayout.OnRefreshListener refreshListener = this::refreshData;
    @BindView(R.id.tv_title)
    TextView tvTitle;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_president_check_data);
        ButterKnife.bind(this);
        getMvpPresenter().attachMvpView(this);

        // Default range: the whole current month
        startTime = DateUtil.getYear() + "-" + DateUtil.getMonth() + "-01 00:00:00";
        // Ending at today's 23:59:59 makes the default range include all of today.
        endTime = DateUtil.getYear() + "-" + DateUtil.getMonth() + "-" + DateUtil.getDayOfMonth() + " 23:59:59";

        guildBean = getIntent().getParcelableExtra("guildBean");
        initViews();
        initData();
        // Registered after the first request, so a sticky LabourUnionRefreshEvent that was already
        // posted is delivered straight away and causes a second page-1 request.
        EventBus.getDefault().register(this);
    }

    /**
     * Requests whatever page the counter holds, so callers set page first; the empty third
     * argument is the same on every call.
     */
    private void requestData() {
        getMvpPresenter().findUnionEveryBodyData(startTime, endTime, "", page);
    }

    /**
     * Same as refreshData, but also shows the loading overlay; used on creation and after a new
     * date range.
     */
    private void initData() {
        showLoading();
        page = 1;
        getMvpPresenter().findUnionEveryBodyData(startTime, endTime, "", page);
    }

    private void initViews() {
        tvTitle.setText(this.getString(R.string.all_data));
        swipeRefreshLayout.setOnRefreshListener(refreshListener);
        // The adapter starts with the default range and gets the current one again through
        // setTimeRange on each successful result.
        adapter = new PresidentCheckDataItemAdapter(startTime, endTime);
        mRecylcerView.setLayoutManager(new LinearLayoutManager(this));
        adapter.setOnLoadMoreListener(this::loadMore, mRecylcerView);

        headerView = new PresidentCheckHeaderView(this);
        // Keeps the header shown while the empty view is up, so the date picker stays reachable
        // when a range has no data.
        adapter.setHeaderAndEmpty(true);
        adapter.addHeaderView(headerView);
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                List data = adapter.getData();
                if (data != null) {
                    PresidentCheckDataBean.DataBean.UnionMemberDataBean unionMemberDataBean = (PresidentCheckDataBean.DataBean.UnionMemberDataBean) data.get(position);
                    switch (view.getId()) {
                        // Both the title bar and the row body open the member detail screen with
                        // that member's uid, nick and the current range.
                        case R.id.ll_titlebar:
                        case R.id.rly:
                            Intent intent = new Intent(PresidentCheckDataActivity.this, GuildAllDataActivity.class);
                            intent.putExtra("uid", unionMemberDataBean.getUid());
                            intent.putExtra("nick", unionMemberDataBean.getNick());
                            intent.putExtra("startTime", startTime);
                            intent.putExtra("endTime", endTime);
                            startActivity(intent);
                            break;
                        case R.id.tv_delete:
                            String kickTheGuild = PresidentCheckDataActivity.this.getString(R.string.Kick_the_guild);
                            // Removal needs confirmation; onOk sends the guild's union id and the
                            // member uid to delUnionMember, both turned into strings by
                            // concatenation with "".
                            getDialogManager().showOkCancelDialog(kickTheGuild, true, 0, new DialogManager.ConfirmListener() {
                                @Override
                                public void onOk() {
                                    getMvpPresenter().delUnionMember("" + guildBean.getData().getApplyRecord().getUnionId(), "" + unionMemberDataBean.getUid());
                                }

                                @Override
                                public void onCancel() {
                                    DialogCallbackHelper.dispatchAction(this);
                                }
                            });
                            break;
                    }
                }
            }
        });

        headerView.setOnViewListene(() -> showDatePicker());
        mRecylcerView.setAdapter(adapter);
    }

    /**
     * The page is raised before the request; showGuildError lowers it again on failure, so the
     * next load-more asks for the same page.
     */
    private void loadMore() {
        page += 1;
        requestData();
    }

    private void showDatePicker() {
        DateRangePickerFragment.newInstance(this, false).show(getSupportFragmentManager(), "datePicker");
    }

    /**
     * Pull-to-refresh restarts at page 1; the spinner is stopped in the page-1 branches of the
     * result and error callbacks.
     */
    private void refreshData() {
        page = 1;
        requestData();
    }

    @Override
    public void showPresidentCheck(PresidentCheckDataBean dataBean) {
        hideStatus();
        if (dataBean.getData() != null) {
            Log.e("GuildAlldataBean=====>>", "mPage:=" + page);
            headerView.setHeaderData(dataBean.getData());
            // Dropping the last three characters removes the seconds, so "... 23:59:59" is shown
            // as "... 23:59".
            headerView.setStartToEndDate(startTime.substring(0, startTime.length() - 3) + "--" + endTime.substring(0, endTime.length() - 3));
            adapter.setTimeRange(startTime, endTime);
            // Page 1 replaces the list and stops the refresh spinner; any later page completes the
            // load-more and appends.
            if (page == 1) {
                swipeRefreshLayout.setRefreshing(false);
                adapter.setNewData(dataBean.getData().getUnionMemberData());
            } else {
                adapter.loadMoreComplete();
                adapter.addData(dataBean.getData().getUnionMemberData());
            }
            // A page with fewer than ten rows counts as the last one: if page 3 returns 7 rows,
            // load-more is turned off.
            if (dataBean.getData().getUnionMemberData().size() < 10) {
                adapter.setEnableLoadMore(false);
            }
        } else {
            // With no data, page 1 shows the "Data null" placeholder; a later page ends load-more,
            // with true hiding the end footer.
            if (page == 1) {
                swipeRefreshLayout.setRefreshing(false);
                showNoData("Data null");
            } else {
                adapter.loadMoreEnd(true);
            }
        }
    }

    /**
     * Delivered on the main thread; it reloads page 1 without the loading overlay.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void LabourUnionEvent(LabourUnionRefreshEvent event) {
        page = 1;
        requestData();
    }


    @Override
    public void onDateRangeSelected(String fromDate, String endDate, String idStartClock, String idEndClock) {
        Log.e("range ====>>: ", "from: " + fromDate + "&" + idStartClock + " to : " + endDate + "&" + idEndClock);
        // Dots in the picker's date are changed to dashes and the clock string is added after a
        // space, which gives the same format as the default range.
        startTime = fromDate.replace(".", "-") + " " + idStartClock;
        endTime = endDate.replace(".", "-") + " " + idEndClock ;
        headerView.setStartToEndDate(startTime.substring(0, startTime.length() - 3) + "--" + endTime.substring(0, endTime.length() - 3));
        // initData resets the page to 1, so the new range always loads from its first page.
        initData();
    }

    @Override
    public void showGuildError(String notice) {
        hideStatus();
        // A failure on page 1 shows the network-error state; a failure on a later page keeps the
        // list and shows the notice as a toast.
        if (page == 1) {
            swipeRefreshLayout.setRefreshing(false);
            showNetworkErr();
        } else {
            // Undoes the increment made by loadMore, so a retry asks for the failed page again.
            page -= 1;
            adapter.loadMoreFail();
            toast(notice);
        }
    }

    /**
     * Treats the empty state as a cue to reload from page 1 with the loading overlay.
     */
    @Override
    public void showEmptyState() {
        showLoading();
        page = 1;
        requestData();
    }

    @Override
    public void showNotice(String msg) {
        hideStatus();
        toast(msg);
    }

    @Override
    public View.OnClickListener getLoadListener() {
        // Retry action given to the base activity; it restarts from page 1.
        return new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                page = 1;
                showLoading();
                requestData();
            }
        };
    }

    @Override
    protected void onResume() {
        super.onResume();
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Matches the register call in onCreate, so no events reach a destroyed screen.
        EventBus.getDefault().unregister(this);
    }

    /**
     * Back closes the screen; the other control opens member search with the same range and guild.
     */
    @OnClick({R.id.ll_balck, R.id.ll_flash_data})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_balck:
                finish();
                break;
            case R.id.ll_flash_data:
                Intent intent = new Intent(this, SearchGuildMemberActivity.class);
                intent.putExtra("startTime", startTime);
                intent.putExtra("endTime", endTime);
                intent.putExtra("guildBean", guildBean);
                startActivity(intent);
                break;
        }
    }

    /**
     * These remaining view callbacks only pass their argument on to GuildMemberViewHelper.
     */
    @Override
    public void showGuildHome(MyGuildHomeBean bean) {
        GuildMemberViewHelper.notifyGuildHome(this, bean);
    }

    @Override
    public void showMemberDetail(MemberDetailDataBean bean) {
        GuildMemberViewHelper.notifyMemberDetail(this, bean);
    }

    @Override
    public void showMessage(String message) {
        GuildMemberViewHelper.notifyInfo(this, message);
    }

    @Override
    public void showMemberApply(GuildBean bean) {
        GuildMemberViewHelper.notifyMemberApply(this, bean);
    }

    @Override
    public void showBaseResult(BaseBean bean) {
        GuildMemberViewHelper.notifyBaseResult(this, bean);
    }

    @Override
    public void showWarning(String message) {
        GuildMemberViewHelper.notifyGuildError(this, message);
    }

    @Override
    public void showInfo(String message) {
        GuildMemberViewHelper.notifyWarning(this, message);
    }

    @Override
    public void showFailure(String message) {
        GuildMemberViewHelper.notifyFailure(this, message);
    }
}
