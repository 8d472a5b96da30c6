/*
 * A player's uuid and name are kept in plain fields; Character links to one Player, and
 * ImportCampaign prints playerName for each character that has one.
 */
package com.eyecreate.miceandmystics.miceandmystics.model;

import io.realm.PlayerRealmProxyInterface;
import io.realm.RealmObject;

public class Player extends RealmObject implements PlayerRealmProxyInterface {
    private String uuid;
    private String playerName;

    public Player() {
    }

    @Override
    public String realmGet$uuid() {
        return uuid;
    }

    @Override
    public void realmSet$uuid(String value) {
        this.uuid = value;
    }

    @Override
    public String realmGet$playerName() {
        return playerName;
    }

    @Override
    public void realmSet$playerName(String value) {
        this.playerName = value;
    }
}
