package io.realm;

import com.eyecreate.miceandmystics.miceandmystics.model.Achievement;

/**
 * The accessors of a Campaign, implemented by the model class for an unmanaged object and by
 * CampaignRealmProxy for a stored one.
 */
public interface CampaignRealmProxyInterface {
    public String realmGet$campaignName();
    public void realmSet$campaignName(String value);
    public String realmGet$campaignType();
    public void realmSet$campaignType(String value);
    /**
     * Character is written fully qualified because, without an import, the name would resolve to
     * java.lang.Character.
     */
    public RealmList<com.eyecreate.miceandmystics.miceandmystics.model.Character> realmGet$currentCharacters();
    public void realmSet$currentCharacters(RealmList<com.eyecreate.miceandmystics.miceandmystics.model.Character> value);
    public RealmList<Achievement> realmGet$partyStoryAchievements();
    public void realmSet$partyStoryAchievements(RealmList<Achievement> value);
    /**
     * campaignChapter is a primitive int, so it has no null state.
     */
    public int realmGet$campaignChapter();
    public void realmSet$campaignChapter(int value);
}
