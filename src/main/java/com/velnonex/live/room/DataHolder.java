package com.velnonex.live.room;

import com.pelridor.erban.libcommon.net.rxnet.OkHttpManager;
import com.pelridor.xchat_framework.coremanager.CoreManager;
import com.pelridor.xchat_framework.http.params.CommonParams;
import com.pelridor.xchat_framework.http_image.result.ServiceResult;
import com.velnonex.live.data.bean.member.MemberBean;
import com.velnonex.live.data.bean.member.ValidityInfoBen;
import com.zalbevia.UriProvider;
import com.zalbevia.auth.IAuthCore;

import io.reactivex.Single;

import java.util.Map;

/**
 * VIP membership calls of the VIP pages and of the give-VIP screen: a level's page data, buying,
 * renewing, upgrading or giving a level, and the check before a level is given. Each answer comes
 * as a Single of the server's result; only a failed request is an error.
 */
public class DataHolder {

    private Map<String, String> params() {
        Map<String, String> params = CommonParams.getDefaultParams();
        params.put("uid", String.valueOf(CoreManager.getCore(IAuthCore.class).getCurrentUid()));
        return params;
    }

    /** Page data of one VIP level: its price, rights, and the user's own level and validity. */
    public Single<ServiceResult<MemberBean>> getMemberInfo(String memberLevel) {
        Map<String, String> params = params();
        params.put("memberLevel", memberLevel);
        return Single.create(emitter -> OkHttpManager.getInstance().doPostRequest(UriProvider.fetchUserMemberEquityDetails(), params,
                new OkHttpManager.ResponseCallback<ServiceResult<MemberBean>>() {
                    @Override
                    public void onResponse(ServiceResult<MemberBean> response) {
                        emitter.onSuccess(response);
                    }

                    @Override
                    public void onError(Exception e) {
                        emitter.tryOnError(e);
                    }
                }));
    }

    /**
     * Buys (type 1), renews (2) or upgrades to (3) the member level for the user, or gives it
     * (type 4) to targetUid.
     */
    public Single<ServiceResult<ValidityInfoBen>> buyMember(String memberId, String type, String targetUid) {
        Map<String, String> params = params();
        params.put("memberId", memberId);
        params.put("type", type);
        if (targetUid != null) {
            params.put("targetUid", targetUid);
        }
        return Single.create(emitter -> OkHttpManager.getInstance().doPostRequest(UriProvider.buyMember(), params,
                new OkHttpManager.ResponseCallback<ServiceResult<ValidityInfoBen>>() {
                    @Override
                    public void onResponse(ServiceResult<ValidityInfoBen> response) {
                        emitter.onSuccess(response);
                    }

                    @Override
                    public void onError(Exception e) {
                        emitter.tryOnError(e);
                    }
                }));
    }

    /** Asks whether the member level may be given to targetUid. */
    public Single<ServiceResult> checkSend(String memberId, String targetUid) {
        Map<String, String> params = params();
        params.put("memberId", memberId);
        params.put("targetUid", targetUid);
        return Single.create(emitter -> OkHttpManager.getInstance().doPostRequest(UriProvider.JAVA_WEB_URL + "/userMember/canSendMember", params,
                new OkHttpManager.ResponseCallback<ServiceResult>() {
                    @Override
                    public void onResponse(ServiceResult response) {
                        emitter.onSuccess(response);
                    }

                    @Override
                    public void onError(Exception e) {
                        emitter.tryOnError(e);
                    }
                }));
    }
}
