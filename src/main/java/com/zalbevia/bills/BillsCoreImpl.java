/*
 * Fetches pages of bills with GET requests and reports each answer to IBillsCoreClient listeners
 * through CoreManager.notifyClients. Both methods put the paging values and the date into the
 * common default params. getBillRecords also sends the record type and hands it back in every
 * callback, so one client can tell several lists apart.
 */
package com.zalbevia.bills;

import com.pelridor.erban.libcommon.net.rxnet.OkHttpManager;
import com.pelridor.xchat_framework.coremanager.AbstractBaseCore;
import com.pelridor.xchat_framework.coremanager.CoreManager;
import com.pelridor.xchat_framework.http.params.CommonParams;
import com.pelridor.xchat_framework.http_image.result.ServiceResult;
import com.zalbevia.UriProvider;
import com.zalbevia.bills.bean.RedBagListInfo;

import java.util.Map;

public class BillsCoreImpl extends AbstractBaseCore implements IBillsCore {

    @Override
    public void getRedBagBills(int pageNo, int pageSize, long time) {
        // Each request fills a fresh map from getDefaultParams. The time goes out as its decimal
        // text under the key "date".
        Map<String, String> params = CommonParams.getDefaultParams();
        params.put("pageNo", String.valueOf(pageNo));
        params.put("pageSize", String.valueOf(pageSize));
        params.put("date", String.valueOf(time));
        OkHttpManager.getInstance().getRequest(UriProvider.getRedBagBills(), params,
                new OkHttpManager.ResponseCallback<ServiceResult<RedBagListInfo>>() {
                    @Override
                    public void onError(Exception e) {
                        // A transport failure reports only the exception message.
                        CoreManager.notifyClients(IBillsCoreClient.class, IBillsCoreClient.METHOD_ON_GET_RED_BAG_BILLS_ERROR, e.getMessage());
                    }

                    @Override
                    public void onResponse(ServiceResult<RedBagListInfo> response) {
                        // A missing answer and one the server marks as unsuccessful both go to the
                        // error callback. A null answer sends an empty message.
                        if (response != null && response.isSuccess()) {
                            CoreManager.notifyClients(IBillsCoreClient.class, IBillsCoreClient.METHOD_ON_GET_RED_BAG_BILLS, response.getData());
                        } else {
                            CoreManager.notifyClients(IBillsCoreClient.class, IBillsCoreClient.METHOD_ON_GET_RED_BAG_BILLS_ERROR,
                                    response == null ? "" : response.getMessage());
                        }
                    }
                });
    }

    @Override
    public void getBillRecords(int type, int pageNo, int pageSize, long time) {
        Map<String, String> params = CommonParams.getDefaultParams();
        params.put("type", String.valueOf(type));
        params.put("pageNo", String.valueOf(pageNo));
        params.put("pageSize", String.valueOf(pageSize));
        params.put("date", String.valueOf(time));
        OkHttpManager.getInstance().getRequest(UriProvider.getBillRecords(), params,
                new OkHttpManager.ResponseCallback<ServiceResult<RedBagListInfo>>() {
                    @Override
                    public void onError(Exception e) {
                        // The type comes first in both callbacks, before the message or the data,
                        // so a client showing several record tabs can route each answer to the
                        // right list.
                        CoreManager.notifyClients(IBillsCoreClient.class, IBillsCoreClient.METHOD_ON_GET_BILL_RECORDS_ERROR, type, e.getMessage());
                    }

                    @Override
                    public void onResponse(ServiceResult<RedBagListInfo> response) {
                        if (response != null && response.isSuccess()) {
                            CoreManager.notifyClients(IBillsCoreClient.class, IBillsCoreClient.METHOD_ON_GET_BILL_RECORDS, type, response.getData());
                        } else {
                            CoreManager.notifyClients(IBillsCoreClient.class, IBillsCoreClient.METHOD_ON_GET_BILL_RECORDS_ERROR, type,
                                    response == null ? "" : response.getMessage());
                        }
                    }
                });
    }
}
