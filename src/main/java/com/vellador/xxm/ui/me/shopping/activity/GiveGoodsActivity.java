/*
 * Lets the user pick a friend and give them an item, with the route chosen by the "from" intent
 * extra. VIP membership gifts are checked by the server first and then confirmed through
 * VipGiftConfirmListener. Mall items go through the car purchase API. Otherwise the code sends
 * either an approach effect held in the shared MainViewModel or a presenter-driven gift. A
 * FriendListFragment on the single ViewPager page reports the chosen friend to sendGift. Each
 * network call shows a progress dialog and stores its subscription in the shared disposable field,
 * and onStop disposes it and clears the view model's approach event.
 */
package com.vellador.xxm.ui.me.shopping.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.blankj.utilcode.util.ToastUtils;
import com.vellador.xxm.base.activity.BaseMvpActivity;
import com.vellador.xxm.presenter.shopping.DressUpFragmentPresenter;
import com.vellador.xxm.ui.common.widget.dialog.DialogManager;
import com.vellador.xxm.ui.friend.list.FriendListFragment;
import com.vellador.xxm.ui.dressup.DressUpView;
import com.vellador.xxm.ui.dressup.DressUpViewHelper;
import com.vellador.xxm.ui.widget.dialog.ChargeEnterRoom;
import com.vellador.xxm.utils.UserNavigator;
import com.hncxco.library_ui.widget.AppToolBar;
import com.pelridor.erban.R;
import com.pelridor.erban.libcommon.base.factory.PresenterBinding;
import com.pelridor.erban.libcommon.net.rxnet.OkHttpManager;
import com.pelridor.xchat_framework.coremanager.CoreManager;
import com.pelridor.xchat_framework.http_image.result.ServiceResult;
import com.pelridor.xchat_framework.http.params.CommonParams;
import com.zalbevia.UriProvider;
import com.zalbevia.auth.IAuthCore;
import com.zalbevia.home.TabInfo;
import com.zalbevia.user.IUserCore;
import com.zalbevia.user.bean.UserInfo;
import com.velnonex.live.XBaseApplication;
import com.velnonex.live.room.CarGiftApi;
import com.velnonex.live.room.DataHolder;
import com.velnonex.live.data.bean.ContentMessageBean;
import com.velnonex.live.viewmodel.main.MainViewModel;
import com.velnonex.live.mall.MallInfoBean;
import com.velnonex.live.mall.PurchaseSuccessDialog;
import com.velnonex.live.network.LiveApi;
import com.velnonex.live.network.RetrofitManager;
import com.velnonex.live.v2.business.ui.commonpage.vip.VipLevelKt;
import com.velnonex.live.v2.business.ui.commonpage.vip.openmember.OpenMemberActivity;

import io.reactivex.SingleObserver;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Binds DressUpFragmentPresenter as this activity's presenter, reached through getMvpPresenter()
 * in giveGoods; the class implements DressUpView so the presenter can call it back.
 */
@PresenterBinding(DressUpFragmentPresenter.class)
public class GiveGoodsActivity extends BaseMvpActivity<DressUpView, DressUpFragmentPresenter> implements DressUpView {
    @BindView(R.id.toolbar)
    AppToolBar mToolBar;
    @BindView(R.id.vp_give_goods)
    ViewPager vpGiveGoods;
    /**
     * Pages for the ViewPager; it holds only the FriendListFragment added in onCreate.
     */
    private ArrayList<Fragment> fragments = new ArrayList<>();
    /**
     * Item id from the intent; package-private because VipGiftConfirmListener reads it when buying
     * the membership.
     */
    String goodsId;
    /**
     * Head wear image and animation URLs are read from the intent only when from is "car"; in
     * other cases they stay null when onBuySuccess passes them to the success dialog.
     */
    private String headWearPicUrl;
    private String headWearSvgaUrl;
    /**
     * Selects the branch in sendGift: "vip", "mall", or anything else, null included, for the
     * approach or presenter path.
     */
    private String from;
    private String carName;
    /**
     * Gift type from the intent, defaulting to 1; in the vip branch it is passed on as the VIP
     * level.
     */
    private int giftType;
    /**
     * Handed to the VIP success dialog by VipGiftObserver.
     */
    String rightNum;
    /**
     * Log tag used by VipGiftObserver.
     */
    String tag = "GiveGoodsActivity";
    private String headUrl;
    /**
     * Holds only the most recent request subscription; each onSubscribe overwrites it, and onStop
     * disposes whichever one is stored.
     */
    Disposable disposable;
    /**
     * Its uiEvent carries a selected MallInfoBean; sendGift takes the approach-gift path when the
     * value is non-null, and onStop resets it to null.
     */
    private MainViewModel appComponent;

