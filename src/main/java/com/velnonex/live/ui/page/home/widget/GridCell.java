/*
 * Holds three ints, start, end and size, set once in the constructor and afterwards only readable
 * through getters.
 */
package com.velnonex.live.ui.page.home.widget;

public class GridCell {

    private int start;
    private int end;
    private int size;

    public GridCell(int start, int end,int size){
        this.start = start;
        this.end = end;
        this.size = size;
    }

    public int getEnd() {
        return end;
    }

    public int getStart() {
        return start;
    }

    public int getSize() {
        return size;
    }
}
