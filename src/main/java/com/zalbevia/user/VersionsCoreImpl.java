/*
 * Holds three pieces of server state for readers: the last version-check result, the client config
 * JSON and the sensitive-word text. Each is fetched by its own GET and replaced only by an
 * accepted reply, so readers see the previous or initial value until then. The getters never
 * fetch. Version checks also broadcast to VersionsCoreClient, choosing a dialog from the returned
 * status and the caller's level. checkKick and canUseAliPay derive their answers from the stored
 * result and config.
 */
package com.zalbevia.user;

import com.pelridor.erban.libcommon.net.rxnet.OkHttpManager;
import com.pelridor.xchat_framework.coremanager.AbstractBaseCore;
import com.pelridor.xchat_framework.coremanager.CoreManager;
import com.pelridor.xchat_framework.http.params.CommonParams;
import com.pelridor.xchat_framework.http_image.result.ServiceResult;
import com.pelridor.xchat_framework.util.util.SafeJson;
import com.zalbevia.UriProvider;
import com.zalbevia.user.bean.CheckUpdataBean;

import java.util.Map;

/**
 * App版本的中央控制器: version check, the client config and the sensitive words, each fetched from
 * the server and kept for readers.
 */
public class VersionsCoreImpl extends AbstractBaseCore implements VersionsCore {

    /**
     * Starts as an empty SafeJson, so canUseAliPay reads false before any config arrives.
     */
    private SafeJson configData = new SafeJson();
    /**
     * Empty until the first accepted reply. A rejected reply keeps the previous words.
     */
    private String sensitiveWordData = "";
    /**
     * null until the first successful check, which getUpdataBean passes on and checkKick handles
     * by returning 0.
     */
    private CheckUpdataBean updataBean;

    @Override
    public void getVersions(final int level) {
        Map<String, String> params = CommonParams.getDefaultParams();
        OkHttpManager.getInstance().getRequest(UriProvider.getVersion(), params,
                new OkHttpManager.ResponseCallback<ServiceResult<CheckUpdataBean>>() {
                    @Override
                    public void onError(Exception e) {
                        CoreManager.notifyClients(VersionsCoreClient.class, VersionsCoreClient.METHOD_GET_VERSION_ERROR, e.getMessage());
                    }

                    @Override
                    public void onResponse(ServiceResult<CheckUpdataBean> response) {
                        // Any kind of failure broadcasts the error and leaves updataBean
                        // unchanged.
                        if (response == null || !response.isSuccess() || response.getData() == null) {
                            CoreManager.notifyClients(VersionsCoreClient.class, VersionsCoreClient.METHOD_GET_VERSION_ERROR,
                                    response == null ? "" : response.getMessage());
                            return;
                        }
                        // The result is stored before the level filter runs. So a reply that shows
                        // no dialog, such as STATUS_LATEST, still replaces the previous one and
                        // changes checkKick.
                        updataBean = response.getData();
                        // checkVersion passes level 2: status 3 shows the force dialog, status 2
                        // the suggest dialog, and status 1 nothing. forceUpdateVersion passes
                        // level 3, so only status 3 shows a dialog and a status-2 reply is silent.
                        int status = updataBean.getStatus();
                        // level: the lowest status the caller wants to hear about.
                        if (status == CheckUpdataBean.STATUS_FORCE && level <= CheckUpdataBean.STATUS_FORCE) {
                            CoreManager.notifyClients(VersionsCoreClient.class, VersionsCoreClient.METHOD_FORCE_VERSION_UPDATA_DIALOG, updataBean);
                        } else if (status == CheckUpdataBean.STATUS_SUGGEST && level <= CheckUpdataBean.STATUS_SUGGEST) {
                            CoreManager.notifyClients(VersionsCoreClient.class, VersionsCoreClient.METHOD_VERSION_UPDATA_DIALOG, updataBean);
                        }
                    }
                });
    }

    @Override
    public void forceUpdateVersion() {
        getVersions(CheckUpdataBean.STATUS_FORCE);
    }

    @Override
    public void checkVersion() {
        getVersions(CheckUpdataBean.STATUS_SUGGEST);
    }

    @Override
    public void getConfig() {
        Map<String, String> params = CommonParams.getDefaultParams();
        OkHttpManager.getInstance().getRequest(UriProvider.getConfig(), params,
                new OkHttpManager.ResponseCallback<SafeJson>() {
                    @Override
                    public void onError(Exception e) {
                    }

                    @Override
                    public void onResponse(SafeJson response) {
                        // The body is accepted only when its code field equals 200 and data is a
                        // JSON object. Otherwise the old config stays.
                        if (response == null || response.optInt("code") != 200 || response.optJSONObject("data") == null) {
                            return;
                        }
                        try {
                            // Re-parses data's string form into a new SafeJson. If that throws,
                            // the config becomes empty rather than staying as it was, so
                            // aliPaySwitch reads as off.
                            configData = new SafeJson(response.optJSONObject("data").toString());
                        } catch (Exception e) {
                            configData = new SafeJson();
                        }
                    }
                });
    }

    @Override
    public SafeJson getConfigData() {
        return configData;
    }

    @Override
    public void requestSensitiveWord() {
        Map<String, String> params = CommonParams.getDefaultParams();
        OkHttpManager.getInstance().getRequest(UriProvider.getSensitiveWord(), params,
                new OkHttpManager.ResponseCallback<ServiceResult<String>>() {
                    @Override
                    public void onError(Exception e) {
                    }

                    @Override
                    public void onResponse(ServiceResult<String> response) {
                        if (response != null && response.isSuccess() && response.getData() != null) {
                            // Any non-null string replaces the words, an empty one included.
                            sensitiveWordData = response.getData();
                        }
                    }
                });
    }

    @Override
    public String getSensitiveWordData() {
        return sensitiveWordData;
    }

    @Override
    public int checkKick() {
        // With a stored status of 3 and kickWaiting 30, this returns 30. With status 2 or 1, or
        // with no result yet, it returns 0.
        if (updataBean != null && updataBean.getStatus() == CheckUpdataBean.STATUS_FORCE) {
            return updataBean.getKickWaiting();
        }
        return 0;
    }

    @Override
    public boolean canUseAliPay() {
        // Only the value 1 enables Alipay. A missing key defaults to 0 and reads as off.
        return configData != null && configData.optInt("aliPaySwitch", 0) == 1;
    }

    @Override
    public CheckUpdataBean getUpdataBean() {
        return updataBean;
    }
}
