package io.realm;

import com.eyecreate.miceandmystics.miceandmystics.model.Ability;
import com.eyecreate.miceandmystics.miceandmystics.model.BackpackItem;
import com.eyecreate.miceandmystics.miceandmystics.model.Player;

/**
 * The accessors of a Character, implemented by the model class for an unmanaged object and by
 * CharacterRealmProxy for a stored one.
 */
public interface CharacterRealmProxyInterface {
    public String realmGet$uuid();
    public void realmSet$uuid(String value);
    public String realmGet$characterName();
    public void realmSet$characterName(String value);
    public RealmList<Ability> realmGet$abilities();
    public void realmSet$abilities(RealmList<Ability> value);
    public RealmList<BackpackItem> realmGet$storedItems();
    public void realmSet$storedItems(RealmList<BackpackItem> value);
    /**
     * controllingPlayer is a single link, not a list; the tests show a null value clears it.
     */
    public Player realmGet$controllingPlayer();
    public void realmSet$controllingPlayer(Player value);
}
