// In-memory stand-in for the Realm library: only the members that the project's proxies call.
package io.realm.exceptions;

/**
 * Thrown when the stored schema of the Realm at the given path does not match the model.
 */
public class RealmMigrationNeededException extends RuntimeException {

    public RealmMigrationNeededException(String canonicalRealmPath, String detailMessage) {
        super(detailMessage + " (Realm: " + canonicalRealmPath + ")");
    }
}
