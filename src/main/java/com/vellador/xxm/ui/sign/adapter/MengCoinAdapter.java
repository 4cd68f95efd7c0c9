/*
 * Shows a mixed list of task rows and section titles in the task center and handles taps on each
 * task's button. convert chooses a binder by item type: type 0 gets the task row and type 1 gets
 * the title row. A task's mission status sets the button label and decides what a tap does. Status
 * 3 does nothing, status 2 asks the TaskCenterActivity's presenter to claim the reward, and any
 * other status opens a screen picked by mission id. setCallback must be called before a share
 * mission is tapped, because the listener is invoked directly.
 */
package com.vellador.xxm.ui.sign.adapter;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.vellador.xxm.VelnoNexApplication;
import com.vellador.xxm.ui.MainActivity;
import com.vellador.xxm.ui.me.wallet.activity.BinderPhoneActivity;
import com.vellador.xxm.ui.me.wallet.activity.WalletActivity;
import com.vellador.xxm.ui.sign.TaskCenterActivity;
import com.vellador.xxm.ui.web.CommonWebViewActivity;
import com.vellador.xxm.utils.UserNavigator;
import com.pelridor.erban.R;
import com.pelridor.xchat_framework.coremanager.CoreManager;
import com.zalbevia.WebUrl;
import com.zalbevia.auth.IAuthCore;
import com.zalbevia.manager.AvRoomDataManager;
import com.zalbevia.mengcoin.MengCoinBean;
import com.zalbevia.room.bean.RoomInfo;
import com.zalbevia.user.IUserCore;
import com.zalbevia.user.bean.UserInfo;
import com.velnonex.live.navigation.Navigator;

import java.util.List;

public class MengCoinAdapter extends BaseMultiItemQuickAdapter<MengCoinBean, BaseViewHolder> {
    /**
     * Receives the Facebook and WhatsApp share events for missions 6 and 7.
     */
    private ShareListener callback;

    public MengCoinAdapter(List<MengCoinBean> data) {
        super(data);
        // The type numbers passed here must match what MengCoinBean.getItemType returns. An item
        // of any other type gets a layout lookup with no binder in convert.
        addItemType(0, R.layout.item_rv_my_task);
        addItemType(1, R.layout.item_sign_in_task_title);
    }

    @Override
    protected void convert(BaseViewHolder helper, MengCoinBean taskInfo) {
        if (taskInfo == null) {
            return;
        }

        switch (taskInfo.getItemType()) {
            case 0:
                bindTaskItem(helper, taskInfo);
                break;

            case 1:
                bindTitleItem(helper, taskInfo);
                break;
        }
    }

    private void bindTaskItem(BaseViewHolder helper, MengCoinBean mengCoinBean) {
        helper.setText(R.id.tv_task_list_name, mengCoinBean.getMissionName())
                .setText(R.id.tv_task_list_gold_num,
                        mContext.getResources().getString(R.string.dian_dian_coin) + " +" + (int) mengCoinBean.getMcoinAmount());

        TextView btn = helper.getView(R.id.tv_task_list_btn);
        if (mengCoinBean.getMissionStatus() == 3) {
            btn.setText(R.string.task_get_task);
        } else if (mengCoinBean.getMissionStatus() == 2) {
            btn.setText(R.string.receive);
        } else {
            btn.setText(R.string.task_go);
        }
        // The listener is set again on every bind so that a recycled row acts on its current item,
        // not the one it showed before.
        btn.setOnClickListener(v -> onTaskClick(mengCoinBean, v));
    }

