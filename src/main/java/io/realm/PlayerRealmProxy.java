/*
 * Maps the Player model onto the table class_Player, which has two non-nullable string columns:
 * uuid, the indexed primary key, and playerName. initTable creates that table and validateTable
 * checks a stored one, building the PlayerColumnInfo whose column indices every proxy then uses.
 * Each accessor reads or writes its row by those indices. The static helpers import Players from
 * JSON, copy unmanaged objects in, write rows through native table calls and build unmanaged
 * copies. Their cache maps lets an object met twice in one graph end up as one row or one copy.
 * Two proxies are equal when they share the Realm path, table name and row index.
 */
package io.realm;

import android.util.JsonReader;
import android.util.JsonToken;

import com.eyecreate.miceandmystics.miceandmystics.model.Player;

import io.realm.exceptions.RealmMigrationNeededException;
import io.realm.internal.ColumnInfo;
import io.realm.internal.ImplicitTransaction;
import io.realm.internal.RealmObjectProxy;
import io.realm.internal.Table;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Managed proxy for a Player row: every accessor reads or writes the underlying table row through
 * proxyState, so the object is only usable while its Realm is open and the row still exists.
 */
public class PlayerRealmProxy extends Player implements RealmObjectProxy, PlayerRealmProxyInterface {

    /**
     * Column indices for the two Player fields, resolved once per table by name so the accessors
     * never look up a column by its name.
     */
    static final class PlayerColumnInfo extends ColumnInfo {
        public final long uuidIndex;
        public final long playerNameIndex;

        PlayerColumnInfo(String path, Table table) {
            // Capacity 2 matches the two fields put into the map just below, keyed by field name.
            final Map<String, Long> indicesMap = new HashMap<String, Long>(2);
            this.uuidIndex = getValidColumnIndex(path, table, "Player", "uuid");
            indicesMap.put("uuid", this.uuidIndex);
            this.playerNameIndex = getValidColumnIndex(path, table, "Player", "playerName");
            indicesMap.put("playerName", this.playerNameIndex);

            setIndicesMap(indicesMap);
        }
    }

    /**
     * Set once from the schema's column info and shared read-only with every accessor of this
     * proxy.
     */
    private final PlayerColumnInfo columnInfo;
    /**
     * Holds the Realm and the row this proxy reads from; import and copy code set both after
     * construction, before any accessor is called.
     */
    private final ProxyState proxyState;

    /**
     * The argument must be a PlayerColumnInfo, or the cast throws ClassCastException; the Realm
     * and row are still unset when this returns.
     */
    PlayerRealmProxy(ColumnInfo columnInfo) {
        this.columnInfo = (PlayerColumnInfo) columnInfo;
        this.proxyState = new ProxyState<Player>(Player.class, this);
    }

    @Override
    public String realmGet$uuid() {
        // The Realm check runs before the row is touched; the tests show this same check refusing
        // a closed Realm and another thread.
        proxyState.getRealm$realm().checkIfValid();
        return proxyState.getRow$realm().getString(columnInfo.uuidIndex);
    }

    @Override
    public void realmSet$uuid(String value) {
        proxyState.getRealm$realm().checkIfValid();
        // Both columns are created non-nullable, and validateTable insists on that, so null is
        // refused here before it can reach the row.
        if (value == null) {
            throw new IllegalArgumentException("Trying to set non-nullable field 'uuid' to null.");
        }
        proxyState.getRow$realm().setString(columnInfo.uuidIndex, value);
    }

    @Override
    public String realmGet$playerName() {
        proxyState.getRealm$realm().checkIfValid();
        return proxyState.getRow$realm().getString(columnInfo.playerNameIndex);
    }

