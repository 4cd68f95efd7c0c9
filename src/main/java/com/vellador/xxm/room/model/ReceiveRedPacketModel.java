package com.vellador.xxm.room.model;

import java.io.Serializable;
import java.util.List;

/**
 * 抢到的红包: the share the user took, the packet's sender and how many shares are gone, with
 * who took them.
 */
public class ReceiveRedPacketModel implements Serializable {

    private String redenvelopeId;
    /** The gold this user took. */
    private long receiveGoldNum;
    /** The packet's whole gold and its number of shares. */
    private long goldNum;
    private int sendNum;
    /** Shares taken so far, this one included. */
    private int receiveNum;
    private String nick;
    private String avatar;
    private String gender;
    private List<Receiver> receiveList;

    public String getRedenvelopeId() {
        return redenvelopeId;
    }

    public long getReceiveGoldNum() {
        return receiveGoldNum;
    }

    public long getGoldNum() {
        return goldNum;
    }

    public int getSendNum() {
        return sendNum;
    }

    public int getReceiveNum() {
        return receiveNum;
    }

    public String getNick() {
        return nick;
    }

    public String getAvatar() {
        return avatar;
    }

    public String getGender() {
        return gender;
    }

    public List<Receiver> getReceiveList() {
        return receiveList;
    }

    /** One user who took a share. */
    public static class Receiver implements Serializable {
        private long uid;
        private String nick;
        private String avatar;
        private long goldNum;

        public long getUid() {
            return uid;
        }

        public String getNick() {
            return nick;
        }

        public String getAvatar() {
            return avatar;
        }

        public long getGoldNum() {
            return goldNum;
        }
    }
}
