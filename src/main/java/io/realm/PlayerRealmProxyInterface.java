package io.realm;

/**
 * The accessors of a Player, implemented by the model class for an unmanaged object and by
 * PlayerRealmProxy for a stored one.
 */
public interface PlayerRealmProxyInterface {
    /**
     * uuid is the primary key column; on a stored object its setter refuses null.
     */
    public String realmGet$uuid();
    public void realmSet$uuid(String value);
    public String realmGet$playerName();
    public void realmSet$playerName(String value);
}
