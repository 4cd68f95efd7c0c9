/*
 * Models one result as a three-level tree. The outer object holds a DataBean and two ints;
 * DataBean holds four int counters and two lists; each list holds small nested beans for per-user
 * results and for top users. Every nested class is static and Serializable, because serializing
 * the outer object walks into data and every list element. Any non-serializable object reached on
 * that path raises NotSerializableException. Lists are stored and returned by reference and stay
 * null until set.
 */
package com.velnonex.live.data.bean;

import java.io.Serializable;
import java.util.List;

public class FruitResultBean implements Serializable {

    /**
     * Null until setData is called, so a chain such as getData().getTopUsers() must check for null
     * first.
     */
    private DataBean data;
    private int first;
    private int second;

    public DataBean getData() {
        return data;
    }

    public int getFirst() {
        return first;
    }

    public int getSecond() {
        return second;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public void setFirst(int first) {
        this.first = first;
    }

    public void setSecond(int second) {
        this.second = second;
    }

    public static class DataBean implements Serializable{

        private int bigReward;
        private int innerFruit;
        private int outerFruit;
        private int smallReward;
        /**
         * Declared as the List interface, so serialization succeeds only if the concrete list
         * passed in is itself serializable, as java.util.ArrayList is.
         */
        private List<FruitResultsBean> fruitResults;
        private List<TopUsersBean> topUsers;

        public int getBigReward() {
            return bigReward;
        }

        public List<FruitResultsBean> getFruitResults() {
            return fruitResults;
        }

        public int getInnerFruit() {
            return innerFruit;
        }

        public int getOuterFruit() {
            return outerFruit;
        }

        public int getSmallReward() {
            return smallReward;
        }

        public List<TopUsersBean> getTopUsers() {
            return topUsers;
        }

        public void setBigReward(int bigReward) {
            this.bigReward = bigReward;
        }

        public void setFruitResults(List<FruitResultsBean> fruitResults) {
            this.fruitResults = fruitResults;
        }

        public void setInnerFruit(int innerFruit) {
            this.innerFruit = innerFruit;
        }

        public void setOuterFruit(int outerFruit) {
            this.outerFruit = outerFruit;
        }

        public void setSmallReward(int smallReward) {
            this.smallReward = smallReward;
        }

        public void setTopUsers(List<TopUsersBean> topUsers) {
            this.topUsers = topUsers;
        }

        /**
         * As a static nested class it needs no enclosing DataBean instance, so it can be built on
         * its own with new DataBean.FruitResultsBean().
         */
        public static class FruitResultsBean implements Serializable{

            private int goldNum;
            private int joinFlag;
            private int purseGoldNum;
            /**
             * A long here, so ids above 2147483647 fit, unlike the int uid in FindFriendsBean.
             */
            private long uid;
            /**
             * Each entry is kept as a String. The list may be null, empty or contain nulls, and
             * nothing here checks that.
             */
            private List<String> fruitResult;

            public List<String> getFruitResult() {
                return fruitResult;
            }

            public int getGoldNum() {
                return goldNum;
            }

            public int getJoinFlag() {
                return joinFlag;
            }

            public int getPurseGoldNum() {
                return purseGoldNum;
            }

            public long getUid() {
                return uid;
            }

            public void setFruitResult(List<String> fruitResult) {
                this.fruitResult = fruitResult;
            }

            public void setGoldNum(int goldNum) {
                this.goldNum = goldNum;
            }

            public void setJoinFlag(int joinFlag) {
                this.joinFlag = joinFlag;
            }

            public void setPurseGoldNum(int purseGoldNum) {
                this.purseGoldNum = purseGoldNum;
            }

            public void setUid(long uid) {
                this.uid = uid;
            }
        }

        public static class TopUsersBean implements Serializable{

            private String avatar;
            private String nick;
            /**
             * An int, so sums above 2147483647 cannot be stored; a caller adding golds must keep
             * the total in range before calling setTotalGold.
             */
            private int totalGold;

            public String getAvatar() {
                return avatar;
            }

            public String getNick() {
                return nick;
            }

            public int getTotalGold() {
                return totalGold;
            }

            public void setAvatar(String avatar) {
                this.avatar = avatar;
            }

            public void setNick(String nick) {
                this.nick = nick;
            }

            public void setTotalGold(int totalGold) {
                this.totalGold = totalGold;
            }
        }
    }
}
