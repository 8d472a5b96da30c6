/*
 * Binds a Character model to one row of the "class_Character" table in a Realm. Each proxy
 * instance reads and writes its row through proxyState, using column indices held in
 * CharacterColumnInfo, and it caches its two list wrappers. The static helpers cover the rest of
 * the row's life: initTable creates the schema, validateTable checks it, two methods build objects
 * from JSON, copyOrUpdate/copy/update copy unmanaged graphs into the Realm, insert/insertOrUpdate
 * write rows directly through native table pointers, and createDetachedCopy makes unmanaged
 * copies. The recursive helpers pass a shared cache map down through Ability, BackpackItem and
 * Player, so an object reached twice maps to one row or one copy.
 */
package io.realm;

import android.util.JsonReader;
import android.util.JsonToken;

import com.eyecreate.miceandmystics.miceandmystics.model.Ability;
import com.eyecreate.miceandmystics.miceandmystics.model.BackpackItem;
import com.eyecreate.miceandmystics.miceandmystics.model.Character;
import com.eyecreate.miceandmystics.miceandmystics.model.Player;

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

public class CharacterRealmProxy extends Character implements RealmObjectProxy, CharacterRealmProxyInterface {

    /**
     * Resolves the row-column index of each of the five Character fields by name, once per table.
     * Accessors can then address cells by a long index instead of looking up a name on every call.
     */
    static final class CharacterColumnInfo extends ColumnInfo {
        public final long uuidIndex;
        public final long characterNameIndex;
        public final long abilitiesIndex;
        public final long storedItemsIndex;
        public final long controllingPlayerIndex;

        CharacterColumnInfo(String path, Table table) {
            // Capacity 5 matches the five fields put into the map below.
            final Map<String, Long> indicesMap = new HashMap<String, Long>(5);
            this.uuidIndex = getValidColumnIndex(path, table, "Character", "uuid");
            indicesMap.put("uuid", this.uuidIndex);
            this.characterNameIndex = getValidColumnIndex(path, table, "Character", "characterName");
            indicesMap.put("characterName", this.characterNameIndex);
            this.abilitiesIndex = getValidColumnIndex(path, table, "Character", "abilities");
            indicesMap.put("abilities", this.abilitiesIndex);
            this.storedItemsIndex = getValidColumnIndex(path, table, "Character", "storedItems");
            indicesMap.put("storedItems", this.storedItemsIndex);
            this.controllingPlayerIndex = getValidColumnIndex(path, table, "Character", "controllingPlayer");
            indicesMap.put("controllingPlayer", this.controllingPlayerIndex);

            // Hands the name-to-index map to the ColumnInfo base class, alongside the typed fields
            // above.
            setIndicesMap(indicesMap);
        }
    }

    /**
     * Column indices used by every accessor. The constructor casts its argument, so anything other
     * than a CharacterColumnInfo fails there with a ClassCastException.
     */
    private final CharacterColumnInfo columnInfo;
    /**
     * Holds the Realm and the row this proxy reads and writes. Both must be set on it before any
     * accessor runs, as createOrUpdateUsingJsonObject does right after construction.
     */
    private final ProxyState proxyState;
    /**
     * Lazily built wrapper around the abilities link list. The setter changes the link list in
     * place and never replaces this field, so once built the wrapper stays bound to the same
     * column of the same row.
     */
    private RealmList<Ability> abilitiesRealmList;
    /**
     * Lazily built wrapper around the storedItems link list, handled the same way as
     * abilitiesRealmList.
     */
    private RealmList<BackpackItem> storedItemsRealmList;
    /**
     * Field names in column order, matching the order in which initTable adds the columns. The
     * list is unmodifiable, so getFieldNames can return it directly.
     */
    private static final List<String> FIELD_NAMES;
    static {
        List<String> fieldNames = new ArrayList<String>();
        fieldNames.add("uuid");
        fieldNames.add("characterName");
        fieldNames.add("abilities");
        fieldNames.add("storedItems");
        fieldNames.add("controllingPlayer");
        FIELD_NAMES = Collections.unmodifiableList(fieldNames);
    }

    /**
     * Package-private. The new proxy has no Realm or row yet, so callers must set both on
     * proxyState before using any realmGet$ or realmSet$ method.
     */
    CharacterRealmProxy(ColumnInfo columnInfo) {
        this.columnInfo = (CharacterColumnInfo) columnInfo;
        this.proxyState = new ProxyState<Character>(Character.class, this);
    }

    @Override
    public String realmGet$uuid() {
        // Validity is checked before the row is touched, so a read on a Realm that can no longer
        // be used fails here rather than inside the row access.
        proxyState.getRealm$realm().checkIfValid();
        return proxyState.getRow$realm().getString(columnInfo.uuidIndex);
    }

    @Override
    public void realmSet$uuid(String value) {
        proxyState.getRealm$realm().checkIfValid();
        // Null is rejected because initTable creates the uuid column as non-nullable (the false
        // argument to addColumn).
        if (value == null) {
            throw new IllegalArgumentException("Trying to set non-nullable field 'uuid' to null.");
        }
        proxyState.getRow$realm().setString(columnInfo.uuidIndex, value);
    }

    @Override
    public String realmGet$characterName() {
        proxyState.getRealm$realm().checkIfValid();
        return proxyState.getRow$realm().getString(columnInfo.characterNameIndex);
    }

    @Override
    public void realmSet$characterName(String value) {
        proxyState.getRealm$realm().checkIfValid();
        // characterName is non-nullable in both initTable and validateTable, so null is refused
        // before it reaches the row.
        if (value == null) {
            throw new IllegalArgumentException("Trying to set non-nullable field 'characterName' to null.");
        }
        proxyState.getRow$realm().setString(columnInfo.characterNameIndex, value);
    }

    @Override
    public RealmList<Ability> realmGet$abilities() {
        proxyState.getRealm$realm().checkIfValid();
        // use the cached value if available
        if (abilitiesRealmList != null) {
            return abilitiesRealmList;
        } else {
            // On the first call the link list is fetched and wrapped once, and later calls return
            // the same wrapper from the field above.
            LinkView linkView = proxyState.getRow$realm().getLinkList(columnInfo.abilitiesIndex);
            abilitiesRealmList = new RealmList<Ability>(Ability.class, linkView, proxyState.getRealm$realm());
            return abilitiesRealmList;
        }
    }

    @Override
    public void realmSet$abilities(RealmList<Ability> value) {
        proxyState.getRealm$realm().checkIfValid();
        // The row's existing link list is edited in place rather than replaced. Assigning a list
        // copies its elements' row indices into this column.
        LinkView links = proxyState.getRow$realm().getLinkList(columnInfo.abilitiesIndex);
        // The elements are taken before the links are cleared, since value may be this same list.
        List<RealmModel> linkedObjects = (value == null) ? null : new ArrayList<RealmModel>(value);
        // Links are cleared even when value is null, so assigning null leaves an empty list rather
        // than removing the column value.
        links.clear();
        if (value == null) {
            return;
        }
        // Elements are checked one at a time while links are added. If a later element fails a
        // check, the list has already been cleared and the earlier elements stay linked.
        for (RealmModel linkedObject : linkedObjects) {
            if (!(RealmObject.isValid(linkedObject))) {
                throw new IllegalArgumentException("Each element of 'value' must be a valid managed object.");
            }
            // Realm instances are compared by reference, so an object from another Realm instance
            // is refused even when that instance has the same file open.
            if (((RealmObjectProxy) linkedObject).realmGet$proxyState().getRealm$realm() != proxyState.getRealm$realm()) {
                throw new IllegalArgumentException("Each element of 'value' must belong to the same Realm.");
            }
            // Only the linked object's row index is stored; the link points at that row in the
            // target table.
            links.add(((RealmObjectProxy) linkedObject).realmGet$proxyState().getRow$realm().getIndex());
        }
    }

