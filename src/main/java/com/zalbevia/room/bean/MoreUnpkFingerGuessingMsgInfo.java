package com.zalbevia.room.bean;

/**
 * 实体: the fields its callers read and write. One unfinished finger-guessing game of the room:
 * the attachment's first/second type and the record as json in data.moraRecordMessage.
 */
public class MoreUnpkFingerGuessingMsgInfo implements java.io.Serializable {

    private int first;

    private int second;

    private Data data;

    public int getFirst() {
        return first;
    }

    public void setFirst(int first) {
        this.first = first;
    }

    public int getSecond() {
        return second;
    }

    public void setSecond(int second) {
        this.second = second;
    }

    public Data getData() {
        return data;
    }

    public void setData(Data data) {
        this.data = data;
    }

    public static class Data implements java.io.Serializable {
        private String moraRecordMessage;

        public String getMoraRecordMessage() {
            return moraRecordMessage;
        }

        public void setMoraRecordMessage(String moraRecordMessage) {
            this.moraRecordMessage = moraRecordMessage;
        }
    }
}
