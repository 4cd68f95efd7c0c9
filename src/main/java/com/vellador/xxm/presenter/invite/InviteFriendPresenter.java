package com.vellador.xxm.presenter.invite;

import com.pelridor.erban.libcommon.base.BaseMvpPresenter;

/**
 * Presenter of the invite-award page, which sends its requests itself.
 */
public class InviteFriendPresenter extends BaseMvpPresenter<IInviteFriendView> {
}