    @Override
    public RealmList<BackpackItem> realmGet$storedItems() {
        proxyState.getRealm$realm().checkIfValid();
        // use the cached value if available
        if (storedItemsRealmList != null) {
            return storedItemsRealmList;
        } else {
            // Same lazy build as the abilities getter: one LinkView wrapped once and kept in
            // storedItemsRealmList.
            LinkView linkView = proxyState.getRow$realm().getLinkList(columnInfo.storedItemsIndex);
            storedItemsRealmList = new RealmList<BackpackItem>(BackpackItem.class, linkView, proxyState.getRealm$realm());
            return storedItemsRealmList;
        }
    }

    @Override
    public void realmSet$storedItems(RealmList<BackpackItem> value) {
        proxyState.getRealm$realm().checkIfValid();
        // Same steps as realmSet$abilities: the elements are snapshotted, the links cleared, then
        // each element is validated and its row index appended.
        LinkView links = proxyState.getRow$realm().getLinkList(columnInfo.storedItemsIndex);
        // The elements are taken before the links are cleared, since value may be this same list.
        List<RealmModel> linkedObjects = (value == null) ? null : new ArrayList<RealmModel>(value);
        // As with abilities, null leaves the stored items list empty.
        links.clear();
        if (value == null) {
            return;
        }
        for (RealmModel linkedObject : linkedObjects) {
            if (!(RealmObject.isValid(linkedObject))) {
                throw new IllegalArgumentException("Each element of 'value' must be a valid managed object.");
            }
            if (((RealmObjectProxy) linkedObject).realmGet$proxyState().getRealm$realm() != proxyState.getRealm$realm()) {
                throw new IllegalArgumentException("Each element of 'value' must belong to the same Realm.");
            }
            // Appends the row index of a BackpackItem that has passed both checks above.
            links.add(((RealmObjectProxy) linkedObject).realmGet$proxyState().getRow$realm().getIndex());
        }
    }

    @Override
    public Player realmGet$controllingPlayer() {
        proxyState.getRealm$realm().checkIfValid();
        // An empty link maps to null instead of a Player lookup.
        if (proxyState.getRow$realm().isNullLink(columnInfo.controllingPlayerIndex)) {
            return null;
        }
        // Unlike the list getters, nothing is cached here; the linked row index is resolved to a
        // Player through the Realm on every call.
        return proxyState.getRealm$realm().get(Player.class, proxyState.getRow$realm().getLink(columnInfo.controllingPlayerIndex));
    }

    @Override
    public void realmSet$controllingPlayer(Player value) {
        proxyState.getRealm$realm().checkIfValid();
        // A single-object link can be empty, so null clears the link instead of being rejected as
        // it is for the string fields.
        if (value == null) {
            proxyState.getRow$realm().nullifyLink(columnInfo.controllingPlayerIndex);
            return;
        }
        // Only a managed, valid Player has a row index to link to, so unmanaged or deleted objects
        // are refused.
        if (!RealmObject.isValid(value)) {
            throw new IllegalArgumentException("'value' is not a valid managed object.");
        }
        if (((RealmObjectProxy) value).realmGet$proxyState().getRealm$realm() != proxyState.getRealm$realm()) {
            throw new IllegalArgumentException("'value' belongs to a different Realm.");
        }
        // The link stores the Player's row index, the same way list elements are stored in the
        // list setters.
        proxyState.getRow$realm().setLink(columnInfo.controllingPlayerIndex, ((RealmObjectProxy) value).realmGet$proxyState().getRow$realm().getIndex());
    }

    /**
     * Creates the table only if it is missing, adding columns in FIELD_NAMES order. Tables that
     * links point to are created first, so addColumnLink always has a target. An existing table is
     * returned without any checks; validateTable does the checking.
     */
    public static Table initTable(ImplicitTransaction transaction) {
        if (!transaction.hasTable("class_Character")) {
            Table table = transaction.getTable("class_Character");
            table.addColumn(RealmFieldType.STRING, "uuid", false);
            table.addColumn(RealmFieldType.STRING, "characterName", false);
            // Ability's table is created on demand here because the abilities link column needs an
            // existing target table.
            if (!transaction.hasTable("class_Ability")) {
                AbilityRealmProxy.initTable(transaction);
            }
            table.addColumnLink(RealmFieldType.LIST, "abilities", transaction.getTable("class_Ability"));
            // BackpackItem's table is created on demand here for the same reason.
            if (!transaction.hasTable("class_BackpackItem")) {
                BackpackItemRealmProxy.initTable(transaction);
            }
            table.addColumnLink(RealmFieldType.LIST, "storedItems", transaction.getTable("class_BackpackItem"));
            // Player's table is created on demand here for the same reason.
            if (!transaction.hasTable("class_Player")) {
                PlayerRealmProxy.initTable(transaction);
            }
            table.addColumnLink(RealmFieldType.OBJECT, "controllingPlayer", transaction.getTable("class_Player"));
            // Indexes uuid and then makes it the primary key; validateTable later requires both on
            // an existing file.
            table.addSearchIndex(table.getColumnIndex("uuid"));
            table.setPrimaryKey("uuid");
            return table;
        }
        return transaction.getTable("class_Character");
    }