    @Override
    public void realmSet$playerName(String value) {
        // Same order as for uuid: check the Realm, refuse null, then write the string.
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            throw new IllegalArgumentException("Trying to set non-nullable field 'playerName' to null.");
        }
        proxyState.getRow$realm().setString(columnInfo.playerNameIndex, value);
    }

    /**
     * Creates the table only when it is missing, adding uuid and then playerName, so their indices
     * are 0 and 1. An existing table is returned as it is, with no check; validateTable does the
     * checking.
     */
    public static Table initTable(ImplicitTransaction transaction) {
        if (!transaction.hasTable("class_Player")) {
            Table table = transaction.getTable("class_Player");
            table.addColumn(RealmFieldType.STRING, "uuid", false);
            table.addColumn(RealmFieldType.STRING, "playerName", false);
            // The search index is added before uuid becomes the primary key; validateTable
            // requires both.
            table.addSearchIndex(table.getColumnIndex("uuid"));
            table.setPrimaryKey("uuid");
            return table;
        }
        return transaction.getTable("class_Player");
    }

    /**
     * Checks run in a fixed order: the table exists, then exactly 2 columns, then each field's
     * presence, type, nullability, key and index. The first mismatch throws, and on success it
     * returns the column info for the proxies.
     */
    public static PlayerColumnInfo validateTable(ImplicitTransaction transaction) {
        if (!transaction.hasTable("class_Player")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "The 'Player' class is missing from the schema for this Realm.");
        }
        Table table = transaction.getTable("class_Player");
        if (table.getColumnCount() != 2) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Field count does not match - expected 2 but was " + table.getColumnCount());
        }
        Map<String, RealmFieldType> columnTypes = new HashMap<String, RealmFieldType>();
        // Going up to 2 is safe only because the column count was checked just above.
        for (long i = 0; i < 2; i++) {
            columnTypes.put(table.getColumnName(i), table.getColumnType(i));
        }

        final PlayerColumnInfo columnInfo = new PlayerColumnInfo(transaction.getPath(), table);

        if (!columnTypes.containsKey("uuid")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'uuid' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("uuid") != RealmFieldType.STRING) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'String' for field 'uuid' in existing Realm file.");
        }
        // A nullable uuid column passes as long as no row holds null. One null row throws
        // IllegalStateException rather than asking for a migration.
        if (table.isColumnNullable(columnInfo.uuidIndex) && table.findFirstNull(columnInfo.uuidIndex) != Table.NO_MATCH) {
            throw new IllegalStateException("Cannot migrate an object with null value in field 'uuid'. Either maintain the same type for primary key field 'uuid', or remove the object with null value before migration.");
        }
        // The primary key must be exactly the uuid column; any other key, or none, asks for a
        // migration.
        if (table.getPrimaryKey() != table.getColumnIndex("uuid")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Primary key not defined for field 'uuid' in existing Realm file. Add @PrimaryKey.");
        }
        if (!table.hasSearchIndex(table.getColumnIndex("uuid"))) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Index not defined for field 'uuid' in existing Realm file. Either set @Index or migrate using io.realm.internal.Table.removeSearchIndex().");
        }
        if (!columnTypes.containsKey("playerName")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'playerName' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("playerName") != RealmFieldType.STRING) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'String' for field 'playerName' in existing Realm file.");
        }
        // Unlike uuid, any nullable playerName column is refused, whatever its rows hold.
        if (table.isColumnNullable(columnInfo.playerNameIndex)) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Field 'playerName' does support null values in the existing Realm file. Remove @Required or @PrimaryKey from field 'playerName' or migrate using RealmObjectSchema.setNullable().");
        }
        return columnInfo;
    }

    /**
     * Imports one Player from a JSONObject. With update set, an existing row whose uuid matches is
     * reused; otherwise a new row is created with the uuid as its primary key.
     */
    public static Player createOrUpdateUsingJsonObject(Realm realm, JSONObject json, boolean update)
        throws JSONException {
        // Without update, or when no row matches, obj stays null and a new row is created below.
        Player obj = null;
        if (update) {
            Table table = realm.getTable(Player.class);
            long pkColumnIndex = table.getPrimaryKey();
            long rowIndex = Table.NO_MATCH;
            // org.json's isNull is also true for a missing name, so a missing or null uuid skips
            // the lookup and leaves rowIndex at NO_MATCH.
            if (!json.isNull("uuid")) {
                rowIndex = table.findFirstString(pkColumnIndex, json.getString("uuid"));
            }
            if (rowIndex != Table.NO_MATCH) {
                // A proxy for an existing row is wired by hand: column info from the schema, then
                // the Realm, then the matching row.
                obj = new PlayerRealmProxy(realm.schema.getColumnInfo(Player.class));
                ((RealmObjectProxy) obj).realmGet$proxyState().setRealm$realm(realm);
                ((RealmObjectProxy) obj).realmGet$proxyState().setRow$realm(table.getUncheckedRow(rowIndex));
            }
        }
        if (obj == null) {
            // Three cases: a uuid given as null, a uuid string used as the new row's key, or no
            // uuid at all.
            if (json.has("uuid")) {
                if (json.isNull("uuid")) {
                    obj = realm.createObject(Player.class, null);
                } else {
                    obj = realm.createObject(Player.class, json.getString("uuid"));
                }
            } else {
                obj = realm.createObject(Player.class);
            }
        }
        // The uuid is written again even on a reused row. An explicit null reaches realmSet$uuid,
        // which throws IllegalArgumentException.
        if (json.has("uuid")) {
            if (json.isNull("uuid")) {
                ((PlayerRealmProxyInterface) obj).realmSet$uuid(null);
            } else {
                ((PlayerRealmProxyInterface) obj).realmSet$uuid(json.getString("uuid"));
            }
        }
        // A missing playerName leaves the field as it was, so an update that names only the uuid
        // keeps the old name.
        if (json.has("playerName")) {
            if (json.isNull("playerName")) {
                ((PlayerRealmProxyInterface) obj).realmSet$playerName(null);
            } else {
                ((PlayerRealmProxyInterface) obj).realmSet$playerName(json.getString("playerName"));
            }
        }
        return obj;
    }

    /**
     * Streaming import always creates a new row, with no primary key lookup.
     */
    public static Player createUsingJsonStream(Realm realm, JsonReader reader)
        throws IOException {
        // The row exists before any name is read, so fields are applied in the order the stream
        // gives them.
        Player obj = realm.createObject(Player.class);
        reader.beginObject();
        while (reader.hasNext()) {
            String name = reader.nextName();
            if (name.equals("uuid")) {
                // A NULL token must be consumed before the setter runs, or the reader would stay
                // on it; the setter then refuses the null.
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    ((PlayerRealmProxyInterface) obj).realmSet$uuid(null);
                } else {
                    ((PlayerRealmProxyInterface) obj).realmSet$uuid(reader.nextString());
                }
            } else if (name.equals("playerName")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    ((PlayerRealmProxyInterface) obj).realmSet$playerName(null);
                } else {
                    ((PlayerRealmProxyInterface) obj).realmSet$playerName(reader.nextString());
                }
            } else {
                // Any other name has its value skipped whole, nested objects and arrays included,
                // so the loop goes on at the next name.
                reader.skipValue();
            }
        }
        // Consumes the closing brace, leaving the reader just past this object for its caller.
        reader.endObject();
        return obj;
    }

    /**
     * Returns a managed Player for the given object, copying it into this Realm or updating the
     * row with the same uuid.
     */
    public static Player copyOrUpdate(Realm realm, Player object, boolean update, Map<RealmModel, RealmObjectProxy> cache) {
        // An object managed by a Realm on another thread is refused before anything is read from
        // it. Unmanaged objects are not RealmObjectProxy instances and skip both checks.
        if (object instanceof RealmObjectProxy && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm() != null && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm().threadId != realm.threadId) {
            throw new IllegalArgumentException("Objects which belong to Realm instances in other threads cannot be copied into this Realm instance.");
        }
        // An object already managed under this Realm's path is returned as it is, with no copy,
        // even when update is set.
        if (object instanceof RealmObjectProxy && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm() != null && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
            return object;
        }
        // The cache maps each source object to its managed result, so a Player reached twice in
        // one graph links to a single row.
        final RealmObjectProxy cachedRealmObject = cache.get(object);
        if (cachedRealmObject != null) {
            return (Player) cachedRealmObject;
        } else {
            Player realmObject = null;
            boolean canUpdate = update;
            if (canUpdate) {
                Table table = realm.getTable(Player.class);
                long pkColumnIndex = table.getPrimaryKey();
                // The source's uuid is looked up in the primary key column, found through the
                // table rather than a fixed index.
                long rowIndex = table.findFirstString(pkColumnIndex, ((PlayerRealmProxyInterface) object).realmGet$uuid());
                if (rowIndex != Table.NO_MATCH) {
                    realmObject = new PlayerRealmProxy(realm.schema.getColumnInfo(Player.class));
                    ((RealmObjectProxy) realmObject).realmGet$proxyState().setRealm$realm(realm);
                    ((RealmObjectProxy) realmObject).realmGet$proxyState().setRow$realm(table.getUncheckedRow(rowIndex));
                    cache.put(object, (RealmObjectProxy) realmObject);
                } else {
                    // With no row to update, it falls back to copy, which creates a new row keyed
                    // by the uuid.
                    canUpdate = false;
                }
            }

            if (canUpdate) {
                // Only the existing row's fields are overwritten, since its uuid already equals
                // the source's.
                return update(realm, realmObject, object, cache);
            } else {
                return copy(realm, object, update, cache);
            }
        }
    }

    /**
     * Creates a new row keyed by the object's uuid and copies every field into it.
     */
    public static Player copy(Realm realm, Player newObject, boolean update, Map<RealmModel, RealmObjectProxy> cache) {
        // The cache is checked again here because copy is also called directly, not only through
        // copyOrUpdate.
        final RealmObjectProxy cachedRealmObject = cache.get(newObject);
        if (cachedRealmObject != null) {
            return (Player) cachedRealmObject;
        } else {
            // The row is created with the source uuid as its primary key, then registered in the
            // cache before its fields are set.
            Player realmObject = realm.createObject(Player.class, ((PlayerRealmProxyInterface) newObject).realmGet$uuid());
            cache.put(newObject, (RealmObjectProxy) realmObject);
            ((PlayerRealmProxyInterface) realmObject).realmSet$uuid(((PlayerRealmProxyInterface) newObject).realmGet$uuid());
            ((PlayerRealmProxyInterface) realmObject).realmSet$playerName(((PlayerRealmProxyInterface) newObject).realmGet$playerName());
            return realmObject;
        }
    }

    /**
     * Fast single insert through native table calls, with no managed proxy created. A uuid already
     * present throws instead of overwriting the row.
     */
    public static long insert(Realm realm, Player object, Map<RealmModel, Long> cache) {
        // Works on the native table pointer and column indices alone, so no proxy is created for
        // the row.
        Table table = realm.getTable(Player.class);
        long tableNativePtr = table.getNativeTablePointer();
        PlayerColumnInfo columnInfo = (PlayerColumnInfo) realm.schema.getColumnInfo(Player.class);
        long pkColumnIndex = table.getPrimaryKey();
        long rowIndex = Table.NO_MATCH;
        String primaryKeyValue = ((PlayerRealmProxyInterface) object).realmGet$uuid();
        // A null uuid skips the lookup, so such an object always gets a new row.
        if (primaryKeyValue != null) {
            rowIndex = Table.nativeFindFirstString(tableNativePtr, pkColumnIndex, primaryKeyValue);
        }
        if (rowIndex == Table.NO_MATCH) {
            rowIndex = Table.nativeAddEmptyRow(tableNativePtr, 1L);
            if (primaryKeyValue != null) {
                Table.nativeSetString(tableNativePtr, pkColumnIndex, rowIndex, primaryKeyValue);
            }
        } else {
            // A uuid already in the table throws, so the cache entry and field writes below are
            // never reached.
            Table.throwDuplicatePrimaryKeyException(primaryKeyValue);
        }
        // Maps the source object to its row index, so callers inserting linked objects with the
        // same cache can find the row instead of adding another.
        cache.put(object, rowIndex);
        String realmGet$playerName = ((PlayerRealmProxyInterface) object).realmGet$playerName();
        // A null name is not written, and the new row keeps the column's default value.
        if (realmGet$playerName != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.playerNameIndex, rowIndex, realmGet$playerName);
        }
        return rowIndex;
    }

    /**
     * Upsert: reuses the row that has the same uuid or adds a new one, then overwrites every field.
     */
    public static long insertOrUpdate(Realm realm, Player object, Map<RealmModel, Long> cache) {
        // Like insert, except that a row with the same uuid is reused instead of refused.
        Table table = realm.getTable(Player.class);
        long tableNativePtr = table.getNativeTablePointer();
        PlayerColumnInfo columnInfo = (PlayerColumnInfo) realm.schema.getColumnInfo(Player.class);
        long pkColumnIndex = table.getPrimaryKey();
        long rowIndex = Table.NO_MATCH;
        String primaryKeyValue = ((PlayerRealmProxyInterface) object).realmGet$uuid();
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
        String realmGet$playerName = ((PlayerRealmProxyInterface) object).realmGet$playerName();
        // Unlike insert, a null name is written as null, so no old name stays on a reused row.
        if (realmGet$playerName != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.playerNameIndex, rowIndex, realmGet$playerName);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.playerNameIndex, rowIndex);
        }
        return rowIndex;
    }

    /**
     * Builds an unmanaged copy; past maxDepth it gives null.
     */
    public static Player createDetachedCopy(Player realmObject, int currentDepth, int maxDepth, Map<RealmModel, RealmObjectProxy.CacheData<RealmModel>> cache) {
        // Past maxDepth the link is cut off with null. For example, copying a campaign at depth 0
        // with maxDepth 1 puts characters at depth 1 and their players at depth 2, which gives
        // null.
        if (currentDepth > maxDepth || realmObject == null) {
            return null;
        }
        Player unmanagedObject;
        RealmObjectProxy.CacheData<RealmModel> cachedObject = cache.get(realmObject);
        if (cachedObject != null) {
            // Reuse the cached object; if it is now reached at a lower depth, refill it from here.
            if (currentDepth >= cachedObject.minDepth) {
                // When the cached copy was made at the same or a shallower depth it is returned as
                // it is, so a row reached twice gives one object.
                return (Player) cachedObject.object;
            }
            unmanagedObject = (Player) cachedObject.object;
            cachedObject.minDepth = currentDepth;
        } else {
            // The new unmanaged copy is cached with its depth before the fields are copied.
            unmanagedObject = new Player();
            cache.put(realmObject, new RealmObjectProxy.CacheData<RealmModel>(currentDepth, unmanagedObject));
        }
        ((PlayerRealmProxyInterface) unmanagedObject).realmSet$uuid(((PlayerRealmProxyInterface) realmObject).realmGet$uuid());
        ((PlayerRealmProxyInterface) unmanagedObject).realmSet$playerName(((PlayerRealmProxyInterface) realmObject).realmGet$playerName());
        return unmanagedObject;
    }

    /**
     * Only playerName is written; the uuid is the key through which the row was found, so it
     * already matches.
     */
    static Player update(Realm realm, Player realmObject, Player newObject, Map<RealmModel, RealmObjectProxy> cache) {
        ((PlayerRealmProxyInterface) realmObject).realmSet$playerName(((PlayerRealmProxyInterface) newObject).realmGet$playerName());
        return realmObject;
    }

    /**
     * Exposes the Realm and row holder that the import and copy code use to wire new proxies and
     * to read an object's Realm.
     */
    @Override
    public ProxyState realmGet$proxyState() {
        return proxyState;
    }

    /**
     * Identity is the Realm path, table name and row index, so two proxies for the same row hash
     * alike.
     */
    @Override
    public int hashCode() {
        // Each part is null-guarded, so a missing path or table name adds 0 instead of throwing.
        String realmName = proxyState.getRealm$realm().getPath();
        String tableName = proxyState.getRow$realm().getTable().getName();
        long rowIndex = proxyState.getRow$realm().getIndex();

        int result = 17;
        result = 31 * result + ((realmName != null) ? realmName.hashCode() : 0);
        result = 31 * result + ((tableName != null) ? tableName.hashCode() : 0);
        // Folds the 64-bit index into an int: row 5 gives 5, while row 4294967297 (2^32 + 1) gives
        // (int)(2^32), which is 0.
        result = 31 * result + (int) (rowIndex ^ (rowIndex >>> 32));
        return result;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // It needs the exact same class, so an unmanaged Player never equals a proxy, even with
        // the same field values.
        if (o == null || getClass() != o.getClass()) return false;

        PlayerRealmProxy aPlayer = (PlayerRealmProxy)o;

        String path = proxyState.getRealm$realm().getPath();
        String otherPath = aPlayer.proxyState.getRealm$realm().getPath();
        // Two proxies from different Realm instances on the same file compare equal, because only
        // the path is compared.
        if (path != null ? !path.equals(otherPath) : otherPath != null) return false;

        String tableName = proxyState.getRow$realm().getTable().getName();
        String otherTableName = aPlayer.proxyState.getRow$realm().getTable().getName();
        if (tableName != null ? !tableName.equals(otherTableName) : otherTableName != null) return false;

        // The row index is compared last, once path and table name agree.
        if (proxyState.getRow$realm().getIndex() != aPlayer.proxyState.getRow$realm().getIndex()) return false;

        return true;
    }

}
