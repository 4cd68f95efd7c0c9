package com.vellador.xxm.ui.widget.magicindicator.buildins.commonnavigator.abs;

/**
 * The mark under the selected tab of the app's CommonNavigator.
 */
public interface IPagerIndicator extends net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator {
}
