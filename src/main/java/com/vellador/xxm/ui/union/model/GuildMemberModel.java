/*
 * Builds and sends the POST requests behind GuildMemberPresenter. Each method starts from
 * CommonParams.getDefaultParams(), adds the session ticket from IAuthCore, the current uid in all
 * but one method, and its own fields as strings. It then hands the map, a URL from UriProvider and
 * the caller's callback to postRequest from BaseMvpModel. No state is kept between calls, and the
 * reply is handled entirely by the callback.
 */
package com.vellador.xxm.ui.union.model;

import com.pelridor.erban.libcommon.net.rxnet.OkHttpManager;
import com.pelridor.xchat_framework.http.params.CommonParams;
import com.pelridor.xchat_framework.coremanager.CoreManager;
import com.zalbevia.UriProvider;
import com.zalbevia.auth.IAuthCore;
import com.zalbevia.manager.BaseMvpModel;

import java.util.Map;

public class GuildMemberModel extends BaseMvpModel {

    /**
     * 会长将主播踢出工会接口
     * @param unionId   工会id
     * @param uid   要踢出的主播uid
     */
    public void delUnionMember(String unionId,
                   String uid,
                   OkHttpManager.ResponseCallback callback) {
        // The method's own fields are added on top of the default map; a key that matches a
        // default replaces that value.
        Map<String, String> params = CommonParams.getDefaultParams();
        params.put("ticket", CoreManager.getCore(IAuthCore.class).getTicket());
        // The requesting president's id goes under uid and the anchor to remove goes under
        // memberUid, so the two ids travel under separate keys.
        params.put("uid", String.valueOf(CoreManager.getCore(IAuthCore.class).getCurrentUid()));
        params.put("unionId", unionId);
        params.put("memberUid", uid);
        postRequest(UriProvider.delUnionMember(), params, callback);
    }

    /**
     * 会长查询公会数据
     * @param startTime   开始时间
     * @param endTime   结束时间
     * @param unionNo   工会号
     * @param pageNum   分页查询页数
     */
    public void findUnionEveryBodyData(String startTime,
                  String endTime,
                  String unionNo,
                  int pageNum,
                  OkHttpManager.ResponseCallback callback) {
        Map<String, String> params = CommonParams.getDefaultParams();
        params.put("ticket", CoreManager.getCore(IAuthCore.class).getTicket());
        params.put("uid", String.valueOf(CoreManager.getCore(IAuthCore.class).getCurrentUid()));
        // pageNum is sent as text, so 3 becomes "3", and the page size is fixed at 10 for every
        // call.
        params.put("pageNum", pageNum + "");params.put("pageSize", "10");
        params.put("startDate", startTime);
        params.put("endDate", endTime);
        // The guild number goes under erbanNo, and the date range goes under startDate and endDate
        // in whatever format the caller supplied.
        params.put("erbanNo", unionNo);
        postRequest(UriProvider.findUnionEveryBodyData(), params, callback);
    }

    /**
     * 会长查看主播数据
     * @param startTime   开始时间
     * @param endTime   结束时间
     * @param uid   要查看主播id
     * @param pageNum   分页查询页数
     */
    public void findUnionMemberDetailData(String startTime,
                  String endTime,
                  int uid,
                  int pageNum,
                  OkHttpManager.ResponseCallback callback) {
        Map<String, String> params = CommonParams.getDefaultParams();
        params.put("ticket", CoreManager.getCore(IAuthCore.class).getTicket());
        // Uses the same fixed page size of 10 as findUnionEveryBodyData.
        params.put("pageNum", pageNum + ""); params.put("pageSize", "10");
        // Unlike the other methods, uid here is the anchor passed in by the caller, and the
        // current user's id is not sent at all.
        params.put("uid", "" + uid);
        params.put("startDate", startTime);
        params.put("endDate", endTime);
        postRequest(UriProvider.findUnionMemberDetailData(), params, callback);
    }

    /**
     * 主播加入公会申请列表(申请加入方)
     */
    public void getAnchorApplyRecord(OkHttpManager.ResponseCallback callback) {
        // The request carries nothing beyond the default parameters, the ticket and the current
        // uid.
        Map<String, String> params = CommonParams.getDefaultParams();
        params.put("ticket", CoreManager.getCore(IAuthCore.class).getTicket());
        params.put("uid", String.valueOf(CoreManager.getCore(IAuthCore.class).getCurrentUid()));
        postRequest(UriProvider.getAnchorApplyRecord(), params, callback);
    }

    /**
     * 主播申请退出工会
     */
    public void applyOutUnion(OkHttpManager.ResponseCallback callback) {
        Map<String, String> params = CommonParams.getDefaultParams();
        params.put("ticket", CoreManager.getCore(IAuthCore.class).getTicket());
        params.put("uid", String.valueOf(CoreManager.getCore(IAuthCore.class).getCurrentUid()));
        postRequest(UriProvider.getApplyOutUnion(), params, callback);
    }

    /**
     * 获取当前所在公会的数据接口
     * @param unionId 公会id
     */
    public void getUnionData(int unionId,
                  OkHttpManager.ResponseCallback callback) {
        Map<String, String> params = CommonParams.getDefaultParams();
        params.put("ticket", CoreManager.getCore(IAuthCore.class).getTicket());
        params.put("uid", String.valueOf(CoreManager.getCore(IAuthCore.class).getCurrentUid()));
        // unionId is turned into text by concatenation, so 7 is sent as "7".
        params.put("unionId", unionId+"");
        postRequest(UriProvider.getUnionData(), params, callback);
    }



}
