// In-memory stand-in for the Realm library: only the members that the project's proxies call.
package io.realm;

import io.realm.internal.UncheckedRow;

/**
 * The Realm and the row behind one managed object.
 */
public final class ProxyState<E extends RealmModel> {
    private Realm realm;
    private UncheckedRow row;

    /**
     * Ignores both arguments; Realm keeps them.
     */
    public ProxyState(Class<E> clazz, E model) {
    }

    public Realm getRealm$realm() {
        return realm;
    }

    public void setRealm$realm(Realm realm) {
        this.realm = realm;
    }

    public UncheckedRow getRow$realm() {
        return row;
    }

    public void setRow$realm(UncheckedRow row) {
        this.row = row;
    }
}
