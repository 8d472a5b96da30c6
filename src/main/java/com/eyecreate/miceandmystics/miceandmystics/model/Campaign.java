/*
 * A campaign holds its name, type and chapter number, a list of Character objects and a list of
 * Achievement objects. Each accessor only reads or writes its field, so an unmanaged Campaign
 * keeps whatever lists were assigned and returns null for a list never set.
 */
package com.eyecreate.miceandmystics.miceandmystics.model;

import io.realm.CampaignRealmProxyInterface;
import io.realm.RealmList;
import io.realm.RealmObject;

public class Campaign extends RealmObject implements CampaignRealmProxyInterface {
    private String campaignName;
    private String campaignType;
    /**
     * ImportCampaign loops over the list this getter returns for the imported campaign and prints
     * each Character together with its controlling Player.
     */
    private RealmList<Character> currentCharacters;
    private RealmList<Achievement> partyStoryAchievements;
    /**
     * As an int it has no null state, so a chapter that was never set reads as 0.
     */
    private int campaignChapter;

    public Campaign() {
    }

    @Override
    public String realmGet$campaignName() {
        return campaignName;
    }

    @Override
    public void realmSet$campaignName(String value) {
        this.campaignName = value;
    }

    @Override
    public String realmGet$campaignType() {
        return campaignType;
    }

    @Override
    public void realmSet$campaignType(String value) {
        this.campaignType = value;
    }

    @Override
    public RealmList<Character> realmGet$currentCharacters() {
        return currentCharacters;
    }

    @Override
    public void realmSet$currentCharacters(RealmList<Character> value) {
        this.currentCharacters = value;
    }

    @Override
    public RealmList<Achievement> realmGet$partyStoryAchievements() {
        return partyStoryAchievements;
    }

    @Override
    public void realmSet$partyStoryAchievements(RealmList<Achievement> value) {
        this.partyStoryAchievements = value;
    }

    @Override
    public int realmGet$campaignChapter() {
        return campaignChapter;
    }

    @Override
    public void realmSet$campaignChapter(int value) {
        this.campaignChapter = value;
    }
}
