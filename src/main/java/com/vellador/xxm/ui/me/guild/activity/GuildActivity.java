/*
 * Shows the guild-joining regulations screen and decides whether the user may go on to
 * AnchorApplyActivity. Each time it returns to the foreground it asks the presenter for the user's
 * apply record. showMemberApply stores the record's applyStatus and unionBank values and restyles
 * or warns based on them. On submit, onViewClicked checks those stored values and the regulations
 * checkbox before starting the apply list. The remaining view callbacks are handed to
 * GuildMemberViewHelper.
 */
package com.vellador.xxm.ui.me.guild.activity;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.vellador.xxm.base.activity.BaseMvpActivity;
import com.vellador.xxm.ui.me.guild.bean.BaseBean;
import com.vellador.xxm.ui.me.guild.bean.GuildBean;
import com.vellador.xxm.ui.me.guild.bean.MemberDetailDataBean;
import com.vellador.xxm.ui.me.guild.bean.MyGuildHomeBean;
import com.vellador.xxm.ui.me.guild.bean.PresidentCheckDataBean;
import com.vellador.xxm.ui.guild.member.view.GuildMemberView;
import com.vellador.xxm.ui.guild.member.view.GuildMemberViewHelper;
import com.vellador.xxm.ui.guild.presenter.GuildMemberPresenter;
import com.pelridor.erban.R;
import com.pelridor.erban.libcommon.base.factory.PresenterBinding;

@PresenterBinding(GuildMemberPresenter.class)
public class GuildActivity extends BaseMvpActivity<GuildMemberView, GuildMemberPresenter> implements GuildMemberView {

    @BindView(R.id.select_all)
    CheckBox selectAll;
    @BindView(R.id.submit)
    TextView submit;
    @BindView(R.id.ll_regulations)
    LinearLayout llRegulations;
    /**
     * Both stay -1 until a response with an apply record arrives; -1 lets every submit check pass.
     */
    private int applyStatus = -1;
    private int unionBank = -1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_guild);
        ButterKnife.bind(this);
        getMvpPresenter().attachMvpView(this);
        initViews();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloading in onResume picks up a status set while another screen was on top, such as
        // after submitting an application.
        initData();
    }

    private void initViews() {
    }

    private void initData() {
        getMvpPresenter().getAnchorApplyRecord();
    }

    @Override
    public void showGuildError(String message) {
        GuildMemberViewHelper.notifyGuildError(this, message);
    }

    @Override
    public void showGuildHome(MyGuildHomeBean myGuildHomeBean) {
        GuildMemberViewHelper.notifyGuildHome(this, myGuildHomeBean);
    }

    @Override
    public void showPresidentCheck(PresidentCheckDataBean baseBean) {
        GuildMemberViewHelper.notifyPresidentCheck(this, baseBean);
    }

    @Override
    public void showMemberDetail(MemberDetailDataBean detailBean) {
        GuildMemberViewHelper.notifyMemberDetail(this, detailBean);
    }


    @Override
    public void showWarning(String message) {
        GuildMemberViewHelper.notifyWarning(this, message);
    }

    @Override
    public void showInfo(String message) {
        GuildMemberViewHelper.notifyInfo(this, message);
    }

    @Override
    public void showEmptyState() {
        GuildMemberViewHelper.notifyEmptyState(this);
    }

    @Override
    public void showFailure(String message) {
        GuildMemberViewHelper.notifyFailure(this, message);
    }

    @Override
    public void showNotice(String message) {
        GuildMemberViewHelper.notifyNotice(this, message);
    }

    @Override
    public void showBaseResult(BaseBean baseBean) {
        GuildMemberViewHelper.notifyBaseResult(this, baseBean);
    }

    @Override
    public void showMessage(String msg) {
        toast(msg);
    }

    @Override
    public void showMemberApply(GuildBean guildBean) {
        // Without an apply record nothing is stored or shown, so values from any earlier response
        // stay in place.
        if (guildBean.getData().getApplyRecord() != null) {
            Log.e("GuildBean====2=>>", "" + guildBean.getData().getUnionBank());
            applyStatus = guildBean.getData().getApplyRecord().getApplyStatus();
            unionBank = guildBean.getData().getUnionBank();
            // Status 1 hides the regulations and turns submit into a greyed under-review label;
            // the button stays clickable, and onViewClicked rejects the tap.
            if (guildBean.getData().getApplyRecord().getApplyStatus() == 1) {
                llRegulations.setVisibility(View.GONE);
                submit.setText(getString(R.string.under_review));
                submit.setTextColor(getResources().getColor(R.color.color_2D2D2D1));
                submit.setBackgroundResource(R.drawable.shape_join_guild_under_review);
            }
            // unionBank values 2 to 5 each show their own tip; any other value shows nothing.
            if (guildBean.getData().getUnionBank() == 2) {
                toast(getString(R.string.anchor_application_tips_02));
            } else if (guildBean.getData().getUnionBank() == 3) {
                toast(getString(R.string.anchor_application_tips_03));
            } else if (guildBean.getData().getUnionBank() == 4) {
                toast(getString(R.string.anchor_application_tips_04));
            } else if (guildBean.getData().getUnionBank() == 5) {
                toast(getString(R.string.anchor_application_tips_05));
            }
        }
    }


    @OnClick({R.id.ll_balck, R.id.submit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_balck:
                finish();
                break;
            case R.id.submit:
                // Status 1 stops the flow with an under-review toast; any other status passes.
                if (applyStatus > 0) {
                    if (applyStatus == 1) {
                        toast(getString(R.string.under_review));
                        return;
                    }
                }
                // Of the unionBank values, only 3 and 5 block; 2 and 4 were only warned about in
                // showMemberApply. For example, applyStatus 2 with unionBank 4 and the box ticked
                // opens AnchorApplyActivity.
                if (unionBank > 0) {
                    if (unionBank == 3) {
                        toast(getString(R.string.anchor_application_tips_03));
                        return;
                    }
                    if (unionBank == 5) {
                        toast(getString(R.string.anchor_application_tips_05));
                        return;
                    }
                }
                // The regulations checkbox is the last gate and must be ticked.
                if (selectAll.isChecked()) {
                    Intent intent = new Intent(GuildActivity.this, AnchorApplyActivity.class);
                    startActivity(intent);
                } else {
                    toast(R.string.agree_the_relevant_regulations);
                }
                break;
        }
    }
}
