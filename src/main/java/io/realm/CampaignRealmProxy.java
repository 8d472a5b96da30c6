/*
 * Backs a Campaign with a row in the Realm table "class_Campaign": every accessor reads or writes
 * that row through proxyState rather than Java fields. Static methods create and validate the
 * table schema, turn JSON (a JSONObject or a streaming JsonReader) into rows, copy objects in,
 * insert objects with native table calls, and make detached unmanaged copies back out. Column
 * positions are resolved once into CampaignColumnInfo and shared by the proxies. The linked
 * Character and Achievement lists are handled by passing each element to CharacterRealmProxy or
 * AchievementRealmProxy, with an identity cache so each source object maps to one row.
 * campaignName is the primary key, and lookups by it decide whether an existing row is reused or a
 * new one is made.
 */
package io.realm;

import android.util.JsonReader;
import android.util.JsonToken;

import com.eyecreate.miceandmystics.miceandmystics.model.Achievement;
import com.eyecreate.miceandmystics.miceandmystics.model.Campaign;

import io.realm.exceptions.RealmMigrationNeededException;
import io.realm.internal.ColumnInfo;
import io.realm.internal.ImplicitTransaction;
import io.realm.internal.LinkView;
import io.realm.internal.RealmObjectProxy;
import io.realm.internal.Table;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Extends Campaign so a proxy can be returned wherever a Campaign is expected, while its
 * realmGet$/realmSet$ accessors work on a stored row. Instances start unbound; the static methods
 * below bind them to a Realm and row before handing them out.
 */
