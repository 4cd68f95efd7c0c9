/*
 * Stores UserInfo as Gson JSON in the "user_detail" SharedPreferences file through SPUtils, one
 * key per uid, and reads it back. Each update method sets one field on the object it is given and
 * then rewrites that uid's whole entry, so the caller's object changes in memory as well as on
 * disk.
 */
package com.zalbevia.user;

import android.text.TextUtils;

import com.blankj.utilcode.util.SPUtils;
import com.google.gson.Gson;
import com.pelridor.xchat_framework.coremanager.AbstractBaseCore;
import com.zalbevia.user.bean.UserInfo;

/**
 * 本地保存的用户详情, one entry per uid, kept across starts.
 */
public class UserDbCoreImpl extends AbstractBaseCore implements IUserDbCore {

    private static final String STORE = "user_detail";

    private final Gson gson = new Gson();

    /**
     * For example, uid 42 is stored under the key "user_42".
     */
    private static String key(long uid) {
        return "user_" + uid;
    }

    @Override
    public void saveDetailUserInfo(UserInfo userInfo) {
        if (userInfo == null) {
            return;
        }
        // Replaces any earlier entry for the same uid. A null argument returns before anything is
        // written.
        SPUtils.getInstance(STORE).put(key(userInfo.getUid()), gson.toJson(userInfo));
    }

    @Override
    public UserInfo queryDetailUserInfo(long uid) {
        // A missing key yields the empty default, which the next check turns into null.
        String json = SPUtils.getInstance(STORE).getString(key(uid), "");
        if (TextUtils.isEmpty(json)) {
            return null;
        }
        try {
            return gson.fromJson(json, UserInfo.class);
        } catch (Exception e) {
            // Stored JSON that no longer parses as UserInfo yields null instead of throwing, just
            // like a missing entry.
            return null;
        }
    }

    @Override
    public void updateHasQq(UserInfo userInfo, boolean hasQq) {
        if (userInfo != null) {
            userInfo.setHasQq(hasQq);
            saveDetailUserInfo(userInfo);
        }
    }

    @Override
    public void updateHasWx(UserInfo userInfo, boolean hasWx) {
        if (userInfo != null) {
            userInfo.setHasWx(hasWx);
            saveDetailUserInfo(userInfo);
        }
    }

    @Override
    public void updatePhone(UserInfo userInfo, String phone) {
        if (userInfo != null) {
            userInfo.setPhone(phone);
            saveDetailUserInfo(userInfo);
        }
    }
}
