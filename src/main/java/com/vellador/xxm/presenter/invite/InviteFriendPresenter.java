package com.vellador.xxm.presenter.invite;

import com.pelridor.erban.libcommon.base.BaseMvpPresenter;

/** Presenter of the invite page; the page makes its own requests and only attaches itself here. */
public class InviteFriendPresenter extends BaseMvpPresenter<IInviteFriendView> {
}
