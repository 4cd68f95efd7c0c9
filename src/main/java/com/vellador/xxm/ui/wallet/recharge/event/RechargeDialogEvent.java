package com.vellador.xxm.ui.wallet.recharge.event;

/**
 * Posted when a recharge flow is over; an open payment page closes on it.
 */
public class RechargeDialogEvent {
}
