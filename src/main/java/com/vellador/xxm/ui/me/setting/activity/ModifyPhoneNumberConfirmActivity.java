package com.vellador.xxm.ui.me.setting.activity;

import android.os.Bundle;

import com.vellador.xxm.base.activity.BaseActivity;
import com.pelridor.erban.R;
import com.pelridor.xchat_framework.coremanager.CoreManager;
import com.zalbevia.auth.IAuthCore;
import com.zalbevia.user.IUserCore;

/**
 * Shown once the bound phone has been changed. The signed-in user is fetched again so the new
 * phone is what the account page reads next; the done button closes this page.
 */
public class ModifyPhoneNumberConfirmActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_modify_phone_number_confirm);
        CoreManager.getCore(IUserCore.class).requestUserInfo(CoreManager.getCore(IAuthCore.class).getCurrentUid());
        findViewById(R.id.tv_done).setOnClickListener(v -> finish());
    }
}
