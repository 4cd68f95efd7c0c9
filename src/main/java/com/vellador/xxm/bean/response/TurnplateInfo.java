package com.vellador.xxm.bean.response;

/**
 * The turntable itself, as part of a room's TurntableState.
 */
public class TurnplateInfo {
}
