/*
 * Mutable holder pairing a token with a game id.
 */
package com.velnonex.live.ui.page.room.bean;

public class GameTokenInfo {

    private String token;
    private String gameId;

    public String getGameId() {
        return gameId;
    }

    public String getToken() {
        return token;
    }


    public void setGameId(String gameID) {
        this.gameId = gameID;
    }

    public void setToken(String token) {
        this.token = token;
    }

    @Override
    public String toString() {
        // The id is labelled gameID here, and the token is printed in full.
        return "GameTokenInfo{" +
                "token='" + token + '\'' +
                ", gameID='" + gameId + '\'' +
                '}';
    }
}
