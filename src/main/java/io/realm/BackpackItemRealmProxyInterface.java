package io.realm;

/**
 * The accessors of a BackpackItem, implemented by the model class for an unmanaged object and by
 * BackpackItemRealmProxy for a stored one.
 */
public interface BackpackItemRealmProxyInterface {
    /**
     * Each field has a getter and setter pair; a stored object's proxy implements both against its
     * row.
     */
    public String realmGet$uuid();
    public void realmSet$uuid(String value);
    public String realmGet$itemName();
    public void realmSet$itemName(String value);
}
