/*
 * Shows a cached startup image with a short countdown, then opens MainActivity. Cached page data
 * is read as JSON from SPUtils under "splash_data". If nothing is cached, it calls
 * clientStartupPage and goes straight to the main screen. Otherwise it starts a one-second ticker
 * and picks an image using a rotating index kept in "splash_position", preferring a downloaded
 * file over the URL. Tapping the countdown text or reaching tick 2 both lead to goToMain.
 */
package com.vellador.xxm.ui.launch.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.blankj.utilcode.util.SPUtils;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.vellador.xxm.base.activity.BaseActivity;
import com.vellador.xxm.ui.MainActivity;
import com.vellador.xxm.utils.DateUtil;
import com.hncxco.library_ui.widget.DrawableTextView;
import com.netease.nim.uikit.glide.GlideApp;
import com.pelridor.erban.R;
import com.zalbevia.initial.InitInfo;
import com.zalbevia.initial.InitPresenter;
import com.velnonex.live.utils.ImageLoader;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.Observable;

import java.io.File;
import java.util.ArrayList;
import java.util.concurrent.TimeUnit;

public class SplashActivityV2 extends BaseActivity {

    private ImageView activityImage;
    private Disposable countdown;
    private DrawableTextView timeText;

    private void startCountdown() {
        // interval(0, 1, SECONDS) emits 0 at once, then 1 and 2 a second apart. Ticks are
        // delivered on the main thread because they update timeText.
        countdown = Observable.interval(0, 1, TimeUnit.SECONDS)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::onCountdownTick);
    }

    private void onCountdownTick(Long aLong) throws Exception {
        // Remaining seconds are 2 minus the tick: tick 0 shows "2 s", tick 1 "1 s", tick 2 "0 s"
        // and then leaves for MainActivity, so the splash lasts about two seconds.
        timeText.setText(getString(R.string.splash_tips) + " " + (2 - aLong) + " s");
        if (aLong == 2) {
            goToMain();
        }
    }

    private void onTimeClick(View v) {
        goToMain();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash_v2);
        setSwipeBackEnable(false);
        activityImage = findViewById(R.id.iv_activity);
        timeText = findViewById(R.id.dtv_time);
        timeText.setOnClickListener(this::onTimeClick);
        final InitPresenter presenter = new InitPresenter();
        presenter.getSwitch();
        DateUtil.formatNowWithPattern("yyyy-MM-dd");
        final String startupPageCache = SPUtils.getInstance().getString("splash_data", "");
        // isEmpty also covers the "" default returned when nothing has been cached yet.
        if (TextUtils.isEmpty(startupPageCache)) {
            presenter.clientStartupPage();
            goToMain();
            return;
        }
        startCountdown();
        // The parsed list may be null or empty; showSplashList handles both by going straight to
        // MainActivity.
        ArrayList<InitInfo> startupPageInfo = new Gson().fromJson(startupPageCache, new TypeToken<ArrayList<InitInfo>>() {
        }.getType());
        showSplashList(startupPageInfo);
        presenter.clientStartupPage();
    }

    private void showSplashList(ArrayList<InitInfo> splashList) {
        if (null == splashList || 0 == splashList.size()) {
            goToMain();
            return;
        }
        // The index cycles 0, 1, 2, 0. This launch uses the stored value and saves the next one,
        // e.g. stored 2 is shown now and 0 is saved.
        int position = SPUtils.getInstance().getInt("splash_position", 0);
        if (position == 2) {
            SPUtils.getInstance().put("splash_position", 0);
        } else {
            SPUtils.getInstance().put("splash_position", position + 1);
        }
        // The local file is looked up by a name built from the index, e.g. position 1 gives
        // "1_splash_position".
        File file = new InitPresenter().getPicFile(position + "_splash_position");
        activityImage.setVisibility(View.VISIBLE);
        // A non-empty downloaded file is preferred; the remote URL is only a fallback.
        if (file != null && file.length() > 0) {
            GlideApp.with(this)
                    .load(file)
                    .into(activityImage);
        } else if (splashList.size() >= position + 1) {
            ImageLoader.INSTANCE.loadImageWithPlaceholder(this, splashList.get(position).getUrl(),
                    activityImage, R.drawable.ic_newsplash, R.drawable.ic_newsplash, 0);
        } else {
            ImageLoader.INSTANCE.loadImageWithPlaceholder(this, splashList.get(0).getUrl(),
                    activityImage, R.drawable.ic_newsplash, R.drawable.ic_newsplash, 0);
        }
    }

    private void goToMain() {
        MainActivity.start(this);
        finish();
    }

    /**
     * Disposing stops the ticker, which would otherwise keep emitting and updating timeText after
     * the activity is gone.
     */
    @Override protected void onDestroy() {
        if (null != countdown) {
            countdown.dispose();
            countdown = null;
        }
        super.onDestroy();
    }
}
