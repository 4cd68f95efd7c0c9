/*
 * Shows the purchase page for one membership level, given as a VipLevelEnum in the arguments.
 * onViewCreated reads the level and calls loadMemberData. Its response is split into validity,
 * rights, renewal price, the user's current level and expiry, and these are written to the
 * fragment's MemberViewModel and the activity-wide MiscViewModel. updateTipsByLevel then compares
 * the user's level with the page level to pick one of three button layouts and the buyType sent on
 * purchase. MemberActions handles the buy and gift buttons. The MiscViewModel also carries the
 * values that VipBuySuccessDialog and VipRightDetailDialog show, so it is filled before either
 * dialog opens.
 */
package com.velnonex.live.member.vip;

import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.blankj.utilcode.util.ToastUtils;
import com.blankj.utilcode.util.ObjectUtils;
import com.vellador.xxm.ui.common.widget.dialog.DialogManager;
import com.vellador.xxm.ui.me.shopping.activity.GiveGoodsActivity;
import com.vellador.xxm.ui.widget.dialog.ChargeEnterRoom;
import com.vellador.xxm.utils.UserNavigator;
import com.netease.nim.uikit.common.util.sys.TimeUtil;
import com.pelridor.erban.BR;
import com.pelridor.erban.R;
import com.pelridor.erban.binding.WalletPanelBinding;
import com.pelridor.xchat_framework.http_image.result.ServiceResult;
import com.pelridor.xchat_framework.util.SvgaAnimHelper;
import com.pelridor.xchat_framework.util.util.LogUtil;
import com.zalbevia.user.bean.UserInfo;
import com.velnonex.live.common.data.MemberViewModel;
import com.velnonex.live.common.data.MiscViewModel;
import com.velnonex.live.data.bean.member.ExpireInfoBen;
import com.velnonex.live.data.bean.member.MemberBean;
import com.velnonex.live.data.bean.member.MemberRightBean;
import com.velnonex.live.data.bean.member.UserMemberBean;
import com.velnonex.live.data.bean.member.ValidityInfoBen;
import com.velnonex.live.ui.base.BaseFragment;
import com.velnonex.live.ui.base.BindingConfig;
import com.velnonex.live.utils.LogUtils;
import com.velnonex.live.v2.business.ui.commonpage.vip.VipLevelEnum;
import com.velnonex.live.v2.business.ui.commonpage.vip.VipLevelKt;

import io.reactivex.SingleObserver;
import io.reactivex.disposables.Disposable;

import java.text.DecimalFormat;

public class MemberFragment extends BaseFragment<WalletPanelBinding> {
    private MemberViewModel memberViewModel;
    private MiscViewModel vipViewModel;
    /**
     * Purchase type sent by buyVip: showNormalTips sets 1, showRenewTips 2 and showUpgradeTips 3,
     * while showMaxLevelTips leaves the last value in place.
     */
    public int buyType = 1;
    private SvgaAnimHelper imageLoader;
    /**
     * Label of the current button mode, lowercased into the buy confirmation text; it is null
     * until one of the show*Tips methods runs.
     */
    private String tipText;

    /**
     * Numeric level of this page, taken from vipLevel in onViewCreated and used as the page level
     * in every tip comparison.
     */
    private int memberLevel;
    private VipLevelEnum vipLevel;

    @Override
    protected BindingConfig getBindingConfig() {
        // A new adapter is built for each binding config, and its icon clicks open
        // showRightDetail.
        MemberRightAdapter adapter = new MemberRightAdapter(getContext());
        adapter.setOnRightClickListener(this::showRightDetail);
        // The layout binds memberViewModel as its data, MemberActions as the click target, and the
        // adapter under binding variable id 15.
        return new BindingConfig(R.layout.fragment_member, memberViewModel)
                .addBindingVariable(BR.click, new MemberActions())
                .addBindingVariable(15, adapter);
    }

    @Override
    protected void setupAfterCreate() {
        // memberViewModel is scoped to this fragment, while vipViewModel is shared through the
        // activity with the two VIP dialogs.
        memberViewModel = getFragmentViewModel(MemberViewModel.class);
        vipViewModel = getActivityViewModel(MiscViewModel.class);
    }

    public static MemberFragment newInstance(VipLevelEnum vipLevel) {

        MemberFragment memberFragment = new MemberFragment();
        Bundle bundle = new Bundle();
        // onViewCreated reads the level back under this key.
        bundle.putSerializable("vipLevel", vipLevel);
        memberFragment.setArguments(bundle);
        return memberFragment;
    }

