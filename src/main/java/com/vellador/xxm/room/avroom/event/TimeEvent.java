/*
 * Wraps a single long time value given at construction and read by getTime.
 */
package com.vellador.xxm.room.avroom.event;

public class TimeEvent {
    private long time;
    public TimeEvent(long time) { this.time = time; }
    public long getTime() { return time; }
}
