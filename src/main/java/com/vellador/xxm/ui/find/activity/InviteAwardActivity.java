/*
 * Shows the invite rewards screen. It fetches invite data from the server and fills the data-bound
 * layout with the user's invite code, reward gold and invited count. It also lets the user enter
 * someone's invite code, copy their own code, share, open the invite record or convert the reward
 * to gold. Clicks from the layout all arrive in onClick, which opens dialogs or starts requests
 * built from the current uid and ticket. The two requests that change data reload the invite info
 * on success, so the screen shows the new figures. The cached login user read at start gates code
 * entry, withdrawal and copying, and the remaining methods answer presenter and core-client
 * callbacks with toasts, dialog dismissal and view updates.
 */
package com.vellador.xxm.ui.find.activity;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.databinding.DataBindingUtil;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONException;
import com.alibaba.fastjson.JSONObject;
import com.vellador.xxm.base.activity.BaseMvpActivity;
import com.vellador.xxm.presenter.invite.IInviteFriendView;
import com.vellador.xxm.presenter.invite.InviteFriendPresenter;
import com.vellador.xxm.room.widget.dialog.InviteCodeDialog;
import com.vellador.xxm.room.widget.dialog.RoomShareDialog;
import com.vellador.xxm.ui.me.bills.activity.InviteRewardListActivity;
import com.vellador.xxm.ui.me.wallet.activity.BinderPhoneActivity;
import com.vellador.xxm.ui.web.CommonWebViewActivity;
import com.pelridor.erban.R;
import com.pelridor.erban.binding.RedPacketBinding;
import com.pelridor.erban.libcommon.base.factory.PresenterBinding;
import com.pelridor.erban.libcommon.net.rxnet.OkHttpManager;
import com.pelridor.xchat_framework.http.params.CommonParams;
import com.pelridor.xchat_framework.coremanager.CoreClient;
import com.pelridor.xchat_framework.coremanager.CoreManager;
import com.pelridor.xchat_framework.http_image.result.ServiceResult;
import com.pelridor.xchat_framework.util.util.SafeJson;
import com.pelridor.xchat_framework.util.util.StringUtils;
import com.zalbevia.UriProvider;
import com.zalbevia.auth.IAuthClient;
import com.zalbevia.auth.IAuthCore;
import com.zalbevia.redpacket.bean.RedPacketInfo;
import com.zalbevia.share.InviteBean;
import com.zalbevia.user.IUserClient;
import com.zalbevia.user.IUserCore;
import com.zalbevia.user.bean.UserInfo;

import java.util.Map;

/**
 * getMvpPresenter yields the InviteFriendPresenter named here and in the type arguments, and
 * onCreate attaches this view to it.
 */
@PresenterBinding(InviteFriendPresenter.class)
public class InviteAwardActivity extends BaseMvpActivity<IInviteFriendView, InviteFriendPresenter> implements IInviteFriendView, View.OnClickListener, InviteCodeDialog.InviteCodeListener {

