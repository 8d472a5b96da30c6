// In-memory stand-in for the Realm library: only the members that the project's proxies call.
package io.realm;

/**
 * The kinds of column a table can hold.
 */
public enum RealmFieldType {
    /**
     * Subset of Realm's.
     */
    STRING,
    INTEGER,
    OBJECT,
    LIST
}
