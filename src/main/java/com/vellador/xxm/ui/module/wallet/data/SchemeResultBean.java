package com.vellador.xxm.ui.module.wallet.data;

/**
 * Event posted when the wallet was opened through a URI scheme (a payment page returning to the
 * app); listeners refresh what the payment may have changed.
 */
public class SchemeResultBean {
}
