/*
 * Groups an optional RedenvelopeInfo and a RoomPkInfoBean for a room. Both references start null
 * and are set independently.
 */
package com.velnonex.live.data.bean;

import com.velnonex.live.data.bean.room.RoomPkInfoBean;

import java.io.Serializable;

public class RoomActivity implements Serializable {
    private RedenvelopeInfo redenvelopeInfo;
    private RoomPkInfoBean pkInfo;

    public RoomPkInfoBean getPkInfo() {
        return pkInfo;
    }

    public RedenvelopeInfo getRedenvelopeInfo() {
        return redenvelopeInfo;
    }

    public void setPkInfo(RoomPkInfoBean pkInfo) {
        this.pkInfo = pkInfo;
    }

    public void setRedenvelopeInfo(RedenvelopeInfo redenvelopeInfo) {
        this.redenvelopeInfo = redenvelopeInfo;
    }

    @Override
    public String toString() {
        // Prints only redenvelopeInfo, through its own toString, or null if it is unset; pkInfo is
        // left out of the text.
        return "RoomActivity{" +
                "redenvelopeInfo=" + redenvelopeInfo +
                '}';
    }
}
