/*
 * Searches guild members by typed text within a start and end time taken from the launching
 * intent. Each edit goes through textWatcher, which clears the list and posts a message (what 0)
 * carrying the text to SearchHandler. The handler then calls the presenter's
 * findUnionEveryBodyData with the stored time range and page. Results come back through
 * showPresidentCheck, which either fills PresidentCheckDataItemAdapter or shows the empty state.
 * Tapping a row opens GuildAllDataActivity, and tapping delete asks for confirmation before the
 * presenter removes the member. Most other view callbacks forward to GuildMemberViewHelper.
 */
package com.vellador.xxm.ui.me.guild.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.vellador.xxm.base.activity.BaseMvpActivity;
import com.vellador.xxm.ui.common.widget.dialog.DialogCallbackHelper;
import com.vellador.xxm.ui.common.widget.dialog.DialogManager;
import com.vellador.xxm.ui.guild.event.GuildMemberRefreshEvent;
import com.vellador.xxm.ui.guild.presenter.GuildMemberPresenter;
import com.vellador.xxm.ui.guild.member.view.GuildMemberView;
import com.vellador.xxm.ui.guild.member.view.GuildMemberViewHelper;
import com.vellador.xxm.ui.me.guild.adapter.PresidentCheckDataItemAdapter;
import com.vellador.xxm.ui.me.guild.bean.BaseBean;
import com.vellador.xxm.ui.me.guild.bean.GuildBean;
import com.vellador.xxm.ui.me.guild.bean.MemberDetailDataBean;
import com.vellador.xxm.ui.me.guild.bean.MyGuildHomeBean;
import com.vellador.xxm.ui.me.guild.bean.PresidentCheckDataBean;
import com.netease.nim.uikit.StatusBarUtil;
import com.netease.nim.uikit.common.util.log.LogUtil;
import com.netease.nim.uikit.common.util.string.StringUtil;
import com.pelridor.erban.R;
import com.pelridor.erban.libcommon.base.factory.CreatePresenter;
import com.pelridor.xchat_framework.util.util.NetworkUtil;

import java.util.List;

@CreatePresenter(GuildMemberPresenter.class)
public class SearchGuildMemberActivity extends BaseMvpActivity<GuildMemberView, GuildMemberPresenter> implements GuildMemberView {
    private RecyclerView recyclerView;
    private PresidentCheckDataItemAdapter adapter;
    private TextView cancelView;
    private EditText searchEdit;
    private String startTime;
    private String endTime;
    private GuildBean guildBean;
    /**
     * Every message this handler receives has what 0 and carries the query String in obj, so
     * removeMessages(0) cancels any pending search. The no-argument Handler binds to the looper of
     * the thread that builds the activity.
     */
    private Handler handler = new SearchHandler();
    /**
     * Page number sent with every query. showEmptyState resets it to 1.
     */
    private int page = 1;


