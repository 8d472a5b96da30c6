// In-memory stand-in for the Realm library: only the members that the project's proxies call.
package io.realm;

import io.realm.internal.RealmObjectProxy;

/**
 * Base class of the model classes.
 */
public abstract class RealmObject implements RealmModel {

    /**
     * Only a managed object is valid, while it has a row and its Realm is open.
     */
    public static boolean isValid(RealmModel object) {
        if (!(object instanceof RealmObjectProxy)) {
            return false;
        }
        ProxyState proxyState = ((RealmObjectProxy) object).realmGet$proxyState();
        return proxyState.getRow$realm() != null && proxyState.getRealm$realm() != null && !proxyState.getRealm$realm().isClosed();
    }
}
