/*
 * Holds a single label string fixed at construction.
 */
package com.vellador.xxm.ui.wallet.data;

public class LabelItem {
    private String label;

    public LabelItem(String label) {
        this.label = label;
    }

    public String getLabel() {
        return label;
    }
}
