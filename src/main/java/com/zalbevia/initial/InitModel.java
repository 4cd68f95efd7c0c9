/*
 * Fetches startup data from the server through OkHttpManager and stores it in SPUtils preferences
 * as JSON, so a later launch can use it without the network. The init info is also cached in
 * memory: init fills the cache and getCacheInitInfo rebuilds it from preferences when empty.
 * Startup pages are also posted to a LiveData, while client switches are only stored. Each request
 * ignores errors, leaving stored values as they were.
 */
package com.zalbevia.initial;

import android.text.TextUtils;

import androidx.lifecycle.MutableLiveData;

import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.Utils;
import com.google.gson.Gson;
import com.pelridor.erban.libcommon.net.rxnet.OkHttpManager;
import com.pelridor.xchat_framework.http.params.CommonParams;
import com.pelridor.xchat_framework.http_image.result.ServiceResult;
import com.pelridor.xchat_framework.util.util.SafeJson;
import com.zalbevia.UriProvider;

import java.io.File;
import java.util.ArrayList;
import java.util.Map;

/**
 * 启动相关数据: the init info, the startup pages and the client switches, each fetched from the
 * server and kept in preferences for the next start.
 */
public class InitModel {

    public static final String KEY_INIT_INFO = "init_info";
    /** SplashActivityV2 reads the startup pages from here */
    public static final String KEY_SPLASH_DATA = "splash_data";
    public static final String KEY_SWITCH = "client_switch";

    /**
     * volatile makes the double-checked locking in get publish a fully constructed instance to
     * other threads.
     */
    private static volatile InitModel instance;

    /**
     * Filled by a successful init response or lazily from preferences; stays null when neither has
     * data.
     */
    private InitInfo cacheInitInfo;

    public static InitModel get() {
        if (instance == null) {
            synchronized (InitModel.class) {
                if (instance == null) {
                    instance = new InitModel();
                }
            }
        }
        return instance;
    }

    private InitModel() {
    }

    /**
     * 获取初始化信息 (face pack, splash config)
     */
    public void init() {
        Map<String, String> params = CommonParams.getDefaultParams();
        OkHttpManager.getInstance().getRequest(UriProvider.getInitInfo(), params,
                new OkHttpManager.ResponseCallback<ServiceResult<InitInfo>>() {
                    @Override
                    public void onError(Exception e) {
                    }

                    @Override
                    public void onResponse(ServiceResult<InitInfo> response) {
                        // Only a successful response with data replaces the cache, so a failed or
                        // empty reply keeps the previous info in memory and in preferences.
                        if (response != null && response.isSuccess() && response.getData() != null) {
                            cacheInitInfo = response.getData();
                            // Stored with Gson, so getCacheInitInfo can parse it back with the
                            // same library.
                            SPUtils.getInstance().put(KEY_INIT_INFO, new Gson().toJson(cacheInitInfo));
                        }
                    }
                });
    }

    public InitInfo getCacheInitInfo() {
        if (cacheInitInfo == null) {
            String json = SPUtils.getInstance().getString(KEY_INIT_INFO, "");
            if (!TextUtils.isEmpty(json)) {
                try {
                    cacheInitInfo = new Gson().fromJson(json, InitInfo.class);
                } catch (Exception e) {
                    cacheInitInfo = null;
                }
            }
        }
        return cacheInitInfo;
    }

    /**
     * 启动页: stored for the next start, then handed to the observers.
     */
    public void clientStartupPage(final MutableLiveData<ArrayList<InitInfo>> startupPage) {
        Map<String, String> params = CommonParams.getDefaultParams();
        OkHttpManager.getInstance().getRequest(UriProvider.getStartupPage(), params,
                new OkHttpManager.ResponseCallback<ServiceResult<ArrayList<InitInfo>>>() {
                    @Override
                    public void onError(Exception e) {
                    }

                    @Override
                    public void onResponse(ServiceResult<ArrayList<InitInfo>> response) {
                        if (response != null && response.isSuccess()) {
                            // A successful reply with null data counts as no pages and removes the
                            // stored splash data rather than leaving stale pages behind.
                            ArrayList<InitInfo> pages = response.getData() == null ? new ArrayList<>() : response.getData();
                            if (pages.isEmpty()) {
                                SPUtils.getInstance().remove(KEY_SPLASH_DATA);
                            } else {
                                SPUtils.getInstance().put(KEY_SPLASH_DATA, new Gson().toJson(pages));
                            }
                            if (startupPage != null) {
                                // postValue may be called from any thread, so the network callback
                                // hands the list over directly; observers receive the empty list
                                // too.
                                startupPage.postValue(pages);
                            }
                        }
                    }
                });
    }

    /**
     * 客户端开关, kept as JSON for whoever reads a switch later.
     */
    public void getSwitch() {
        Map<String, String> params = CommonParams.getDefaultParams();
        OkHttpManager.getInstance().getRequest(UriProvider.getSwitch(), params,
                new OkHttpManager.ResponseCallback<SafeJson>() {
                    @Override
                    public void onError(Exception e) {
                    }

                    @Override
                    public void onResponse(SafeJson response) {
                        if (response != null) {
                            // The whole response is saved as its string form, replacing the
                            // previous switches; nothing is parsed here.
                            SPUtils.getInstance().put(KEY_SWITCH, response.toString());
                        }
                    }
                });
    }

    /**
     * The local copy of a startup picture (it may not exist yet).
     */
    public File picFile(String name) {
        // Builds a path in the app's private files directory without creating or checking the
        // file, so callers must test that it exists before reading.
        return new File(Utils.getApp().getFilesDir(), name);
    }
}
