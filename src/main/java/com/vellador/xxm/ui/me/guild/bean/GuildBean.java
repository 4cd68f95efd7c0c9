package com.vellador.xxm.ui.me.guild.bean;

/**
 * /union/applyRecord: the user's guild, if any, and the last application. unionBank is 1 when the
 * user is in a guild; unionRole is 2 for the president and 1 for a member.
 */
public class GuildBean extends BaseBean {

    private GuildData data;

    public GuildData getData() {
        return data;
    }

    public static class GuildData {
        private long unionId;
        private long unionErbanNo;
        private String unionName;
        private String unionImage;
        private int unionNum;
        private long presidentUid;
        private String presidentNick;
        private int unionRole;
        private int unionBank;
        private long joinTime;
        private ApplyRecord applyRecord;

        public long getUnionId() { return unionId; }
        public long getUnionErbanNo() { return unionErbanNo; }
        public String getUnionName() { return unionName; }
        public String getUnionImage() { return unionImage; }
        public int getUnionNum() { return unionNum; }
        public long getPresidentUid() { return presidentUid; }
        public String getPresidentNick() { return presidentNick; }
        public int getUnionRole() { return unionRole; }
        public int getUnionBank() { return unionBank; }
        public long getJoinTime() { return joinTime; }
        public ApplyRecord getApplyRecord() { return applyRecord; }

        /** An application to join (type 1) or leave (type 2); applyStatus 1 is under review. */
        public static class ApplyRecord {
            private long id;
            private long uid;
            private long unionId;
            private int type;
            private int applyStatus;
            private long createTime;

            public long getId() { return id; }
            public long getUid() { return uid; }
            public long getUnionId() { return unionId; }
            public int getType() { return type; }
            public int getApplyStatus() { return applyStatus; }
            public void setApplyStatus(int applyStatus) { this.applyStatus = applyStatus; }
            public long getCreateTime() { return createTime; }
        }
    }
}
