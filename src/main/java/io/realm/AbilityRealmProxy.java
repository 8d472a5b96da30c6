/*
 * Ability objects are mapped onto the class_Ability table, which holds two non-nullable string
 * columns and is keyed by uuid. initTable creates that table, and validateTable checks an existing
 * one and returns the AbilityColumnInfo whose column indexes every proxy uses to reach its row.
 * Objects enter the table through JSON object or stream import, through copyOrUpdate with copy and
 * update, and through insert or insertOrUpdate, which write via the native table pointer and
 * return row indexes. createDetachedCopy works the other way and builds unmanaged Ability
 * instances; the cache map passed to each method lets one run reuse its result for an object it
 * meets twice.
 */
package io.realm;

import android.util.JsonReader;
import android.util.JsonToken;

import com.eyecreate.miceandmystics.miceandmystics.model.Ability;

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
 * Managed proxy for a Ability row: every accessor reads or writes the underlying table row through
 * proxyState, so the object is only usable while its Realm is open and the row still exists.
 */
public class AbilityRealmProxy extends Ability implements RealmObjectProxy, AbilityRealmProxyInterface {

    /**
     * These are the column indexes of the two fields, looked up by name in the table once and then
     * reused for every row read and write.
     */
    static final class AbilityColumnInfo extends ColumnInfo {
        public final long uuidIndex;
        public final long abilityNameIndex;

        AbilityColumnInfo(String path, Table table) {
            // The map also holds the same indexes keyed by field name for setIndicesMap; its
            // capacity of 2 matches the two fields.
            final Map<String, Long> indicesMap = new HashMap<String, Long>(2);
            this.uuidIndex = getValidColumnIndex(path, table, "Ability", "uuid");
            indicesMap.put("uuid", this.uuidIndex);
            this.abilityNameIndex = getValidColumnIndex(path, table, "Ability", "abilityName");
            indicesMap.put("abilityName", this.abilityNameIndex);

            setIndicesMap(indicesMap);
        }
    }

    private final AbilityColumnInfo columnInfo;
    private final ProxyState proxyState;

    /**
     * The ColumnInfo comes from the schema and must be an AbilityColumnInfo, or the cast fails.
     * The Realm and the row are unknown here, so callers set both on proxyState before any
     * accessor runs, as createOrUpdateUsingJsonObject does right after construction.
     */
    AbilityRealmProxy(ColumnInfo columnInfo) {
        this.columnInfo = (AbilityColumnInfo) columnInfo;
        this.proxyState = new ProxyState<Ability>(Ability.class, this);
    }

    @Override
    public String realmGet$uuid() {
        // checkIfValid runs first on every get and set, so each access passes the Realm's own
        // validity check before the row is touched.
        proxyState.getRealm$realm().checkIfValid();
        return proxyState.getRow$realm().getString(columnInfo.uuidIndex);
    }

    @Override
    public void realmSet$uuid(String value) {
        proxyState.getRealm$realm().checkIfValid();
        // initTable creates both columns as non-nullable, so null is refused here before it
        // reaches the row.
        if (value == null) {
            throw new IllegalArgumentException("Trying to set non-nullable field 'uuid' to null.");
        }
        proxyState.getRow$realm().setString(columnInfo.uuidIndex, value);
    }

    @Override
    public String realmGet$abilityName() {
        proxyState.getRealm$realm().checkIfValid();
        return proxyState.getRow$realm().getString(columnInfo.abilityNameIndex);
    }

    @Override
    public void realmSet$abilityName(String value) {
        proxyState.getRealm$realm().checkIfValid();
        // abilityName follows the same rule as uuid: the column is non-nullable, so null throws
        // before the row is touched.
        if (value == null) {
            throw new IllegalArgumentException("Trying to set non-nullable field 'abilityName' to null.");
        }
        proxyState.getRow$realm().setString(columnInfo.abilityNameIndex, value);
    }

    /**
     * On first use this creates class_Ability with two non-nullable string columns and makes uuid
     * both indexed and the primary key. If the table already exists it is returned unchanged and
     * its columns are not checked; validateTable does that check.
     */
    public static Table initTable(ImplicitTransaction transaction) {
        if (!transaction.hasTable("class_Ability")) {
            Table table = transaction.getTable("class_Ability");
            table.addColumn(RealmFieldType.STRING, "uuid", false);
            table.addColumn(RealmFieldType.STRING, "abilityName", false);
            table.addSearchIndex(table.getColumnIndex("uuid"));
            table.setPrimaryKey("uuid");
            return table;
        }
        return transaction.getTable("class_Ability");
    }

