/*
 * Robolectric tests for CampaignRealmProxy and the Character, Player, Ability and other classes
 * linked from it. Each test gets a Realm opened on a fresh random file holding all six model
 * classes, closed after the test. Helpers build unmanaged object graphs, and stored finds a row by
 * the key in column 0. The tests cover schema creation and validation, live accessors and their
 * refusals, JSON object and stream imports, copyOrUpdate with its cache, native insert and upsert,
 * detached copies limited by depth, and equality, hashing and toString.
 */
package io.realm;

import android.util.JsonReader;

import com.eyecreate.miceandmystics.miceandmystics.model.Ability;
import com.eyecreate.miceandmystics.miceandmystics.model.Achievement;
import com.eyecreate.miceandmystics.miceandmystics.model.BackpackItem;
import com.eyecreate.miceandmystics.miceandmystics.model.Campaign;
import com.eyecreate.miceandmystics.miceandmystics.model.Character;
import com.eyecreate.miceandmystics.miceandmystics.model.Player;

import io.realm.exceptions.RealmMigrationNeededException;
import io.realm.internal.ImplicitTransaction;
import io.realm.internal.RealmObjectProxy;
import io.realm.internal.Table;

import java.io.StringReader;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.atomic.AtomicReference;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.function.ThrowingRunnable;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class CampaignRealmProxyTest {

    /**
     * Written with single quotes and turned into JSON by the replace. It holds campaign Keep at
     * chapter 2, one character c1 with one ability, one item and player p1, and one achievement
     * s1.
     */
    private static final String CAMPAIGN_JSON = ("{'campaignName':'Keep','campaignType':'Core','campaignChapter':2,"
            + "'currentCharacters':[{'uuid':'c1','characterName':'Aria','abilities':[{'uuid':'a1','abilityName':'Rally'}],"
            + "'storedItems':[{'uuid':'i1','itemName':'Rope'}],'controllingPlayer':{'uuid':'p1','playerName':'Ann'}}],"
            + "'partyStoryAchievements':[{'uuid':'s1','achievementName':'Escaped'}]}").replace('\'', '"');

    /**
     * JUnit builds a new instance for each test, so each test opens its own Realm on a new file.
     */
    private final String path = "test-" + UUID.randomUUID() + ".realm";
    private final Realm realm = open(path);

    @After
    public void closeRealm() {
        realm.close();
    }

    private static Realm open(String path) {
        // All six model classes are passed, and opening validates each one against the file's
        // tables.
        return Realm.getInstance(path, Campaign.class, Character.class, Achievement.class, Ability.class, BackpackItem.class, Player.class);
    }

    private static Player player(String uuid, String name) {
        Player player = new Player();
        player.realmSet$uuid(uuid);
        player.realmSet$playerName(name);
        return player;
    }

    private static Ability ability(String uuid, String name) {
        Ability ability = new Ability();
        ability.realmSet$uuid(uuid);
        ability.realmSet$abilityName(name);
        return ability;
    }

    /**
     * The name comes from the uuid, so c1 becomes "name c1", which the insert test checks.
     * storedItems is left unset.
     */
    private static Character character(String uuid, Player player, Ability... abilities) {
        Character character = new Character();
        character.realmSet$uuid(uuid);
        character.realmSet$characterName("name " + uuid);
        character.realmSet$abilities(new RealmList<Ability>());
        character.realmGet$abilities().addAll(Arrays.asList(abilities));
        character.realmSet$controllingPlayer(player);
        return character;
    }

    /**
     * The type is always "Core", and partyStoryAchievements is left unset.
     */
    private static Campaign campaign(String name, int chapter, Character... characters) {
        Campaign campaign = new Campaign();
        campaign.realmSet$campaignName(name);
        campaign.realmSet$campaignType("Core");
        campaign.realmSet$campaignChapter(chapter);
        campaign.realmSet$currentCharacters(new RealmList<Character>());
        campaign.realmGet$currentCharacters().addAll(Arrays.asList(characters));
        return campaign;
    }

    private Campaign stored(String name) {
        return stored(Campaign.class, name);
    }

    private <E extends RealmModel> E stored(Class<E> clazz, String key) {
        // Searches column 0, which holds the key for both Campaign and Character because each key
        // field is created first.
        return realm.get(clazz, realm.getTable(clazz).findFirstString(0, key));
    }

    private Campaign importJson(String json, boolean update) throws Exception {
        return CampaignRealmProxy.createOrUpdateUsingJsonObject(realm, new JSONObject(json), update);
    }

    @Test
    public void initTableCreatesTheCampaignTableAndItsLinkedTablesOnce() {
        // Its own transaction on a separate file, so the test's open Realm does not see these
        // tables.
        ImplicitTransaction transaction = new ImplicitTransaction("schema-" + path);
        Table table = CampaignRealmProxy.initTable(transaction);
        // Initializing Campaign must also create the tables it links to, including those reached
        // only through Character.
        for (String linked : new String[] {"class_Character", "class_Achievement", "class_Ability", "class_BackpackItem", "class_Player"}) {
            assertTrue(linked, transaction.hasTable(linked));
        }
        assertEquals(CampaignRealmProxy.getTableName(), table.getName());
        // The five columns must follow the order of getFieldNames.
        for (int i = 0; i < 5; i++) {
            assertEquals(CampaignRealmProxy.getFieldNames().get(i), table.getColumnName(i));
        }
        assertEquals(table.getColumnIndex("campaignName"), table.getPrimaryKey());
        assertTrue(table.hasSearchIndex(table.getPrimaryKey()));
        assertSame(transaction.getTable("class_Character"), table.getLinkTarget(table.getColumnIndex("currentCharacters")));
        assertEquals(CharacterRealmProxy.getFieldNames().size(), transaction.getTable("class_Character").getColumnCount());

        // A second call returns the same table and adds no columns, so the count stays at 5.
        assertSame(table, CampaignRealmProxy.initTable(transaction));
        assertEquals(5, table.getColumnCount());
        assertEquals(table.getColumnIndex("campaignChapter"), CampaignRealmProxy.validateTable(transaction).campaignChapterIndex);
    }

    /** Builds class_Campaign by hand, with one difference from the model named by spoil. */
    private static ImplicitTransaction storedCampaignTable(String spoil) {
        // Each spoiled table lives in its own transaction under a random name, so the cases cannot
        // affect each other.
        ImplicitTransaction transaction = new ImplicitTransaction("spoiled-" + UUID.randomUUID());
        // The linked tables are made first so the list columns have targets, and so that "missing
        // class" leaves only class_Campaign absent.
        CharacterRealmProxy.initTable(transaction);
        AchievementRealmProxy.initTable(transaction);
        if (spoil.equals("missing class")) {
            return transaction;
        }
        Table table = transaction.getTable("class_Campaign");
        // Each nullable flag is true only for the case it names, so every other case builds
        // non-nullable columns.
        table.addColumn(RealmFieldType.STRING, "campaignName", spoil.equals("nullable key"));
        table.addColumn(RealmFieldType.STRING, "campaignType", spoil.equals("nullable required field"));
        table.addColumnLink(RealmFieldType.LIST, "currentCharacters", transaction.getTable(spoil.equals("list to another class") ? "class_Achievement" : "class_Character"));
        table.addColumnLink(RealmFieldType.LIST, "partyStoryAchievements", transaction.getTable("class_Achievement"));
        if (!spoil.equals("field count off")) {
            // "field count off" drops the fifth column, leaving 4; "missing field" names it
            // chapter; "wrong type" makes it a string.
            table.addColumn(spoil.equals("wrong type") ? RealmFieldType.STRING : RealmFieldType.INTEGER, spoil.equals("missing field") ? "chapter" : "campaignChapter", false);
        }
        if (!spoil.equals("missing index")) {
            // Column 0 is campaignName, the key field.
            table.addSearchIndex(0);
        }
        if (!spoil.equals("missing key")) {
            table.setPrimaryKey("campaignName");
        }
        return transaction;
    }

    @Test
    public void validateTableAsksForMigrationWhenTheStoredTableDiffersFromTheModel() {
        for (String spoil : new String[] {"missing class", "field count off", "missing field", "wrong type", "nullable required field", "missing key", "missing index", "list to another class"}) {
            ImplicitTransaction transaction = storedCampaignTable(spoil);
            // The case name is the assertion message, so a failure shows which difference was let
            // through.
            assertThrows(spoil, RealmMigrationNeededException.class, () -> CampaignRealmProxy.validateTable(transaction));
        }
        assertTrue(assertThrows(RealmMigrationNeededException.class, () -> CampaignRealmProxy.validateTable(storedCampaignTable("list to another class")))
                .getMessage().contains("'class_Character' expected - was 'class_Achievement'"));
        // A nullable key column passes while the table is empty. After one empty row, which has a
        // null key, the same check throws IllegalStateException instead.
        ImplicitTransaction transaction = storedCampaignTable("nullable key");
        CampaignRealmProxy.validateTable(transaction);
        Table.nativeAddEmptyRow(transaction.getTable("class_Campaign").getNativeTablePointer(), 1);
        assertThrows(IllegalStateException.class, () -> CampaignRealmProxy.validateTable(transaction));

        // Opening a Realm validates every class: a character's player link that points at another class is refused.
        String otherPath = "player-link-" + path;
        ImplicitTransaction characters = new ImplicitTransaction(otherPath);
        AbilityRealmProxy.initTable(characters);
        BackpackItemRealmProxy.initTable(characters);
        PlayerRealmProxy.initTable(characters);
        Table character = characters.getTable("class_Character");
        character.addColumn(RealmFieldType.STRING, "uuid", false);
        character.addColumn(RealmFieldType.STRING, "characterName", false);
        character.addColumnLink(RealmFieldType.LIST, "abilities", characters.getTable("class_Ability"));
        character.addColumnLink(RealmFieldType.LIST, "storedItems", characters.getTable("class_BackpackItem"));
        // controllingPlayer is built pointing at class_BackpackItem instead of class_Player; every
        // other column matches the model.
        character.addColumnLink(RealmFieldType.OBJECT, "controllingPlayer", characters.getTable("class_BackpackItem"));
        character.addSearchIndex(0);
        character.setPrimaryKey("uuid");
        // Opening the file validates Character along with the rest, and the message names the
        // expected and actual link targets.
        assertTrue(assertThrows(RealmMigrationNeededException.class, () -> open(otherPath)).getMessage().contains("'class_Player' expected - was 'class_BackpackItem'"));
    }

    @Test
    public void storedCampaignReadsAndWritesItsRow() {
        Campaign campaign = realm.createObject(Campaign.class, "Keep");
        campaign.realmSet$campaignType("Core");
        campaign.realmSet$campaignChapter(4);
        Character character = realm.createObject(Character.class, "c1");
        character.realmSet$characterName("Aria");
        character.realmGet$abilities().add(realm.createObject(Ability.class, "a1"));
        character.realmSet$controllingPlayer(realm.createObject(Player.class, "p1"));
        // An unmanaged list holding a managed character is accepted and links that row.
        RealmList<Character> characters = new RealmList<Character>();
        characters.add(character);
        campaign.realmSet$currentCharacters(characters);
        // A managed list is live, so adding to it writes the link straight to the row.
        campaign.realmGet$partyStoryAchievements().add(realm.createObject(Achievement.class, "s1"));

        Campaign again = stored("Keep");
        assertEquals("Core", again.realmGet$campaignType());
        assertEquals(4, again.realmGet$campaignChapter());
        assertEquals(1, again.realmGet$partyStoryAchievements().size());
        Character storedCharacter = again.realmGet$currentCharacters().get(0);
        assertEquals("Aria", storedCharacter.realmGet$characterName());
        assertEquals("a1", storedCharacter.realmGet$abilities().get(0).realmGet$uuid());
        assertEquals("p1", storedCharacter.realmGet$controllingPlayer().realmGet$uuid());
        // A list set to itself, or to the same row's list through another object, keeps its links.
        campaign.realmSet$partyStoryAchievements(campaign.realmGet$partyStoryAchievements());
        storedCharacter.realmSet$abilities(character.realmGet$abilities());
        assertEquals(1, again.realmGet$partyStoryAchievements().size());
        assertEquals(1, character.realmGet$abilities().size());

        // Clearing the link through one proxy is seen through the other proxy for the same row; so
        // is emptying the list with null.
        storedCharacter.realmSet$controllingPlayer(null);
        assertNull(character.realmGet$controllingPlayer());
        again.realmSet$currentCharacters(null);
        assertEquals(0, campaign.realmGet$currentCharacters().size());
    }

    @Test
    public void storedFieldsRefuseNullAndObjectsThatAreNotManagedInThisRealm() {
        Campaign campaign = realm.createObject(Campaign.class, "Keep");
        Character character = realm.createObject(Character.class, "c1");
        assertThrows(IllegalArgumentException.class, () -> campaign.realmSet$campaignName(null));
        assertThrows(IllegalArgumentException.class, () -> campaign.realmSet$campaignType(null));
        assertThrows(IllegalArgumentException.class, () -> character.realmSet$characterName(null));

        // Both a list holding an unmanaged object and an unmanaged link target are refused with
        // the exact messages checked.
        RealmList<Ability> unmanaged = new RealmList<Ability>();
        unmanaged.add(ability("a3", "Dash"));
        assertEquals("Each element of 'value' must be a valid managed object.",
                assertThrows(IllegalArgumentException.class, () -> character.realmSet$abilities(unmanaged)).getMessage());
        assertEquals("'value' is not a valid managed object.",
                assertThrows(IllegalArgumentException.class, () -> character.realmSet$controllingPlayer(player("p3", "Cy"))).getMessage());

        // A second Realm on another file; its managed objects may not be linked from this Realm.
        Realm other = open("other-" + path);
        RealmList<Character> foreign = new RealmList<Character>();
        foreign.add(other.createObject(Character.class, "c2"));
        assertThrows(IllegalArgumentException.class, () -> campaign.realmSet$currentCharacters(foreign));
        assertThrows(IllegalArgumentException.class, () -> character.realmSet$controllingPlayer(other.createObject(Player.class, "p2")));
        RealmList<Ability> closed = new RealmList<Ability>();
        closed.add(other.createObject(Ability.class, "a1"));
        // After close, a list holding that Realm's object is still refused.
        other.close();
        assertThrows(IllegalArgumentException.class, () -> character.realmSet$abilities(closed));
    }

    @Test
    public void storedObjectsRefuseAccessAfterCloseAndFromAnotherThread() throws Exception {
        Campaign campaign = realm.createObject(Campaign.class, "Keep");
        Character character = realm.createObject(Character.class, "c1");
        AtomicReference<Throwable> fromThread = new AtomicReference<Throwable>();
        // The exception is captured inside the thread, since one thrown there would not fail the
        // test. join makes sure it is recorded before it is read.
        Thread thread = new Thread(() -> fromThread.set(catchThrowable(campaign::realmGet$campaignName)));
        thread.start();
        thread.join();
        assertTrue(fromThread.get() instanceof IllegalStateException);

        // Once the Realm is closed, every getter and setter tried, on lists, links and plain
        // fields, throws IllegalStateException.
        realm.close();
        for (ThrowingRunnable access : new ThrowingRunnable[] {
                campaign::realmGet$campaignType, () -> campaign.realmSet$campaignChapter(1), campaign::realmGet$currentCharacters,
                character::realmGet$uuid, character::realmGet$abilities, character::realmGet$controllingPlayer}) {
            assertThrows(IllegalStateException.class, access);
        }
    }

    /**
     * Returns null when the runnable completes, otherwise whatever it threw.
     */
    private static Throwable catchThrowable(ThrowingRunnable runnable) {
        try {
            runnable.run();
            return null;
        } catch (Throwable throwable) {
            return throwable;
        }
    }

    @Test
    public void jsonObjectImportBuildsTheGraphAndUpdateReusesTheRowWithTheSameKey() throws Exception {
        Campaign campaign = importJson(CAMPAIGN_JSON, false);
        assertEquals("Core", campaign.realmGet$campaignType());
        assertEquals(2, campaign.realmGet$campaignChapter());
        assertEquals("Escaped", campaign.realmGet$partyStoryAchievements().get(0).realmGet$achievementName());
        Character character = campaign.realmGet$currentCharacters().get(0);
        assertEquals("Rally", character.realmGet$abilities().get(0).realmGet$abilityName());
        assertEquals("Rope", character.realmGet$storedItems().get(0).realmGet$itemName());
        assertEquals("Ann", character.realmGet$controllingPlayer().realmGet$playerName());
        // A second import of the same key without update throws IllegalArgumentException.
        assertThrows(IllegalArgumentException.class, () -> importJson(CAMPAIGN_JSON, false));

        // Fields missing from the update keep their stored values: campaignType and the
        // achievements. currentCharacters is replaced by c1, whose row is reused and renamed, and
        // a new c2. The explicit null controllingPlayer clears that link, while c1's missing
        // abilities stay at 1.
        Campaign updated = importJson("{\"campaignName\":\"Keep\",\"campaignChapter\":3,\"currentCharacters\":"
                + "[{\"uuid\":\"c1\",\"characterName\":\"Aria II\",\"controllingPlayer\":null},{\"uuid\":\"c2\",\"characterName\":\"Bram\"}]}", true);
        assertEquals(campaign, updated);
        assertEquals(3, campaign.realmGet$campaignChapter());
        assertEquals("Core", campaign.realmGet$campaignType());
        assertEquals(1, campaign.realmGet$partyStoryAchievements().size());
        assertEquals(2, campaign.realmGet$currentCharacters().size());
        assertEquals(character, campaign.realmGet$currentCharacters().get(0));
        assertEquals("Aria II", character.realmGet$characterName());
        assertEquals(1, character.realmGet$abilities().size());
        assertNull(character.realmGet$controllingPlayer());
    }

    @Test
    public void jsonImportsRefuseAnExplicitNullChapter() {
        String nullChapter = "{\"campaignName\":\"Keep\",\"campaignChapter\":null}";
        // An explicit null for the int chapter is refused on both the object and the stream path.
        assertThrows(IllegalArgumentException.class, () -> importJson(nullChapter, true));
        assertThrows(IllegalArgumentException.class, () -> CampaignRealmProxy.createUsingJsonStream(realm, new JsonReader(new StringReader(nullChapter.replace("Keep", "Moor")))));
    }

    @Test
    public void jsonStreamImportCreatesTheGraphAndSkipsUnknownNames() throws Exception {
        // An unknown name with a nested object and array is put after the chapter; the stream
        // import must skip it whole.
        String json = CAMPAIGN_JSON.replace("\"campaignChapter\":2,", "\"campaignChapter\":2,\"notes\":{\"a\":[1,2]},");
        Campaign campaign = CampaignRealmProxy.createUsingJsonStream(realm, new JsonReader(new StringReader(json)));
        assertEquals(campaign, stored("Keep"));
        assertEquals(2, campaign.realmGet$campaignChapter());
        assertEquals("s1", campaign.realmGet$partyStoryAchievements().get(0).realmGet$uuid());
        Character character = campaign.realmGet$currentCharacters().get(0);
        assertEquals("Aria", character.realmGet$characterName());
        assertEquals("a1", character.realmGet$abilities().get(0).realmGet$uuid());
        assertEquals("i1", character.realmGet$storedItems().get(0).realmGet$uuid());
        assertEquals("Ann", character.realmGet$controllingPlayer().realmGet$playerName());
    }

    @Test
    public void copyOrUpdateCopiesASharedChildOnceAndUpdateReplacesTheLists() {
        // ann and rally are shared by both characters, so the cache must map each to one row, and
        // both characters link to it.
        Player ann = player("p1", "Ann");
        Ability rally = ability("a1", "Rally");
        Campaign campaign = CampaignRealmProxy.copyOrUpdate(realm, campaign("Keep", 1, character("c1", ann, rally), character("c2", ann, rally)), false, new HashMap<RealmModel, RealmObjectProxy>());
        Character first = campaign.realmGet$currentCharacters().get(0);
        Character second = campaign.realmGet$currentCharacters().get(1);
        assertEquals(first.realmGet$controllingPlayer(), second.realmGet$controllingPlayer());
        assertEquals(first.realmGet$abilities().get(0), second.realmGet$abilities().get(0));

        // Same key Keep, chapter 5, only c2, a new player object with key p1, and a new ability
        // a2.
        Campaign changed = campaign("Keep", 5, character("c2", player("p1", "Ann B"), ability("a2", "Dash")));
        assertEquals(campaign, CampaignRealmProxy.copyOrUpdate(realm, changed, true, new HashMap<RealmModel, RealmObjectProxy>()));
        assertEquals(5, campaign.realmGet$campaignChapter());
        assertEquals(1, campaign.realmGet$currentCharacters().size());
        // The list now holds just c2, reused as the same row, with its abilities replaced by the
        // single a2.
        assertEquals(second, campaign.realmGet$currentCharacters().get(0));
        assertEquals("Dash", second.realmGet$abilities().get(0).realmGet$abilityName());
        assertEquals(1, second.realmGet$abilities().size());
        // first still links row p1, so it sees the name written by the update.
        assertEquals("Ann B", first.realmGet$controllingPlayer().realmGet$playerName());
    }

    @Test
    public void copyOrUpdateReturnsAnObjectOfTheSamePathAndRefusesOneFromAnotherThread() throws Exception {
        Campaign campaign = realm.createObject(Campaign.class, "Keep");
        // A second instance on the same file; a campaign from the first is returned unchanged
        // because the paths match.
        Realm samePath = open(path);
        assertSame(campaign, CampaignRealmProxy.copyOrUpdate(samePath, campaign, true, new HashMap<RealmModel, RealmObjectProxy>()));
        Character stored = samePath.createObject(Character.class, "c1");
        // A managed character from the other instance is linked as it is, not copied, and equality
        // holds through path, table and row.
        Campaign moor = CampaignRealmProxy.copyOrUpdate(realm, campaign("Moor", 1, stored), false, new HashMap<RealmModel, RealmObjectProxy>());
        assertEquals(stored, moor.realmGet$currentCharacters().get(0));
        samePath.close();

        AtomicReference<Campaign> fromThread = new AtomicReference<Campaign>();
        // The campaign is created on another thread's Realm, so copying it here must throw
        // IllegalArgumentException.
        Thread thread = new Thread(() -> fromThread.set(open("thread-" + path).createObject(Campaign.class, "Moor")));
        thread.start();
        thread.join();
        assertThrows(IllegalArgumentException.class, () -> CampaignRealmProxy.copyOrUpdate(realm, fromThread.get(), false, new HashMap<RealmModel, RealmObjectProxy>()));
    }

    @Test
    public void insertWritesRowsAndLinksOnceAndRefusesAnExistingKey() {
        Player ann = player("p1", "Ann");
        Ability rally = ability("a1", "Rally");
        Map<RealmModel, Long> cache = new HashMap<RealmModel, Long>();
        // The shared ann and rally are written once each and linked by both characters through the
        // cache.
        CampaignRealmProxy.insert(realm, campaign("Keep", 2, character("c1", ann, rally), character("c2", ann, rally)), cache);
        Character second = character("c3", player("p2", "Ben"));
        // The iterator form with the same cache: second is shared by Moor and Fen, so both lists
        // link one character row.
        CampaignRealmProxy.insert(realm, Arrays.asList(campaign("Moor", 1, second), campaign("Fen", 1, second)).iterator(), cache);

        Campaign keep = stored("Keep");
        assertEquals(2, keep.realmGet$campaignChapter());
        Character first = keep.realmGet$currentCharacters().get(0);
        assertEquals("name c1", first.realmGet$characterName());
        assertEquals(first.realmGet$controllingPlayer(), keep.realmGet$currentCharacters().get(1).realmGet$controllingPlayer());
        assertEquals("Rally", keep.realmGet$currentCharacters().get(1).realmGet$abilities().get(0).realmGet$abilityName());
        assertEquals(stored("Moor").realmGet$currentCharacters().get(0), stored("Fen").realmGet$currentCharacters().get(0));
        assertEquals("Ben", stored("Fen").realmGet$currentCharacters().get(0).realmGet$controllingPlayer().realmGet$playerName());

        // Character insert with the same cache still writes the new character's player row.
        CharacterRealmProxy.insert(realm, Arrays.asList(character("c4", player("p3", "Cy"))).iterator(), cache);
        assertEquals("Cy", stored(Character.class, "c4").realmGet$controllingPlayer().realmGet$playerName());

        // Keys already stored are refused by both forms, even with a fresh cache.
        assertThrows(IllegalArgumentException.class, () -> CampaignRealmProxy.insert(realm, campaign("Keep", 1), new HashMap<RealmModel, Long>()));
        assertThrows(IllegalArgumentException.class, () -> CampaignRealmProxy.insert(realm, Arrays.asList(campaign("Moor", 1)).iterator(), new HashMap<RealmModel, Long>()));
    }

    @Test
    public void insertOrUpdateOverwritesTheRowWithTheSameKeyAndClearsWhatIsNull() {
        CampaignRealmProxy.insertOrUpdate(realm, campaign("Keep", 2, character("c1", player("p1", "Ann"), ability("a1", "Rally"))), new HashMap<RealmModel, Long>());
        Campaign keep = stored("Keep");
        Character character = keep.realmGet$currentCharacters().get(0);

        // c1 with a null player and a null abilities list; upserting it must clear both on the
        // existing row.
        Character bare = character("c1", null);
        bare.realmSet$abilities(null);
        Campaign update = campaign("Keep", 7, bare);
        update.realmSet$campaignType("Side");
        CampaignRealmProxy.insertOrUpdate(realm, Arrays.asList(update).iterator(), new HashMap<RealmModel, Long>());
        assertEquals("Side", keep.realmGet$campaignType());
        assertEquals(7, keep.realmGet$campaignChapter());
        assertEquals(character, keep.realmGet$currentCharacters().get(0));
        assertEquals(0, character.realmGet$abilities().size());
        assertNull(character.realmGet$controllingPlayer());

        // Upserting c1 again through Character restores a player and one ability on the same row.
        CharacterRealmProxy.insertOrUpdate(realm, Arrays.asList(character("c1", player("p9", "Dee"), ability("a1", "Rally"))).iterator(), new HashMap<RealmModel, Long>());
        assertEquals("Dee", character.realmGet$controllingPlayer().realmGet$playerName());
        assertEquals(1, character.realmGet$abilities().size());

        // A null character list on upsert empties the stored list.
        update.realmSet$currentCharacters(null);
        CampaignRealmProxy.insertOrUpdate(realm, update, new HashMap<RealmModel, Long>());
        assertEquals(0, keep.realmGet$currentCharacters().size());
    }

    @Test
    public void detachedCopyStopsAtMaxDepthAndGivesOneObjectForARowReachedTwice() {
        Player ann = player("p1", "Ann");
        Campaign campaign = CampaignRealmProxy.copyOrUpdate(realm, campaign("Keep", 3, character("c1", ann, ability("a1", "Rally")), character("c2", ann)), false, new HashMap<RealmModel, RealmObjectProxy>());

        // With maxDepth 1, characters sit at depth 1 and their abilities and player at depth 2, so
        // those are null. The campaign's own empty achievement list is still copied.
        Campaign shallow = CampaignRealmProxy.createDetachedCopy(campaign, 0, 1, new HashMap<RealmModel, RealmObjectProxy.CacheData<RealmModel>>());
        assertFalse(shallow instanceof RealmObjectProxy);
        assertEquals("Keep", shallow.realmGet$campaignName());
        assertEquals(3, shallow.realmGet$campaignChapter());
        assertEquals(0, shallow.realmGet$partyStoryAchievements().size());
        Character first = shallow.realmGet$currentCharacters().get(0);
        assertEquals("name c1", first.realmGet$characterName());
        assertNull(first.realmGet$abilities());
        assertNull(first.realmGet$controllingPlayer());

        // With maxDepth 2, player ann, reached through both characters, becomes one shared object.
        Campaign deep = CampaignRealmProxy.createDetachedCopy(campaign, 0, 2, new HashMap<RealmModel, RealmObjectProxy.CacheData<RealmModel>>());
        Player player = deep.realmGet$currentCharacters().get(0).realmGet$controllingPlayer();
        assertEquals("Ann", player.realmGet$playerName());
        assertSame(player, deep.realmGet$currentCharacters().get(1).realmGet$controllingPlayer());
        assertEquals("Rally", deep.realmGet$currentCharacters().get(0).realmGet$abilities().get(0).realmGet$abilityName());
    }

    @Test
    public void toStringDescribesTheRowAndEqualsFollowsPathTableAndRow() throws Exception {
        Campaign campaign = importJson(CAMPAIGN_JSON, false);
        // Lists show their element class and size, and a link shows only its class name.
        assertEquals("Campaign = [{campaignName:Keep},{campaignType:Core},{currentCharacters:RealmList<Character>[1]},"
                + "{partyStoryAchievements:RealmList<Achievement>[1]},{campaignChapter:2}]", campaign.toString());
        Character character = campaign.realmGet$currentCharacters().get(0);
        assertEquals("Character = [{uuid:c1},{characterName:Aria},{abilities:RealmList<Ability>[1]},"
                + "{storedItems:RealmList<BackpackItem>[1]},{controllingPlayer:Player}]", character.toString());

        Campaign same = stored("Keep");
        // A proxy from the import and one from the lookup point at the same row, so they are equal
        // and hash alike.
        assertEquals(campaign, same);
        assertEquals(campaign.hashCode(), same.hashCode());
        assertEquals(character, campaign.realmGet$currentCharacters().get(0));
        assertNotEquals(campaign, realm.createObject(Campaign.class, "Moor"));
        // An unmanaged campaign with the same values is not equal to the stored one.
        assertNotEquals(campaign, campaign("Keep", 2));

        // Once the Realm is closed, toString gives "Invalid object" instead of reading the row.
        realm.close();
        assertEquals("Invalid object", campaign.toString());
        assertEquals("Invalid object", character.toString());
    }
}
