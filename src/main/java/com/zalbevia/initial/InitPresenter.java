/*
 * Presenter for the startup screen that forwards each request to the InitModel returned by
 * InitModel.get() at construction.
 */
package com.zalbevia.initial;

import androidx.lifecycle.MutableLiveData;

import com.pelridor.erban.libcommon.base.BasePresenter;

import java.io.File;
import java.util.ArrayList;

/**
 * 启动页面视图代理
 */
public class InitPresenter extends BasePresenter<IInitView> {

    private InitModel model;
    /**
     * Public LiveData the model fills with startup-page lists; observers read results here because
     * clientStartupPage returns nothing.
     */
    public MutableLiveData<ArrayList<InitInfo>> startupPage;

    public InitPresenter() {
        startupPage = new MutableLiveData<>();
        model = InitModel.get();
    }

    /**
     * 启动页信息获取
     */
    public void clientStartupPage() {
        // Hands over the LiveData so results are delivered through startupPage rather than
        // returned.
        model.clientStartupPage(startupPage);
    }

    /**
     * 获取本地启动页信息
     */
    public InitInfo getLocalSplashVo() {
        return model.getCacheInitInfo();
    }

    /**
     * @param pictureUrl 根据 pictureUrl 获取本地缓存图片
     */
    public File getPicFile(String pictureUrl) {
        return model.picFile(pictureUrl);
    }

    public void init() {
        model.init();
    }

    public void getSwitch() {
        model.getSwitch();
    }

}