    /**
     * This checks that an existing class_Ability matches the model and returns its column indexes.
     * It throws RealmMigrationNeededException at the first mismatch: a missing table, a column
     * count other than 2, a missing or non-string field, no primary key or index on uuid, or a
     * nullable abilityName.
     */
    public static AbilityColumnInfo validateTable(ImplicitTransaction transaction) {
        if (!transaction.hasTable("class_Ability")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "The 'Ability' class is missing from the schema for this Realm.");
        }
        Table table = transaction.getTable("class_Ability");
        if (table.getColumnCount() != 2) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Field count does not match - expected 2 but was " + table.getColumnCount());
        }
        Map<String, RealmFieldType> columnTypes = new HashMap<String, RealmFieldType>();
        // Names and types are read for columns 0 and 1 only; the count check above ensures there
        // are exactly two.
        for (long i = 0; i < 2; i++) {
            columnTypes.put(table.getColumnName(i), table.getColumnType(i));
        }

        // The column info is built before the per-field checks so the nullability tests below can
        // use its indexes.
        final AbilityColumnInfo columnInfo = new AbilityColumnInfo(transaction.getPath(), table);

        if (!columnTypes.containsKey("uuid")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'uuid' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("uuid") != RealmFieldType.STRING) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'String' for field 'uuid' in existing Realm file.");
        }
        // A nullable uuid column passes only while no row holds null in it; a null value there
        // throws IllegalStateException rather than a migration exception.
        if (table.isColumnNullable(columnInfo.uuidIndex) && table.findFirstNull(columnInfo.uuidIndex) != Table.NO_MATCH) {
            throw new IllegalStateException("Cannot migrate an object with null value in field 'uuid'. Either maintain the same type for primary key field 'uuid', or remove the object with null value before migration.");
        }
        // The table's primary key column is compared with the index of uuid; for example, a table
        // keyed on column 1 while uuid sits in column 0 fails here.
        if (table.getPrimaryKey() != table.getColumnIndex("uuid")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Primary key not defined for field 'uuid' in existing Realm file. Add @PrimaryKey.");
        }
        if (!table.hasSearchIndex(table.getColumnIndex("uuid"))) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Index not defined for field 'uuid' in existing Realm file. Either set @Index or migrate using io.realm.internal.Table.removeSearchIndex().");
        }
        if (!columnTypes.containsKey("abilityName")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'abilityName' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("abilityName") != RealmFieldType.STRING) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'String' for field 'abilityName' in existing Realm file.");
        }
        // abilityName must be a non-nullable column, which matches how initTable creates it.
        if (table.isColumnNullable(columnInfo.abilityNameIndex)) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Field 'abilityName' does support null values in the existing Realm file. Remove @Required or @PrimaryKey from field 'abilityName' or migrate using RealmObjectSchema.setNullable().");
        }
        return columnInfo;
    }

    /**
     * Imports one Ability from a JSONObject. With update set, an existing row whose uuid matches is
     * reused; otherwise a new row is created with the uuid as its primary key.
     */
    public static Ability createOrUpdateUsingJsonObject(Realm realm, JSONObject json, boolean update)
        throws JSONException {
        Ability obj = null;
        // With update false the lookup is skipped, and a new row is always created below.
        if (update) {
            Table table = realm.getTable(Ability.class);
            long pkColumnIndex = table.getPrimaryKey();
            long rowIndex = Table.NO_MATCH;
            // In org.json, isNull is also true for a missing key, so an absent or null uuid skips
            // the search and leads to a new row.
            if (!json.isNull("uuid")) {
                rowIndex = table.findFirstString(pkColumnIndex, json.getString("uuid"));
            }
            if (rowIndex != Table.NO_MATCH) {
                // The matching row is wrapped in a fresh proxy whose proxyState gets the Realm and
                // the row before any setter below is used on it.
                obj = new AbilityRealmProxy(realm.schema.getColumnInfo(Ability.class));
                ((RealmObjectProxy) obj).realmGet$proxyState().setRealm$realm(realm);
                ((RealmObjectProxy) obj).realmGet$proxyState().setRow$realm(table.getUncheckedRow(rowIndex));
            }
        }
        // If nothing matched, or update was off, a row is created, with the JSON uuid passed as
        // the primary key whenever that key is present.
        if (obj == null) {
            if (json.has("uuid")) {
                if (json.isNull("uuid")) {
                    obj = realm.createObject(Ability.class, null);
                } else {
                    obj = realm.createObject(Ability.class, json.getString("uuid"));
                }
            } else {
                // When there is no uuid key at all, createObject is called without a primary key
                // argument.
                obj = realm.createObject(Ability.class);
            }
        }
        // Fields are written only for keys present in the JSON, so on update an absent key keeps
        // the row's current value; for example, {"uuid":"a1"} matching an existing row leaves its
        // abilityName unchanged.
        if (json.has("uuid")) {
            if (json.isNull("uuid")) {
                ((AbilityRealmProxyInterface) obj).realmSet$uuid(null);
            } else {
                ((AbilityRealmProxyInterface) obj).realmSet$uuid(json.getString("uuid"));
            }
        }
        if (json.has("abilityName")) {
            if (json.isNull("abilityName")) {
                ((AbilityRealmProxyInterface) obj).realmSet$abilityName(null);
            } else {
                ((AbilityRealmProxyInterface) obj).realmSet$abilityName(json.getString("abilityName"));
            }
        }
        // The returned object is managed: it is either the proxy for the matched row or the object
        // createObject gave back.
        return obj;
    }

    /**
     * Streaming import always creates a new row, with no primary key lookup.
     */
    public static Ability createUsingJsonStream(Realm realm, JsonReader reader)
        throws IOException {
        // The row is created before the first token is read, so it exists in the Realm even if the
        // object in the stream has no fields.
        Ability obj = realm.createObject(Ability.class);
        // This consumes the opening brace, so the reader must be positioned at a JSON object.
        reader.beginObject();
        while (reader.hasNext()) {
            String name = reader.nextName();
            if (name.equals("uuid")) {
                if (reader.peek() == JsonToken.NULL) {
                    // A JSON null token is consumed with skipValue before the setter is called,
                    // which keeps the reader aligned on the next name.
                    reader.skipValue();
                    ((AbilityRealmProxyInterface) obj).realmSet$uuid(null);
                } else {
                    ((AbilityRealmProxyInterface) obj).realmSet$uuid(reader.nextString());
                }
            } else if (name.equals("abilityName")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    ((AbilityRealmProxyInterface) obj).realmSet$abilityName(null);
                } else {
                    ((AbilityRealmProxyInterface) obj).realmSet$abilityName(reader.nextString());
                }
            } else {
                // For an unknown name the whole value is skipped, nested objects included, so
                // extra fields in the input are ignored.
                reader.skipValue();
            }
        }
        // This consumes the closing brace and leaves the reader just past this object, ready for
        // the caller's next token.
        reader.endObject();
        return obj;
    }

    /**
     * Returns a managed Ability for the given object, copying it into this Realm or updating the
     * row with the same uuid.
     */
    public static Ability copyOrUpdate(Realm realm, Ability object, boolean update, Map<RealmModel, RealmObjectProxy> cache) {
        // A proxy that belongs to a Realm on another thread is refused; the threads are compared
        // by threadId.
        if (object instanceof RealmObjectProxy && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm() != null && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm().threadId != realm.threadId) {
            throw new IllegalArgumentException("Objects which belong to Realm instances in other threads cannot be copied into this Realm instance.");
        }
        // A proxy already held by a Realm with the same path is returned unchanged, and nothing is
        // copied.
        if (object instanceof RealmObjectProxy && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm() != null && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
            return object;
        }
        // The cache records the objects already handled in this run, so one object referenced
        // twice maps to one row.
        final RealmObjectProxy cachedRealmObject = cache.get(object);
        if (cachedRealmObject != null) {
            return (Ability) cachedRealmObject;
        } else {
            Ability realmObject = null;
            boolean canUpdate = update;
            // The uuid is looked up only when update is set; a miss turns canUpdate off, so the
            // object is copied as a new row instead.
            if (canUpdate) {
                Table table = realm.getTable(Ability.class);
                long pkColumnIndex = table.getPrimaryKey();
                long rowIndex = table.findFirstString(pkColumnIndex, ((AbilityRealmProxyInterface) object).realmGet$uuid());
                if (rowIndex != Table.NO_MATCH) {
                    realmObject = new AbilityRealmProxy(realm.schema.getColumnInfo(Ability.class));
                    ((RealmObjectProxy) realmObject).realmGet$proxyState().setRealm$realm(realm);
                    ((RealmObjectProxy) realmObject).realmGet$proxyState().setRow$realm(table.getUncheckedRow(rowIndex));
                    // The found row is cached before update runs, just as copy caches a new row
                    // before filling it.
                    cache.put(object, (RealmObjectProxy) realmObject);
                } else {
                    canUpdate = false;
                }
            }

            if (canUpdate) {
                // update overwrites only abilityName, because the row was found by its uuid.
                return update(realm, realmObject, object, cache);
            } else {
                return copy(realm, object, update, cache);
            }
        }
    }

    /**
     * Creates a new row keyed by the object's uuid and copies every field into it.
     */
    public static Ability copy(Realm realm, Ability newObject, boolean update, Map<RealmModel, RealmObjectProxy> cache) {
        final RealmObjectProxy cachedRealmObject = cache.get(newObject);
        if (cachedRealmObject != null) {
            return (Ability) cachedRealmObject;
        } else {
            // createObject receives the object's uuid as the primary key of the new row.
            Ability realmObject = realm.createObject(Ability.class, ((AbilityRealmProxyInterface) newObject).realmGet$uuid());
            // The row is cached right after creation and before any field is copied, so a later
            // lookup of newObject in the same run finds this row.
            cache.put(newObject, (RealmObjectProxy) realmObject);
            ((AbilityRealmProxyInterface) realmObject).realmSet$uuid(((AbilityRealmProxyInterface) newObject).realmGet$uuid());
            ((AbilityRealmProxyInterface) realmObject).realmSet$abilityName(((AbilityRealmProxyInterface) newObject).realmGet$abilityName());
            return realmObject;
        }
    }

    /**
     * Fast single insert through native table calls, with no managed proxy created. A uuid already
     * present throws instead of overwriting the row.
     */
    public static long insert(Realm realm, Ability object, Map<RealmModel, Long> cache) {
        // The table and its native pointer are read once, and every write below goes straight to
        // the native table without a proxy.
        Table table = realm.getTable(Ability.class);
        long tableNativePtr = table.getNativeTablePointer();
        AbilityColumnInfo columnInfo = (AbilityColumnInfo) realm.schema.getColumnInfo(Ability.class);
        long pkColumnIndex = table.getPrimaryKey();
        long rowIndex = Table.NO_MATCH;
        String primaryKeyValue = ((AbilityRealmProxyInterface) object).realmGet$uuid();
        // A null uuid skips the search, so rowIndex stays NO_MATCH and a new row is added with no
        // primary key written.
        if (primaryKeyValue != null) {
            rowIndex = Table.nativeFindFirstString(tableNativePtr, pkColumnIndex, primaryKeyValue);
        }
        if (rowIndex == Table.NO_MATCH) {
            // One empty row is appended, and its index becomes the target of the writes that
            // follow.
            rowIndex = Table.nativeAddEmptyRow(tableNativePtr, 1L);
            if (primaryKeyValue != null) {
                Table.nativeSetString(tableNativePtr, pkColumnIndex, rowIndex, primaryKeyValue);
            }
        } else {
            // A row with this uuid already exists, so insert throws instead of overwriting it.
            Table.throwDuplicatePrimaryKeyException(primaryKeyValue);
        }
        // The object is mapped to its row index in the caller's cache before the remaining field
        // is written.
        cache.put(object, rowIndex);
        String realmGet$abilityName = ((AbilityRealmProxyInterface) object).realmGet$abilityName();
        // A null name is not written, so the new row keeps its column's initial value.
        if (realmGet$abilityName != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.abilityNameIndex, rowIndex, realmGet$abilityName);
        }
        return rowIndex;
    }

    /**
     * Upsert: reuses the row that has the same uuid or adds a new one, then overwrites every field.
     */
    public static long insertOrUpdate(Realm realm, Ability object, Map<RealmModel, Long> cache) {
        // The lookup is the same as in insert, but a found uuid reuses that row instead of
        // throwing.
        Table table = realm.getTable(Ability.class);
        long tableNativePtr = table.getNativeTablePointer();
        AbilityColumnInfo columnInfo = (AbilityColumnInfo) realm.schema.getColumnInfo(Ability.class);
        long pkColumnIndex = table.getPrimaryKey();
        long rowIndex = Table.NO_MATCH;
        String primaryKeyValue = ((AbilityRealmProxyInterface) object).realmGet$uuid();
        if (primaryKeyValue != null) {
            rowIndex = Table.nativeFindFirstString(tableNativePtr, pkColumnIndex, primaryKeyValue);
        }
        // Only a newly added row needs its primary key set, because a found row already has this
        // uuid.
        if (rowIndex == Table.NO_MATCH) {
            rowIndex = Table.nativeAddEmptyRow(tableNativePtr, 1L);
            if (primaryKeyValue != null) {
                Table.nativeSetString(tableNativePtr, pkColumnIndex, rowIndex, primaryKeyValue);
            }
        }
        cache.put(object, rowIndex);
        String realmGet$abilityName = ((AbilityRealmProxyInterface) object).realmGet$abilityName();
        // Unlike insert, a null name is written out as null, so the stored value is overwritten on
        // both branches.
        if (realmGet$abilityName != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.abilityNameIndex, rowIndex, realmGet$abilityName);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.abilityNameIndex, rowIndex);
        }
        return rowIndex;
    }

    /**
     * Builds an unmanaged copy; past maxDepth it gives null.
     */
    public static Ability createDetachedCopy(Ability realmObject, int currentDepth, int maxDepth, Map<RealmModel, RealmObjectProxy.CacheData<RealmModel>> cache) {
        // For example, with maxDepth 0 the root at depth 0 is copied and any object reached at
        // depth 1 returns null; a null input also returns null.
        if (currentDepth > maxDepth || realmObject == null) {
            return null;
        }
        Ability unmanagedObject;
        // Each cache entry pairs a managed object with its unmanaged copy and the lowest depth at
        // which it was reached.
        RealmObjectProxy.CacheData<RealmModel> cachedObject = cache.get(realmObject);
        if (cachedObject != null) {
            // Reuse the cached object; if it is now reached at a lower depth, refill it from here.
            if (currentDepth >= cachedObject.minDepth) {
                return (Ability) cachedObject.object;
            }
            unmanagedObject = (Ability) cachedObject.object;
            cachedObject.minDepth = currentDepth;
        } else {
            // On a first visit a new unmanaged Ability is cached with the current depth, and its
            // fields are filled below.
            unmanagedObject = new Ability();
            cache.put(realmObject, new RealmObjectProxy.CacheData<RealmModel>(currentDepth, unmanagedObject));
        }
        ((AbilityRealmProxyInterface) unmanagedObject).realmSet$uuid(((AbilityRealmProxyInterface) realmObject).realmGet$uuid());
        ((AbilityRealmProxyInterface) unmanagedObject).realmSet$abilityName(((AbilityRealmProxyInterface) realmObject).realmGet$abilityName());
        return unmanagedObject;
    }

    /**
     * This copies newObject's abilityName onto the managed row and returns that row's proxy. The
     * uuid is left as it is, because copyOrUpdate found the row by that value.
     */
    static Ability update(Realm realm, Ability realmObject, Ability newObject, Map<RealmModel, RealmObjectProxy> cache) {
        ((AbilityRealmProxyInterface) realmObject).realmSet$abilityName(((AbilityRealmProxyInterface) newObject).realmGet$abilityName());
        return realmObject;
    }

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
        // Every part is read from the live proxyState, so the Realm and the row must already be
        // set.
        String realmName = proxyState.getRealm$realm().getPath();
        String tableName = proxyState.getRow$realm().getTable().getName();
        long rowIndex = proxyState.getRow$realm().getIndex();

        // The hash starts at 17 and multiplies by 31 before each part is added; if every part
        // gives 0, the result is 17·31·31·31 = 506447.
        int result = 17;
        // A null path or table name adds 0 instead of a string hash.
        result = 31 * result + ((realmName != null) ? realmName.hashCode() : 0);
        result = 31 * result + ((tableName != null) ? tableName.hashCode() : 0);
        // The 64-bit row index is folded into an int by XOR of its two halves; for example, row 5
        // adds 5, and row 2^32 adds 1.
        result = 31 * result + (int) (rowIndex ^ (rowIndex >>> 32));
        return result;
    }

    /**
     * A proxy equals another AbilityRealmProxy only when the Realm path, the table name and the
     * row index all match. Field values are never compared, so two rows holding the same data are
     * unequal.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // The classes must match exactly, so an unmanaged Ability never equals a proxy.
        if (o == null || getClass() != o.getClass()) return false;

        AbilityRealmProxy aAbility = (AbilityRealmProxy)o;

        String path = proxyState.getRealm$realm().getPath();
        String otherPath = aAbility.proxyState.getRealm$realm().getPath();
        if (path != null ? !path.equals(otherPath) : otherPath != null) return false;

        String tableName = proxyState.getRow$realm().getTable().getName();
        String otherTableName = aAbility.proxyState.getRow$realm().getTable().getName();
        if (tableName != null ? !tableName.equals(otherTableName) : otherTableName != null) return false;

        // The same path and table with a different row index means a different object.
        if (proxyState.getRow$realm().getIndex() != aAbility.proxyState.getRow$realm().getIndex()) return false;

        return true;
    }

}
