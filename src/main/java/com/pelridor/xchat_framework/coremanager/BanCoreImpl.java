/*
 * Keeps the current account's ban flags. checkBanned sends a GET to /user/banned/check with the
 * common request parameters. On a code 200 answer it replaces bannedMap with a new map from each
 * key of data to its boolean value. getBannedMap returns whichever map is current. Request errors
 * and answers without code 200 leave the map as it was.
 */
package com.pelridor.xchat_framework.coremanager;

import com.pelridor.erban.libcommon.net.rxnet.OkHttpManager;
import com.pelridor.xchat_framework.http.params.CommonParams;
import com.pelridor.xchat_framework.util.util.SafeJson;
import com.zalbevia.UriProvider;

import java.util.Iterator;
import java.util.Map;

public class BanCoreImpl extends AbstractBaseCore implements BanCore {

    /**
     * Starts empty, and is only ever replaced by another new map, so getBannedMap never returns
     * null.
     */
    private SafeJson bannedMap = new SafeJson();

    @Override
    public void checkBanned() {
        checkBanned(false);
    }

    @Override
    public void checkBanned(boolean clear) {
        if (clear) {
            // Dropping the old map before the request means bans of the previous account are not
            // reported while the answer is pending.
            bannedMap = new SafeJson();
        }
        Map<String, String> params = CommonParams.getDefaultParams();
        OkHttpManager.getInstance().getRequest(UriProvider.JAVA_WEB_URL + "/user/banned/check", params,
                new OkHttpManager.ResponseCallback<SafeJson>() {
                    @Override
                    public void onError(Exception e) {
                    }

                    @Override
                    public void onResponse(SafeJson response) {
                        if (response == null || response.optInt("code") != 200) {
                            return;
                        }
                        // The map is built aside and swapped in whole in one assignment, so a
                        // reader never sees it half filled.
                        SafeJson map = new SafeJson();
                        org.json.JSONObject data = response.optJSONObject("data");
                        if (data != null) {
                            Iterator<String> keys = data.keys();
                            while (keys.hasNext()) {
                                String key = keys.next();
                                try {
                                    map.put(key, data.optBoolean(key));
                                } catch (org.json.JSONException ignored) {
                                }
                            }
                        }
                        bannedMap = map;
                    }
                });
    }

    @Override
    public SafeJson getBannedMap() {
        return bannedMap;
    }
}
