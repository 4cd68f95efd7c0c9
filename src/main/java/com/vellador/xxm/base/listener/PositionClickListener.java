package com.vellador.xxm.base.listener;

/**
 * A click on the list row at a position.
 */
public interface PositionClickListener {
    void onClick(int position);
}
