package com.vellador.xxm.room.game.ludo;

import com.vellador.xxm.api.ActivityApi;
import com.zalbevia.room.bean.RoomInfo;
import com.velnonex.live.ui.page.room.bean.LuDoInfo;

import io.reactivex.schedulers.Schedulers;

/**
 * Keeps the Ludo game the user has open in a room, so the main screen can end it when the user
 * leaves that room.
 */
public class LudoGameManager {

    private static final LudoGameManager INSTANCE = new LudoGameManager();

    private LuDoInfo luDoInfo;

    private LudoGameManager() {
    }

    public static LudoGameManager getInstance() {
        return INSTANCE;
    }

    public LuDoInfo getLuDoInfo() {
        return luDoInfo;
    }

    public void setLuDoInfo(LuDoInfo luDoInfo) {
        this.luDoInfo = luDoInfo;
    }

    /**
     * Leaves the game of the given room on the server (for the current user) and forgets it here.
     */
    public void exitGame(RoomInfo roomInfo) {
        luDoInfo = null;
        ActivityApi.getInstance().exitLudoGame(roomInfo.getUid(), -1L)
                .subscribeOn(Schedulers.io())
                .subscribe(result -> {
                }, Throwable::printStackTrace);
    }
}
