/*
 * Shows a full-width share panel at the bottom of the screen. On creation it fires two requests: a
 * config request that shows or hides the Facebook row, and an invite-info request whose result is
 * only logged. Each share button builds a text from the current user's number and the optional
 * shareContent, then opens the system chooser and closes the panel. shareContent is static, set by
 * newInstanceWithContent, and shared by every instance.
 */
package com.vellador.xxm.room.widget.dialog;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.vellador.xxm.api.ActivityApi;
import com.vellador.xxm.base.dialog.BaseDialog;
import com.vellador.xxm.model.InviteInfoBean;
import com.pelridor.erban.R;
import com.pelridor.erban.libcommon.net.rxnet.OkHttpManager;
import com.pelridor.xchat_framework.coremanager.CoreManager;
import com.pelridor.xchat_framework.http.params.CommonParams;
import com.pelridor.xchat_framework.http_image.result.ServiceResult;
import com.pelridor.xchat_framework.util.util.LogUtil;
import com.pelridor.xchat_framework.util.util.SafeJson;
import com.zalbevia.UriProvider;
import com.zalbevia.auth.IAuthCore;
import com.zalbevia.user.IUserCore;
import com.zalbevia.user.bean.UserInfo;

import io.reactivex.SingleObserver;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class RoomShareDialog extends BaseDialog {

    @BindView(R.id.rl_room_share_fb)
    RelativeLayout rl_room_share_fb; // Facebook隐藏逻辑
    @BindView(R.id.iv_room_share_download)
    TextView ivRoomShareDownload;
    @BindView(R.id.iv_room_share_fb)
    TextView ivRoomShareFb;
    @BindView(R.id.iv_room_share_whatsApp)
    TextView ivRoomShareWhatsApp;
    /**
     * Holds the invite-info subscription so onDestroyView can cancel it if it is still running.
     */
    Disposable disposable;
    private Unbinder unbinder;
    /**
     * newInstance does not reset this, so a plain instance created later still shares the content
     * given to an earlier newInstanceWithContent call.
     */
    private static String shareContent;

    List<String> shareChannels = new ArrayList<>();

    private UserInfo meUserInfo;

    public static RoomShareDialog newInstance() {

        RoomShareDialog tDialog = new RoomShareDialog();
        return tDialog;
    }

    public static RoomShareDialog newInstanceWithContent(String content) {
        shareContent = content;
        RoomShareDialog tDialog = new RoomShareDialog();
        return tDialog;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.layout_room_share, container, false);
        unbinder = ButterKnife.bind(this, view);
        setCancelable(true);
        // The config callback can arrive after the view is destroyed, which is why it checks
        // rl_room_share_fb for null before using it.
        loadFacebookSwitch();//初始化fb页面显示逻辑
        loadInviteInfo();
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (null != unbinder) {
            unbinder.unbind();
        }
        if (disposable != null && !disposable.isDisposed()) {
            disposable.dispose();
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    @Override
    public void onResume() {
        super.onResume();

        // Size and gravity are applied in onResume, when the dialog window exists, making the
        // panel span the screen width at the bottom.
        WindowManager.LayoutParams attributes = getDialog().getWindow().getAttributes();
        attributes.width = WindowManager.LayoutParams.MATCH_PARENT;
        attributes.height = WindowManager.LayoutParams.WRAP_CONTENT;
        getDialog().getWindow().setGravity(Gravity.BOTTOM);
        getDialog().getWindow().setAttributes(attributes);
    }

    private void loadInviteInfo() {
        ActivityApi.getInstance().getInviteInfo()
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SingleObserver<ServiceResult<InviteInfoBean>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        disposable = d;
                    }

                    @Override
                    public void onSuccess(ServiceResult<InviteInfoBean> inviteInfoBean) {
                        // The invite data is only logged; nothing in the dialog changes when it
                        // arrives.
                        if (inviteInfoBean.isSuccess() && inviteInfoBean.getData() != null) {
                            LogUtil.logInfoChunked("RoomShareDialog", ": redPacketInfo=" + inviteInfoBean.getData().toString());
                        }
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        LogUtil.logInfoChunked("RoomShareDialog", ":e= " + throwable);
                        disposable.dispose();
                    }
                });

    }

    @OnClick({R.id.iv_room_share_fb, R.id.iv_room_share_whatsApp, R.id.iv_room_share_download})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            //fb分享
            case R.id.iv_room_share_fb:
                shareToPlatform("facebook");
                break;
            //whatsapp分享
            case R.id.iv_room_share_whatsApp:
                shareToPlatform("whatsapp");
                break;
            //下载分享
            case R.id.iv_room_share_download:
                shareToPlatform(null);
                break;
            default:
                break;

        }
    }

    /**
     * Reads the current uid and that user's cached info; if the info is missing or the uid is 0 it
     * returns without sharing or dismissing.
     */
    private void shareToPlatform(String type) {
        Intent sharei = new Intent(android.content.Intent.ACTION_SEND);
        Long uid = CoreManager.getCore(IAuthCore.class).getCurrentUid();
        meUserInfo = CoreManager.getCore(IUserCore.class).getCacheUserInfoByUid(uid, true);
        if (null == meUserInfo) {
            LogUtil.logErrorChunked("RoomShareDialog", "fetchTurntableState() mMeUserInfo==null");
            return;
        }
        Long erbanNo = meUserInfo.getErbanNo();
        if (uid == 0) return;
        // With empty shareContent the text is share_text01 + number + share_text04 + share_url.
        // Otherwise share_text02, the content and share_text03 are inserted between the number and
        // share_text04.
        String textMessage = TextUtils.isEmpty(shareContent) ? getString(R.string.share_text01) + erbanNo + getString(R.string.share_text04) + getString(R.string.share_url) :
            getString(R.string.share_text01) + erbanNo + getString(R.string.share_text02) + shareContent + getString(R.string.share_text03) + getString(R.string.share_text04) + getString(R.string.share_url);
        sharei.putExtra(Intent.EXTRA_TEXT,    // 这是分享内容
            textMessage);

        sharei.setType("text/plain");

        // Every share path ends in this generic text/plain chooser, and the panel is dismissed
        // right after it starts.
        startActivity(Intent.createChooser(sharei, "Select app to share"));

        dismiss();
    }

    private void loadFacebookSwitch() {
        //fb页面显示时使用
        Map<String, String> params = CommonParams.getDefaultParams();
        OkHttpManager.getInstance().getRequest(UriProvider.getConfigUrl(), params, new OkHttpManager.ResponseCallback<SafeJson>() {

            @Override
                    public void onResponse(SafeJson textStr) {
                int code = textStr.getIntOrMinusOne("code");
                // Any code other than 200 leaves the row as the layout declares it.
                if (code == 200 && rl_room_share_fb != null) {//0 关闭
                    SafeJson data = textStr.parseNested("data");
                    // Only the exact string "0" hides the Facebook row; any other value shows it.
                    if ("0".equals(data.getStringOrEmpty("facebookLoginSwitch"))) {
                        rl_room_share_fb.setVisibility(View.GONE);
                    } else {
                        rl_room_share_fb.setVisibility(View.VISIBLE);
                    }
                }
            }

            @Override
            public void onError(Exception e) {
            }
        });

    }


}
