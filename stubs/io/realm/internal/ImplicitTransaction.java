// In-memory stand-in for the Realm library: only the members that the project's proxies call.
package io.realm.internal;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The tables stored at one path. Transactions on the same path share the same tables, as a file
 * would.
 */
public class ImplicitTransaction {
    /**
     * Memory only, for the process, unlike Realm's file.
     */
    private static final Map<String, Map<String, Table>> STORES = new ConcurrentHashMap<String, Map<String, Table>>();

    private final String path;
    private final Map<String, Table> tables;

    public ImplicitTransaction(String path) {
        this.path = path;
        this.tables = STORES.computeIfAbsent(path, key -> new ConcurrentHashMap<String, Table>());
    }

    public boolean hasTable(String name) {
        return tables.containsKey(name);
    }

    /**
     * Returns the table with this name, creating an empty one if there is none.
     */
    public Table getTable(String name) {
        return tables.computeIfAbsent(name, Table::new);
    }

    public String getPath() {
        return path;
    }
}
