package io.realm;

/**
 * The accessors of a Ability, implemented by the model class for an unmanaged object and by
 * AbilityRealmProxy for a stored one.
 */
public interface AbilityRealmProxyInterface {
    /**
     * Implemented by the model class and by the proxy alike, so callers cast to this interface to
     * reach either form.
     */
    public String realmGet$uuid();
    public void realmSet$uuid(String value);
    public String realmGet$abilityName();
    public void realmSet$abilityName(String value);
}
