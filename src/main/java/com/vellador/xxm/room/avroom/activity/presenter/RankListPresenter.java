package com.vellador.xxm.room.avroom.activity.presenter;

import com.pelridor.erban.libcommon.base.BaseMvpPresenter;
import com.pelridor.erban.libcommon.base.MvpView;

/**
 * Presenter of the room ranking's period pager (RankFragment). The pages load their own lists
 * (RoomRankPresenter); the pager itself asks nothing.
 */
public class RankListPresenter extends BaseMvpPresenter<MvpView> {
}
