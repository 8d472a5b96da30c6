package io.realm;

/**
 * The accessors of a Achievement, implemented by the model class for an unmanaged object and by
 * AchievementRealmProxy for a stored one.
 */
public interface AchievementRealmProxyInterface {
    /**
     * One getter and setter pair for each stored field; every implementer must provide both.
     */
    public String realmGet$uuid();
    public void realmSet$uuid(String value);
    public String realmGet$achievementName();
    public void realmSet$achievementName(String value);
}
