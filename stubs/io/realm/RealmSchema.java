// In-memory stand-in for the Realm library: only the members that the project's proxies call.
package io.realm;

import io.realm.internal.ColumnInfo;

import java.util.HashMap;
import java.util.Map;

/**
 * The column indexes of each model class, as its proxy's validateTable gave them.
 */
public final class RealmSchema {
    private final Map<Class<? extends RealmModel>, ColumnInfo> columnInfos = new HashMap<Class<? extends RealmModel>, ColumnInfo>();

    ColumnInfo getColumnInfo(Class<? extends RealmModel> clazz) {
        return columnInfos.get(clazz);
    }

    void putColumnInfo(Class<? extends RealmModel> clazz, ColumnInfo columnInfo) {
        columnInfos.put(clazz, columnInfo);
    }
}
