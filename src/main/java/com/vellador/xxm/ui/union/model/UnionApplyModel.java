/*
 * Builds the POST requests behind UnionApplyPresenter from the default parameters, the session
 * ticket and each call's own fields, and sends them with postRequest to URLs from UriProvider. The
 * caller's callback receives the reply, and nothing is stored here.
 */
package com.vellador.xxm.ui.union.model;

import com.pelridor.erban.libcommon.net.rxnet.OkHttpManager;
import com.pelridor.xchat_framework.http.params.CommonParams;
import com.pelridor.xchat_framework.coremanager.CoreManager;
import com.zalbevia.UriProvider;
import com.zalbevia.auth.IAuthCore;
import com.zalbevia.manager.BaseMvpModel;

import java.util.Map;

public class UnionApplyModel extends BaseMvpModel {

    /**
     * 申请公会成为会长接口
     * @param unionId  公会id
     * @param cardId  身份证号码
     * @param realName  姓名
     * @param phone  电话号码
     * @param concatDetail  联系方式
     * @param remark  备注
     */
    public void applyUnion(long unionId,
                         String cardId,
                         String realName,
                         String phone,
                         String concatDetail,
                         String remark,
                         OkHttpManager.ResponseCallback callback) {
        Map<String, String> params = CommonParams.getDefaultParams();
        params.put("ticket", CoreManager.getCore(IAuthCore.class).getTicket());
        params.put("uid", String.valueOf(CoreManager.getCore(IAuthCore.class).getCurrentUid()));
        // unionId is a long turned into text, so 1001 becomes "1001"; the personal fields below
        // are put in unchanged.
        params.put("unionId", unionId + "");
        params.put("cardId", cardId);
        params.put("realName", realName);
        params.put("phone", phone);
        params.put("concatDetail", concatDetail);
        params.put("remark", remark);
        postRequest(UriProvider.getApplyUnion(), params, callback);
    }

    /**
     * 按公会号分页查询有效公会
     * @param pageNum  分页查询页码
     * @param unionErbanNo  公会号
     */
    public void selectValidUnion(long pageNum,
                        String unionErbanNo,
                        OkHttpManager.ResponseCallback callback) {
        Map<String, String> params = CommonParams.getDefaultParams();
        // This request sends the ticket but no uid, along with the given page number and a fixed
        // page size of 10.
        params.put("ticket", CoreManager.getCore(IAuthCore.class).getTicket());
        params.put("unionErbanNo", unionErbanNo);
        params.put("pageNum", pageNum + "");
        params.put("pageSize", "10");
        postRequest(UriProvider.getSelectValidUnion(), params, callback);
    }



}
