/*
 * Shows the current user's guild home. The header comes from a GuildBean passed in the launching
 * Intent under "guildBean", and the statistics panel is filled only when the presenter delivers
 * data through showGuildHome. onCreate binds the views and attaches this activity to the
 * presenter. It then renders the header, which also hides the stats panel, and only after that
 * requests union data. The settings sheet, shown only to non-presidents, can send a request to
 * leave the guild. A showBaseResult with code 200 sets the local applyStatus to 4, and both the
 * header button and the settings sheet read that value to refuse a second request. Clicks on back,
 * settings, all-data and the guild image all go through onViewClicked.
 */
package com.vellador.xxm.ui.me.guild.activity;

import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.util.SparseArray;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.vellador.xxm.base.activity.BaseMvpActivity;
import com.vellador.xxm.ui.dialog.picker.confirm.WithdrawGuildDialog;
import com.vellador.xxm.ui.guild.member.view.GuildMemberView;
import com.vellador.xxm.ui.guild.member.view.GuildMemberViewHelper;
import com.vellador.xxm.ui.guild.presenter.GuildMemberPresenter;
import com.vellador.xxm.ui.me.guild.bean.BaseBean;
import com.vellador.xxm.ui.me.guild.bean.GuildBean;
import com.vellador.xxm.ui.me.guild.bean.MemberDetailDataBean;
import com.vellador.xxm.ui.me.guild.bean.MyGuildHomeBean;
import com.vellador.xxm.ui.me.guild.bean.PresidentCheckDataBean;
import com.vellador.xxm.utils.CustomRoundAngleImageView;
import com.vellador.xxm.utils.DateUtil;
import com.vellador.xxm.utils.ImageLoader;
import com.vellador.xxm.utils.NumberFormatter;
import com.pelridor.erban.R;
import com.pelridor.erban.libcommon.base.factory.PresenterBinding;
import com.velnonex.live.utils.ImagePreviewConfig;
import com.velnonex.live.utils.ScreenUtils;

import preview.image.ImageViewer;

import java.util.ArrayList;
import java.util.List;

@PresenterBinding(GuildMemberPresenter.class)
public class MyGuildHomeActivity extends BaseMvpActivity<GuildMemberView, GuildMemberPresenter> implements GuildMemberView {
    @BindView(R.id.ll_setting)
    LinearLayout ll_setting;
    @BindView(R.id.imageView)
    CustomRoundAngleImageView imageView;
    @BindView(R.id.tv_real_name)
    TextView tvRealName;
    @BindView(R.id.tv_union_id)
    TextView unionId;
    @BindView(R.id.tv_join_time)
    TextView tvJoinTime;
    @BindView(R.id.submit)
    TextView submit;

    @BindView(R.id.today_harm)
    TextView todayCharm;
    @BindView(R.id.last_week_charm)
    TextView lastWeekCharm;
    @BindView(R.id.this_month_charm)
    TextView thisMonthCharm;
    @BindView(R.id.today_diamond)
    TextView todayDiamond;
    @BindView(R.id.last_week_diamond)
    TextView lastWeekDiamond;
    @BindView(R.id.total_diamond)
    TextView totalDiamond;
    @BindView(R.id.this_month_diamond)
    TextView thisMonthDiamond;
    @BindView(R.id.today_mic_time)
    TextView todayMicTime;
    @BindView(R.id.today_mic_hour)
    TextView todayMicHour;
    @BindView(R.id.last_week_mic_time)
    TextView lastWeekMicTime;
    @BindView(R.id.total_mic_time)
    TextView totalMicTime;
    @BindView(R.id.this_month_mic_time)
    TextView thisMonthMicTime;
    @BindView(R.id.last_week_mic_day)
    TextView lastWeekMicDay;
    @BindView(R.id.total_mic_day)
    TextView totalMicDay;
    @BindView(R.id.this_month_mic_day)
    TextView thisMonthMicDay;
    @BindView(R.id.total_gold_coins)
    TextView totalGold;

