/*
 * View interface that takes two text values and two integers to display.
 */
package com.vellador.xxm.ui.pair.view;

import com.pelridor.erban.libcommon.base.MvpView;

public interface PairView extends MvpView {

    public void showText(String label);

    public void showLabel(String label);

    public void showCount(int count);

    public void showIndex(int index);
}
