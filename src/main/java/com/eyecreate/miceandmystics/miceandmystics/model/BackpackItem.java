/*
 * A backpack item's uuid and item name are kept in plain fields, and the accessors only read and
 * write them; Character holds these objects in its storedItems list, so each item is reached
 * through a character.
 */
package com.eyecreate.miceandmystics.miceandmystics.model;

import io.realm.BackpackItemRealmProxyInterface;
import io.realm.RealmObject;

public class BackpackItem extends RealmObject implements BackpackItemRealmProxyInterface {
    private String uuid;
    private String itemName;

    public BackpackItem() {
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
    public String realmGet$itemName() {
        return itemName;
    }

    @Override
    public void realmSet$itemName(String value) {
        this.itemName = value;
    }
}
