package com.vellador.xxm.presenter.rankinglist;

import com.zalbevia.bean.UserLevelInfo;

/**
 * Static counterparts of the IRankingListView level callbacks; like the interface's defaults they
 * leave the view as it is.
 */
public final class RankingListHelper {

    private RankingListHelper() {
    }

    public static void getUserLevelSuccess(IRankingListView view, UserLevelInfo info) {
    }

    public static void getUserLevelFail(IRankingListView view, String error) {
    }
}
