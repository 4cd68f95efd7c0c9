package com.vellador.xxm.ui.wallet.data;

/**
 * Empty placeholder type.
 */
public class PlaceholderBean {


}