    /**
     * Checks that an existing table matches this class, and on success returns the resolved column
     * indices. The order of checks is: the table exists, it has exactly five columns, then for
     * each field its presence, type, nullability or key or index, and for links the target table.
     */
    public static CharacterColumnInfo validateTable(ImplicitTransaction transaction) {
        if (!transaction.hasTable("class_Character")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "The 'Character' class is missing from the schema for this Realm.");
        }
        Table table = transaction.getTable("class_Character");
        // The count must be exactly 5. For example, a table that has the five expected columns
        // plus a sixth fails here before any field is examined.
        if (table.getColumnCount() != 5) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Field count does not match - expected 5 but was " + table.getColumnCount());
        }
        Map<String, RealmFieldType> columnTypes = new HashMap<String, RealmFieldType>();
        // Maps name to type for columns 0 to 4. This works because the count check above has
        // guaranteed exactly five columns.
        for (long i = 0; i < 5; i++) {
            columnTypes.put(table.getColumnName(i), table.getColumnType(i));
        }

        // The indices are resolved before the per-field checks, because the nullability and
        // link-target checks below need columnInfo's indices.
        final CharacterColumnInfo columnInfo = new CharacterColumnInfo(transaction.getPath(), table);

        if (!columnTypes.containsKey("uuid")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'uuid' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("uuid") != RealmFieldType.STRING) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'String' for field 'uuid' in existing Realm file.");
        }
        // A nullable uuid column is tolerated only while it holds no null; findFirstNull returns
        // NO_MATCH when none is found.
        if (table.isColumnNullable(columnInfo.uuidIndex) && table.findFirstNull(columnInfo.uuidIndex) != Table.NO_MATCH) {
            throw new IllegalStateException("Cannot migrate an object with null value in field 'uuid'. Either maintain the same type for primary key field 'uuid', or remove the object with null value before migration.");
        }
        // uuid must be the table's primary-key column; a key on any other column, or no key,
        // fails.
        if (table.getPrimaryKey() != table.getColumnIndex("uuid")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Primary key not defined for field 'uuid' in existing Realm file. Add @PrimaryKey.");
        }
        // Requires the search index that initTable adds before setPrimaryKey.
        if (!table.hasSearchIndex(table.getColumnIndex("uuid"))) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Index not defined for field 'uuid' in existing Realm file. Either set @Index or migrate using io.realm.internal.Table.removeSearchIndex().");
        }
        if (!columnTypes.containsKey("characterName")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'characterName' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("characterName") != RealmFieldType.STRING) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'String' for field 'characterName' in existing Realm file.");
        }
        // characterName must be non-nullable in the file, matching the null check in
        // realmSet$characterName.
        if (table.isColumnNullable(columnInfo.characterNameIndex)) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Field 'characterName' does support null values in the existing Realm file. Remove @Required or @PrimaryKey from field 'characterName' or migrate using RealmObjectSchema.setNullable().");
        }
        if (!columnTypes.containsKey("abilities")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'abilities'");
        }
        if (columnTypes.get("abilities") != RealmFieldType.LIST) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'Ability' for field 'abilities'");
        }
        // The Ability table must exist before its schema can be compared with the link target.
        if (!transaction.hasTable("class_Ability")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing class 'class_Ability' for field 'abilities'");
        }
        Table abilityTable = transaction.getTable("class_Ability");
        // The abilities column must link to a table with the same schema as class_Ability. The
        // error message names the expected table and the actual target table.
        if (!table.getLinkTarget(columnInfo.abilitiesIndex).hasSameSchema(abilityTable)) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid RealmList type for field 'abilities': '" + abilityTable.getName() + "' expected - was '" + table.getLinkTarget(columnInfo.abilitiesIndex).getName() + "'");
        }
        if (!columnTypes.containsKey("storedItems")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'storedItems'");
        }
        if (columnTypes.get("storedItems") != RealmFieldType.LIST) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'BackpackItem' for field 'storedItems'");
        }
        if (!transaction.hasTable("class_BackpackItem")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing class 'class_BackpackItem' for field 'storedItems'");
        }
        Table backpackItemTable = transaction.getTable("class_BackpackItem");
        // Same link-target check for storedItems against class_BackpackItem.
        if (!table.getLinkTarget(columnInfo.storedItemsIndex).hasSameSchema(backpackItemTable)) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid RealmList type for field 'storedItems': '" + backpackItemTable.getName() + "' expected - was '" + table.getLinkTarget(columnInfo.storedItemsIndex).getName() + "'");
        }
        if (!columnTypes.containsKey("controllingPlayer")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'controllingPlayer' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("controllingPlayer") != RealmFieldType.OBJECT) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'Player' for field 'controllingPlayer'");
        }
        if (!transaction.hasTable("class_Player")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing class 'class_Player' for field 'controllingPlayer'");
        }
        Table playerTable = transaction.getTable("class_Player");
        // Same link-target check for the single controllingPlayer link against class_Player.
        if (!table.getLinkTarget(columnInfo.controllingPlayerIndex).hasSameSchema(playerTable)) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid RealmObject for field 'controllingPlayer': '" + playerTable.getName() + "' expected - was '" + table.getLinkTarget(columnInfo.controllingPlayerIndex).getName() + "'");
        }
        // The column indices are returned only after every check above has passed.
        return columnInfo;
    }

    /**
     * The same "class_" prefixed literal is used by initTable and validateTable.
     */
    public static String getTableName() {
        return "class_Character";
    }

    public static List<String> getFieldNames() {
        return FIELD_NAMES;
    }

    /**
     * Builds or updates a managed Character from a JSONObject. When update is true and the uuid
     * matches an existing row, that row is reused; otherwise a new object is created. Each key
     * present in the JSON is then applied through the setters, and absent keys leave values
     * unchanged. For example, {"uuid":"a","characterName":"b"} with update true and an existing
     * row "a": that row is bound, uuid is rewritten to "a", the name becomes "b", and the lists
     * and player are untouched.
     */
    public static Character createOrUpdateUsingJsonObject(Realm realm, JSONObject json, boolean update)
        throws JSONException {
        Character obj = null;
        if (update) {
            Table table = realm.getTable(Character.class);
            // The uuid lookup runs against whichever column the table reports as its primary key.
            long pkColumnIndex = table.getPrimaryKey();
            long rowIndex = Table.NO_MATCH;
            // A missing or null uuid skips the lookup, so rowIndex stays NO_MATCH and a new object
            // is created below.
            if (!json.isNull("uuid")) {
                rowIndex = table.findFirstString(pkColumnIndex, json.getString("uuid"));
            }
            // A match is bound by hand: a bare proxy gets the Realm and the found row, with no new
            // row created.
            if (rowIndex != Table.NO_MATCH) {
                obj = new CharacterRealmProxy(realm.schema.getColumnInfo(Character.class));
                ((RealmObjectProxy) obj).realmGet$proxyState().setRealm$realm(realm);
                ((RealmObjectProxy) obj).realmGet$proxyState().setRow$realm(table.getUncheckedRow(rowIndex));
            }
        }
        // obj is still null either when update is false or when the lookup found nothing, so a new
        // row is created in both cases.
        if (obj == null) {
            if (json.has("uuid")) {
                if (json.isNull("uuid")) {
                    // An explicit JSON null for uuid is passed as a null primary key to
                    // createObject.
                    obj = realm.createObject(Character.class, null);
                } else {
                    obj = realm.createObject(Character.class, json.getString("uuid"));
                }
            } else {
                // Without a uuid key, createObject is called with no primary-key value.
                obj = realm.createObject(Character.class);
            }
        }
        // uuid is applied again after creation. An explicit null reaches realmSet$uuid, which on
        // this proxy throws IllegalArgumentException.
        if (json.has("uuid")) {
            if (json.isNull("uuid")) {
                ((CharacterRealmProxyInterface) obj).realmSet$uuid(null);
            } else {
                ((CharacterRealmProxyInterface) obj).realmSet$uuid(json.getString("uuid"));
            }
        }
        // Applied only when present; a JSON null goes to realmSet$characterName, which rejects
        // null.
        if (json.has("characterName")) {
            if (json.isNull("characterName")) {
                ((CharacterRealmProxyInterface) obj).realmSet$characterName(null);
            } else {
                ((CharacterRealmProxyInterface) obj).realmSet$characterName(json.getString("characterName"));
            }
        }
        // A JSON null empties the list through realmSet$abilities(null). An array replaces the
        // list: it is cleared first, then each element is appended.
        if (json.has("abilities")) {
            if (json.isNull("abilities")) {
                ((CharacterRealmProxyInterface) obj).realmSet$abilities(null);
            } else {
                ((CharacterRealmProxyInterface) obj).realmGet$abilities().clear();
                JSONArray array = json.getJSONArray("abilities");
                for (int i = 0; i < array.length(); i++) {
                    // Each element must be a JSON object (getJSONObject throws JSONException
                    // otherwise). It is created or updated recursively with the same update flag.
                    Ability item = AbilityRealmProxy.createOrUpdateUsingJsonObject(realm, array.getJSONObject(i), update);
                    ((CharacterRealmProxyInterface) obj).realmGet$abilities().add(item);
                }
            }
        }
        if (json.has("storedItems")) {
            if (json.isNull("storedItems")) {
                ((CharacterRealmProxyInterface) obj).realmSet$storedItems(null);
            } else {
                ((CharacterRealmProxyInterface) obj).realmGet$storedItems().clear();
                JSONArray array = json.getJSONArray("storedItems");
                for (int i = 0; i < array.length(); i++) {
                    // Same as abilities: each array entry becomes a BackpackItem through its own
                    // proxy with the same update flag.
                    BackpackItem item = BackpackItemRealmProxy.createOrUpdateUsingJsonObject(realm, array.getJSONObject(i), update);
                    ((CharacterRealmProxyInterface) obj).realmGet$storedItems().add(item);
                }
            }
        }
        if (json.has("controllingPlayer")) {
            if (json.isNull("controllingPlayer")) {
                ((CharacterRealmProxyInterface) obj).realmSet$controllingPlayer(null);
            } else {
                // A nested object is created or updated by PlayerRealmProxy and then linked; a
                // null for this key clears the link instead.
                Player controllingPlayerObj = PlayerRealmProxy.createOrUpdateUsingJsonObject(realm, json.getJSONObject("controllingPlayer"), update);
                ((CharacterRealmProxyInterface) obj).realmSet$controllingPlayer(controllingPlayerObj);
            }
        }
        return obj;
    }

    /**
     * Reads one JSON object from a stream into a newly created Character. There is no update path:
     * the row is created without a key before any field is read, and fields are applied in stream
     * order. Keys that are not recognised are skipped, and lists are appended to as elements
     * arrive.
     */
    public static Character createUsingJsonStream(Realm realm, JsonReader reader)
        throws IOException {
        // Created without a key, so the uuid read later is set through realmSet$uuid on a row that
        // already exists.
        Character obj = realm.createObject(Character.class);
        reader.beginObject();
        while (reader.hasNext()) {
            String name = reader.nextName();
            if (name.equals("uuid")) {
                // peek looks at the token without consuming it, so a null has to be consumed with
                // skipValue before moving on to the next name.
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    ((CharacterRealmProxyInterface) obj).realmSet$uuid(null);
                } else {
                    ((CharacterRealmProxyInterface) obj).realmSet$uuid(reader.nextString());
                }
            } else if (name.equals("characterName")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    ((CharacterRealmProxyInterface) obj).realmSet$characterName(null);
                } else {
                    ((CharacterRealmProxyInterface) obj).realmSet$characterName(reader.nextString());
                }
            } else if (name.equals("abilities")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    ((CharacterRealmProxyInterface) obj).realmSet$abilities(null);
                } else {
                    // Each nested Ability is read from the same reader by AbilityRealmProxy. The
                    // hasNext loop depends on each call consuming exactly one array element.
                    reader.beginArray();
                    while (reader.hasNext()) {
                        Ability item = AbilityRealmProxy.createUsingJsonStream(realm, reader);
                        ((CharacterRealmProxyInterface) obj).realmGet$abilities().add(item);
                    }
                    reader.endArray();
                }
            } else if (name.equals("storedItems")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    ((CharacterRealmProxyInterface) obj).realmSet$storedItems(null);
                } else {
                    // storedItems entries are read element by element from the shared reader, as
                    // for abilities.
                    reader.beginArray();
                    while (reader.hasNext()) {
                        BackpackItem item = BackpackItemRealmProxy.createUsingJsonStream(realm, reader);
                        ((CharacterRealmProxyInterface) obj).realmGet$storedItems().add(item);
                    }
                    reader.endArray();
                }
            } else if (name.equals("controllingPlayer")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    ((CharacterRealmProxyInterface) obj).realmSet$controllingPlayer(null);
                } else {
                    // The nested Player object is consumed in full by PlayerRealmProxy before the
                    // next name is read.
                    Player controllingPlayerObj = PlayerRealmProxy.createUsingJsonStream(realm, reader);
                    ((CharacterRealmProxyInterface) obj).realmSet$controllingPlayer(controllingPlayerObj);
                }
            } else {
                // Unknown names have their whole value skipped, including nested objects and
                // arrays, so the reader stays in step.
                reader.skipValue();
            }
        }
        // Closes the object opened by beginObject; the reader must be positioned at its end here.
        reader.endObject();
        return obj;
    }

    /**
     * Returns a managed Character for object. The steps are: a thread check; returning the object
     * unchanged if it already belongs to this Realm's file; reusing a cached result; then either
     * updating an existing row found by uuid or making a new copy.
     */
    public static Character copyOrUpdate(Realm realm, Character object, boolean update, Map<RealmModel, RealmObjectProxy> cache) {
        // Objects managed by a Realm on another thread, compared by threadId, are refused.
        if (object instanceof RealmObjectProxy && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm() != null && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm().threadId != realm.threadId) {
            throw new IllegalArgumentException("Objects which belong to Realm instances in other threads cannot be copied into this Realm instance.");
        }
        // Objects managed by a Realm with the same file path are returned as they are, with no
        // copy.
        if (object instanceof RealmObjectProxy && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm() != null && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
            return object;
        }
        // The cache maps source objects to managed proxies already made in this pass, so an object
        // reached twice in one graph gives one row.
        final RealmObjectProxy cachedRealmObject = cache.get(object);
        if (cachedRealmObject != null) {
            return (Character) cachedRealmObject;
        } else {
            Character realmObject = null;
            boolean canUpdate = update;
            if (canUpdate) {
                Table table = realm.getTable(Character.class);
                long pkColumnIndex = table.getPrimaryKey();
                // The lookup uses the object's uuid; NO_MATCH means no row has that key, so update
                // turns into a plain copy.
                long rowIndex = table.findFirstString(pkColumnIndex, ((CharacterRealmProxyInterface) object).realmGet$uuid());
                if (rowIndex != Table.NO_MATCH) {
                    realmObject = new CharacterRealmProxy(realm.schema.getColumnInfo(Character.class));
                    ((RealmObjectProxy) realmObject).realmGet$proxyState().setRealm$realm(realm);
                    ((RealmObjectProxy) realmObject).realmGet$proxyState().setRow$realm(table.getUncheckedRow(rowIndex));
                    // The object is cached before update runs, so children that refer back to it
                    // reuse this proxy instead of looking it up again.
                    cache.put(object, (RealmObjectProxy) realmObject);
                } else {
                    // No row has this key, so copy makes a new row even though update was
                    // requested.
                    canUpdate = false;
                }
            }

            if (canUpdate) {
                // update overwrites the matched row's other fields from object; uuid stays as the
                // matched key.
                return update(realm, realmObject, object, cache);
            } else {
                return copy(realm, object, update, cache);
            }
        }
    }

    /**
     * Creates a new row keyed by the source's uuid and fills it from newObject, recursing into
     * children. If newObject is already in the cache, the earlier result is returned instead.
     */
    public static Character copy(Realm realm, Character newObject, boolean update, Map<RealmModel, RealmObjectProxy> cache) {
        final RealmObjectProxy cachedRealmObject = cache.get(newObject);
        if (cachedRealmObject != null) {
            return (Character) cachedRealmObject;
        } else {
            Character realmObject = realm.createObject(Character.class, ((CharacterRealmProxyInterface) newObject).realmGet$uuid());
            // The new proxy is cached before children are copied, so a child that links back to
            // this Character finds it instead of creating a second row with the same uuid.
            cache.put(newObject, (RealmObjectProxy) realmObject);
            ((CharacterRealmProxyInterface) realmObject).realmSet$uuid(((CharacterRealmProxyInterface) newObject).realmGet$uuid());
            ((CharacterRealmProxyInterface) realmObject).realmSet$characterName(((CharacterRealmProxyInterface) newObject).realmGet$characterName());

            RealmList<Ability> abilitiesList = ((CharacterRealmProxyInterface) newObject).realmGet$abilities();
            // A null list on the source is skipped. The new row's list starts empty, so appending
            // is enough and no clear is needed.
            if (abilitiesList != null) {
                RealmList<Ability> abilitiesRealmList = ((CharacterRealmProxyInterface) realmObject).realmGet$abilities();
                for (int i = 0; i < abilitiesList.size(); i++) {
                    Ability abilitiesItem = abilitiesList.get(i);
                    // Items already copied in this pass are linked directly; others go through
                    // AbilityRealmProxy.copyOrUpdate with the caller's update flag.
                    Ability cacheAbility = (Ability) cache.get(abilitiesItem);
                    if (cacheAbility != null) {
                        abilitiesRealmList.add(cacheAbility);
                    } else {
                        abilitiesRealmList.add(AbilityRealmProxy.copyOrUpdate(realm, abilitiesList.get(i), update, cache));
                    }
                }
            }

            RealmList<BackpackItem> storedItemsList = ((CharacterRealmProxyInterface) newObject).realmGet$storedItems();
            if (storedItemsList != null) {
                RealmList<BackpackItem> storedItemsRealmList = ((CharacterRealmProxyInterface) realmObject).realmGet$storedItems();
                for (int i = 0; i < storedItemsList.size(); i++) {
                    BackpackItem storedItemsItem = storedItemsList.get(i);
                    // Same cache-first handling for stored items, using BackpackItemRealmProxy.
                    BackpackItem cacheBackpackItem = (BackpackItem) cache.get(storedItemsItem);
                    if (cacheBackpackItem != null) {
                        storedItemsRealmList.add(cacheBackpackItem);
                    } else {
                        storedItemsRealmList.add(BackpackItemRealmProxy.copyOrUpdate(realm, storedItemsList.get(i), update, cache));
                    }
                }
            }

            Player controllingPlayerObj = ((CharacterRealmProxyInterface) newObject).realmGet$controllingPlayer();
            if (controllingPlayerObj != null) {
                // The Player is resolved from the cache first, otherwise copied or updated, and
                // then linked.
                Player cachecontrollingPlayer = (Player) cache.get(controllingPlayerObj);
                if (cachecontrollingPlayer != null) {
                    ((CharacterRealmProxyInterface) realmObject).realmSet$controllingPlayer(cachecontrollingPlayer);
                } else {
                    ((CharacterRealmProxyInterface) realmObject).realmSet$controllingPlayer(PlayerRealmProxy.copyOrUpdate(realm, controllingPlayerObj, update, cache));
                }
            } else {
                ((CharacterRealmProxyInterface) realmObject).realmSet$controllingPlayer(null);
            }
            return realmObject;
        }
    }

    /**
     * Writes object into the table directly through native calls, without building proxies, and
     * returns the row index. The cache maps each written object to its row index. An existing uuid
     * throws a duplicate-key exception, so insert never overwrites a row.
     */
    public static long insert(Realm realm, Character object, Map<RealmModel, Long> cache) {
        Table table = realm.getTable(Character.class);
        long tableNativePtr = table.getNativeTablePointer();
        CharacterColumnInfo columnInfo = (CharacterColumnInfo) realm.schema.getColumnInfo(Character.class);
        // The primary-key column index, used to search for and to write the uuid.
        long pkColumnIndex = table.getPrimaryKey();
        long rowIndex = Table.NO_MATCH;
        String primaryKeyValue = ((CharacterRealmProxyInterface) object).realmGet$uuid();
        // A null uuid skips the search, so it always adds a new row without writing a key.
        if (primaryKeyValue != null) {
            rowIndex = Table.nativeFindFirstString(tableNativePtr, pkColumnIndex, primaryKeyValue);
        }
        if (rowIndex == Table.NO_MATCH) {
            // Adds exactly one row (count 1) and returns its index.
            rowIndex = Table.nativeAddEmptyRow(tableNativePtr, 1L);
            if (primaryKeyValue != null) {
                Table.nativeSetString(tableNativePtr, pkColumnIndex, rowIndex, primaryKeyValue);
            }
        } else {
            // A matching key throws, so the code after this point only runs for a new row.
            Table.throwDuplicatePrimaryKeyException(primaryKeyValue);
        }
        // The row is cached before its links are written, so children that link back here get this
        // index instead of inserting again.
        cache.put(object, rowIndex);
        String realmGet$characterName = ((CharacterRealmProxyInterface) object).realmGet$characterName();
        // A null name is not written, and the new row keeps the column's default.
        if (realmGet$characterName != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.characterNameIndex, rowIndex, realmGet$characterName);
        }

        RealmList<Ability> abilitiesList = ((CharacterRealmProxyInterface) object).realmGet$abilities();
        if (abilitiesList != null) {
            // A native handle to the row's abilities list. The row is new, so the list starts
            // empty and is only appended to. The handle is closed after the loop.
            long abilitiesNativeLinkViewPtr = Table.nativeGetLinkView(tableNativePtr, columnInfo.abilitiesIndex, rowIndex);
            for (Ability abilitiesItem : abilitiesList) {
                // Children already in the cache contribute their row index. Others are inserted
                // recursively, which adds their own rows and cache entries.
                Long cacheItemIndexAbilities = cache.get(abilitiesItem);
                if (cacheItemIndexAbilities == null) {
                    cacheItemIndexAbilities = AbilityRealmProxy.insert(realm, abilitiesItem, cache);
                }
                LinkView.nativeAdd(abilitiesNativeLinkViewPtr, cacheItemIndexAbilities);
            }
            // Releases the native link-view handle obtained above; each nativeGetLinkView here is
            // paired with one close.
            LinkView.nativeClose(abilitiesNativeLinkViewPtr);
        }

        RealmList<BackpackItem> storedItemsList = ((CharacterRealmProxyInterface) object).realmGet$storedItems();
        if (storedItemsList != null) {
            // Same handle-append-close sequence for storedItems.
            long storedItemsNativeLinkViewPtr = Table.nativeGetLinkView(tableNativePtr, columnInfo.storedItemsIndex, rowIndex);
            for (BackpackItem storedItemsItem : storedItemsList) {
                Long cacheItemIndexStoredItems = cache.get(storedItemsItem);
                if (cacheItemIndexStoredItems == null) {
                    cacheItemIndexStoredItems = BackpackItemRealmProxy.insert(realm, storedItemsItem, cache);
                }
                LinkView.nativeAdd(storedItemsNativeLinkViewPtr, cacheItemIndexStoredItems);
            }
            LinkView.nativeClose(storedItemsNativeLinkViewPtr);
        }

        Player controllingPlayerObj = ((CharacterRealmProxyInterface) object).realmGet$controllingPlayer();
        if (controllingPlayerObj != null) {
            Long cacheControllingPlayer = cache.get(controllingPlayerObj);
            if (cacheControllingPlayer == null) {
                cacheControllingPlayer = PlayerRealmProxy.insert(realm, controllingPlayerObj, cache);
            }
            // Links the Player row index, whether it came from the cache or from a fresh insert.
            Table.nativeSetLink(tableNativePtr, columnInfo.controllingPlayerIndex, rowIndex, cacheControllingPlayer);
        }
        return rowIndex;
    }

    /**
     * Bulk form of insert. The table pointer, column info and key column are looked up once and
     * shared across all objects, and nothing is returned. Objects already in the cache are
     * skipped.
     */
    public static void insert(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel, Long> cache) {
        Table table = realm.getTable(Character.class);
        long tableNativePtr = table.getNativeTablePointer();
        CharacterColumnInfo columnInfo = (CharacterColumnInfo) realm.schema.getColumnInfo(Character.class);
        long pkColumnIndex = table.getPrimaryKey();
        Character object = null;
        while (objects.hasNext()) {
            object = (Character) objects.next();
            // Skipping cached objects means an object that appears twice in the iterator, or that
            // was inserted earlier as someone's child, is written only once.
            if(!cache.containsKey(object)) {
                long rowIndex = Table.NO_MATCH;
                String primaryKeyValue = ((CharacterRealmProxyInterface) object).realmGet$uuid();
                if (primaryKeyValue != null) {
                    rowIndex = Table.nativeFindFirstString(tableNativePtr, pkColumnIndex, primaryKeyValue);
                }
                if (rowIndex == Table.NO_MATCH) {
                    rowIndex = Table.nativeAddEmptyRow(tableNativePtr, 1L);
                    if (primaryKeyValue != null) {
                        Table.nativeSetString(tableNativePtr, pkColumnIndex, rowIndex, primaryKeyValue);
                    }
                } else {
                    // As in single insert, an existing uuid throws, and objects written before
                    // that point stay in the table.
                    Table.throwDuplicatePrimaryKeyException(primaryKeyValue);
                }
                cache.put(object, rowIndex);
                String realmGet$characterName = ((CharacterRealmProxyInterface) object).realmGet$characterName();
                if (realmGet$characterName != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.characterNameIndex, rowIndex, realmGet$characterName);
                }

                RealmList<Ability> abilitiesList = ((CharacterRealmProxyInterface) object).realmGet$abilities();
                if (abilitiesList != null) {
                    long abilitiesNativeLinkViewPtr = Table.nativeGetLinkView(tableNativePtr, columnInfo.abilitiesIndex, rowIndex);
                    for (Ability abilitiesItem : abilitiesList) {
                        Long cacheItemIndexAbilities = cache.get(abilitiesItem);
                        if (cacheItemIndexAbilities == null) {
                            cacheItemIndexAbilities = AbilityRealmProxy.insert(realm, abilitiesItem, cache);
                        }
                        LinkView.nativeAdd(abilitiesNativeLinkViewPtr, cacheItemIndexAbilities);
                    }
                    LinkView.nativeClose(abilitiesNativeLinkViewPtr);
                }

                RealmList<BackpackItem> storedItemsList = ((CharacterRealmProxyInterface) object).realmGet$storedItems();
                if (storedItemsList != null) {
                    long storedItemsNativeLinkViewPtr = Table.nativeGetLinkView(tableNativePtr, columnInfo.storedItemsIndex, rowIndex);
                    for (BackpackItem storedItemsItem : storedItemsList) {
                        Long cacheItemIndexStoredItems = cache.get(storedItemsItem);
                        if (cacheItemIndexStoredItems == null) {
                            cacheItemIndexStoredItems = BackpackItemRealmProxy.insert(realm, storedItemsItem, cache);
                        }
                        LinkView.nativeAdd(storedItemsNativeLinkViewPtr, cacheItemIndexStoredItems);
                    }
                    LinkView.nativeClose(storedItemsNativeLinkViewPtr);
                }

                Player controllingPlayerObj = ((CharacterRealmProxyInterface) object).realmGet$controllingPlayer();
                if (controllingPlayerObj != null) {
                    Long cacheControllingPlayer = cache.get(controllingPlayerObj);
                    if (cacheControllingPlayer == null) {
                        cacheControllingPlayer = PlayerRealmProxy.insert(realm, controllingPlayerObj, cache);
                    }
                    // The Player link is set through the Table wrapper here, where the
                    // single-object insert uses nativeSetLink.
                    table.setLink(columnInfo.controllingPlayerIndex, rowIndex, cacheControllingPlayer);
                }
            }
        }
    }

    /**
     * Like insert, but a row that matches the uuid is reused and every column is overwritten: a
     * null name is written as null, both lists are cleared and rebuilt, and a null player clears
     * the link. For example, uuid "x" found at row 3 with two abilities, storedItems null and
     * player null: row 3's abilities are cleared and two links added, storedItems is cleared and
     * stays empty, and the player link is nullified.
     */
    public static long insertOrUpdate(Realm realm, Character object, Map<RealmModel, Long> cache) {
        Table table = realm.getTable(Character.class);
        long tableNativePtr = table.getNativeTablePointer();
        CharacterColumnInfo columnInfo = (CharacterColumnInfo) realm.schema.getColumnInfo(Character.class);
        long pkColumnIndex = table.getPrimaryKey();
        long rowIndex = Table.NO_MATCH;
        String primaryKeyValue = ((CharacterRealmProxyInterface) object).realmGet$uuid();
        if (primaryKeyValue != null) {
            rowIndex = Table.nativeFindFirstString(tableNativePtr, pkColumnIndex, primaryKeyValue);
        }
        // A new row is added only when no row has this key; unlike insert, a match is not an
        // error.
        if (rowIndex == Table.NO_MATCH) {
            rowIndex = Table.nativeAddEmptyRow(tableNativePtr, 1L);
            if (primaryKeyValue != null) {
                Table.nativeSetString(tableNativePtr, pkColumnIndex, rowIndex, primaryKeyValue);
            }
        }
        // Cached before children, as in insert, so back-references resolve to this row.
        cache.put(object, rowIndex);
        String realmGet$characterName = ((CharacterRealmProxyInterface) object).realmGet$characterName();
        if (realmGet$characterName != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.characterNameIndex, rowIndex, realmGet$characterName);
        } else {
            // Null is written explicitly so that a reused row does not keep its old name.
            Table.nativeSetNull(tableNativePtr, columnInfo.characterNameIndex, rowIndex);
        }
        long abilitiesNativeLinkViewPtr = Table.nativeGetLinkView(tableNativePtr, columnInfo.abilitiesIndex, rowIndex);
        // Clearing first makes the source list replace, rather than extend, the links of a reused
        // row.
        LinkView.nativeClear(abilitiesNativeLinkViewPtr);
        RealmList<Ability> abilitiesList = ((CharacterRealmProxyInterface) object).realmGet$abilities();
        if (abilitiesList != null) {
            for (Ability abilitiesItem : abilitiesList) {
                Long cacheItemIndexAbilities = cache.get(abilitiesItem);
                if (cacheItemIndexAbilities == null) {
                    // Unvisited children go through insertOrUpdate too, so they are updated or
                    // added by their own keys.
                    cacheItemIndexAbilities = AbilityRealmProxy.insertOrUpdate(realm, abilitiesItem, cache);
                }
                LinkView.nativeAdd(abilitiesNativeLinkViewPtr, cacheItemIndexAbilities);
            }
        }
        // The handle is closed whether or not the source list was null, because it was opened
        // before the null check.
        LinkView.nativeClose(abilitiesNativeLinkViewPtr);

        long storedItemsNativeLinkViewPtr = Table.nativeGetLinkView(tableNativePtr, columnInfo.storedItemsIndex, rowIndex);
        // Same clear-then-append sequence for storedItems.
        LinkView.nativeClear(storedItemsNativeLinkViewPtr);
        RealmList<BackpackItem> storedItemsList = ((CharacterRealmProxyInterface) object).realmGet$storedItems();
        if (storedItemsList != null) {
            for (BackpackItem storedItemsItem : storedItemsList) {
                Long cacheItemIndexStoredItems = cache.get(storedItemsItem);
                if (cacheItemIndexStoredItems == null) {
                    cacheItemIndexStoredItems = BackpackItemRealmProxy.insertOrUpdate(realm, storedItemsItem, cache);
                }
                LinkView.nativeAdd(storedItemsNativeLinkViewPtr, cacheItemIndexStoredItems);
            }
        }
        LinkView.nativeClose(storedItemsNativeLinkViewPtr);

        Player controllingPlayerObj = ((CharacterRealmProxyInterface) object).realmGet$controllingPlayer();
        if (controllingPlayerObj != null) {
            Long cacheControllingPlayer = cache.get(controllingPlayerObj);
            if (cacheControllingPlayer == null) {
                cacheControllingPlayer = PlayerRealmProxy.insertOrUpdate(realm, controllingPlayerObj, cache);
            }
            Table.nativeSetLink(tableNativePtr, columnInfo.controllingPlayerIndex, rowIndex, cacheControllingPlayer);
        } else {
            // Clears a link that may still be left from the reused row.
            Table.nativeNullifyLink(tableNativePtr, columnInfo.controllingPlayerIndex, rowIndex);
        }
        return rowIndex;
    }

    /**
     * Bulk form of insertOrUpdate. It shares one table pointer and column lookup across the
     * iterator, skips objects already in the cache, and overwrites each matched row the same way
     * the single-object version does.
     */
    public static void insertOrUpdate(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel, Long> cache) {
        Table table = realm.getTable(Character.class);
        long tableNativePtr = table.getNativeTablePointer();
        CharacterColumnInfo columnInfo = (CharacterColumnInfo) realm.schema.getColumnInfo(Character.class);
        long pkColumnIndex = table.getPrimaryKey();
        Character object = null;
        while (objects.hasNext()) {
            object = (Character) objects.next();
            // Objects already handled in this pass, as items or as children, are not written
            // again.
            if(!cache.containsKey(object)) {
                long rowIndex = Table.NO_MATCH;
                String primaryKeyValue = ((CharacterRealmProxyInterface) object).realmGet$uuid();
                if (primaryKeyValue != null) {
                    rowIndex = Table.nativeFindFirstString(tableNativePtr, pkColumnIndex, primaryKeyValue);
                }
                if (rowIndex == Table.NO_MATCH) {
                    rowIndex = Table.nativeAddEmptyRow(tableNativePtr, 1L);
                    if (primaryKeyValue != null) {
                        Table.nativeSetString(tableNativePtr, pkColumnIndex, rowIndex, primaryKeyValue);
                    }
                }
                cache.put(object, rowIndex);
                String realmGet$characterName = ((CharacterRealmProxyInterface) object).realmGet$characterName();
                if (realmGet$characterName != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.characterNameIndex, rowIndex, realmGet$characterName);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.characterNameIndex, rowIndex);
                }
                long abilitiesNativeLinkViewPtr = Table.nativeGetLinkView(tableNativePtr, columnInfo.abilitiesIndex, rowIndex);
                // The list is cleared so that a reused row's old links are replaced by the source
                // list.
                LinkView.nativeClear(abilitiesNativeLinkViewPtr);
                RealmList<Ability> abilitiesList = ((CharacterRealmProxyInterface) object).realmGet$abilities();
                if (abilitiesList != null) {
                    for (Ability abilitiesItem : abilitiesList) {
                        Long cacheItemIndexAbilities = cache.get(abilitiesItem);
                        if (cacheItemIndexAbilities == null) {
                            cacheItemIndexAbilities = AbilityRealmProxy.insertOrUpdate(realm, abilitiesItem, cache);
                        }
                        LinkView.nativeAdd(abilitiesNativeLinkViewPtr, cacheItemIndexAbilities);
                    }
                }
                LinkView.nativeClose(abilitiesNativeLinkViewPtr);

                long storedItemsNativeLinkViewPtr = Table.nativeGetLinkView(tableNativePtr, columnInfo.storedItemsIndex, rowIndex);
                // Same replacement of a reused row's stored-items links.
                LinkView.nativeClear(storedItemsNativeLinkViewPtr);
                RealmList<BackpackItem> storedItemsList = ((CharacterRealmProxyInterface) object).realmGet$storedItems();
                if (storedItemsList != null) {
                    for (BackpackItem storedItemsItem : storedItemsList) {
                        Long cacheItemIndexStoredItems = cache.get(storedItemsItem);
                        if (cacheItemIndexStoredItems == null) {
                            cacheItemIndexStoredItems = BackpackItemRealmProxy.insertOrUpdate(realm, storedItemsItem, cache);
                        }
                        LinkView.nativeAdd(storedItemsNativeLinkViewPtr, cacheItemIndexStoredItems);
                    }
                }
                LinkView.nativeClose(storedItemsNativeLinkViewPtr);

                Player controllingPlayerObj = ((CharacterRealmProxyInterface) object).realmGet$controllingPlayer();
                if (controllingPlayerObj != null) {
                    Long cacheControllingPlayer = cache.get(controllingPlayerObj);
                    if (cacheControllingPlayer == null) {
                        cacheControllingPlayer = PlayerRealmProxy.insertOrUpdate(realm, controllingPlayerObj, cache);
                    }
                    Table.nativeSetLink(tableNativePtr, columnInfo.controllingPlayerIndex, rowIndex, cacheControllingPlayer);
                } else {
                    // A null player clears any link the reused row still has.
                    Table.nativeNullifyLink(tableNativePtr, columnInfo.controllingPlayerIndex, rowIndex);
                }
            }
        }
    }

    /**
     * Copies a managed Character into an unmanaged one, following links down to maxDepth. A call
     * deeper than maxDepth, or with a null object, returns null. For example, with maxDepth 0 at
     * depth 0, uuid and name are copied and both lists are set to null because depth equals
     * maxDepth.
     */
    public static Character createDetachedCopy(Character realmObject, int currentDepth, int maxDepth, Map<RealmModel, RealmObjectProxy.CacheData<RealmModel>> cache) {
        if (currentDepth > maxDepth || realmObject == null) {
            return null;
        }
        Character unmanagedObject;
        // The cache is keyed by managed object, so shared or cyclic references map to a single
        // unmanaged copy.
        RealmObjectProxy.CacheData<RealmModel> cachedObject = cache.get(realmObject);
        if (cachedObject != null) {
            // Reuse the cached object; if it is now reached at a lower depth, refill it from here.
            if (currentDepth >= cachedObject.minDepth) {
                // The copy was already filled from this depth or a shallower one, so it already
                // holds at least as much of the graph.
                return (Character) cachedObject.object;
            }
            unmanagedObject = (Character) cachedObject.object;
            // The copy is reached at a shallower depth than before, so its fields are refilled
            // below, going further down the graph. For example, first reached at depth 2 with
            // maxDepth 2 its lists are null; reached again at depth 1, the lists are filled.
            cachedObject.minDepth = currentDepth;
        } else {
            unmanagedObject = new Character();
            // The recorded depth is the one this copy was first filled from.
            cache.put(realmObject, new RealmObjectProxy.CacheData<RealmModel>(currentDepth, unmanagedObject));
        }
        ((CharacterRealmProxyInterface) unmanagedObject).realmSet$uuid(((CharacterRealmProxyInterface) realmObject).realmGet$uuid());
        ((CharacterRealmProxyInterface) unmanagedObject).realmSet$characterName(((CharacterRealmProxyInterface) realmObject).realmGet$characterName());

        // Deep copy of abilities
        if (currentDepth == maxDepth) {
            ((CharacterRealmProxyInterface) unmanagedObject).realmSet$abilities(null);
        } else {
            RealmList<Ability> managedabilitiesList = ((CharacterRealmProxyInterface) realmObject).realmGet$abilities();
            // A new unmanaged list is attached before it is filled. nextDepth is at most maxDepth
            // here, so the depth cutoff does not drop any element.
            RealmList<Ability> unmanagedabilitiesList = new RealmList<Ability>();
            ((CharacterRealmProxyInterface) unmanagedObject).realmSet$abilities(unmanagedabilitiesList);
            int nextDepth = currentDepth + 1;
            int size = managedabilitiesList.size();
            for (int i = 0; i < size; i++) {
                Ability item = AbilityRealmProxy.createDetachedCopy(managedabilitiesList.get(i), nextDepth, maxDepth, cache);
                unmanagedabilitiesList.add(item);
            }
        }

        // Deep copy of storedItems
        if (currentDepth == maxDepth) {
            ((CharacterRealmProxyInterface) unmanagedObject).realmSet$storedItems(null);
        } else {
            RealmList<BackpackItem> managedstoredItemsList = ((CharacterRealmProxyInterface) realmObject).realmGet$storedItems();
            // Same unmanaged list built for storedItems, copying each BackpackItem one level
            // deeper.
            RealmList<BackpackItem> unmanagedstoredItemsList = new RealmList<BackpackItem>();
            ((CharacterRealmProxyInterface) unmanagedObject).realmSet$storedItems(unmanagedstoredItemsList);
            int nextDepth = currentDepth + 1;
            int size = managedstoredItemsList.size();
            for (int i = 0; i < size; i++) {
                BackpackItem item = BackpackItemRealmProxy.createDetachedCopy(managedstoredItemsList.get(i), nextDepth, maxDepth, cache);
                unmanagedstoredItemsList.add(item);
            }
        }

        // Deep copy of controllingPlayer
        ((CharacterRealmProxyInterface) unmanagedObject).realmSet$controllingPlayer(PlayerRealmProxy.createDetachedCopy(((CharacterRealmProxyInterface) realmObject).realmGet$controllingPlayer(), currentDepth + 1, maxDepth, cache));
        // The copy holds plain values and unmanaged lists, with no link to the managed row.
        return unmanagedObject;
    }

    /**
     * Overwrites a managed row, found by uuid, from newObject. The name, both lists and the player
     * link are replaced. uuid is not written because it is the key the row was matched on.
     * Children are copied or updated with update forced to true.
     */
    static Character update(Realm realm, Character realmObject, Character newObject, Map<RealmModel, RealmObjectProxy> cache) {
        ((CharacterRealmProxyInterface) realmObject).realmSet$characterName(((CharacterRealmProxyInterface) newObject).realmGet$characterName());
        RealmList<Ability> abilitiesList = ((CharacterRealmProxyInterface) newObject).realmGet$abilities();
        RealmList<Ability> abilitiesRealmList = ((CharacterRealmProxyInterface) realmObject).realmGet$abilities();
        // The managed list is cleared first, so the source list replaces it; a null source leaves
        // it empty.
        abilitiesRealmList.clear();
        if (abilitiesList != null) {
            for (int i = 0; i < abilitiesList.size(); i++) {
                Ability abilitiesItem = abilitiesList.get(i);
                Ability cacheAbility = (Ability) cache.get(abilitiesItem);
                if (cacheAbility != null) {
                    abilitiesRealmList.add(cacheAbility);
                } else {
                    // Uncached abilities go through copyOrUpdate with true, so matching child rows
                    // are updated rather than refused.
                    abilitiesRealmList.add(AbilityRealmProxy.copyOrUpdate(realm, abilitiesList.get(i), true, cache));
                }
            }
        }

        RealmList<BackpackItem> storedItemsList = ((CharacterRealmProxyInterface) newObject).realmGet$storedItems();
        RealmList<BackpackItem> storedItemsRealmList = ((CharacterRealmProxyInterface) realmObject).realmGet$storedItems();
        // Stored items are replaced the same way: clear, then append cached or copied items.
        storedItemsRealmList.clear();
        if (storedItemsList != null) {
            for (int i = 0; i < storedItemsList.size(); i++) {
                BackpackItem storedItemsItem = storedItemsList.get(i);
                BackpackItem cacheBackpackItem = (BackpackItem) cache.get(storedItemsItem);
                if (cacheBackpackItem != null) {
                    storedItemsRealmList.add(cacheBackpackItem);
                } else {
                    storedItemsRealmList.add(BackpackItemRealmProxy.copyOrUpdate(realm, storedItemsList.get(i), true, cache));
                }
            }
        }

        Player controllingPlayerObj = ((CharacterRealmProxyInterface) newObject).realmGet$controllingPlayer();
        if (controllingPlayerObj != null) {
            // The player comes from the cache if it was already handled, otherwise from
            // copyOrUpdate with update true.
            Player cacheControllingPlayer = (Player) cache.get(controllingPlayerObj);
            if (cacheControllingPlayer != null) {
                ((CharacterRealmProxyInterface) realmObject).realmSet$controllingPlayer(cacheControllingPlayer);
            } else {
                ((CharacterRealmProxyInterface) realmObject).realmSet$controllingPlayer(PlayerRealmProxy.copyOrUpdate(realm, controllingPlayerObj, true, cache));
            }
        } else {
            ((CharacterRealmProxyInterface) realmObject).realmSet$controllingPlayer(null);
        }
        return realmObject;
    }

    /**
     * Lists are shown only by size and the player only as "Player" or "null", so nested objects
     * are never formatted.
     */
    @Override
    public String toString() {
        // Checked first because every getter below calls checkIfValid and would throw on a deleted
        // or closed object.
        if (!RealmObject.isValid(this)) {
            return "Invalid object";
        }
        StringBuilder stringBuilder = new StringBuilder("Character = [");
        stringBuilder.append("{uuid:");
        stringBuilder.append(realmGet$uuid());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{characterName:");
        stringBuilder.append(realmGet$characterName());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{abilities:");
        stringBuilder.append("RealmList<Ability>[").append(realmGet$abilities().size()).append("]");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{storedItems:");
        stringBuilder.append("RealmList<BackpackItem>[").append(realmGet$storedItems().size()).append("]");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{controllingPlayer:");
        stringBuilder.append(realmGet$controllingPlayer() != null ? "Player" : "null");
        stringBuilder.append("}");
        stringBuilder.append("]");
        return stringBuilder.toString();
    }

    @Override
    public ProxyState realmGet$proxyState() {
        return proxyState;
    }

    /**
     * Identity is based on the Realm file path, table name and row index, so two proxies for the
     * same row hash alike. The long index is folded to an int: for example, row 5 gives 5 ^ 0 = 5.
     * No validity check runs here.
     */
    @Override
    public int hashCode() {
        String realmName = proxyState.getRealm$realm().getPath();
        String tableName = proxyState.getRow$realm().getTable().getName();
        long rowIndex = proxyState.getRow$realm().getIndex();

        int result = 17;
        result = 31 * result + ((realmName != null) ? realmName.hashCode() : 0);
        result = 31 * result + ((tableName != null) ? tableName.hashCode() : 0);
        result = 31 * result + (int) (rowIndex ^ (rowIndex >>> 32));
        return result;
    }

    /**
     * Equal when the Realm path, table name and row index all match, the same three values that
     * hashCode uses. getClass must match exactly, so a plain Character never equals a proxy.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        CharacterRealmProxy aCharacter = (CharacterRealmProxy)o;

        String path = proxyState.getRealm$realm().getPath();
        String otherPath = aCharacter.proxyState.getRealm$realm().getPath();
        if (path != null ? !path.equals(otherPath) : otherPath != null) return false;

        String tableName = proxyState.getRow$realm().getTable().getName();
        String otherTableName = aCharacter.proxyState.getRow$realm().getTable().getName();
        if (tableName != null ? !tableName.equals(otherTableName) : otherTableName != null) return false;

        // The same path and table but a different row means a different object.
        if (proxyState.getRow$realm().getIndex() != aCharacter.proxyState.getRow$realm().getIndex()) return false;

        return true;
    }

}
