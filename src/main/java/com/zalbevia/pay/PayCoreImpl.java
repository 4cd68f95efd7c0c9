/*
 * Caches the wallet (gold and diamonds) and the coin purse fetched from the server, and announces
 * each to IPayCoreClient clients through CoreManager.notifyClients. Both fetches are asynchronous
 * GETs whose callbacks replace a cache only on a successful response carrying data. An error or
 * failed result keeps the old value and notifies nobody. The constructor registers the instance as
 * a core client, which lets the @CoreClient onLogout handler run and clear both caches.
 */
package com.zalbevia.pay;

import com.pelridor.erban.libcommon.net.rxnet.OkHttpManager;
import com.pelridor.xchat_framework.coremanager.AbstractBaseCore;
import com.pelridor.xchat_framework.coremanager.CoreClient;
import com.pelridor.xchat_framework.coremanager.CoreManager;
import com.pelridor.xchat_framework.http.params.CommonParams;
import com.pelridor.xchat_framework.http_image.result.ServiceResult;
import com.zalbevia.UriProvider;
import com.zalbevia.auth.IAuthClient;
import com.zalbevia.pay.bean.DianDianCoinInfo;
import com.zalbevia.pay.bean.WalletInfo;

import java.util.Map;

/**
 * 钱包: keeps the last balance the server reported and tells clients when it changes.
 */
public class PayCoreImpl extends AbstractBaseCore implements IPayCore {

    /**
     * Null until the first successful fetch, and again after logout.
     */
    private WalletInfo walletInfo;
    private DianDianCoinInfo dianDianCoinInfo;

    public PayCoreImpl() {
        CoreManager.addClient(this);
    }

    @Override
    public void getWalletInfo(long uid) {
        // Starts from the shared default params and adds the uid whose wallet is asked for.
        Map<String, String> params = CommonParams.getDefaultParams();
        params.put("uid", String.valueOf(uid));
        params.put("Cache-Control", "no-cache");
        OkHttpManager.getInstance().getRequest(UriProvider.getWalletInfos(), params,
                new OkHttpManager.ResponseCallback<ServiceResult<WalletInfo>>() {
                    @Override
                    public void onError(Exception e) {
                    }

                    @Override
                    public void onResponse(ServiceResult<WalletInfo> response) {
                        if (response != null && response.isSuccess() && response.getData() != null) {
                            // setCurrentWalletInfo already sends onWalletInfoUpdate, so a
                            // successful fetch notifies twice: the update first, then
                            // onGetWalletInfo.
                            setCurrentWalletInfo(response.getData());
                            CoreManager.notifyClients(IPayCoreClient.class, IPayCoreClient.METHOD_ON_GET_WALLET_INFO, walletInfo);
                        }
                    }
                });
    }

    @Override
    public WalletInfo getCurrentWalletInfo() {
        return walletInfo;
    }

    @Override
    public void setCurrentWalletInfo(WalletInfo walletInfo) {
        this.walletInfo = walletInfo;
        // Setting null clears the cache silently; clients are only told about a non-null wallet.
        if (walletInfo != null) {
            CoreManager.notifyClients(IPayCoreClient.class, IPayCoreClient.METHOD_ON_WALLET_INFO_UPDATE, walletInfo);
        }
    }

    @Override
    public void loadDianDianCoinInfos() {
        Map<String, String> params = CommonParams.getDefaultParams();
        OkHttpManager.getInstance().getRequest(UriProvider.getMcoinInfo(), params,
                new OkHttpManager.ResponseCallback<ServiceResult<DianDianCoinInfo>>() {
                    @Override
                    public void onError(Exception e) {
                    }

                    @Override
                    public void onResponse(ServiceResult<DianDianCoinInfo> response) {
                        if (response != null && response.isSuccess() && response.getData() != null) {
                            dianDianCoinInfo = response.getData();
                            // Both events carry the same object, the get event first and then the
                            // update.
                            CoreManager.notifyClients(IPayCoreClient.class, IPayCoreClient.METHOD_ON_GET_DIAN_DIAN_COIN_INFO, dianDianCoinInfo);
                            CoreManager.notifyClients(IPayCoreClient.class, IPayCoreClient.METHOD_ON_DIAN_DIAN_COIN_INFO_UPDATE, dianDianCoinInfo);
                        }
                    }
                });
    }

    @Override
    public DianDianCoinInfo getDianDianCoinInfo() {
        return dianDianCoinInfo;
    }

    /**
     * Runs when IAuthClient clients are told of a logout, which works because the constructor
     * registered this instance; nobody is notified that the caches were cleared.
     */
    @CoreClient(coreClientClass = IAuthClient.class)
    public void onLogout() {
        walletInfo = null;
        dianDianCoinInfo = null;
    }
}
