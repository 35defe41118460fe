/*
 * Carries a step ranking: the caller's own entry and the full ranking list, both made of RankBean.
 * Neither field is initialized, so both are null until set, and code reading the list has to
 * handle null.
 */
package com.rd.rdhttp.bean.other;

import java.util.List;

/**
 * Describe:排行榜
 */
public class RankData {

    private RankBean myRanking;
    private List<RankBean> totalRanking;

    public RankBean getMyRanking() {
        return myRanking;
    }

    public List<RankBean> getTotalRanking() {
        return totalRanking;
    }

    public void setMyRanking(RankBean myRanking) {
        this.myRanking = myRanking;
    }

    public void setTotalRanking(List<RankBean> totalRanking) {
        this.totalRanking = totalRanking;
    }

    /**
     * Static nested class, so entries can be created without a RankData. Each holds an avatar,
     * nickname, ranking number, step count and a long user id; the strings are null and the
     * numbers 0 until set.
     */
    public static class RankBean {
        private String avatar;
        private String nickname;
        private int rankingNum;
        private int steps;
        private long userId;


        public String getAvatar() {
            return avatar;
        }

        public String getNickname() {
            return nickname;
        }

        public int getRankingNum() {
            return rankingNum;
        }

        public int getSteps() {
            return steps;
        }

        public long getUserId() {
            return userId;
        }

        public void setAvatar(String avatar) {
            this.avatar = avatar;
        }

        public void setNickname(String nickname) {
            this.nickname = nickname;
        }

        public void setRankingNum(int rankingNum) {
            this.rankingNum = rankingNum;
        }

        public void setSteps(int steps) {
            this.steps = steps;
        }

        public void setUserId(long userId) {
            this.userId = userId;
        }
    }
}
