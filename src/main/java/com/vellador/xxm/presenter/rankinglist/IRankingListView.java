package com.vellador.xxm.presenter.rankinglist;

import com.pelridor.erban.libcommon.base.MvpView;
import com.zalbevia.bean.RankingInfo;
import com.zalbevia.bean.UserLevelInfo;

import java.util.List;

/**
 * A ranking or level page as RankingListPresenter reports to it; a page handles only the answers
 * it shows.
 */
public interface IRankingListView extends MvpView {

    default void setupSuccessView(List<RankingInfo> list) {
    }

    default void setupFailView(String message) {
    }

    default void getUserLevelSuccess(UserLevelInfo levelInfo) {
    }

    default void getUserLevelFail(String message) {
    }
}