    /*加载该贵族等级的页面数据*/
    public void loadMemberData(int pageLevel) {
        // Requests the data of one level page and fans it out to the save methods; the progress
        // bar shows until a response or an error arrives.
        showProgressBar();
        // The level goes as a string; the work runs on the io scheduler and the result comes back
        // on the main thread.
        memberViewModel.repository.getMemberInfo(String.valueOf(pageLevel))
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new SingleObserver<ServiceResult<MemberBean>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        // Keeps the subscription in the fragment's disposable field, which the buy
                        // request later overwrites.
                        disposable = d;
                    }

                    @Override
                    public void onSuccess(ServiceResult<MemberBean> response) {
                        // The validity and expiry saves run before updateTipsByLevel, since it and
                        // updateTipVisibility read those values back from memberViewModel.
                        if (response.isSuccess() && response.getData() != null) {
                            LogUtils.log("pageLevel", pageLevel);
                            LogUtils.log("pageLevel--memberRight", response.getData().memberRight);
                            //购买的会员状态
                            saveValidityInfo(response.getData().getMemberGetRecord());
                            saveMemberRights(response.getData());
                            saveUserMember(response.getData().getUserMember());
                            //会员的购买状态
                            saveUserLevel(response.getData().getUserLevel());
                            saveExpireInfo(response.getData().getMemberGetRecordExpire());
                            int userLevel = response.getData().getUserLevel();
                            updateTipsByLevel(userLevel, pageLevel);

                        } else {
                            // A failed result or missing data shows the empty state, while onError
                            // only hides the progress bar and leaves the page as it was.
                            showEmptyContent();
                        }
                        hideProgressBar();
                    }

