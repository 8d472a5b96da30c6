/*
 * An achievement's uuid and name are kept in plain fields here; AchievementRealmProxy extends the
 * class and overrides each accessor to read and write a stored row.
 */
package com.eyecreate.miceandmystics.miceandmystics.model;

import io.realm.AchievementRealmProxyInterface;
import io.realm.RealmObject;

public class Achievement extends RealmObject implements AchievementRealmProxyInterface {
    private String uuid;
    private String achievementName;

    /**
     * The no-argument constructor is what createDetachedCopy in AchievementRealmProxy calls to
     * build unmanaged copies.
     */
    public Achievement() {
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
    public String realmGet$achievementName() {
        return achievementName;
    }

    @Override
    public void realmSet$achievementName(String value) {
        this.achievementName = value;
    }
}