    /**
     * Called with the friend picked in the list. For "vip" only a successful server check leads to
     * the confirmation dialog, and a failed check toasts the server message if there is one. For
     * "mall" the car purchase flow runs. Otherwise, a pending MallInfoBean sends an approach gift.
     * With none, the user confirms a text built from carName and the friend's nickname before
     * giveGoods runs.
     */
    private void sendGift(String targetUid, String nickName) {
        if ("vip".equals(from)) {
            getDialogManager().showProgressDialog(this, getString(R.string.loading_toast_02));
            DataHolder carGiftApi = new DataHolder();
            carGiftApi.checkSend(goodsId, targetUid)
                    .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new SingleObserver<ServiceResult>() {
                        @Override
                        public void onSubscribe(Disposable d) {
                            disposable = d;
                        }

                        @Override
                        public void onSuccess(ServiceResult result) {
                            getDialogManager().dismissDialog();
                            if (result.isSuccess()) {
                                // giftType serves as the VIP level here, both for the confirmation
                                // text and for the purchase.
                                showVipSendConfirm(giftType, targetUid);
                            } else {
                                if (!TextUtils.isEmpty(result.getMessage())) {
                                    ToastUtils.showShort(result.getMessage());
                                }
                            }
                        }

                        @Override
                        public void onError(Throwable e) {
                            // Network errors only close the progress dialog; no message is shown.
                            getDialogManager().dismissDialog();
                        }
                    });
        } else if ("mall".equals(from)) {
            sendCarGift(giftType, targetUid);
        } else {
            MallInfoBean mallInfoBean = appComponent.uiEvent.getValue();
            if (mallInfoBean != null) {
                sendApproachGift(targetUid);
            } else {
                String content = getString(R.string.give_goods_send01) + " " + carName + getString(R.string.give_goods_send02) + " " + nickName + "？";
                getDialogManager().showOkCancelDialog(content, true, 1, new DialogManager.ConfirmCallback() {
                    @Override
                    public void onConfirm() {
                        giveGoods(targetUid);
                    }
                });
            }
        }
    }

    private void onBackClicked(View view) {
        finish();
    }

    /**
     * Needs both the target uid and goodsId; if either is null or empty it toasts a fetch error
     * instead of calling the presenter. The progress dialog opened here is closed by onBuySuccess
     * or onSaveFail.
     */
    private void giveGoods(String targetUid) {
        if (!TextUtils.isEmpty(targetUid) && !TextUtils.isEmpty(goodsId)) {
            getDialogManager().showProgressDialog(this);
            getMvpPresenter().giveGift(giftType, targetUid, goodsId);
        } else {
            toast(getString(R.string.toast_fetch_data_error));
        }
    }

    /**
     * Reads the MallInfoBean again from the view model, so it relies on sendGift having just found
     * it non-null. After the user confirms, the approach id and target uid are signed and sent.
     * Success shows the purchase dialog, code 2013 shows a recharge prompt, and other failures
     * toast the server message when present.
     */
    public void sendApproachGift(String targetUid) {
        MallInfoBean mallInfoBean = appComponent.uiEvent.getValue();
        String content = getString(R.string.send_into_tips) + mallInfoBean.getName();
        getDialogManager().showOkCancelDialog(content, true, 3, new DialogManager.ConfirmCallback() {
            @Override
            public void onConfirm() {
                getDialogManager().showProgressDialog(GiveGoodsActivity.this, getString(R.string.loading_toast_02));
                Map<String, String> map = CommonParams.getDefaultParams();
                map.put("approachId", mallInfoBean.getId() + "");
                map.put("targetUid", targetUid);
                // The signing header is built over the IM server base joined with the approach
                // path and the same map sent in the request.
                Map<String, String> signMap = OkHttpManager.getInstance().getSignHeader(UriProvider.IM_SERVER_URL + "/approach/purse", null, map);
                RetrofitManager.Companion.getService(LiveApi.class).giveApproach(map, signMap)
                        .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new SingleObserver<ServiceResult>() {
                            private void openRecharge() {
                                UserNavigator.openRecharge(GiveGoodsActivity.this);
                            }

                            @Override
                            public void onSubscribe(Disposable d) {
                                disposable = d;
                            }

                            @Override
                            public void onSuccess(ServiceResult result) {
                                if (result.isSuccess()) {
                                    new PurchaseSuccessDialog().show(getSupportFragmentManager(), "numberBuy");
                                } else {
                                    if (result.getCode() == 2013) {
                                        ChargeEnterRoom chargeEnterRoom = ChargeEnterRoom.newInstance();
                                        chargeEnterRoom.showWithLevel(getSupportFragmentManager(), "chargeEnterRoom", 1);
                                        chargeEnterRoom.setContent(getString(R.string.charm_gold_tips), getString(R.string.recharge));
                                        chargeEnterRoom.setOnConfirmListener(() -> openRecharge());
                                    } else {
                                        if (!TextUtils.isEmpty(result.getMessage())) {
                                            ToastUtils.showShort(result.getMessage());
                                        }
                                    }
                                }
                                // Runs after every result branch, so the progress dialog closes
                                // whether a success dialog, recharge prompt or toast followed.
                                getDialogManager().dismissDialog();
                            }

                            @Override
                            public void onError(Throwable e) {
                                getDialogManager().dismissDialog();
                            }
                        });
            }

            @Override
            public void onCancel() {
                // Cancelling keeps only the base behaviour; no request is made.
                super.onCancel();
            }
        });
    }

    /**
     * The confirmation text is the bare carName. On confirm it buys goodsId for targetUid through
     * CarGiftApi. Even a successful response is checked for a nested code: 2103 opens the recharge
     * prompt, 1333 shows the server's message and offers OpenMemberActivity, and anything else
     * shows the number purchase success dialog.
     */
    public void sendCarGift(int giftType, String targetUid) {
        getDialogManager().showOkCancelDialog(carName, true, 1, new DialogManager.ConfirmCallback() {
            @Override
            public void onConfirm() {
                getDialogManager().showProgressDialog(GiveGoodsActivity.this, getString(R.string.loading_toast_02));
                CarGiftApi carGiftApi = new CarGiftApi();
                carGiftApi.buyNumber(goodsId, 2, targetUid)
                        .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new SingleObserver<ServiceResult<ContentMessageBean>>() {
                            private void openRecharge() {
                                UserNavigator.openRecharge(GiveGoodsActivity.this);
                            }

                            @Override
                            public void onSubscribe(Disposable d) {
                                disposable = d;
                            }

                            @Override
                            public void onSuccess(ServiceResult<ContentMessageBean> result) {
                                // The progress dialog is closed before any follow-up dialog is
                                // shown.
                                getDialogManager().dismissDialog();
                                if (result.isSuccess()) {
                                    // Nested codes are inspected only when the outer result
                                    // succeeded; null data falls through to the success dialog.
                                    if (result.getData() != null && result.getData().getCode() == 2103) {
                                        ChargeEnterRoom chargeEnterRoom = ChargeEnterRoom.newInstance();
                                        chargeEnterRoom.showWithLevel(getSupportFragmentManager(), "chargeEnterRoom", 1);
                                        chargeEnterRoom.setContent(getString(R.string.charm_gold_tips), getString(R.string.recharge));
                                        chargeEnterRoom.setOnConfirmListener(() -> openRecharge());
                                    } else if (result.getData() != null && result.getData().getCode() == 1333) {
                                        getDialogManager().showOkCancelDialog(result.getData().getMessage(), true, 1, new DialogManager.ConfirmCallback() {
                                            @Override
                                            public void onConfirm() {
                                                Intent vipRecharge = new Intent(GiveGoodsActivity.this, OpenMemberActivity.class);
                                                startActivity(vipRecharge);
                                            }
                                        });
                                    } else {
                                        PurchaseSuccessDialog.newNumberInstance(goodsId, giftType, "number")
                                                .show(getSupportFragmentManager(), "numberBuy");
                                    }
                                } else {
                                    if (!TextUtils.isEmpty(result.getMessage())) {
                                        ToastUtils.showShort(result.getMessage());
                                    }
                                }

                            }

                            // As elsewhere, a network error only closes the progress dialog.
                            @Override
                            public void onError(Throwable e) {
                                getDialogManager().dismissDialog();
                            }
                        });
            }

            @Override
            public void onCancel() {
                super.onCancel();
            }
        });
    }

    /**
     * Builds the confirmation text from the representative name of vipLevel; confirming hands off
     * to VipGiftConfirmListener, which makes the purchase and reports through VipGiftObserver.
     */
    public void showVipSendConfirm(int vipLevel, String targetUid) {
        String content = getString(R.string.ensure_vip_member) + VipLevelKt.getRepresentativeName(vipLevel) + getString(R.string.send_vip_tips);
        getDialogManager().showOkCancelDialog(content, true, 3, new VipGiftConfirmListener(this, targetUid, vipLevel));
    }

    /**
     * Presenter failure closes the progress dialog from giveGoods, guarded against a missing
     * dialog manager, then toasts the error text.
     */
    @Override
    public void onSaveFail(String err) {
        if (getDialogManager() != null) {
            getDialogManager().dismissDialog();
        }
        toast(err);
    }

    /**
     * Presenter success shows a car-style success dialog with the current user's cached avatar and
     * the head wear URLs, which are null unless from was "car".
     */
    @Override
    public void onBuySuccess() {
        if (getDialogManager() != null) {
            getDialogManager().dismissDialog();
        }

        UserInfo userInfo = CoreManager.getCore(IUserCore.class).getCacheUserInfoByUid(CoreManager.getCore(IAuthCore.class).getCurrentUid(), true);
        PurchaseSuccessDialog purchaseSuccessDialog = PurchaseSuccessDialog.newCarInstance(getString(R.string.send_success), headWearSvgaUrl, headWearPicUrl,
                userInfo.getAvatar(), null, "car", giftType);
        purchaseSuccessDialog.show(getSupportFragmentManager(), "buy");
    }

    /**
     * The layout must be set before ButterKnife binds mToolBar and vpGiveGoods, and the view model
     * and intent extras are read before the friend list can call sendGift.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_give_goods);
        ButterKnife.bind(this);
        getMvpPresenter().attachMvpView(this);

        // Obtained through the application's getViewModelProvider, so uiEvent can carry a
        // MallInfoBean set outside this activity.
        appComponent = ((XBaseApplication) getApplicationContext()).getViewModelProvider(this).get(MainViewModel.class);
        giftType = getIntent().getIntExtra("type", 1);
        from = getIntent().getStringExtra("from");
        if ("car".equals(from)) {
            headWearPicUrl = getIntent().getStringExtra("headWearPicUrl");
            headWearSvgaUrl = getIntent().getStringExtra("headWearSvgaUrl");
            headUrl = getIntent().getStringExtra("headUrl");
        }
        carName = getIntent().getStringExtra("carName");
        goodsId = getIntent().getStringExtra("goodsId");
        rightNum = getIntent().getStringExtra("rightNum");

        FriendListFragment followFragment = new FriendListFragment();
        // Selecting a friend passes that friend's uid and nickname into sendGift.
        followFragment.listener = (uid, nickName) -> {
            sendGift(uid, nickName);
        };

        fragments.add(followFragment);
        // Single-page adapter backed by the fragments list.
        androidx.fragment.app.FragmentPagerAdapter adapter = new androidx.fragment.app.FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public int getCount() {
                return fragments.size();
            }

            @Override
            public Fragment getItem(int position) {
                return fragments.get(position);
            }
        };
        ArrayList<TabInfo> tabInfos = new ArrayList<>();
        tabInfos.add(new TabInfo(1, getString(R.string.give_good_friend)));
        vpGiveGoods.setAdapter(adapter);
        mToolBar.setOnBackBtnListener(view -> onBackClicked(view));
    }

    /**
     * Disposes the stored request so its callback does not run on a stopped activity, and clears
     * uiEvent so a later gift does not reuse the approach item.
     */
    @Override
    protected void onStop() {
        super.onStop();
        if (disposable != null && !disposable.isDisposed()) {
            disposable.dispose();
        }
        appComponent.uiEvent.setValue(null);
    }

    /**
     * 加载数据异常
     */
    @Override
    public void onLoadError(Exception e) {
        // This and the following DressUpView callbacks forward to DressUpViewHelper with this
        // activity.
        DressUpViewHelper.showLoadError(this, e);
    }

    /**
     * 加载数据成功
     */
    @Override
    public void onResultLoaded(ServiceResult serviceResult) {
        DressUpViewHelper.onResultLoaded(this, serviceResult);
    }

    /**
     * 分页改变
     */
    @Override
    public void onRangeChanged(int oldSize, int newSize) {
        DressUpViewHelper.showRange(this, oldSize, newSize);
    }

    /**
     * 展示最后浏览的坐标
     */
    @Override
    public void onPositionChanged(int position) {
        DressUpViewHelper.showPosition(this, position);
    }

    /**
     * 购买失败
     */
    @Override
    public void onBuyFail(String err) {
        DressUpViewHelper.showToast(this, err);
    }

    /**
     * Delegated to DressUpViewHelper like the other DressUpView callbacks.
     */
    @Override
    public void onUseFail(String err) {
        DressUpViewHelper.showUseError(this, err);
    }

    /**
     * 装扮列表加载
     */
    @Override
    public void onDressUpListLoaded(List list) {
        DressUpViewHelper.showDressUpList(this, list);
    }

    /**
     * 使用成功
     */
    @Override
    public void onUseSuccess(String err) {
        DressUpViewHelper.showBuyError(this, err);
    }
}
