package com.vellador.xxm.ui.widget.magicindicator.buildins.commonnavigator.abs;

/**
 * One tab title of the app's CommonNavigator.
 */
public interface IPagerTitleView extends net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView {
}
