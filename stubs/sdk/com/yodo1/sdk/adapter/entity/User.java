// Publisher SDK stand-in: the signed-in player.
package com.yodo1.sdk.adapter.entity;

public class User {
    private final String playerId;

    public User(String playerId) {
        this.playerId = playerId;
    }

    public String getPlayerId() {
        return playerId;
    }
}
