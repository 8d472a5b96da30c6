/*
 * A character holds its uuid and name, two lists (Ability objects and BackpackItem objects) and
 * one link to a Player. The accessors only read and write these fields, so an unmanaged Character
 * returns null for any list or player not yet assigned.
 */
package com.eyecreate.miceandmystics.miceandmystics.model;

import io.realm.CharacterRealmProxyInterface;
import io.realm.RealmList;
import io.realm.RealmObject;

public class Character extends RealmObject implements CharacterRealmProxyInterface {
    private String uuid;
    private String characterName;
    /**
     * The abilities are kept as a list here, while each Ability stores only a uuid and a name,
     * with nothing pointing back to the character.
     */
    private RealmList<Ability> abilities;
    private RealmList<BackpackItem> storedItems;
    /**
     * This is a single link, not a list, and it may be null; ImportCampaign checks for null before
     * printing a player name.
     */
    private Player controllingPlayer;

    public Character() {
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
    public String realmGet$characterName() {
        return characterName;
    }

    @Override
    public void realmSet$characterName(String value) {
        this.characterName = value;
    }

    @Override
    public RealmList<Ability> realmGet$abilities() {
        return abilities;
    }

    @Override
    public void realmSet$abilities(RealmList<Ability> value) {
        this.abilities = value;
    }

    @Override
    public RealmList<BackpackItem> realmGet$storedItems() {
        return storedItems;
    }

    @Override
    public void realmSet$storedItems(RealmList<BackpackItem> value) {
        this.storedItems = value;
    }

    @Override
    public Player realmGet$controllingPlayer() {
        return controllingPlayer;
    }

    @Override
    public void realmSet$controllingPlayer(Player value) {
        this.controllingPlayer = value;
    }
}