    /**
     * Assigned by setContentView in onCreate. Every view update and the copy action write or read
     * through it, so nothing may touch it before that call.
     */
    private RedPacketBinding binding;
    /**
     * Cached login user, read once in initData and replaced in onSaveShareCode. While it is null,
     * code entry and withdrawal do nothing and copying only shows a toast.
     */
    private UserInfo userInfo;
    private ClipboardManager clipboardManager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be bound first because initViews and every request callback go through
        // binding.
        binding = DataBindingUtil.setContentView(this, R.layout.fragment_invite_award);
        initViews();
        // The view is attached before any request starts.
        getMvpPresenter().attachMvpView(this);
        initData();
    }

    private void initViews() {
        binding.setClickHandler(this);
        binding.mToolBar.setOnBackBtnListener(v -> onBackClicked(v));
        //通过getSystemService获取剪贴板管理器
        clipboardManager = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
    }

    private void initData() {
        // Starts the asynchronous invite info request; its response fills the subtitle code, the
        // reward figures and the second code view.
        loadInviteInfo();
        userInfo = CoreManager.getCore(IUserCore.class).getCacheLoginUserInfo();
    }

    private void onBackClicked(View view) {
        finish();
    }

    private void onExchangeClicked() {
        // 提现
        exchangeGold();
    }

    @Override
    public void onClick(View v) {
        // Each clickable id has its own branch, except fl_invite and invite_msg, which share the
        // code entry dialog.
        switch (v.getId()) {
            case R.id.fl_invite:
            case R.id.invite_msg:
                showInviteDialog();
                break;
            // Withdrawal first asks for confirmation. Confirming reaches exchangeGold through
            // InviteExitConfirmListener, onExchangeConfirmed and onExchangeClicked.
            case R.id.withdraw:
                //提现
                if(userInfo != null){
                    showWithdrawDialog();
                }

                break;
            case R.id.invite:
                //邀请
                RoomShareDialog.newInstance().show(getSupportFragmentManager(), "roomsharedialog");
                break;
            case R.id.invite_record:
                //邀请记录
                startActivity(new Intent(this, InviteRewardListActivity.class));
                break;
            case R.id.clipboard:
                //复制邀请码到粘贴板
                copyInviteCode();
                break;
            default:
                break;
        }

        if (TextUtils.isEmpty(null)) {
            return;
        }
        //页面跳转
        openWebPage(null);
    }

    private void showInviteDialog() {
        // The activity is the dialog's listener, so the typed code comes back through
        // onInviteCodeEntered.
        InviteCodeDialog inviteCodeDialog = new InviteCodeDialog(this);
        inviteCodeDialog.setListener(this);
        inviteCodeDialog.show();
    }

    @Override
    public void onInviteCodeEntered(String inviteCode) {
        // Without a cached user nothing happens, not even the progress dialog, so no dialog is
        // left open.
        if (userInfo != null){
            getDialogManager().showProgressDialog(this);
            addInviteCode(inviteCode);
        }
    }


    private void addInviteCode(String inviteCode) {
        // Sends the entered code with the current uid and ticket. Both callbacks dismiss the
        // progress dialog shown by onInviteCodeEntered.
        Map<String, String> params = CommonParams.getDefaultParams();
        params.put("uid", String.valueOf(CoreManager.getCore(IAuthCore.class).getCurrentUid()));
        params.put("ticket", CoreManager.getCore(IAuthCore.class).getTicket());
        params.put("inviteCode", inviteCode);
        OkHttpManager.getInstance().getRequest(UriProvider.JAVA_WEB_URL + "/user/invite/addInviteCode", params, new OkHttpManager.ResponseCallback<ServiceResult<Boolean>>() {
            @Override
            public void onResponse(ServiceResult<Boolean> result) {
                if(getDialogManager()!=null){
                    getDialogManager().dismissDialog();
                }

                // A null result gets only the dismissal, with no toast.
                if(result != null){
                    if (result.isSuccess()){
                        toast(getString(R.string.invite_friend_tips_013));
                        // Reloads so the screen shows the invite data after the code was added.
                        loadInviteInfo();
                    }else{
                        toast(result.getMessage());
                    }
                }
            }

            @Override
            public void onError(Exception e) {
                if(getDialogManager()!=null){
                    getDialogManager().dismissDialog();
                }
                toast(e.getMessage());
            }
        });
    }


    private void openWebPage(String url) {
        // A null or empty url is ignored instead of opening the web page.
        if (TextUtils.isEmpty(url)) return;
        CommonWebViewActivity.start(this, url);
    }

    private void showWithdrawDialog() {
        // The listener calls back into onExchangeConfirmed only when the user confirms.
        getDialogManager().showOkCancelDialog(getString(R.string.invite_friend_tips_012), true, new InviteExitConfirmListener(this));
    }

    private void exchangeGold() {
        // Asks the server to move the invite reward into gold for the current user. Unlike
        // addInviteCode, it shows no progress dialog, so there is nothing to dismiss.
        Map<String, String> params = CommonParams.getDefaultParams();
        params.put("uid", String.valueOf(CoreManager.getCore(IAuthCore.class).getCurrentUid()));
        params.put("ticket", CoreManager.getCore(IAuthCore.class).getTicket());
        OkHttpManager.getInstance().getRequest(UriProvider.JAVA_WEB_URL + "/user/invite/goldTransfer", params, new OkHttpManager.ResponseCallback<ServiceResult<Boolean>>() {
            @Override
            public void onResponse(ServiceResult<Boolean> result) {
                if(result != null){
                    if (result.isSuccess()){
                        toast(getString(R.string.exchange_gold_success));
                        // Reloading updates the shown gold figure after the transfer.
                        loadInviteInfo();
                    }else{
                        toast(result.getMessage());
                    }
                }
            }

            @Override
            public void onError(Exception e) {
                toast(e.getMessage());
            }
        });
    }

    private void loadInviteInfo() {
        // Fetches the invite summary. The reply is read as raw JSON rather than as a typed
        // ServiceResult.
        Map<String, String> params = CommonParams.getDefaultParams();
        params.put("uid", String.valueOf(CoreManager.getCore(IAuthCore.class).getCurrentUid()));
        params.put("ticket", CoreManager.getCore(IAuthCore.class).getTicket());
        OkHttpManager.getInstance().getRequest(UriProvider.JAVA_WEB_URL + "/user/invite/getInfo", params, new OkHttpManager.ResponseCallback<SafeJson>() {
            @Override
            public void onError(Exception e) {
                toast(getString(R.string.invite_friend_tips_014));
            }

            @Override
            public void onResponse(SafeJson safeJson) throws JSONException {
                int code = safeJson.getIntOrMinusOne("code");
                // Any reply code other than 200 ends in the failure toast, the same one used for
                // network errors.
                if (code == 200) {
                    // Re-parses the whole reply to reach the data object. A missing data object
                    // leaves the views unchanged and shows no toast.
                    JSONObject jo = JSON.parseObject(safeJson.toString()).getJSONObject("data");
                    if(jo!=null){
                        String inviteCode = jo.getString("inviteCode");
                        binding.mSubTitleView.setText(inviteCode+"");
                        // Gold and invited count reach the layout through a fresh RedPacketInfo;
                        // for example, gold 12.5 and invitedNum 3 become packetNum 12.5 and
                        // shareCount 3. The subtitle text set above is what copyInviteCode later
                        // copies.
                        RedPacketInfo redPacketInfo = new RedPacketInfo();
                        redPacketInfo.setPacketNum(jo.getDouble("gold"));
                        redPacketInfo.setShareCount(jo.getIntValue("invitedNum"));
                        binding.setRedPacketInfo(redPacketInfo);
                        setInviteCodeText(jo.getString("inviteCode2"));
                    }

                } else {
                    toast(getString(R.string.invite_friend_tips_014));
                }
            }

        });
    }


    @Override
    public void onGetRedPacketSuccessView(RedPacketInfo redPacketInfo) {

        // A null result is ignored so the current binding data stays.
        if (redPacketInfo != null) {
            binding.setRedPacketInfo(redPacketInfo);
        }
    }

    @CoreClient(coreClientClass = IUserClient.class)
    public void onInviteInfoSuccess(InviteBean inviteBean) {
        if (inviteBean == null) {
            return;
        }
        binding.mTextSeven.setText(inviteBean.getGold() + getString(R.string.invite_friend_tips_20));
        binding.mTextSix.setText(inviteBean.getInvitedNum() + getString(R.string.invite_friend_tips_21));
        setInviteCodeText(inviteBean.getInviteCode());
    }

    @CoreClient(coreClientClass = IUserClient.class)
    public void onInviteInfoFail(String error) {

        if (getDialogManager() != null) {
            getDialogManager().dismissDialog();
        }
        toast(error);
    }

    @Override
    public void onGetRedPacketFailView(String error) {
        toast(error);
    }

    @Override
    public void onSaveInviteCodeSuccessView(String msg) {
        toast(getString(R.string.invite_friend_tips_013));
        if (getDialogManager() != null) {
            getDialogManager().dismissDialog();
        }
    }

    @Override
    public void onRemindToastSuc() {

    }

    @Override
    public void onRemindToastError(String error) {
        toast(error);
    }

    @Override
    public void checkFailure(String error) {
        toast(error);
    }

    @Override
    public void checkSucceed() {
        // Starts a phone-binding check for the current uid; nothing here uses a result from the
        // call.
        CoreManager.getCore(IAuthCore.class).isPhone(CoreManager.getCore(IAuthCore.class).getCurrentUid());
    }

    @Override
    public void onSaveInviteCodeFailView(String error) {
        if (getDialogManager() != null) {
            getDialogManager().dismissDialog();
        }
        toast(error);
    }


    @CoreClient(coreClientClass = IAuthClient.class)
    public void onIsPhone(int result) {
    }

    @CoreClient(coreClientClass = IAuthClient.class)
    public void onIsphoneFail(String error) {

        // Sends the user to BinderPhoneActivity whenever this event arrives.
        BinderPhoneActivity.start(this);

    }

    @CoreClient(coreClientClass = IUserClient.class)
    public void onSaveShareCode(UserInfo userInfoStr) {
        if (getDialogManager() != null) {
            getDialogManager().dismissDialog();
        }
        toast(getString(R.string.invite_friend_tips_019));
        userInfo = userInfoStr;
        CoreManager.getCore(IUserCore.class).getCacheUserInfoByUid(userInfoStr.getUid(), true);
        setInviteCodeText(!TextUtils.isEmpty(userInfoStr.getInviteCode()) ? userInfoStr.getInviteCode() : userInfoStr.getShareCode());
    }

    @CoreClient(coreClientClass = IUserClient.class)
    public void onSaveShareCodeFail(String error) {
        if (getDialogManager() != null) {
            getDialogManager().dismissDialog();
        }
        toast(error);
    }


    public static void start(Context activity){
        activity.startActivity(new Intent(activity,InviteAwardActivity.class));
    }



    /**
     * Public so InviteExitConfirmListener can start the gold transfer after confirmation.
     */
    public void onExchangeConfirmed() {
        onExchangeClicked();
    }

    /**
     * 复制邀请码
     */
    private void copyInviteCode() {
        // Copying needs the cached user; without it only a toast appears.
        if(userInfo == null){
            toast(getString(R.string.invite_friend_tips_016));
            return;
        }
        // Copies whatever the subtitle currently shows, which is the code set by loadInviteInfo,
        // not a value held in a field.
        ClipData mClipData = ClipData.newPlainText(getString(R.string.invite_friend_tips_017), String.valueOf(binding.mSubTitleView.getText().toString()));
        clipboardManager.setPrimaryClip(mClipData);
        toast(getString(R.string.invite_friend_tips_018));
    }


    /**
     * After each call exactly one of mTextTwo and mTextThree is visible. A non-empty code shows
     * mTextTwo with that code; otherwise mTextTwo is cleared and hidden and mTextThree is shown.
     */
    private void setInviteCodeText(String shareCode){
        if(StringUtils.isNotEmpty(shareCode)){
            binding.mTextTwo.setText(shareCode);
            binding.mTextTwo.setVisibility(View.VISIBLE);
            binding.mTextThree.setVisibility(View.GONE);
        }else{
            binding.mTextTwo.setText("");
            binding.mTextTwo.setVisibility(View.GONE);
            binding.mTextThree.setVisibility(View.VISIBLE);

        }
    }

}
