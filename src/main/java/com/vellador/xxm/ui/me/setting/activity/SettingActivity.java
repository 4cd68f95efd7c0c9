/*
 * Builds the settings screen through data binding and sends taps on its entries to the matching
 * screens. The layout calls onClick through the bound click listener, so this class sets no
 * listener on each view.
 */
package com.vellador.xxm.ui.me.setting.activity;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.View;

import androidx.databinding.DataBindingUtil;

import com.vellador.xxm.base.activity.BaseActivity;
import com.pelridor.erban.R;
import com.pelridor.erban.binding.GuildBinding;
import com.velnonex.live.v2.business.ui.commonpage.vip.privilegessetting.MemberPrivilegesActivity;
import com.velnonex.live.v2.business.ui.minepage.setting.aboutus.AboutUsActivity;

/**
 * Settings, opened from the Me page: account and security (phone number and password), account
 * deletion, VIP privileges and about us, with the app version at the bottom.
 */
public class SettingActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Generated binding for activity_setting. It gives typed access to the toolbar and the version
     * label, and carries the click-listener variable that the layout calls.
     */
    private GuildBinding binding;

    public static void start(Context context) {
        context.startActivity(new Intent(context, SettingActivity.class));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_setting);
        // Must follow setContentView on the binding: the layout's clickable entries reach onClick
        // only once this variable is set.
        binding.setClickListener(this);
        binding.toolbar.setTitle(getString(R.string.setting_title));
        binding.toolbar.setOnBackBtnListener(v -> finish());
        // The version label shows the installed versionName. If the package lookup fails, the
        // exception is dropped and the label keeps whatever text the layout gives it.
        try {
            String version = getPackageManager().getPackageInfo(getPackageName(), 0).versionName;
            binding.versions.setText(getString(R.string.setting_version, version));
        } catch (PackageManager.NameNotFoundException ignored) {
        }
    }

    @Override
    public void onClick(View v) {
        // Any other clicked id falls through this switch and does nothing.
        switch (v.getId()) {
            case R.id.tv_setting_account:
                startActivity(new Intent(this, AccountActivity.class));
                break;
            case R.id.tv_setting_cancel_account:
                startActivity(new Intent(this, AccountCancellationActivity.class));
                break;
            case R.id.tv_setting_about:
                startActivity(new Intent(this, AboutUsActivity.class));
                break;
            case R.id.tv_setting_privileges:
                startActivity(new Intent(this, MemberPrivilegesActivity.class));
                break;
        }
    }
}
