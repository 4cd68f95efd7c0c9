/*
 * Lists guilds the user can apply to, page by page, and opens ApplyToAnchorActivity for the chosen
 * row. The presenter's selectValidUnion result comes back through showAnchorApply, which replaces
 * the list on page 1 and appends on later pages. Scroll-to-load, pull-to-refresh and the
 * status-view retry all go through requestData and share the page counter. A failed page load
 * comes back through showSuccessMessage, which rolls the counter back. An applyStatus extra of 1,
 * read at creation or on a new intent, turns the search button into a disabled under-review label.
 */
package com.vellador.xxm.ui.me.guild.activity;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.vellador.xxm.base.activity.BaseMvpActivity;
import com.vellador.xxm.ui.me.guild.adapter.AnchorApplyAdapter;
import com.vellador.xxm.ui.me.guild.bean.AnchorApplyBean;
import com.vellador.xxm.ui.me.guild.bean.BaseBean;
import com.vellador.xxm.ui.guild.member.view.GuildApplyView;
import com.vellador.xxm.ui.guild.member.view.GuildApplyViewHelper;
import com.vellador.xxm.ui.guild.presenter.UnionApplyPresenter;
import com.pelridor.erban.R;
import com.pelridor.erban.libcommon.base.factory.PresenterBinding;
import com.pelridor.erban.libcommon.utils.CollectionUtils;
import com.velnonex.live.navigation.Navigator;

@PresenterBinding(UnionApplyPresenter.class)
public class AnchorApplyActivity extends BaseMvpActivity<GuildApplyView, UnionApplyPresenter> implements GuildApplyView {

    @BindView(R.id.recyclerView)
    RecyclerView mRecylcerView;
    @BindView(R.id.swipe_refresh)
    SwipeRefreshLayout swipeRefreshLayout;
    @BindView(R.id.actual_name)
    EditText actual_name;

    @BindView(R.id.btn_search_u)
    TextView btn_search_u;

    /**
     * Created in setupRecyclerView; initData must run after it, or the RecyclerView is given a
     * null adapter.
     */
    private AnchorApplyAdapter adapter;
    /**
     * 1-based page of the latest request; loadMore advances it before requesting, so a failed load
     * has to step it back.
     */
    private int page = 1;
    /**
     * -1 when the launching intent carries no applyStatus extra; only the value 1 changes the UI.
     */
    int applyStatus = -1;
    SwipeRefreshLayout.OnRefreshListener refreshListener = () -> refresh();

    private void initData() {
        mRecylcerView.setAdapter(adapter);
        swipeRefreshLayout.setOnRefreshListener(refreshListener);
    }

    private void setupRecyclerView() {
        adapter = new AnchorApplyAdapter();
        mRecylcerView.setLayoutManager(new LinearLayoutManager(this));
        //  设置adapter 列表监听
        adapter.setListener(new AnchorApplyAdapter.OnApplyItemListener() {
            @Override
            public void onFindHimClick(AnchorApplyBean.DataBean item) {
                Intent intent = new Intent(AnchorApplyActivity.this, ApplyToAnchorActivity.class);
                // Passes the row's id under "id", which ApplyToAnchorActivity reads as the guild
                // to apply to.
                intent.putExtra("id", item.getId());
                startActivity(intent);
            }

            @Override
            public void onRowClick(AnchorApplyBean.DataBean item) {
            }
        });
        adapter.setOnLoadMoreListener(() -> loadMore(), mRecylcerView);
    }

    private void loadMore() {
        page++;
        requestData();
    }

    private void refresh() {
        page = 1;
        requestData();
    }

    private void requestData() {
        getMvpPresenter().selectValidUnion(page, "");
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_anchor_apply);
        applyStatus = getIntent().getIntExtra("applyStatus", -1);

        // Binding has to come before setupRecyclerView and the applyStatus check, because both use
        // the bound views.
        ButterKnife.bind(this);
        getMvpPresenter().attachMvpView(this);
        setupRecyclerView();
        initData();
        requestData();
        // Runs after ButterKnife.bind on purpose: Android's setOnClickListener turns clickability
        // back on, so setClickable(false) only sticks when it comes after the listener is
        // attached.
        if (applyStatus == 1) {
            btn_search_u.setClickable(false);
            btn_search_u.setBackgroundResource(R.drawable.bg_search_u_no);
            btn_search_u.setText(R.string.under_review);
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // A relaunch delivered to this existing instance brings a new status; only 1 restyles the
        // button, and any other value leaves its current look.
        applyStatus = intent.getIntExtra("applyStatus", -1);
        if (applyStatus == 1) {
            btn_search_u.setClickable(false);
            btn_search_u.setBackgroundResource(R.drawable.bg_search_u_no);
            btn_search_u.setText(R.string.under_review);
        }
    }

    @Override
    public void showSuccessMessage(String msg) {
        hideStatus();
        // Serves as the load-failure path. On the first page it stops the spinner and shows the
        // network error view. On later pages it undoes loadMore's increment, so a failed page 3
        // sets page back to 2 and the next scroll asks for page 3 again.
        if (page == 1) {
            swipeRefreshLayout.setRefreshing(false);
            showNetworkErr();
        } else {
            page--;
            adapter.loadMoreFail();
            toast(msg);
        }
    }

    @Override
    public void showErrorMessage(String msg) {
        GuildApplyViewHelper.notifyErrorMessage(this, msg);
    }

    @Override
    public void showBaseResult(BaseBean baseBean) {
        GuildApplyViewHelper.notifyBaseResult(this, baseBean);
    }

    @Override
    public void showAnchorApply(AnchorApplyBean applyBean) {
        hideStatus();
        if (!CollectionUtils.isEmpty(applyBean.getData())) {
            Log.e("ApplyBean=====>>", "mPage:=" + page);
            if (page == 1) {
                swipeRefreshLayout.setRefreshing(false);
                adapter.setNewData(applyBean.getData());
            } else {
                adapter.loadMoreComplete();
                adapter.addData(applyBean.getData());
            }
            // A short page is treated as the last one: for example, 7 rows on page 1 fill the list
            // and switch off further load-more calls.
            if (applyBean.getData().size() < 10) {
                adapter.setEnableLoadMore(false);
            }
        } else {
            // An empty first page shows the no-data state; an empty later page marks the list as
            // fully loaded.
            if (page == 1) {
                swipeRefreshLayout.setRefreshing(false);
                showNoData("Data null");
            } else {
                adapter.loadMoreEnd(true);
            }
        }

    }

    @Override
    public View.OnClickListener getLoadListener() {
        return new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Retrying from the error or empty view always restarts at the first page.
                page = 1;
                showLoading();
                requestData();
            }
        };
    }

    @OnClick({R.id.ll_balck, R.id.btn_search_u, R.id.im_search})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_balck:
                finish();
                break;
            // The search button and the search icon both open guild search; while under review the
            // button is unclickable, so only the icon responds.
            case R.id.btn_search_u:
            case R.id.im_search:
                Navigator.INSTANCE.openSearchGuild(this);
                break;
        }
    }
}