                    @Override
                    public void onError(Throwable e) {
                        hideProgressBar();

                    }
                });
    }

    /*更新会员到期时间和存储开通的是什么会员*/
    private void saveExpireInfo(ExpireInfoBen info) {
        // A null record is skipped, so values from an earlier load stay in the view model.
        LogUtil.logDebugChunked("MemberFragment", ": userLevel=" + "memberGetRecordExpire=" + info);

        if (info != null) {
            // Setting expire info fires the showExpireTip observer; vipTitle holds the expiry date
            // and is later checked only for being non-null.
            memberViewModel.getExpireInfo().setValue(info);
            memberViewModel.getVipTitle().setValue(info.getExpireDate());
        }

    }

    /*保存贵在详情*/
    private void saveMemberRights(MemberBean data) {
        // levelText holds the owned-right count and nameText shows it against the total, e.g. a
        // right count of 5 with 12 rights gives "(5/12)". levelText is later sent as rightNum and
        // used as the success dialog's name.
        memberViewModel.levelText.setValue("" + data.getRightCount());
        memberViewModel.nameText.setValue("(" + data.getRightCount() + "/"
                + data.memberRight.size() + ")");

        // The list is cleared and refilled in place rather than replaced.
        memberViewModel.rightsList.clear();
        memberViewModel.rightsList.addAll(data.memberRight);
    }

    /*当前贵族的等级*/
    private void saveUserLevel(int userLevel) {
        // state keeps the user's current level in the activity model, where onResume reads it to
        // refresh the tips.
        vipViewModel.state.setValue(userLevel);
    }

    /*保存当前贵族的补购内容*/
    private void saveUserMember(UserMemberBean member) {
        // priceText is the full price, and timeText is the renewal price: gold times renewRate
        // percent, rounded up. For example, gold 999 and rate 85 give 849.15, shown as 850.
        memberViewModel.memberInfo.setValue(member);
        memberViewModel.priceText.setValue(String.valueOf(member.getGold()));
        try {
            // The "#" pattern prints the rounded value with no decimals; any exception here leaves
            // timeText and dateText at their old values.
            DecimalFormat format = new DecimalFormat("#");
            memberViewModel.timeText.setValue(format.format(Math.ceil(member.getGold() * member.getRenewRate() / 100f)));
            // dateText is the valid time prefixed with a slash and followed by a resource string.
            memberViewModel.dateText.setValue("/" + member.getValidTime() + getString(R.string.vip_buy_tips_05));
        } catch (Exception ignored) {
        }
    }

    /*保存当前贵族购买的状态*/
    private void saveValidityInfo(ValidityInfoBen info) {
        // A null record is skipped. Otherwise the validity info fires showValidityTip and fills
        // buttonText and the view model's tipText, which is separate from this fragment's tipText
        // field.
        LogUtil.logDebugChunked("MemberFragment", ": userLevel=" + "getValidDay=" + info + ",pageLevel=" + vipLevel);
        if (info != null) {
            memberViewModel.getValidityInfo().setValue(info);
            memberViewModel.buttonText.setValue(info.getValidDay());
            memberViewModel.tipText.setValue(TimeUtil.getDateFormat(info.getValidTime()));
        }
    }

    /**
     * Picks the button mode from the user's level and this page's level, after hiding both tip
     * lines. Without validity info the buy mode shows. With it, equal positive levels show renew,
     * a lower positive user level shows upgrade, a higher one shows the higher-level layout, and a
     * user level of zero or less shows buy. E.g. user 3 on page 5 gets upgrade and user 5 on page
     * 3 gets the higher-level layout. Only the upgrade branch skips updateTipVisibility, so both
     * tip lines stay hidden there.
     */
    private void updateTipsByLevel(int userLevel, int pageLevel) {
        LogUtil.logDebugChunked("MemberFragment", ": userLevel=" + userLevel + ",pageLevel=" + pageLevel);
        binding.infoText.setVisibility(View.GONE);
        binding.titleText.setVisibility(View.GONE);
        if (memberViewModel.getValidityInfo().getValue() == null) {
            //没有购买此贵族按钮显示  购买
            showNormalTips();
            updateTipVisibility();
            return;
        }
        //如果这个值相等，说明买过这个贵族
        if (userLevel > 0 && userLevel == pageLevel) {
            showRenewTips();
            updateTipVisibility();

        } else if (userLevel < pageLevel && userLevel > 0) {

            showUpgradeTips();
        } else if (userLevel > pageLevel && userLevel > 0) {
            showMaxLevelTips();
            updateTipVisibility();
        } else {
            showNormalTips();
            updateTipVisibility();
        }
    }

    private void updateTipVisibility() {

        // infoText shows whenever validity info exists.
        if (memberViewModel.getValidityInfo().getValue() != null) {
            //如果买了贵族，下方有此贵族到期时间
            binding.infoText.setVisibility(View.VISIBLE);
        }
        // titleText shows only when the expiry record is for this page's level, e.g. an expiry mid
        // of 4 shows it on page 4 but not on page 5.
        if (memberViewModel.getVipTitle().getValue() != null && memberViewModel.getExpireInfo().getValue() != null
                && memberViewModel.getExpireInfo().getValue().getMid() == memberLevel) {
                       /*如果已经买过贵族，下方有此贵族到期时间*/
            binding.titleText.setVisibility(View.VISIBLE);
        }

    }


    /*显示升级*/
    private void showUpgradeTips() {
        // Upgrade mode: buyType 3, the label shown in amountText and layoutThree visible.
        tipText = getString(R.string.vip_buy_tips_03);
        buyType = 3;
        binding.amountText.setText(tipText);
        binding.layoutFour.setVisibility(View.GONE);
        binding.layoutThree.setVisibility(View.VISIBLE);
        binding.layoutFive.setVisibility(View.GONE);
    }

    /*显示到期时间*/
    private void showExpireTip(ExpireInfoBen info) {
        // Observer of expire info; it sets titleText only when mid is positive and leaves
        // visibility to updateTipVisibility.
        if (info == null) return;

        int mid = info.getMid();
        if (mid > 0) {
            binding.titleText.setText(String.format(
                    getString(R.string.vip_expire_tip),
                    VipLevelKt.getRepresentativeName(mid),
                    info.getExpireDate()));
        }
    }

    /*显示补购时间*/
    private void showValidityTip(ValidityInfoBen info) {
        if (info == null) return;

        // The member level is preferred and mid is the fallback, e.g. member level 0 with mid 3
        // names level 3; if both are zero or less, infoText keeps its old text.
        int mid = info.getMemberLevel();
        if (mid <= 0) {
            mid = info.getMid();
        }

        if (mid > 0) {
            binding.infoText.setText(String.format(
                    getString(R.string.vip_validity_tip),
                    VipLevelKt.getRepresentativeName(mid),
                    TimeUtil.getDateFormat(info.getValidTime())));
        }
    }

    /**
     * Bound as the layout's click target; both methods read memberInfo, so they do nothing until a
     * load has stored one.
     */
    public class MemberActions {
        /*贵族购买事件*/
        public void buyVip() {
            UserMemberBean member = memberViewModel.memberInfo.getValue();
            if (member == null) {
                return;
            }
            String tipEnsure = getString(R.string.buy_vips_01);
            // The confirmation joins four parts with single spaces: the confirm text, the
            // lowercased button label, the level name and a trailing resource string.
            String tipType = tipText.toLowerCase();
            String tipLevel = getString(vipLevel.getRepresentativeNameId());
            String tip = String.format("%s %s %s %s", tipEnsure, tipType, tipLevel,
                    getString(R.string.send_vip_tips));
            getDialogManager().showOkCancelDialog(tip, true, 2, new DialogManager.ConfirmCallback() {
                @Override
                public void onConfirm() {
                    // The progress dialog opened here is dismissed in every onSuccess branch and
                    // in onError.
                    getDialogManager().showProgressDialog(getContext(),
                            getString(R.string.loading_toast_02));

                    // The member id and the buyType of the current mode are sent as strings.
                    memberViewModel.repository.buyMember(String.valueOf(member.getId()), "" + buyType, null)
                            .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                            .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                            .subscribe(new SingleObserver<ServiceResult<ValidityInfoBen>>() {
                                @Override
                                public void onSubscribe(Disposable d) {
                                    disposable = d;
                                }

                                @Override
                                public void onSuccess(ServiceResult<ValidityInfoBen> response) {
                                    if (response.isSuccess()) {
                                        // On success the user's new level goes to state. level is
                                        // set to this page's level before VipBuySuccessDialog is
                                        // shown, because the dialog is built without arguments and
                                        // reads level, name, url and subTitle from the shared
                                        // model.
                                        saveUserLevel(response.getData().getMemberLevel());
                                        vipViewModel.level.setValue(memberLevel);
                                        String time = TimeUtil.getDateFormat(response.getData().getValidTime());
                                        vipViewModel.url.setValue(getString(R.string.buy_vips_03) + time);
                                        // Saving the returned validity info also refreshes
                                        // infoText through its observer.
                                        saveValidityInfo(response.getData());
                                        vipViewModel.name.setValue(memberViewModel.levelText.getValue());
                                        vipViewModel.subTitle.setValue(getString(R.string.shop_buy_success));
                                        VipBuySuccessDialog mVipBillboardDialog = new VipBuySuccessDialog();
                                        mVipBillboardDialog.show(getChildFragmentManager(), "buy");
                                        // Tips refresh only when the returned level is not above
                                        // the page level, e.g. a returned 5 on page 5 switches to
                                        // renew mode.
                                        if (response.getData().getMemberLevel() <= memberLevel) {
                                            updateTipsByLevel(response.getData().getMemberLevel(), memberLevel);
                                        }
                                        UserInfo userInfo = getCommonViewModel().userInfo.getValue();
                                        if (userInfo != null) {
                                            // The cached user's level is set to this page's level,
                                            // not to the returned one.
                                            userInfo.setMemberLevel(memberLevel);
                                        }
                                    } else if (response.getCode() == 2103 && getActivity() != null && isAdded()) {
                                        ChargeEnterRoom chargeEnterRoom = ChargeEnterRoom.newInstance();
                                        chargeEnterRoom.showWithLevel(getActivity().getSupportFragmentManager(), "chargeEnterRoom", 1);
                                        chargeEnterRoom.setContent(getString(R.string.charm_gold_tips), getString(R.string.recharge));
                                        chargeEnterRoom.setOnConfirmListener(this::openRecharge);
                                    } else if (!TextUtils.isEmpty(response.getMessage())) {
                                        ToastUtils.showShort(response.getMessage());
                                        // Any other failure with a message toasts it, and code
                                        // 1340 also resets the tips as for a user level of 0,
                                        // which gives the buy mode.
                                        if (response.getCode() == 1340) {
                                            updateTipsByLevel(0, memberLevel);
                                        }
                                    }
                                    getDialogManager().dismissDialog();
                                }

                                @Override
                                public void onError(Throwable e) {
                                    getDialogManager().dismissDialog();
                                    // Errors from the request only show a generic failure toast.
                                    ToastUtils.showShort(R.string.buy_fail);
                                }

                                private void openRecharge() {
                                    UserNavigator.openRecharge(getContext());
                                }
                            });
                }

                @Override
                public void onCancel() {
                    super.onCancel();
                }
            });

        }

        /*贵族购买赠送点击事件*/
        public void giveVip() {
            UserMemberBean member = memberViewModel.memberInfo.getValue();
            // Gifting also needs loaded member info.
            if (member == null) {
                return;
            }
            // GiveGoodsActivity gets a title built from three resource strings, the member id as
            // goodsId, the page level as type, the right count text as rightNum and "vip" as from.
            Intent send = new Intent(getContext(), GiveGoodsActivity.class);
            String title = getString(R.string.ensure_vip_member) + getString(vipLevel.getRepresentativeNameId()) + getString(R.string.member);
            send.putExtra("carName", title);
            send.putExtra("goodsId", String.valueOf(member.getId()));
            send.putExtra("type", memberLevel);
            send.putExtra("rightNum", memberViewModel.levelText.getValue());
            send.putExtra("from", "vip");
            getContext().startActivity(send);

        }

    }

    /*显示购买tips*/
    private void showNormalTips() {
        // Buy mode: buyType 1, the label in amountText and layoutThree visible, the same layout as
        // upgrade mode.
        tipText = getString(R.string.vip_buy_tips_01);
        buyType = 1;
        binding.amountText.setText(tipText);
        binding.layoutFour.setVisibility(View.GONE);
        binding.layoutThree.setVisibility(View.VISIBLE);
        binding.layoutFive.setVisibility(View.GONE);


    }

    /*显示已经买了贵族，但是是别的贵族*/
    private void showMaxLevelTips() {
        // Shown when the user holds a higher level; only layoutFive is visible and buyType keeps
        // its previous value.
        tipText = getString(R.string.vip_buy_tips_07);
        binding.layoutFour.setVisibility(View.GONE);
        binding.layoutThree.setVisibility(View.GONE);
        binding.layoutFive.setVisibility(View.VISIBLE);
    }

    /*显示补购的tips*/
    private void showRenewTips() {
        // Renew mode: buyType 2 and layoutFour visible; amountText is not updated here.
        tipText = getString(R.string.vip_buy_tips_02);
        buyType = 2;
        binding.layoutFour.setVisibility(View.VISIBLE);
        binding.layoutThree.setVisibility(View.GONE);
        binding.layoutFive.setVisibility(View.GONE);
    }

    /*显示贵族特权详情*/
    private void showRightDetail(MemberRightBean item, int position) {
        LogUtils.log("贵族特权getRightImage", item.getRightImage());
        LogUtils.log("贵族特权getHasRight", item.getHasRight());
        // No detail opens when the right image is empty, or when hasRight is 2, the value
        // the adapter shows as not owned.
        if (ObjectUtils.isEmpty(item.getRightImage())) {
            return;
        }
        if (item.getHasRight() == 2) {
            return;
        }
        // The detail dialog reads these four values from the shared activity model, so they are
        // set before it is shown: message from the remark, subTitle from the description, hint
        // from the image and content from getHeadwearSvgg.
        vipViewModel.message.setValue(item.getRemark());

        vipViewModel.subTitle.setValue(item.getRightDesc());
        vipViewModel.hint.setValue(item.getRightImage());
        vipViewModel.content.setValue(item.getHeadwearSvgg());

        VipRightDetailDialog detailDialog =
                VipRightDetailDialog.newInstance(vipLevel);
        detailDialog.show(getChildFragmentManager(), "vipitem");

    }

    @Override
    public void onResume() {
        super.onResume();
        // The level's big SVGA restarts on every resume; imageLoader is set in onViewCreated,
        // which runs first.
        imageLoader.playAssetAnim(binding.svgaView,
                vipLevel.getDisplayBigSVGA(),
                999);
        // level is reset to this page's level on each resume, so the shared model follows the
        // visible page.
        vipViewModel.level.setValue(memberLevel);
        // Tips refresh from the last stored user level only when both values are non-zero.
        if (vipViewModel.state.getValue() != 0 && vipViewModel.level.getValue() != 0) {
            updateTipsByLevel(vipViewModel.state.getValue(), memberLevel);
        }

    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // The enum from newInstance sets the view model's level, memberLevel and the level name in
        // dayText before the data load starts.
        vipLevel = (VipLevelEnum)
                getArguments().getSerializable("vipLevel");

        memberViewModel.getVipLevel().setValue(vipLevel);
        memberLevel = vipLevel.getMemberLevel();
        binding.dayText.setText(VipLevelKt.getRepresentativeName(memberLevel));

        // The loader has to exist before onResume plays the animation.
        imageLoader = SvgaAnimHelper.getInstance(getActivity());
        loadMemberData(memberLevel);
        // OR-ing in the strike-through flag keeps the paint's other flags.
        binding.scoreText.getPaint().setFlags(binding.scoreText.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
        binding.levelText.getPaint().setFlags(binding.levelText.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
        // Observers are tied to the view lifecycle, so they stop when the view is destroyed.
        memberViewModel.getExpireInfo().observe(getViewLifecycleOwner(), this::showExpireTip);
        memberViewModel.getValidityInfo().observe(getViewLifecycleOwner(), this::showValidityTip);
    }
}