@SuppressWarnings("all")
public class CampaignRealmProxy extends Campaign
    implements RealmObjectProxy, CampaignRealmProxyInterface {

    /**
     * Holds the column index of each of the five Campaign fields, resolved by name through
     * getValidColumnIndex with the Realm path and class name. The accessors read these stored
     * indices instead of looking columns up by name on every call.
     */
    static final class CampaignColumnInfo extends ColumnInfo {
        public final long campaignNameIndex;
        public final long campaignTypeIndex;
        public final long currentCharactersIndex;
        public final long partyStoryAchievementsIndex;
        public final long campaignChapterIndex;

        CampaignColumnInfo(String path, Table table) {
            // Sized for the five fields. The same name-to-index pairs are handed to setIndicesMap
            // so the base ColumnInfo can also map a field name to its index.
            final Map<String, Long> indicesMap = new HashMap<String, Long>(5);
            this.campaignNameIndex = getValidColumnIndex(path, table, "Campaign", "campaignName");
            indicesMap.put("campaignName", this.campaignNameIndex);
            this.campaignTypeIndex = getValidColumnIndex(path, table, "Campaign", "campaignType");
            indicesMap.put("campaignType", this.campaignTypeIndex);
            this.currentCharactersIndex = getValidColumnIndex(path, table, "Campaign", "currentCharacters");
            indicesMap.put("currentCharacters", this.currentCharactersIndex);
            this.partyStoryAchievementsIndex = getValidColumnIndex(path, table, "Campaign", "partyStoryAchievements");
            indicesMap.put("partyStoryAchievements", this.partyStoryAchievementsIndex);
            this.campaignChapterIndex = getValidColumnIndex(path, table, "Campaign", "campaignChapter");
            indicesMap.put("campaignChapter", this.campaignChapterIndex);

            setIndicesMap(indicesMap);
        }
    }

    /**
     * The shared column indices for this Realm's Campaign table. The constructor casts to
     * CampaignColumnInfo, so passing the ColumnInfo of another class fails there with a
     * ClassCastException.
     */
    private final CampaignColumnInfo columnInfo;
    /**
     * Holds the Realm and the row this proxy is bound to. Both are set after construction, for
     * example in createOrUpdateUsingJsonObject and copyOrUpdate, and every accessor reads through
     * them.
     */
    private final ProxyState proxyState;
    /**
     * Wrapper over the currentCharacters link list, built on the first realmGet$currentCharacters
     * call and then reused, so repeated calls on one proxy return the same RealmList instance.
     */
    private RealmList<com.eyecreate.miceandmystics.miceandmystics.model.Character> currentCharactersRealmList;
    /**
     * Cached wrapper over the partyStoryAchievements link list, filled lazily the same way as
     * currentCharactersRealmList.
     */
    private RealmList<Achievement> partyStoryAchievementsRealmList;

    /**
     * Field names in the same order in which initTable adds the columns. The list is wrapped as
     * unmodifiable because getFieldNames hands out this one shared instance.
     */
    private static final List<String> FIELD_NAMES;
    static {
        List<String> fieldNames = new ArrayList<String>();
        fieldNames.add("campaignName");
        fieldNames.add("campaignType");
        fieldNames.add("currentCharacters");
        fieldNames.add("partyStoryAchievements");
        fieldNames.add("campaignChapter");
        FIELD_NAMES = Collections.unmodifiableList(fieldNames);
    }

    /**
     * Creates an unbound proxy. The Realm and row in proxyState must be set before any accessor
     * runs, since every accessor dereferences them.
     */
    CampaignRealmProxy(ColumnInfo columnInfo) {
        this.columnInfo = (CampaignColumnInfo) columnInfo;
        this.proxyState = new ProxyState<Campaign>(Campaign.class, this);
    }

    /**
     * Reads the primary-key string straight from the bound row. checkIfValid runs first, so the
     * Realm's own validity rules are applied before the row is touched.
     */
    public String realmGet$campaignName() {
        proxyState.getRealm$realm().checkIfValid();
        return proxyState.getRow$realm().getString(columnInfo.campaignNameIndex);
    }

    /**
     * Null is rejected before any write because campaignName is stored in a column that initTable
     * creates as non-nullable.
     */
    public void realmSet$campaignName(String value) {
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            throw new IllegalArgumentException("Trying to set non-nullable field 'campaignName' to null.");
        }
        proxyState.getRow$realm().setString(columnInfo.campaignNameIndex, value);
    }

    /**
     * Reads campaignType from its column in the bound row, after the same Realm validity check as
     * the other accessors.
     */
    public String realmGet$campaignType() {
        proxyState.getRealm$realm().checkIfValid();
        return proxyState.getRow$realm().getString(columnInfo.campaignTypeIndex);
    }

    /**
     * Null is rejected here for the same reason as campaignName: initTable creates this column as
     * non-nullable and validateTable refuses a nullable one.
     */
    public void realmSet$campaignType(String value) {
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            throw new IllegalArgumentException("Trying to set non-nullable field 'campaignType' to null.");
        }
        proxyState.getRow$realm().setString(columnInfo.campaignTypeIndex, value);
    }

    /**
     * Returns the managed list of linked Character rows. The LinkView is fetched from the row only
     * on the first call. Because the returned RealmList wraps the stored links, adding to or
     * removing from it changes the record directly.
     */
    public RealmList<com.eyecreate.miceandmystics.miceandmystics.model.Character> realmGet$currentCharacters() {
        proxyState.getRealm$realm().checkIfValid();
        // use the cached value if available
        if (currentCharactersRealmList != null) {
            return currentCharactersRealmList;
        } else {
            // The link list of this row's currentCharacters column; each entry in it is the row
            // index of a Character.
            LinkView linkView = proxyState.getRow$realm().getLinkList(columnInfo.currentCharactersIndex);
            currentCharactersRealmList = new RealmList<com.eyecreate.miceandmystics.miceandmystics.model.Character>(com.eyecreate.miceandmystics.miceandmystics.model.Character.class, linkView, proxyState.getRealm$realm());
            return currentCharactersRealmList;
        }
    }

    /**
     * Replaces the whole currentCharacters link list with the rows behind the elements of value.
     * Only a target row index is stored, so each element must be a valid managed proxy of this
     * same Realm instance. The checks run per element after the clear. If an element in the middle
     * fails, the list keeps the links added before it and the method throws.
     */
    public void realmSet$currentCharacters(RealmList<com.eyecreate.miceandmystics.miceandmystics.model.Character> value) {
        proxyState.getRealm$realm().checkIfValid();
        LinkView links = proxyState.getRow$realm().getLinkList(columnInfo.currentCharactersIndex);
        // The elements are taken before the links are cleared, since value may be this same list.
        List<RealmModel> linkedObjects = (value == null) ? null : new ArrayList<RealmModel>(value);
        // Clearing first makes the assignment a replacement, not an append. With value == null the
        // column ends up as an empty list, because a link list column has no null state.
        links.clear();
        if (value == null) {
            return;
        }
        for (RealmModel linkedObject : linkedObjects) {
            // Unmanaged or deleted objects are rejected, since they have no row to link to.
            if (!RealmObject.isValid(linkedObject)) {
                throw new IllegalArgumentException("Each element of 'value' must be a valid managed object.");
            }
            // Realm instances are compared by identity, so an object from another open instance of
            // the same file is rejected too.
            if (((RealmObjectProxy)linkedObject).realmGet$proxyState().getRealm$realm() != proxyState.getRealm$realm()) {
                throw new IllegalArgumentException("Each element of 'value' must belong to the same Realm.");
            }
            // Stores just the target row index. For example, a Character held on row 7 adds the
            // link 7 to this list.
            links.add(((RealmObjectProxy)linkedObject).realmGet$proxyState().getRow$realm().getIndex());
        }
    }

    /**
     * Same lazy caching as realmGet$currentCharacters, here over the Achievement link list.
     */
    public RealmList<Achievement> realmGet$partyStoryAchievements() {
        proxyState.getRealm$realm().checkIfValid();
        // use the cached value if available
        if (partyStoryAchievementsRealmList != null) {
            return partyStoryAchievementsRealmList;
        } else {
            LinkView linkView = proxyState.getRow$realm().getLinkList(columnInfo.partyStoryAchievementsIndex);
            partyStoryAchievementsRealmList = new RealmList<Achievement>(Achievement.class, linkView, proxyState.getRealm$realm());
            return partyStoryAchievementsRealmList;
        }
    }

    /**
     * Same replacement rules as realmSet$currentCharacters: the list is cleared, null leaves it
     * empty, and each element must be a valid managed Achievement from this Realm instance.
     */
    public void realmSet$partyStoryAchievements(RealmList<Achievement> value) {
        proxyState.getRealm$realm().checkIfValid();
        LinkView links = proxyState.getRow$realm().getLinkList(columnInfo.partyStoryAchievementsIndex);
        // The elements are taken before the links are cleared, since value may be this same list.
        List<RealmModel> linkedObjects = (value == null) ? null : new ArrayList<RealmModel>(value);
        links.clear();
        if (value == null) {
            return;
        }
        for (RealmModel linkedObject : linkedObjects) {
            if (!RealmObject.isValid(linkedObject)) {
                throw new IllegalArgumentException("Each element of 'value' must be a valid managed object.");
            }
            if (((RealmObjectProxy)linkedObject).realmGet$proxyState().getRealm$realm() != proxyState.getRealm$realm()) {
                throw new IllegalArgumentException("Each element of 'value' must belong to the same Realm.");
            }
            links.add(((RealmObjectProxy)linkedObject).realmGet$proxyState().getRow$realm().getIndex());
        }
    }

    /**
     * The column holds a long. The cast back to int keeps only the low 32 bits, and values written
     * through the int setter below always fit in them.
     */
    public int realmGet$campaignChapter() {
        proxyState.getRealm$realm().checkIfValid();
        return (int) proxyState.getRow$realm().getLong(columnInfo.campaignChapterIndex);
    }

    /**
     * The int widens to long when stored, so every int value is kept exactly.
     */
    public void realmSet$campaignChapter(int value) {
        proxyState.getRealm$realm().checkIfValid();
        proxyState.getRow$realm().setLong(columnInfo.campaignChapterIndex, value);
    }

    /**
     * Creates the class_Campaign table with its five columns only if it does not exist yet. The
     * order of the addColumn calls fixes the column positions that FIELD_NAMES lists and that
     * validateTable later reads. The Character and Achievement tables are created first when
     * absent, because addColumnLink needs the target Table.
     */
    public static Table initTable(ImplicitTransaction transaction) {
        if (!transaction.hasTable("class_Campaign")) {
            Table table = transaction.getTable("class_Campaign");
            // The third argument, false, makes the column non-nullable, which matches the null
            // checks in the setters.
            table.addColumn(RealmFieldType.STRING, "campaignName", false);
            table.addColumn(RealmFieldType.STRING, "campaignType", false);
            if (!transaction.hasTable("class_Character")) {
                CharacterRealmProxy.initTable(transaction);
            }
            // A LIST link column whose entries are row indices into class_Character.
            table.addColumnLink(RealmFieldType.LIST, "currentCharacters", transaction.getTable("class_Character"));
            if (!transaction.hasTable("class_Achievement")) {
                AchievementRealmProxy.initTable(transaction);
            }
            table.addColumnLink(RealmFieldType.LIST, "partyStoryAchievements", transaction.getTable("class_Achievement"));
            // Non-nullable INTEGER column for the primitive int campaignChapter.
            table.addColumn(RealmFieldType.INTEGER, "campaignChapter", false);
            // campaignName gets a search index and becomes the primary key. validateTable demands
            // both later, and the findFirstString lookups in the JSON, copy and insert paths
            // search this column.
            table.addSearchIndex(table.getColumnIndex("campaignName"));
            table.setPrimaryKey("campaignName");
            return table;
        }
        // An existing table is returned without checking its columns; validateTable does that
        // check.
        return transaction.getTable("class_Campaign");
    }

    /**
     * Confirms that an existing class_Campaign table matches this model exactly and returns its
     * resolved column indices. Mismatches throw RealmMigrationNeededException carrying the Realm
     * path. The one exception is a nullable campaignName column that already holds a null, which
     * throws IllegalStateException. Checks run in a fixed order, so the first mismatch found is
     * the one reported.
     */
    public static CampaignColumnInfo validateTable(ImplicitTransaction transaction) {
        if (!transaction.hasTable("class_Campaign")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "The 'Campaign' class is missing from the schema for this Realm.");
        }
        Table table = transaction.getTable("class_Campaign");
        // Exactly five columns are required. An extra column fails here just like a missing one,
        // before any names are looked at.
        if (table.getColumnCount() != 5) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Field count does not match - expected 5 but was " + table.getColumnCount());
        }
        // Maps each column name to its type, so that fields are checked by name whatever their
        // order in the file.
        Map<String, RealmFieldType> columnTypes = new HashMap<String, RealmFieldType>();
        // Indices 0 to 4 are valid because the count was just checked to be 5.
        for (long i = 0; i < 5; i++) {
            columnTypes.put(table.getColumnName(i), table.getColumnType(i));
        }

        // Indices are resolved before the per-field checks, so the isColumnNullable, findFirstNull
        // and getLinkTarget calls below can use them.
        final CampaignColumnInfo columnInfo = new CampaignColumnInfo(transaction.getPath(), table);

        if (!columnTypes.containsKey("campaignName")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'campaignName' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("campaignName") != RealmFieldType.STRING) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'String' for field 'campaignName' in existing Realm file.");
        }
        // A nullable campaignName column passes this check only while no row holds null in it;
        // findFirstNull returning NO_MATCH means no such row exists.
        if (table.isColumnNullable(columnInfo.campaignNameIndex) && table.findFirstNull(columnInfo.campaignNameIndex) != Table.NO_MATCH) {
            throw new IllegalStateException("Cannot migrate an object with null value in field 'campaignName'. Either maintain the same type for primary key field 'campaignName', or remove the object with null value before migration.");
        }
        // The table's primary key must be exactly the campaignName column, as set by initTable.
        if (table.getPrimaryKey() != table.getColumnIndex("campaignName")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Primary key not defined for field 'campaignName' in existing Realm file. Add @PrimaryKey.");
        }
        // The search index that initTable adds to campaignName must still be present.
        if (!table.hasSearchIndex(table.getColumnIndex("campaignName"))) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Index not defined for field 'campaignName' in existing Realm file. Either set @Index or migrate using io.realm.internal.Table.removeSearchIndex().");
        }
        if (!columnTypes.containsKey("campaignType")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'campaignType' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("campaignType") != RealmFieldType.STRING) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'String' for field 'campaignType' in existing Realm file.");
        }
        // campaignType must be non-nullable, to match its setter, which rejects null.
        if (table.isColumnNullable(columnInfo.campaignTypeIndex)) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Field 'campaignType' does support null values in the existing Realm file. Remove @Required or @PrimaryKey from field 'campaignType' or migrate using RealmObjectSchema.setNullable().");
        }
        if (!columnTypes.containsKey("currentCharacters")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'currentCharacters'");
        }
        if (columnTypes.get("currentCharacters") != RealmFieldType.LIST) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'Character' for field 'currentCharacters'");
        }
        // The link target table must exist before its schema can be compared below.
        if (!transaction.hasTable("class_Character")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing class 'class_Character' for field 'currentCharacters'");
        }
        Table characterTable = transaction.getTable("class_Character");
        // The link column must point at a table with the same schema as class_Character. The error
        // message names both the expected and the actual target table.
        if (!table.getLinkTarget(columnInfo.currentCharactersIndex).hasSameSchema(characterTable)) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid RealmList type for field 'currentCharacters': '" + characterTable.getName() + "' expected - was '" + table.getLinkTarget(columnInfo.currentCharactersIndex).getName() + "'");
        }
        if (!columnTypes.containsKey("partyStoryAchievements")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'partyStoryAchievements'");
        }
        if (columnTypes.get("partyStoryAchievements") != RealmFieldType.LIST) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'Achievement' for field 'partyStoryAchievements'");
        }
        if (!transaction.hasTable("class_Achievement")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing class 'class_Achievement' for field 'partyStoryAchievements'");
        }
        Table achievementTable = transaction.getTable("class_Achievement");
        // The same target-schema check as for currentCharacters, against class_Achievement.
        if (!table.getLinkTarget(columnInfo.partyStoryAchievementsIndex).hasSameSchema(achievementTable)) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid RealmList type for field 'partyStoryAchievements': '" + achievementTable.getName() + "' expected - was '" + table.getLinkTarget(columnInfo.partyStoryAchievementsIndex).getName() + "'");
        }
        if (!columnTypes.containsKey("campaignChapter")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'campaignChapter' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("campaignChapter") != RealmFieldType.INTEGER) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'int' for field 'campaignChapter' in existing Realm file.");
        }
        // campaignChapter is a primitive int, which cannot represent null, so a nullable column is
        // refused.
        if (table.isColumnNullable(columnInfo.campaignChapterIndex)) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Field 'campaignChapter' does support null values in the existing Realm file. Use corresponding boxed type for field 'campaignChapter' or migrate using RealmObjectSchema.setNullable().");
        }
        return columnInfo;
    }

    /**
     * The internal table name, which is "class_" followed by the class name, as used throughout
     * this file.
     */
    public static String getTableName() {
        return "class_Campaign";
    }

    /**
     * Returns the shared unmodifiable list, so callers cannot change it.
     */
    public static List<String> getFieldNames() {
        return FIELD_NAMES;
    }

    /**
     * Builds or updates a managed Campaign from a JSONObject. With update true and a campaignName
     * matching an existing row, that row is reused; otherwise a new object is created with the
     * given key. Only keys present in json are written, so absent keys keep their existing or
     * default values. Nested arrays are converted element by element through the linked classes'
     * own JSON methods, passing the same update flag.
     */
    public static Campaign createOrUpdateUsingJsonObject(Realm realm, JSONObject json, boolean update)
        throws JSONException {
        Campaign obj = null;
        if (update) {
            Table table = realm.getTable(Campaign.class);
            final long pkColumnIndex = table.getPrimaryKey();
            long rowIndex = Table.NO_MATCH;
            // With org.json, isNull is true both for a missing key and for an explicit null.
            // Either case leaves rowIndex at NO_MATCH, so the code falls through to creating an
            // object.
            if (!json.isNull("campaignName")) {
                rowIndex = table.findFirstString(pkColumnIndex, json.getString("campaignName"));
            }
            if (rowIndex != Table.NO_MATCH) {
                // Binds a fresh proxy directly to the found row, so the setters below overwrite
                // the existing record rather than creating a second one.
                obj = new CampaignRealmProxy(realm.schema.getColumnInfo(Campaign.class));
                ((RealmObjectProxy) obj).realmGet$proxyState().setRealm$realm(realm);
                ((RealmObjectProxy) obj).realmGet$proxyState().setRow$realm(table.getUncheckedRow(rowIndex));
            }
        }
        // Reached when update is false or no row matched. The primary key value is passed to
        // createObject, so the new row is created already holding it.
        if (obj == null) {
            if (json.has("campaignName")) {
                if (json.isNull("campaignName")) {
                    // An explicit JSON null for the key is passed to createObject as a null key.
                    obj = realm.createObject(Campaign.class, null);
                } else {
                    obj = realm.createObject(Campaign.class, json.getString("campaignName"));
                }
            } else {
                // With no campaignName key at all, the object is created without a key value.
                obj = realm.createObject(Campaign.class);
            }
        }
        // campaignName is set again after creation. A JSON null here reaches
        // realmSet$campaignName(null), which throws IllegalArgumentException.
        if (json.has("campaignName")) {
            if (json.isNull("campaignName")) {
                ((CampaignRealmProxyInterface) obj).realmSet$campaignName(null);
            } else {
                ((CampaignRealmProxyInterface) obj).realmSet$campaignName(json.getString("campaignName"));
            }
        }
        // A JSON null for campaignType throws in the same way, because its setter rejects null.
        if (json.has("campaignType")) {
            if (json.isNull("campaignType")) {
                ((CampaignRealmProxyInterface) obj).realmSet$campaignType(null);
            } else {
                ((CampaignRealmProxyInterface) obj).realmSet$campaignType(json.getString("campaignType"));
            }
        }
        // A JSON null clears the list through the setter. A present array first clears the old
        // links, so the list ends up holding exactly the array's elements in order. For example,
        // [a, b] replaces any earlier links with links to a and then b.
        if (json.has("currentCharacters")) {
            if (json.isNull("currentCharacters")) {
                ((CampaignRealmProxyInterface) obj).realmSet$currentCharacters(null);
            } else {
                ((CampaignRealmProxyInterface) obj).realmGet$currentCharacters().clear();
                JSONArray array = json.getJSONArray("currentCharacters");
                for (int i = 0; i < array.length(); i++) {
                    // Each element becomes its own managed Character through CharacterRealmProxy,
                    // with update passed through so an existing Character can be reused.
                    com.eyecreate.miceandmystics.miceandmystics.model.Character item = CharacterRealmProxy.createOrUpdateUsingJsonObject(realm, array.getJSONObject(i), update);
                    ((CampaignRealmProxyInterface) obj).realmGet$currentCharacters().add(item);
                }
            }
        }
        // Same handling as currentCharacters, with each element converted by
        // AchievementRealmProxy.
        if (json.has("partyStoryAchievements")) {
            if (json.isNull("partyStoryAchievements")) {
                ((CampaignRealmProxyInterface) obj).realmSet$partyStoryAchievements(null);
            } else {
                ((CampaignRealmProxyInterface) obj).realmGet$partyStoryAchievements().clear();
                JSONArray array = json.getJSONArray("partyStoryAchievements");
                for (int i = 0; i < array.length(); i++) {
                    Achievement item = AchievementRealmProxy.createOrUpdateUsingJsonObject(realm, array.getJSONObject(i), update);
                    ((CampaignRealmProxyInterface) obj).realmGet$partyStoryAchievements().add(item);
                }
            }
        }
        // An explicit null for this int field is an error rather than a reset. A missing key
        // leaves the current value unchanged.
        if (json.has("campaignChapter")) {
            if (json.isNull("campaignChapter")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'campaignChapter' to null.");
            } else {
                ((CampaignRealmProxyInterface) obj).realmSet$campaignChapter(json.getInt("campaignChapter"));
            }
        }
        return obj;
    }

    /**
     * Reads one JSON object from the stream into a newly created Campaign, applying each known key
     * as it is met and skipping the rest. Unlike the JSONObject path it never looks for an
     * existing row. The object is created without a key value before the stream is read, and
     * campaignName is then applied through its setter when that key appears.
     */
    public static Campaign createUsingJsonStream(Realm realm, JsonReader reader)
        throws IOException {
        Campaign obj = realm.createObject(Campaign.class);
        // The reader must be positioned at the start of an object. endObject below leaves it just
        // past that object, so a caller reading an array of campaigns can continue with the next
        // one.
        reader.beginObject();
        while (reader.hasNext()) {
            String name = reader.nextName();
            if (name.equals("campaignName")) {
                // A JSON null must be consumed with skipValue before the setter is called, or the
                // reader would stay on that token. The setter then throws, because the field is
                // non-nullable.
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    ((CampaignRealmProxyInterface) obj).realmSet$campaignName(null);
                } else {
                    ((CampaignRealmProxyInterface) obj).realmSet$campaignName(reader.nextString());
                }
            } else if (name.equals("campaignType")) {
                // Same null handling as campaignName; the setter throws for a null campaignType.
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    ((CampaignRealmProxyInterface) obj).realmSet$campaignType(null);
                } else {
                    ((CampaignRealmProxyInterface) obj).realmSet$campaignType(reader.nextString());
                }
            } else if (name.equals("currentCharacters")) {
                // A null array is consumed, and the setter then leaves the link list empty.
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    ((CampaignRealmProxyInterface) obj).realmSet$currentCharacters(null);
                } else {
                    // Each array element is read as a nested object by
                    // CharacterRealmProxy.createUsingJsonStream and appended in stream order.
                    reader.beginArray();
                    while (reader.hasNext()) {
                        com.eyecreate.miceandmystics.miceandmystics.model.Character item = CharacterRealmProxy.createUsingJsonStream(realm, reader);
                        ((CampaignRealmProxyInterface) obj).realmGet$currentCharacters().add(item);
                    }
                    // Closes the array, so the loop can move on to the next key of this Campaign.
                    reader.endArray();
                }
            } else if (name.equals("partyStoryAchievements")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    ((CampaignRealmProxyInterface) obj).realmSet$partyStoryAchievements(null);
                } else {
                    // Achievements are read the same way through
                    // AchievementRealmProxy.createUsingJsonStream.
                    reader.beginArray();
                    while (reader.hasNext()) {
                        Achievement item = AchievementRealmProxy.createUsingJsonStream(realm, reader);
                        ((CampaignRealmProxyInterface) obj).realmGet$partyStoryAchievements().add(item);
                    }
                    reader.endArray();
                }
            } else if (name.equals("campaignChapter")) {
                if (reader.peek() == JsonToken.NULL) {
                    // The null is consumed before throwing, so the reader is left past the value.
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'campaignChapter' to null.");
                } else {
                    ((CampaignRealmProxyInterface) obj).realmSet$campaignChapter(reader.nextInt());
                }
            } else {
                // Unknown keys are skipped whole, including any nested objects or arrays, so extra
                // JSON fields are ignored.
                reader.skipValue();
            }
        }
        // Consumes the closing brace of this object.
        reader.endObject();
        return obj;
    }

    /**
     * Returns a managed Campaign in realm for object. A managed object of another thread is
     * rejected. One already managed by a Realm with the same path is returned unchanged, and one
     * already in cache is returned from there. Otherwise, with update set, a row with the same
     * campaignName is updated in place; if no such row exists, or update is false, the object is
     * copied into a new row.
     */
    public static Campaign copyOrUpdate(Realm realm, Campaign object, boolean update, Map<RealmModel, RealmObjectProxy> cache) {
        // Only managed objects have a non-null Realm. Their thread ids are compared with this
        // Realm's, so objects from another thread are refused.
        if (object instanceof RealmObjectProxy && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm() != null && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm().threadId != realm.threadId) {
            throw new IllegalArgumentException("Objects which belong to Realm instances in other threads cannot be copied into this Realm instance.");
        }
        // The same file path means the object already lives in this Realm, so no copy is made.
        if (object instanceof RealmObjectProxy && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm() != null && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
            return object;
        }
        // cache maps each source object to its managed counterpart for one copy operation. Hitting
        // it ends cycles and keeps an object that is referenced twice from being copied twice.
        RealmObjectProxy cachedRealmObject = cache.get(object);
        if (cachedRealmObject != null) {
            return (Campaign) cachedRealmObject;
        } else {
            Campaign realmObject = null;
            boolean canUpdate = update;
            if (canUpdate) {
                Table table = realm.getTable(Campaign.class);
                final long pkColumnIndex = table.getPrimaryKey();
                // Looks up the target row by the source object's campaignName in the primary-key
                // column.
                long rowIndex = table.findFirstString(pkColumnIndex, ((CampaignRealmProxyInterface) object).realmGet$campaignName());
                if (rowIndex != Table.NO_MATCH) {
                    realmObject = new CampaignRealmProxy(realm.schema.getColumnInfo(Campaign.class));
                    ((RealmObjectProxy) realmObject).realmGet$proxyState().setRealm$realm(realm);
                    ((RealmObjectProxy) realmObject).realmGet$proxyState().setRow$realm(table.getUncheckedRow(rowIndex));
                    // Cached before update runs, so links that lead back to this object resolve to
                    // the same row instead of recursing again.
                    cache.put(object, (RealmObjectProxy) realmObject);
                } else {
                    // No matching row: fall back to copy, which creates a new row.
                    canUpdate = false;
                }
            }

            if (canUpdate) {
                // Overwrites the matched row with the source's values.
                return update(realm, realmObject, object, cache);
            } else {
                // Creates a new row. The original update flag is still passed on, so linked
                // objects can update their own existing rows.
                return copy(realm, object, update, cache);
            }
        }
    }

    /**
     * Creates a new row keyed by newObject's campaignName and copies every field into it. Linked
     * Characters and Achievements are taken from cache when already copied in this operation, or
     * otherwise passed to their own copyOrUpdate with the same update flag.
     */
    public static Campaign copy(Realm realm, Campaign newObject, boolean update, Map<RealmModel, RealmObjectProxy> cache) {
        RealmObjectProxy cachedRealmObject = cache.get(newObject);
        if (cachedRealmObject != null) {
            return (Campaign) cachedRealmObject;
        } else {
            Campaign realmObject = realm.createObject(Campaign.class, ((CampaignRealmProxyInterface) newObject).realmGet$campaignName());
            // Registered in cache right after creation and before the lists are copied, so a
            // linked object that refers back to this Campaign gets this row rather than a second
            // copy.
            cache.put(newObject, (RealmObjectProxy) realmObject);
            ((CampaignRealmProxyInterface) realmObject).realmSet$campaignName(((CampaignRealmProxyInterface) newObject).realmGet$campaignName());
            ((CampaignRealmProxyInterface) realmObject).realmSet$campaignType(((CampaignRealmProxyInterface) newObject).realmGet$campaignType());

            // A null list on the source is skipped, leaving the new row's list empty.
            RealmList<com.eyecreate.miceandmystics.miceandmystics.model.Character> currentCharactersList = ((CampaignRealmProxyInterface) newObject).realmGet$currentCharacters();
            if (currentCharactersList != null) {
                RealmList<com.eyecreate.miceandmystics.miceandmystics.model.Character> currentCharactersRealmList = ((CampaignRealmProxyInterface) realmObject).realmGet$currentCharacters();
                for (int i = 0; i < currentCharactersList.size(); i++) {
                    com.eyecreate.miceandmystics.miceandmystics.model.Character currentCharactersItem = currentCharactersList.get(i);
                    // An element already copied during this operation is linked again directly;
                    // otherwise copyOrUpdate copies it or updates its existing row.
                    com.eyecreate.miceandmystics.miceandmystics.model.Character cachecurrentCharacters = (com.eyecreate.miceandmystics.miceandmystics.model.Character) cache.get(currentCharactersItem);
                    if (cachecurrentCharacters != null) {
                        currentCharactersRealmList.add(cachecurrentCharacters);
                    } else {
                        currentCharactersRealmList.add(CharacterRealmProxy.copyOrUpdate(realm, currentCharactersList.get(i), update, cache));
                    }
                }
            }

            RealmList<Achievement> partyStoryAchievementsList = ((CampaignRealmProxyInterface) newObject).realmGet$partyStoryAchievements();
            if (partyStoryAchievementsList != null) {
                // The Achievement list is copied the same way, preserving element order.
                RealmList<Achievement> partyStoryAchievementsRealmList = ((CampaignRealmProxyInterface) realmObject).realmGet$partyStoryAchievements();
                for (int i = 0; i < partyStoryAchievementsList.size(); i++) {
                    Achievement partyStoryAchievementsItem = partyStoryAchievementsList.get(i);
                    Achievement cachepartyStoryAchievements = (Achievement) cache.get(partyStoryAchievementsItem);
                    if (cachepartyStoryAchievements != null) {
                        partyStoryAchievementsRealmList.add(cachepartyStoryAchievements);
                    } else {
                        partyStoryAchievementsRealmList.add(AchievementRealmProxy.copyOrUpdate(realm, partyStoryAchievementsList.get(i), update, cache));
                    }
                }
            }

            ((CampaignRealmProxyInterface) realmObject).realmSet$campaignChapter(((CampaignRealmProxyInterface) newObject).realmGet$campaignChapter());
            return realmObject;
        }
    }

    /**
     * Writes object into a new row with native table calls, without going through proxies, and
     * returns the row index. A non-null campaignName that already exists leads to a duplicate
     * primary key error. Otherwise one empty row is added and the key written first. Linked
     * elements not yet in cache are inserted recursively, and cache records source object to row
     * index so each object is written once.
     */
    public static long insert(Realm realm, Campaign object, Map<RealmModel, Long> cache) {
        Table table = realm.getTable(Campaign.class);
        // Native handle for the static Table.native* calls below, which work on raw column and row
        // indices.
        long tableNativePtr = table.getNativeTablePointer();
        CampaignColumnInfo columnInfo = (CampaignColumnInfo) realm.schema.getColumnInfo(Campaign.class);
        long pkColumnIndex = table.getPrimaryKey();
        long rowIndex = Table.NO_MATCH;
        // Read through the Campaign interface, so this works for unmanaged objects as well as
        // proxies.
        String primaryKeyValue = ((CampaignRealmProxyInterface) object).realmGet$campaignName();
        if (primaryKeyValue != null) {
            // A null key skips the lookup, so rowIndex stays NO_MATCH and a new row is added.
            rowIndex = Table.nativeFindFirstString(tableNativePtr, pkColumnIndex, primaryKeyValue);
        }
        if (rowIndex == Table.NO_MATCH) {
            // Adds exactly one empty row and returns its index.
            rowIndex = Table.nativeAddEmptyRow(tableNativePtr, 1);
            if (primaryKeyValue != null) {
                Table.nativeSetString(tableNativePtr, pkColumnIndex, rowIndex, primaryKeyValue);
            }
        } else {
            // Reached only when a row already holds this campaignName.
            Table.throwDuplicatePrimaryKeyException(primaryKeyValue);
        }
        // The row is cached before the lists are written, so a cycle back to this object finds its
        // row index instead of being inserted again.
        cache.put(object, rowIndex);
        String realmGet$campaignType = ((CampaignRealmProxyInterface) object).realmGet$campaignType();
        // A null campaignType is not written, so the new row keeps the column's default.
        if (realmGet$campaignType != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.campaignTypeIndex, rowIndex, realmGet$campaignType);
        }

        RealmList<com.eyecreate.miceandmystics.miceandmystics.model.Character> currentCharactersList = ((CampaignRealmProxyInterface) object).realmGet$currentCharacters();
        if (currentCharactersList != null) {
            // Opens a native link view on this row's currentCharacters column. Each link is added
            // by target row index, and the view is closed after the loop.
            long currentCharactersNativeLinkViewPtr = Table.nativeGetLinkView(tableNativePtr, columnInfo.currentCharactersIndex, rowIndex);
            for (com.eyecreate.miceandmystics.miceandmystics.model.Character currentCharactersItem : currentCharactersList) {
                Long cacheItemIndexcurrentCharacters = cache.get(currentCharactersItem);
                if (cacheItemIndexcurrentCharacters == null) {
                    // A Character not seen before in this operation is inserted now; its row index
                    // is what gets linked.
                    cacheItemIndexcurrentCharacters = CharacterRealmProxy.insert(realm, currentCharactersItem, cache);
                }
                LinkView.nativeAdd(currentCharactersNativeLinkViewPtr, cacheItemIndexcurrentCharacters);
            }
            // Closes the handle opened above. It is opened only when the list is non-null, so the
            // close sits inside the same branch.
            LinkView.nativeClose(currentCharactersNativeLinkViewPtr);
        }

        RealmList<Achievement> partyStoryAchievementsList = ((CampaignRealmProxyInterface) object).realmGet$partyStoryAchievements();
        if (partyStoryAchievementsList != null) {
            // Achievements are linked the same way through a second native link view.
            long partyStoryAchievementsNativeLinkViewPtr = Table.nativeGetLinkView(tableNativePtr, columnInfo.partyStoryAchievementsIndex, rowIndex);
            for (Achievement partyStoryAchievementsItem : partyStoryAchievementsList) {
                Long cacheItemIndexpartyStoryAchievements = cache.get(partyStoryAchievementsItem);
                if (cacheItemIndexpartyStoryAchievements == null) {
                    cacheItemIndexpartyStoryAchievements = AchievementRealmProxy.insert(realm, partyStoryAchievementsItem, cache);
                }
                LinkView.nativeAdd(partyStoryAchievementsNativeLinkViewPtr, cacheItemIndexpartyStoryAchievements);
            }
            LinkView.nativeClose(partyStoryAchievementsNativeLinkViewPtr);
        }

        // The primitive int is always written, since it has no null state to skip.
        Table.nativeSetLong(tableNativePtr, columnInfo.campaignChapterIndex, rowIndex, ((CampaignRealmProxyInterface) object).realmGet$campaignChapter());
        return rowIndex;
    }

    /**
     * Bulk form of insert. The table, native pointer, column info and primary key column are
     * fetched once for all objects. Objects already in cache are skipped, so an object repeated in
     * the iterator, or already inserted through a link, is written only once.
     */
    public static void insert(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel, Long> cache) {
        Table table = realm.getTable(Campaign.class);
        long tableNativePtr = table.getNativeTablePointer();
        CampaignColumnInfo columnInfo = (CampaignColumnInfo) realm.schema.getColumnInfo(Campaign.class);
        long pkColumnIndex = table.getPrimaryKey();
        while (objects.hasNext()) {
            Campaign object = (Campaign) objects.next();
            // Also skips objects that an earlier element's link lists have already inserted.
            if(!cache.containsKey(object)) {
                long rowIndex = Table.NO_MATCH;
                String primaryKeyValue = ((CampaignRealmProxyInterface) object).realmGet$campaignName();
                if (primaryKeyValue != null) {
                    rowIndex = Table.nativeFindFirstString(tableNativePtr, pkColumnIndex, primaryKeyValue);
                }
                if (rowIndex == Table.NO_MATCH) {
                    rowIndex = Table.nativeAddEmptyRow(tableNativePtr, 1);
                    if (primaryKeyValue != null) {
                        Table.nativeSetString(tableNativePtr, pkColumnIndex, rowIndex, primaryKeyValue);
                    }
                } else {
                    // As in the single insert, this branch is taken only when the key already
                    // exists.
                    Table.throwDuplicatePrimaryKeyException(primaryKeyValue);
                }
                cache.put(object, rowIndex);
                String realmGet$campaignType = ((CampaignRealmProxyInterface) object).realmGet$campaignType();
                if (realmGet$campaignType != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.campaignTypeIndex, rowIndex, realmGet$campaignType);
                }

                RealmList<com.eyecreate.miceandmystics.miceandmystics.model.Character> currentCharactersList = ((CampaignRealmProxyInterface) object).realmGet$currentCharacters();
                if (currentCharactersList != null) {
                    long currentCharactersNativeLinkViewPtr = Table.nativeGetLinkView(tableNativePtr, columnInfo.currentCharactersIndex, rowIndex);
                    for (com.eyecreate.miceandmystics.miceandmystics.model.Character currentCharactersItem : currentCharactersList) {
                        Long cacheItemIndexcurrentCharacters = cache.get(currentCharactersItem);
                        if (cacheItemIndexcurrentCharacters == null) {
                            cacheItemIndexcurrentCharacters = CharacterRealmProxy.insert(realm, currentCharactersItem, cache);
                        }
                        LinkView.nativeAdd(currentCharactersNativeLinkViewPtr, cacheItemIndexcurrentCharacters);
                    }
                    LinkView.nativeClose(currentCharactersNativeLinkViewPtr);
                }

                RealmList<Achievement> partyStoryAchievementsList = ((CampaignRealmProxyInterface) object).realmGet$partyStoryAchievements();
                if (partyStoryAchievementsList != null) {
                    long partyStoryAchievementsNativeLinkViewPtr = Table.nativeGetLinkView(tableNativePtr, columnInfo.partyStoryAchievementsIndex, rowIndex);
                    for (Achievement partyStoryAchievementsItem : partyStoryAchievementsList) {
                        Long cacheItemIndexpartyStoryAchievements = cache.get(partyStoryAchievementsItem);
                        if (cacheItemIndexpartyStoryAchievements == null) {
                            cacheItemIndexpartyStoryAchievements = AchievementRealmProxy.insert(realm, partyStoryAchievementsItem, cache);
                        }
                        LinkView.nativeAdd(partyStoryAchievementsNativeLinkViewPtr, cacheItemIndexpartyStoryAchievements);
                    }
                    LinkView.nativeClose(partyStoryAchievementsNativeLinkViewPtr);
                }
                Table.nativeSetLong(tableNativePtr, columnInfo.campaignChapterIndex, rowIndex, ((CampaignRealmProxyInterface) object).realmGet$campaignChapter());
            }
        }
    }

    /**
     * Like insert, but an existing row with the same campaignName is reused and overwritten
     * instead of causing a duplicate error. Every column is rewritten: a null campaignType is
     * written as null, and both link lists are cleared before the current elements are added, so
     * the row mirrors object. Linked elements go through insertOrUpdate too.
     */
    public static long insertOrUpdate(Realm realm, Campaign object, Map<RealmModel, Long> cache) {
        Table table = realm.getTable(Campaign.class);
        long tableNativePtr = table.getNativeTablePointer();
        CampaignColumnInfo columnInfo = (CampaignColumnInfo) realm.schema.getColumnInfo(Campaign.class);
        long pkColumnIndex = table.getPrimaryKey();
        long rowIndex = Table.NO_MATCH;
        String primaryKeyValue = ((CampaignRealmProxyInterface) object).realmGet$campaignName();
        if (primaryKeyValue != null) {
            rowIndex = Table.nativeFindFirstString(tableNativePtr, pkColumnIndex, primaryKeyValue);
        }
        // No existing row, or a null key: a new row is added and the key written into it.
        if (rowIndex == Table.NO_MATCH) {
            rowIndex = Table.nativeAddEmptyRow(tableNativePtr, 1);
            if (primaryKeyValue != null) {
                Table.nativeSetString(tableNativePtr, pkColumnIndex, rowIndex, primaryKeyValue);
            }
        }
        // Cached before links are written, so cycles resolve to this row.
        cache.put(object, rowIndex);
        String realmGet$campaignType = ((CampaignRealmProxyInterface) object).realmGet$campaignType();
        if (realmGet$campaignType != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.campaignTypeIndex, rowIndex, realmGet$campaignType);
        } else {
            // Writes null explicitly so a value left over in a reused row does not survive.
            Table.nativeSetNull(tableNativePtr, columnInfo.campaignTypeIndex, rowIndex);
        }

        // Unlike insert, the link view is opened and cleared even when the source list is null, so
        // a reused row loses its old links either way. The view is always closed afterwards.
        long currentCharactersNativeLinkViewPtr = Table.nativeGetLinkView(tableNativePtr, columnInfo.currentCharactersIndex, rowIndex);
        LinkView.nativeClear(currentCharactersNativeLinkViewPtr);
        RealmList<com.eyecreate.miceandmystics.miceandmystics.model.Character> currentCharactersList = ((CampaignRealmProxyInterface) object).realmGet$currentCharacters();
        if (currentCharactersList != null) {
            for (com.eyecreate.miceandmystics.miceandmystics.model.Character currentCharactersItem : currentCharactersList) {
                Long cacheItemIndexcurrentCharacters = cache.get(currentCharactersItem);
                if (cacheItemIndexcurrentCharacters == null) {
                    // Linked Characters go through insertOrUpdate as well, so existing ones are
                    // updated rather than refused as duplicates.
                    cacheItemIndexcurrentCharacters = CharacterRealmProxy.insertOrUpdate(realm, currentCharactersItem, cache);
                }
                LinkView.nativeAdd(currentCharactersNativeLinkViewPtr, cacheItemIndexcurrentCharacters);
            }
        }
        LinkView.nativeClose(currentCharactersNativeLinkViewPtr);

        // The Achievement link list is cleared and refilled the same way.
        long partyStoryAchievementsNativeLinkViewPtr = Table.nativeGetLinkView(tableNativePtr, columnInfo.partyStoryAchievementsIndex, rowIndex);
        LinkView.nativeClear(partyStoryAchievementsNativeLinkViewPtr);
        RealmList<Achievement> partyStoryAchievementsList = ((CampaignRealmProxyInterface) object).realmGet$partyStoryAchievements();
        if (partyStoryAchievementsList != null) {
            for (Achievement partyStoryAchievementsItem : partyStoryAchievementsList) {
                Long cacheItemIndexpartyStoryAchievements = cache.get(partyStoryAchievementsItem);
                if (cacheItemIndexpartyStoryAchievements == null) {
                    cacheItemIndexpartyStoryAchievements = AchievementRealmProxy.insertOrUpdate(realm, partyStoryAchievementsItem, cache);
                }
                LinkView.nativeAdd(partyStoryAchievementsNativeLinkViewPtr, cacheItemIndexpartyStoryAchievements);
            }
        }
        LinkView.nativeClose(partyStoryAchievementsNativeLinkViewPtr);

        // campaignChapter is always overwritten with the source value.
        Table.nativeSetLong(tableNativePtr, columnInfo.campaignChapterIndex, rowIndex, ((CampaignRealmProxyInterface) object).realmGet$campaignChapter());
        return rowIndex;
    }

    /**
     * Bulk form of insertOrUpdate. It shares one table lookup across all objects and skips objects
     * already in cache.
     */
    public static void insertOrUpdate(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel, Long> cache) {
        Table table = realm.getTable(Campaign.class);
        long tableNativePtr = table.getNativeTablePointer();
        CampaignColumnInfo columnInfo = (CampaignColumnInfo) realm.schema.getColumnInfo(Campaign.class);
        long pkColumnIndex = table.getPrimaryKey();
        while (objects.hasNext()) {
            Campaign object = (Campaign) objects.next();
            // An object that is already cached was written earlier in this same operation and is
            // not written again.
            if(!cache.containsKey(object)) {
                long rowIndex = Table.NO_MATCH;
                String primaryKeyValue = ((CampaignRealmProxyInterface) object).realmGet$campaignName();
                if (primaryKeyValue != null) {
                    rowIndex = Table.nativeFindFirstString(tableNativePtr, pkColumnIndex, primaryKeyValue);
                }
                if (rowIndex == Table.NO_MATCH) {
                    rowIndex = Table.nativeAddEmptyRow(tableNativePtr, 1);
                    if (primaryKeyValue != null) {
                        Table.nativeSetString(tableNativePtr, pkColumnIndex, rowIndex, primaryKeyValue);
                    }
                }
                cache.put(object, rowIndex);
                String realmGet$campaignType = ((CampaignRealmProxyInterface) object).realmGet$campaignType();
                if (realmGet$campaignType != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.campaignTypeIndex, rowIndex, realmGet$campaignType);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.campaignTypeIndex, rowIndex);
                }

                long currentCharactersNativeLinkViewPtr = Table.nativeGetLinkView(tableNativePtr, columnInfo.currentCharactersIndex, rowIndex);
                LinkView.nativeClear(currentCharactersNativeLinkViewPtr);
                RealmList<com.eyecreate.miceandmystics.miceandmystics.model.Character> currentCharactersList = ((CampaignRealmProxyInterface) object).realmGet$currentCharacters();
                if (currentCharactersList != null) {
                    for (com.eyecreate.miceandmystics.miceandmystics.model.Character currentCharactersItem : currentCharactersList) {
                        Long cacheItemIndexcurrentCharacters = cache.get(currentCharactersItem);
                        if (cacheItemIndexcurrentCharacters == null) {
                            cacheItemIndexcurrentCharacters = CharacterRealmProxy.insertOrUpdate(realm, currentCharactersItem, cache);
                        }
                        LinkView.nativeAdd(currentCharactersNativeLinkViewPtr, cacheItemIndexcurrentCharacters);
                    }
                }
                LinkView.nativeClose(currentCharactersNativeLinkViewPtr);

                long partyStoryAchievementsNativeLinkViewPtr = Table.nativeGetLinkView(tableNativePtr, columnInfo.partyStoryAchievementsIndex, rowIndex);
                LinkView.nativeClear(partyStoryAchievementsNativeLinkViewPtr);
                RealmList<Achievement> partyStoryAchievementsList = ((CampaignRealmProxyInterface) object).realmGet$partyStoryAchievements();
                if (partyStoryAchievementsList != null) {
                    for (Achievement partyStoryAchievementsItem : partyStoryAchievementsList) {
                        Long cacheItemIndexpartyStoryAchievements = cache.get(partyStoryAchievementsItem);
                        if (cacheItemIndexpartyStoryAchievements == null) {
                            cacheItemIndexpartyStoryAchievements = AchievementRealmProxy.insertOrUpdate(realm, partyStoryAchievementsItem, cache);
                        }
                        LinkView.nativeAdd(partyStoryAchievementsNativeLinkViewPtr, cacheItemIndexpartyStoryAchievements);
                    }
                }
                LinkView.nativeClose(partyStoryAchievementsNativeLinkViewPtr);
                Table.nativeSetLong(tableNativePtr, columnInfo.campaignChapterIndex, rowIndex, ((CampaignRealmProxyInterface) object).realmGet$campaignChapter());
            }
        }
    }

    /**
     * Makes an unmanaged Campaign from a managed one, following links down to maxDepth. At
     * currentDepth == maxDepth both link lists are set to null; beyond maxDepth, or for a null
     * input, null is returned. For example, with maxDepth 1 the Campaign at depth 0 gets its
     * Characters copied at depth 1, and those Characters' own links are cut.
     */
    public static Campaign createDetachedCopy(Campaign realmObject, int currentDepth, int maxDepth, Map<RealmModel, RealmObjectProxy.CacheData<RealmModel>> cache) {
        if (currentDepth > maxDepth || realmObject == null) {
            return null;
        }
        // cache maps each managed source to its unmanaged copy and the smallest depth at which it
        // was copied.
        RealmObjectProxy.CacheData<RealmModel> cachedObject = cache.get(realmObject);
        Campaign unmanagedObject;
        if (cachedObject != null) {
            // Reuse cached object or recreate it because it was encountered at a lower depth.
            if (currentDepth >= cachedObject.minDepth) {
                return (Campaign) cachedObject.object;
            }
            unmanagedObject = (Campaign) cachedObject.object;
            cachedObject.minDepth = currentDepth;
        } else {
            // A plain Campaign, not a proxy, so it is unmanaged. It is cached with its depth
            // before its fields are filled, so a cycle back to it returns this object instead of
            // recursing without end.
            unmanagedObject = new Campaign();
            cache.put(realmObject, new RealmObjectProxy.CacheData<RealmModel>(currentDepth, unmanagedObject));
        }
        ((CampaignRealmProxyInterface) unmanagedObject).realmSet$campaignName(((CampaignRealmProxyInterface) realmObject).realmGet$campaignName());
        ((CampaignRealmProxyInterface) unmanagedObject).realmSet$campaignType(((CampaignRealmProxyInterface) realmObject).realmGet$campaignType());

        // Deep copy of currentCharacters
        if (currentDepth == maxDepth) {
            ((CampaignRealmProxyInterface) unmanagedObject).realmSet$currentCharacters(null);
        } else {
            RealmList<com.eyecreate.miceandmystics.miceandmystics.model.Character> managedcurrentCharactersList = ((CampaignRealmProxyInterface) realmObject).realmGet$currentCharacters();
            RealmList<com.eyecreate.miceandmystics.miceandmystics.model.Character> unmanagedcurrentCharactersList = new RealmList<com.eyecreate.miceandmystics.miceandmystics.model.Character>();
            ((CampaignRealmProxyInterface) unmanagedObject).realmSet$currentCharacters(unmanagedcurrentCharactersList);
            // This branch runs only while currentDepth < maxDepth, so nextDepth is at most
            // maxDepth. Children are copied, but at maxDepth their own lists become null.
            int nextDepth = currentDepth + 1;
            int size = managedcurrentCharactersList.size();
            for (int i = 0; i < size; i++) {
                com.eyecreate.miceandmystics.miceandmystics.model.Character item = CharacterRealmProxy.createDetachedCopy(managedcurrentCharactersList.get(i), nextDepth, maxDepth, cache);
                unmanagedcurrentCharactersList.add(item);
            }
        }

        // Deep copy of partyStoryAchievements
        if (currentDepth == maxDepth) {
            ((CampaignRealmProxyInterface) unmanagedObject).realmSet$partyStoryAchievements(null);
        } else {
            RealmList<Achievement> managedpartyStoryAchievementsList = ((CampaignRealmProxyInterface) realmObject).realmGet$partyStoryAchievements();
            RealmList<Achievement> unmanagedpartyStoryAchievementsList = new RealmList<Achievement>();
            ((CampaignRealmProxyInterface) unmanagedObject).realmSet$partyStoryAchievements(unmanagedpartyStoryAchievementsList);
            // Same depth step for the Achievement list, copied in order.
            int nextDepth = currentDepth + 1;
            int size = managedpartyStoryAchievementsList.size();
            for (int i = 0; i < size; i++) {
                Achievement item = AchievementRealmProxy.createDetachedCopy(managedpartyStoryAchievementsList.get(i), nextDepth, maxDepth, cache);
                unmanagedpartyStoryAchievementsList.add(item);
            }
        }
        ((CampaignRealmProxyInterface) unmanagedObject).realmSet$campaignChapter(((CampaignRealmProxyInterface) realmObject).realmGet$campaignChapter());
        return unmanagedObject;
    }

    /**
     * Overwrites an existing managed row with newObject's values, except campaignName, the key the
     * row was found by. Both link lists are cleared and refilled in order. Linked elements not
     * already in cache go through copyOrUpdate with update true, so they too update matching rows.
     */
    static Campaign update(Realm realm, Campaign realmObject, Campaign newObject, Map<RealmModel, RealmObjectProxy> cache) {
        ((CampaignRealmProxyInterface) realmObject).realmSet$campaignType(((CampaignRealmProxyInterface) newObject).realmGet$campaignType());
        RealmList<com.eyecreate.miceandmystics.miceandmystics.model.Character> currentCharactersList = ((CampaignRealmProxyInterface) newObject).realmGet$currentCharacters();
        RealmList<com.eyecreate.miceandmystics.miceandmystics.model.Character> currentCharactersRealmList = ((CampaignRealmProxyInterface) realmObject).realmGet$currentCharacters();
        // Cleared before refilling so the row ends up holding exactly newObject's list; a null
        // source list leaves it empty.
        currentCharactersRealmList.clear();
        if (currentCharactersList != null) {
            for (int i = 0; i < currentCharactersList.size(); i++) {
                com.eyecreate.miceandmystics.miceandmystics.model.Character currentCharactersItem = currentCharactersList.get(i);
                com.eyecreate.miceandmystics.miceandmystics.model.Character cachecurrentCharacters = (com.eyecreate.miceandmystics.miceandmystics.model.Character) cache.get(currentCharactersItem);
                if (cachecurrentCharacters != null) {
                    currentCharactersRealmList.add(cachecurrentCharacters);
                } else {
                    // update is forced to true here, whatever flag the outer call carried, since
                    // this path only runs for updates.
                    currentCharactersRealmList.add(CharacterRealmProxy.copyOrUpdate(realm, currentCharactersList.get(i), true, cache));
                }
            }
        }
        RealmList<Achievement> partyStoryAchievementsList = ((CampaignRealmProxyInterface) newObject).realmGet$partyStoryAchievements();
        RealmList<Achievement> partyStoryAchievementsRealmList = ((CampaignRealmProxyInterface) realmObject).realmGet$partyStoryAchievements();
        // The Achievement list is replaced the same way.
        partyStoryAchievementsRealmList.clear();
        if (partyStoryAchievementsList != null) {
            for (int i = 0; i < partyStoryAchievementsList.size(); i++) {
                Achievement partyStoryAchievementsItem = partyStoryAchievementsList.get(i);
                Achievement cachepartyStoryAchievements = (Achievement) cache.get(partyStoryAchievementsItem);
                if (cachepartyStoryAchievements != null) {
                    partyStoryAchievementsRealmList.add(cachepartyStoryAchievements);
                } else {
                    partyStoryAchievementsRealmList.add(AchievementRealmProxy.copyOrUpdate(realm, partyStoryAchievementsList.get(i), true, cache));
                }
            }
        }
        ((CampaignRealmProxyInterface) realmObject).realmSet$campaignChapter(((CampaignRealmProxyInterface) newObject).realmGet$campaignChapter());
        return realmObject;
    }

    /**
     * Objects that RealmObject.isValid rejects print a fixed text instead of reading the row.
     * Lists are shown only by size, for example Campaign =
     * [{campaignName:X},{campaignType:Y},{currentCharacters:RealmList<Character>[2]},{partyStoryAchievements:RealmList<Achievement>[0]},{campaignChapter:3}].
     */
    @Override
    public String toString() {
        if (!RealmObject.isValid(this)) {
            return "Invalid object";
        }
        StringBuilder stringBuilder = new StringBuilder("Campaign = [");
        stringBuilder.append("{campaignName:");
        stringBuilder.append(realmGet$campaignName());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{campaignType:");
        stringBuilder.append(realmGet$campaignType());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{currentCharacters:");
        // Only the list size is printed, so linked objects are not read and cycles cannot loop.
        stringBuilder.append("RealmList<Character>[").append(realmGet$currentCharacters().size()).append("]");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{partyStoryAchievements:");
        stringBuilder.append("RealmList<Achievement>[").append(realmGet$partyStoryAchievements().size()).append("]");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{campaignChapter:");
        stringBuilder.append(realmGet$campaignChapter());
        stringBuilder.append("}");
        stringBuilder.append("]");
        return stringBuilder.toString();
    }

    /**
     * Exposes the bound Realm and row to other proxies and to RealmObject helpers, as used in the
     * setters and copyOrUpdate above.
     */
    @Override
    public ProxyState realmGet$proxyState() {
        return proxyState;
    }

    /**
     * Hashes the identity of the stored row, not its field values: the Realm path, table name and
     * row index, combined with the usual 31 multiplier. This agrees with equals, which compares
     * the same three values.
     */
    @Override
    public int hashCode() {
        String realmName = proxyState.getRealm$realm().getPath();
        String tableName = proxyState.getRow$realm().getTable().getName();
        long rowIndex = proxyState.getRow$realm().getIndex();

        int result = 17;
        result = 31 * result + ((realmName != null) ? realmName.hashCode() : 0);
        result = 31 * result + ((tableName != null) ? tableName.hashCode() : 0);
        // Folds the long row index to an int by xoring its high and low halves, so both halves
        // contribute.
        result = 31 * result + (int) (rowIndex ^ (rowIndex >>> 32));
        return result;
    }

    /**
     * Two proxies are equal when they point at the same row index of the same table in a Realm
     * with the same path; field values are not compared. A plain unmanaged Campaign never equals a
     * proxy, because getClass differs.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // The exact class must match, so subclasses and unmanaged Campaign objects are never equal
        // to a proxy.
        if (o == null || getClass() != o.getClass()) return false;

        CampaignRealmProxy aCampaign = (CampaignRealmProxy)o;

        String path = proxyState.getRealm$realm().getPath();
        String otherPath = aCampaign.proxyState.getRealm$realm().getPath();
        // Paths are compared null-safely: two null paths count as equal.
        if (path != null ? !path.equals(otherPath) : otherPath != null) return false;

        String tableName = proxyState.getRow$realm().getTable().getName();
        String otherTableName = aCampaign.proxyState.getRow$realm().getTable().getName();
        if (tableName != null ? !tableName.equals(otherTableName) : otherTableName != null) return false;

        // Same file and table, so the row index alone decides.
        if (proxyState.getRow$realm().getIndex() != aCampaign.proxyState.getRow$realm().getIndex()) return false;

        return true;
    }

}