    private void onTaskClick(MengCoinBean mengCoinBean, View v) {
        if (mengCoinBean.getMissionStatus() == 3) {
            return;
        }
        // The claim goes through only when the adapter's context is the TaskCenterActivity. In any
        // other host the tap is ignored.
        if (mengCoinBean.getMissionStatus() == 2) {
            if (mContext instanceof TaskCenterActivity) {
                ((TaskCenterActivity) mContext).getMvpPresenter().receiveMengCoinByMissionId(mengCoinBean.getMissionId());
            }
            return;
        }
        if (mContext == null) return;
        // A mission id with no case here, such as 3, makes the tap do nothing. Id 1 casts the
        // context to Activity, so it relies on an Activity context.
        switch (mengCoinBean.getMissionId()) {
            case 1:
                UserNavigator.openUserProfile((Activity) mContext, CoreManager.getCore(IAuthCore.class).getCurrentUid());
                break;
            case 4:
                Intent intent = new Intent(mContext, BinderPhoneActivity.class);
                mContext.startActivity(intent);
                break;
            case 6:
                //FB分享
                if (mContext instanceof TaskCenterActivity) {
                    callback.shareToFacebook();
                    shareToApp("facebook");
                }
                break;
            case 7:
                //WhatsApp分享
                if (mContext instanceof TaskCenterActivity) {
                    callback.shareToWhatsapp();
                    shareToApp("whatsapp");
                }
                break;
            case 2:
            case 9:
            case 10:
            case 11:
                // Ids 2, 9, 10 and 11 return the user to the room they are in now, if any.
                // Otherwise they open the main screen at tab index 0.
                RoomInfo roomInfo = AvRoomDataManager.get().mCurrentRoomInfo;
                if (roomInfo != null) {
                    Navigator.INSTANCE.openRoom(mContext, roomInfo.getUid(), roomInfo.getAvatar());
                } else {
                    MainActivity.startAtIndex(mContext, 0);
                }
                break;
            case 8:
                WalletActivity.start(mContext);
                break;
            case 5:
                UserNavigator.openUserProfile(mContext, CoreManager.getCore(IAuthCore.class).getCurrentUid());
                break;
            case 24:
                CommonWebViewActivity.start(mContext, WebUrl.VERIFIED_REAL_NAME);
        }
    }

    private void bindTitleItem(BaseViewHolder helper, MengCoinBean mengCoinBean) {
        helper.setText(R.id.tv_task_title, mengCoinBean.getMissionName());
    }

    private void shareToApp(String app) {
        Intent share = new Intent(Intent.ACTION_SEND);

        // The share is built only when the logged-in user's info is already in the cache.
        // Otherwise the method returns without opening anything.
        Long currentUid = CoreManager.getCore(IAuthCore.class).getCurrentUid(); //当前登录用户id
        UserInfo userInfo = CoreManager.getCore(IUserCore.class).getCacheUserInfoByUid(currentUid, true);
        if (userInfo == null) {
            return;
        }
        Long erbanNo = userInfo.getErbanNo(); //当前登录用户的靓号
        if (currentUid == 0) {
            return;
        }
        // This second cache lookup is keyed by the first user's erbanNo, not by a uid.
        UserInfo userInfo2 = CoreManager.getCore(IUserCore.class).getCacheUserInfoByUid(erbanNo);
        String text;
        // With no second user found, the text is share_text01, then erbanNo, then share_text04 and
        // the share URL. With one found, share_text02, the second number and share_text03 are
        // inserted before share_text04.
        if (userInfo2 == null) {
            text = VelnoNexApplication.getContext().getString(R.string.share_text01) + erbanNo + VelnoNexApplication.getContext().getString(R.string.share_text04) + VelnoNexApplication.getContext().getString(R.string.share_url);
        } else {
            Long erbanNo2 = userInfo2.getErbanNo();

            text = VelnoNexApplication.getContext().getString(R.string.share_text01) + erbanNo + VelnoNexApplication.getContext().getString(R.string.share_text02) + erbanNo2 + VelnoNexApplication.getContext().getString(R.string.share_text03) + VelnoNexApplication.getContext().getString(R.string.share_text04) + VelnoNexApplication.getContext().getString(R.string.share_url);
        }
        share.putExtra(Intent.EXTRA_TEXT, text);
        share.setType("text/plain");

        // The app argument is not part of the intent. The system chooser lets the user pick any
        // app that accepts plain text.
        Intent pickerIntent = Intent.createChooser(share, "Select app to share");
        mContext.startActivity(pickerIntent);
    }

    public void setCallback(ShareListener callback) {
        this.callback = callback;
    }

    public interface ShareListener {
        void shareToFacebook();

        void shareToWhatsapp();
    }
}
