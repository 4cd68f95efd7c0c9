/*
 * Runs the first launch step. On creation it calls release() on AvRoomDataManager, binds the views
 * and sets up the shared SVGA parser. It then asks InitPresenter to init and fetch the switch, and
 * immediately hands off to SplashActivityV2. It also stores the "type" query parameter of a
 * launching deep link in preferences, or removes the stored value when there is no link.
 */
package com.vellador.xxm.ui.launch.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.widget.ImageView;

import com.countrypick.CountryDataManager;
import com.vellador.xxm.base.activity.BaseMvpActivity;
import com.hncxco.library_ui.widget.DrawableTextView;
import com.netease.nim.uikit.common.util.log.LogUtil;
import com.opensource.svgaplayer.SVGAImageView;
import com.opensource.svgaplayer.SVGAParser;
import com.pelridor.erban.R;
import com.pelridor.erban.libcommon.base.factory.PresenterBinding;
import com.pelridor.xchat_framework.util.util.PreferenceUtils;
import com.zalbevia.initial.IInitView;
import com.zalbevia.initial.InitInfo;
import com.zalbevia.initial.InitPresenter;
import com.zalbevia.manager.AvRoomDataManager;

import io.reactivex.disposables.Disposable;

@PresenterBinding(InitPresenter.class)
public class SplashActivity extends BaseMvpActivity<IInitView, InitPresenter> implements IInitView {
    private ImageView activityImage;
    private DrawableTextView timeText;
    private SVGAImageView svgaActivity;

    private Disposable disposable;
    private SVGAParser svgaParser;
    private boolean jumpOnResume;

    /**
     * 保存从链接拉起时携带的type参数，没有链接时清除
     */
    private void saveJoinInType() {
        Uri data = getIntent().getData();
        if (data != null) {
            String type = data.getQueryParameter("type");
            // A link whose "type" is missing or empty leaves any previously stored value
            // untouched; only a launch with no link data clears it.
            if (type != null && !type.equals("")) {
                LogUtil.d("type==", type);
                PreferenceUtils.put(this, "h5_join_in_type", type);
            }
        } else {
            PreferenceUtils.remove(this, "h5_join_in_type");
        }
    }

    private void goToNext() {
        openSplashV2();
    }

    private void openSplashV2() {
        startActivity(new Intent(this, SplashActivityV2.class));
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);
        setStatusBar();
        AvRoomDataManager.get().release();
        activityImage = findViewById(R.id.iv_activity);
        svgaActivity = findViewById(R.id.svga_activity);
        timeText = findViewById(R.id.dtv_time);
        setSwipeBackEnable(false);
        // When restored from saved state, the intent is replaced with an empty one. getData() then
        // returns null, so saveJoinInType drops the stored type instead of reusing a stale link.
        if (savedInstanceState != null) {
            setIntent(new Intent());
        }
        svgaParser = SVGAParser.Companion.shareParser();
        svgaParser.init(this);
        // initData already calls finish(), but finish only schedules destruction, so onCreate
        // still goes on to run saveJoinInType and setTheme below.
        initData();
        saveJoinInType();
        setTheme(R.style.OnePixelActivity);
    }

    @Override
    protected void onDestroy() {
        if (activityImage != null) {
            activityImage.clearAnimation();
        }
        if (disposable != null) {
            disposable.dispose();
            disposable = null;
        }
        super.onDestroy();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Replacing the intent makes later getIntent() calls see the newest launch intent rather
        // than the original one.
        setIntent(intent);
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (jumpOnResume) {
            openSplashV2();
        }
    }

    /**
     * The presenter calls run before goToNext, so both requests are made before this activity
     * finishes.
     */
    protected void initData() {
        CountryDataManager.INSTANCE.init();
        getMvpPresenter().init();
        getMvpPresenter().getSwitch();
        goToNext();
    }

    @Override
    public void onInitSuccess(InitInfo info) {
    }

}