    @BindView(R.id.ll_content)
    LinearLayout llContent;
    @BindView(R.id.ll_all_data)
    LinearLayout llAllData;
    @BindView(R.id.ll_weeks_data)
    LinearLayout llWeeksData;

    /**
     * Guild snapshot from the launching Intent, null when the extra is absent. In that case no
     * data is requested and every click handler except back returns early. showBaseResult changes
     * its applyStatus in place after a successful request.
     */
    private GuildBean guildBean;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_guild_home);
        ButterKnife.bind(this);
        // Attached before initData, so the presenter already holds this view when getUnionData is
        // called.
        getMvpPresenter().attachMvpView(this);
        guildBean = getIntent().getParcelableExtra("guildBean");
        // Rendered before the data request; it hides llContent, so the stats panel appears only
        // after showGuildHome receives a non-null payload.
        populateGuildInfo();
        initData();
    }

    private void initData() {
        // Without an apply record there is no union id to query, so no loading state is started
        // and the stats stay hidden.
        if (guildBean == null || guildBean.getData().getApplyRecord() == null) {
            return;
        }
        showLoading();
        // The union id is read from the apply record and cast to int for the presenter call.
        getMvpPresenter().getUnionData((int) guildBean.getData().getApplyRecord().getUnionId());
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    /**
     * One handler serves all four clickable views; the binding class attaches a debounced listener
     * to each of them that forwards here.
     */
    @OnClick({R.id.ll_balck, R.id.ll_setting, R.id.rl_all_data, R.id.imageView})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_balck:
                finish();
                break;

            case R.id.ll_setting:
                if (guildBean == null) {
                    return;
                }
                showSettingDialog();
                break;

            case R.id.rl_all_data:
                if (guildBean == null) {
                    return;
                }
                // Role 1 (president) opens the president data screen in mode 3 with the whole
                // bean. Any other role opens the all-data screen for the member's own uid, with an
                // empty nick and an empty time range.
                if (guildBean.getData().getUnionRole() == 1) {
                    Intent intent = new Intent(this, PresidentCheckDataActivity.class);
                    intent.putExtra("type", 3);
                    intent.putExtra("guildBean", guildBean);
                    startActivity(intent);
                } else {
                    Intent intent = new Intent(this, GuildAllDataActivity.class);
                    intent.putExtra("uid", guildBean.getData().getApplyRecord().getUid());
                    intent.putExtra("nick", "");
                    intent.putExtra("startTime", "");
                    intent.putExtra("endTime", "");
                    startActivity(intent);
                }

                break;
            case R.id.imageView:
                // The preview needs a URL to parse, so a missing union image makes the tap do
                // nothing.
                if (guildBean == null || guildBean.getData().getUnionImage() == null) {
                    return;
                }
                showImagePreview();
                break;
        }
    }

    /**
     * Only role 1 sees the weekly block. Every other value, including 0, gets GONE, so the block
     * takes no space.
     */
    private void setWeeksDataVisibility(int unionRole) {
        if (unionRole == 1) {
            llWeeksData.setVisibility(View.VISIBLE);
        } else {
            llWeeksData.setVisibility(View.GONE);
        }
    }


    private void populateGuildInfo() {
        // Hidden before the null check, so the stats area stays out of view even when there is no
        // bean.
        llContent.setVisibility(View.GONE);
        if (guildBean == null) {
            return;
        }
        // Passes ic_home_list_default as the image to show if the guild image cannot be loaded.
        ImageLoader.loadWithError(this, guildBean.getData().getUnionImage(), imageView, R.drawable.ic_home_list_default);
        tvRealName.setText(guildBean.getData().getUnionName());
        unionId.setText("ID:" + guildBean.getData().getUnionErbanNo());

        // joinTime is joined with "" to pass it as text. The pattern yyyy.MM.dd gives a four-digit
        // year, two-digit month and two-digit day separated by dots.
        String joinDate = DateUtil.formatTimestamp(guildBean.getData().getJoinTime() + "", "yyyy.MM.dd");
        // unionRole 1 is the guild's president
        if (guildBean.getData().getUnionRole() == 1) {
            // A president gets the creation label, and the settings entry, which holds the
            // withdraw option, is hidden.
            tvJoinTime.setText(joinDate + getString(R.string.creat_room));
            ll_setting.setVisibility(View.GONE);
        } else {
            tvJoinTime.setText(joinDate + getString(R.string.join));
            ll_setting.setVisibility(View.VISIBLE);
        }
        setWeeksDataVisibility(guildBean.getData().getUnionRole());

        // applyStatus 4: a withdrawal has already been applied for
        if (guildBean.getData().getApplyRecord() != null && guildBean.getData().getApplyRecord().getApplyStatus() == 4) {
            // Same styling that showBaseResult applies after a successful request, so reopening
            // the screen while status 4 is pending looks identical.
            this.submit.setText(getString(R.string.withdraw_guild_state));
            this.submit.setTextColor(getResources().getColor(R.color.color_2D2D2D1));
            this.submit.setBackgroundResource(R.drawable.shape_join_guild_under_review);
        } else {
            this.submit.setText(getString(R.string.view_all_data));
            this.submit.setTextColor(getResources().getColor(R.color.white));
            this.submit.setBackgroundResource(R.drawable.shape_join_guild);
        }
    }

    @Override
    public void showGuildHome(MyGuildHomeBean myGuildHomeBean) {
        // Clears the loading state started in initData before anything else.
        hideStatus();
        // A null payload leaves llContent hidden, as populateGuildInfo set it.
        if (myGuildHomeBean.getData() != null) {
            llContent.setVisibility(View.VISIBLE);
            MyGuildHomeBean.GuildHomeData data = myGuildHomeBean.getData();
            // Charm for today and last week, and total gold, use formatCompactInt; the other charm
            // and diamond amounts use formatCompact; the mic values are shown unformatted.
            todayCharm.setText(NumberFormatter.formatCompactInt(data.getTodayCharm()));
            lastWeekCharm.setText(NumberFormatter.formatCompactInt(data.getLastWeekCharm()));
            thisMonthCharm.setText(NumberFormatter.formatCompact(data.getThisMonthCharm()));

            todayDiamond.setText(NumberFormatter.formatCompact(data.getTodayDiamond()));
            lastWeekDiamond.setText(NumberFormatter.formatCompact(data.getLastWeekDiamond()));
            totalDiamond.setText(NumberFormatter.formatCompact(data.getTotalDiamond()));
            thisMonthDiamond.setText(NumberFormatter.formatCompact(data.getThisMonthDiamond()));

            // Today's mic time uses two fields with suffixes; for example, 2 and 15 render as 2H
            // and 15min.
            todayMicHour.setText(data.getTodayMicHour()+"H");
            todayMicTime.setText(data.getTodayMicTime()+"min");

            // The "" + converts the value to text, so it is not passed to the setText(int)
            // overload, which expects a string resource id.
            lastWeekMicTime.setText("" + data.getLastWeekMicTime());
            totalMicTime.setText("" + data.getTotalMicTime());
            thisMonthMicTime.setText("" + data.getThisMonthMicTime());

            lastWeekMicDay.setText("" + data.getLastWeekMicDay());
            totalMicDay.setText("" + data.getTotalMicDay());
            thisMonthMicDay.setText("" + data.getThisMonthMicDay());

            totalGold.setText(NumberFormatter.formatCompactInt(data.getTotalGold()));
        }
    }

    @Override
    public void showBaseResult(BaseBean baseBean) {
        hideStatus();
        // Only code 200 counts as success; any other code just clears the loading state. On
        // success the button switches to the pending style, and the local record is set to 4. A
        // later withdraw tap then shows a tip instead of calling the server again.
        if (baseBean.getCode() == 200) {
            this.submit.setText(getString(R.string.withdraw_guild_state));
            this.submit.setTextColor(getResources().getColor(R.color.color_2D2D2D1));
            this.submit.setBackgroundResource(R.drawable.shape_join_guild_under_review);
            toast(getString(R.string.application_submitted));
            if (guildBean.getData().getApplyRecord() != null) {
                guildBean.getData().getApplyRecord().setApplyStatus(4);
                Log.e("ApplyStatus=====>>", guildBean.getData().getApplyRecord().getApplyStatus() + "");
            }
        }
    }

    @Override
    public void showWarning(String message) {
        // Unlike showFailure, a warning also hides the stats panel.
        hideStatus();
        toast(message);
        llContent.setVisibility(View.GONE);
    }

    @Override
    public void showFailure(String message) {
        hideStatus();
        toast(message);
    }

    @Override
    public void showPresidentCheck(PresidentCheckDataBean presidentCheckDataBean) {
        // These callbacks are handed to GuildMemberViewHelper together with this activity instead
        // of touching views here.
        GuildMemberViewHelper.notifyPresidentCheck(this, presidentCheckDataBean);
    }

    @Override
    public void showMemberDetail(MemberDetailDataBean memberDetailDataBean) {
        GuildMemberViewHelper.notifyMemberDetail(this, memberDetailDataBean);
    }

    @Override
    public void showGuildError(String message) {
        GuildMemberViewHelper.notifyGuildError(this, message);
    }

    @Override
    public void showEmptyState() {
        GuildMemberViewHelper.notifyEmptyState(this);
    }

    @Override
    public void showMessage(String message) {
        GuildMemberViewHelper.notifyMessage(this, message);
    }

    @Override
    public void showMemberApply(GuildBean bean) {
        GuildMemberViewHelper.notifyMemberApply(this, bean);
    }

    @Override
    public void showNotice(String message) {
        GuildMemberViewHelper.notifyNotice(this, message);
    }

    @Override
    public void showInfo(String info) {
        GuildMemberViewHelper.notifyInfo(this, info);
    }

    /**
     * Builds a new bottom sheet on each call. Its width is 95% of the screen width: for example,
     * 1080 px gives (int) 1026.0 = 1026. With bottom gravity, lp.y places it 20 px above the
     * bottom edge.
     */
    public void showSettingDialog() {
        Dialog dialog = new Dialog(this, R.style.BottomDialogStyle);
        View view = LayoutInflater.from(this).inflate(R.layout.dialog_guild_setting, null);
        dialog.setContentView(view);

        Window window = dialog.getWindow();
        window.setGravity(Gravity.BOTTOM);
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = (int) (ScreenUtils.getScreenWidth() * 0.95);
        lp.y = 20;
        window.setAttributes(lp);
        dialog.show();
        view.findViewById(R.id.ll_withdraw_agency).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Status 4 means a withdrawal is already pending, so only a tip is shown and the
                // sheet stays open.
                if (guildBean.getData().getApplyRecord() != null && guildBean.getData().getApplyRecord().getApplyStatus() == 4) {
                    toast(getString(R.string.withdraw_guild_tips_01));
                } else {
                    // Confirming dismisses the confirm dialog and starts loading before it calls
                    // applyOutUnion. The settings sheet is dismissed right after the confirm
                    // dialog is shown, so cancelling returns to the home screen, not to the sheet.
                    WithdrawGuildDialog withdrawDialog = new WithdrawGuildDialog(MyGuildHomeActivity.this);
                    withdrawDialog.setListener(new WithdrawGuildDialog.WithdrawGuildListener() {
                        @Override
                        public void onPositive() {
                            withdrawDialog.dismiss();
                            showLoading();
                            getMvpPresenter().applyOutUnion();
                        }

                        @Override
                        public void onNegative() {
                            withdrawDialog.dismiss();
                        }
                    }).show();
                    dialog.dismiss();
                }
            }
        });
        view.findViewById(R.id.cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
    }

    /**
     * Previews the single guild image. Position 0 in the SparseArray is paired with the on-screen
     * imageView, matching the single URI at index 0 of the list.
     */
    public void showImagePreview() {
        ImageViewer builder = ImageViewer.create(this, new ImagePreviewConfig());
        SparseArray<ImageView> mViews = new SparseArray<>();
        mViews.put(0, imageView);
        Uri uri = Uri.parse(guildBean.getData().getUnionImage());
        List<Uri> mUrls = new ArrayList<Uri>();
        mUrls.add(uri);
        builder.show(imageView, mViews, mUrls);
    }
}
