/*
 * The unmanaged form of an ability keeps its uuid and name in these two fields, and
 * AbilityRealmProxy extends this class to send the same accessors to a stored table row instead.
 */
package com.eyecreate.miceandmystics.miceandmystics.model;

import io.realm.AbilityRealmProxyInterface;
import io.realm.RealmObject;

public class Ability extends RealmObject implements AbilityRealmProxyInterface {
    private String uuid;
    private String abilityName;

    public Ability() {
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
    public String realmGet$abilityName() {
        return abilityName;
    }

    @Override
    public void realmSet$abilityName(String value) {
        this.abilityName = value;
    }
}
