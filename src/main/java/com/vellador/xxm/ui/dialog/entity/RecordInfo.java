/*
 * Carries a label, description, count and time, all set together by the constructor and kept in
 * private fields that have no accessors.
 */
package com.vellador.xxm.ui.dialog.entity;

public class RecordInfo {
    private String label;
    private String description;
    private Integer count;
    private Long time;

    public RecordInfo(String label, String description, Integer count, Long time) {
        this.label = label;
        this.description = description;
        this.count = count;
        this.time = time;
    }
}
