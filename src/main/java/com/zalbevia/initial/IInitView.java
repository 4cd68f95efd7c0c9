/*
 * MVP view that receives the init info when loading succeeds.
 */
package com.zalbevia.initial;

import com.pelridor.erban.libcommon.base.MvpView;

/**
 * 启动页视图
 */
public interface IInitView extends MvpView {

    void onInitSuccess(InitInfo info);
}
