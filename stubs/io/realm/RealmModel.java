// In-memory stand-in for the Realm library: only the members that the project's proxies call.
package io.realm;

/**
 * Marks a class whose objects a Realm can store.
 */
public interface RealmModel {
}