    private void initViews() {
        this.recyclerView = (RecyclerView) findViewById(R.id.recycler_view);
        this.cancelView = (TextView) findViewById(R.id.cancel);
        this.searchEdit = (EditText) findViewById(R.id.search_edit);
        this.searchEdit.addTextChangedListener(this.textWatcher);
        this.searchEdit.setHint(R.string.search_hint_id);
        this.recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // The adapter takes startTime and endTime when it is built, so onCreate must read the
        // intent extras before calling initViews.
        this.adapter = new PresidentCheckDataItemAdapter(this.startTime, this.endTime);
        this.recyclerView.setAdapter(this.adapter);
        this.cancelView.setOnClickListener((v) -> {
            SearchGuildMemberActivity.this.onCancelClick(v);
        });
        // This fires only for the child views the adapter registers with addOnClickListener:
        // tv_delete, ll_titlebar and rly.
        this.adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                List<PresidentCheckDataBean.DataBean.UnionMemberDataBean> datas = adapter.getData();
                if (datas != null) {
                    PresidentCheckDataBean.DataBean.UnionMemberDataBean member = (PresidentCheckDataBean.DataBean.UnionMemberDataBean) datas.get(position);
                    int id = view.getId();
                    // ll_titlebar and rly open the member's data page, tv_delete shows the kick
                    // confirmation, and any other id is ignored.
                    if (id != R.id.ll_titlebar && id != R.id.rly) {
                        if (id == R.id.tv_delete) {
                            String msg = SearchGuildMemberActivity.this.getString(R.string.Kick_the_guild);
                            SearchGuildMemberActivity.this.getDialogManager().showOkCancelDialog(msg, true, 0, new DialogManager.ConfirmListener() {
                                @Override
                                public void onConfirm() {
                                    // The union id is read from guildBean's apply record, so the
                                    // launching intent must supply a guildBean with data and an
                                    // apply record. Both ids are sent as strings by concatenating
                                    // them with "".
                                    SearchGuildMemberActivity.this.getMvpPresenter().delUnionMember(SearchGuildMemberActivity.this.guildBean.getData().getApplyRecord().getUnionId() + "", member.getUid() + "");
                                }

                                @Override
                                public void onCancel() {
                                    DialogCallbackHelper.dispatchAction(this);
                                }
                            });
                        }
                    } else {
                        // GuildAllDataActivity receives the member's uid and nick plus this
                        // screen's time range under the keys startTime and endTime.
                        Intent intent = new Intent(SearchGuildMemberActivity.this, GuildAllDataActivity.class);
                        intent.putExtra("uid", member.getUid());
                        intent.putExtra("nick", member.getNick());
                        intent.putExtra("startTime", SearchGuildMemberActivity.this.startTime);
                        intent.putExtra("endTime", SearchGuildMemberActivity.this.endTime);
                        SearchGuildMemberActivity.this.startActivity(intent);
                    }
                }

            }
        });
        this.showKeyboard(true);
    }

    private void onCancelClick(View v) {
        this.finish();
    }

    @Override
    public void showPresidentCheck(PresidentCheckDataBean presidentCheckDataBean) {
        this.hideStatus();
        if (presidentCheckDataBean != null && presidentCheckDataBean.getData().getUnionMemberData().size() > 0) {
            this.adapter.setNewData(presidentCheckDataBean.getData().getUnionMemberData());
        } else {
            this.showNoData();
        }

    }

    @Override
    public void showNoData() {
        this.showNoData(this.getString(R.string.search_no_data));
    }

    @Override
    public void showGuildHome(MyGuildHomeBean homeBean) {
        GuildMemberViewHelper.notifyGuildHome(this, homeBean);
    }

    @Override
    public void showMemberDetail(MemberDetailDataBean memberDetailDataBean) {
        GuildMemberViewHelper.notifyMemberDetail(this, memberDetailDataBean);
    }

    @Override
    public void showMessage(String msg) {
        GuildMemberViewHelper.notifyInfo(this, msg);
    }

    @Override
    public void showMemberApply(GuildBean apply) {
        GuildMemberViewHelper.notifyMemberApply(this, apply);
    }

    @Override
    public void showBaseResult(BaseBean bean) {
        GuildMemberViewHelper.notifyBaseResult(this, bean);
    }

    @Override
    public void showGuildError(String text) {
        this.hideStatus();
        if (NetworkUtil.isNetworkAvailable(this)) {
            this.showNoData();
        } else {
            this.showNetworkErr();
        }

    }

    @Override
    public void showWarning(String text) {
        GuildMemberViewHelper.notifyGuildError(this, text);
    }

    @Override
    public void showInfo(String text) {
        GuildMemberViewHelper.notifyWarning(this, text);
    }

    @Override
    public void showFailure(String text) {
        GuildMemberViewHelper.notifyFailure(this, text);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.activity_search_guild_list);
        this.getMvpPresenter().attachMvpView(this);
        this.startTime = this.getIntent().getStringExtra("startTime");
        this.endTime = this.getIntent().getStringExtra("endTime");
        this.guildBean = (GuildBean) this.getIntent().getParcelableExtra("guildBean");
        Log.e("Search-startTime====>", "" + this.startTime);
        Log.e("Search-endTime====>", "" + this.endTime);
        View topView = StatusBarUtil.StatusBarLightMode(this);
        this.addView(topView);
        this.initViews();
    }

    @Override
    protected void onDestroy() {
        // Dropping the pending search keeps the handler from calling the presenter after the
        // activity is gone.
        this.handler.removeMessages(0);
        this.searchEdit.removeTextChangedListener(this.textWatcher);
        super.onDestroy();
    }

    // Debounces the search: the query runs 800 ms after the last edit.
    private TextWatcher textWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        @Override
        public void afterTextChanged(Editable s) {
            LogUtil.i("afterTextChanged", s.toString());
            // The list is cleared on every edit, so rows from an earlier query never show under
            // new text.
            SearchGuildMemberActivity.this.handler.removeMessages(0);
            SearchGuildMemberActivity.this.adapter.setNewData((List)null);
            SearchGuildMemberActivity.this.adapter.notifyDataSetChanged();
            // Empty text shows no-data straight away and sends no query.
            if (StringUtil.isEmpty(s.toString())) {
                SearchGuildMemberActivity.this.showNoData();
            } else {
                SearchGuildMemberActivity.this.showLoading();
                Message msg = Message.obtain();
                msg.what = 0;
                msg.obj = s.toString();
                SearchGuildMemberActivity.this.handler.sendMessageDelayed(msg, 800L);
            }

        }
    };

    /**
     * When opening, the input method is toggled if no view has focus and shown for the focused
     * view otherwise. Closing does nothing unless a view has focus.
     */
    protected void showKeyboard(boolean open) {
        InputMethodManager inputMethodManager = (InputMethodManager) this.getSystemService("input_method");
        if (open) {
            if (this.getCurrentFocus() == null) {
                inputMethodManager.toggleSoftInput(2, 0);
            } else {
                inputMethodManager.showSoftInput(this.getCurrentFocus(), 0);
            }
        } else if (this.getCurrentFocus() != null) {
            inputMethodManager.hideSoftInputFromWindow(this.getCurrentFocus().getWindowToken(), 2);
        }

    }

    @Override
    public View.OnClickListener getLoadListener() {
        // This retry runs the query at once, with no debounce, using the trimmed current text and
        // the current page.
        return (view) -> {
            this.showLoading();
            this.getMvpPresenter().findUnionEveryBodyData(this.startTime, this.endTime, this.searchEdit.getText().toString().trim(), this.page);
        };
    }

    @Override
    public void showEmptyState() {
        this.showLoading();
        this.page = 1;
        org.greenrobot.eventbus.EventBus.getDefault().post(new GuildMemberRefreshEvent());
        Message msg = Message.obtain();
        msg.what = 0;
        msg.obj = this.searchEdit.getText().toString();
        this.handler.sendMessageDelayed(msg, 800L);
    }

    @Override
    public void showNotice(String msg) {
        this.hideStatus();
        this.toast(msg);
    }

    private class SearchHandler extends Handler {
        private SearchHandler() {
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            String word = (String) msg.obj;
            SearchGuildMemberActivity.this.getMvpPresenter().findUnionEveryBodyData(SearchGuildMemberActivity.this.startTime, SearchGuildMemberActivity.this.endTime, word, SearchGuildMemberActivity.this.page);
        }
    }
}
