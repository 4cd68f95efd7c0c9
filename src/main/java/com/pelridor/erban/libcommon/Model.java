/*
 * Groups data classes without logic. UserInfo carries a backend answer's code, message and data,
 * and its DataBean carries the user's uid, nick and avatar.
 */
package com.pelridor.erban.libcommon;

/**
 * Plain beans shared by the app's modules.
 */
public class Model {

    /**
     * A user as a backend answer gives it: code, message and the user in data.
     */
    public static class UserInfo {
        /**
         * code and message have getters only, so outside this class they are filled only by
         * reflection, such as a JSON parser writing the fields; when absent they stay 0 and null.
         */
        private int code;
        private String message;
        private DataBean data;

        public int getCode() {
            return code;
        }

        public String getMessage() {
            return message;
        }

        public DataBean getData() {
            return data;
        }

        public void setData(DataBean data) {
            this.data = data;
        }

        public static class DataBean {
            /**
             * uid is a primitive long, so a missing uid reads as 0, not null.
             */
            private long uid;
            private String nick;
            private String avatar;

            public long getUid() {
                return uid;
            }

            public void setUid(long uid) {
                this.uid = uid;
            }

            public String getNick() {
                return nick;
            }

            public void setNick(String nick) {
                this.nick = nick;
            }

            public String getAvatar() {
                return avatar;
            }

            public void setAvatar(String avatar) {
                this.avatar = avatar;
            }
        }
    }
}
