// In-memory stand-in for the Realm library: only the members that the project's proxies call.
package io.realm;

import io.realm.internal.LinkView;
import io.realm.internal.RealmObjectProxy;

import java.util.AbstractList;
import java.util.ArrayList;
import java.util.List;

/**
 * A list of model objects: a plain list when unmanaged, or the links of one row's list column
 * when managed.
 */
public class RealmList<E extends RealmModel> extends AbstractList<E> {
    private final List<E> unmanagedList;
    private final Class<E> clazz;
    private final LinkView view;
    private final Realm realm;

    public RealmList() {
        this.unmanagedList = new ArrayList<E>();
        this.clazz = null;
        this.view = null;
        this.realm = null;
    }

    RealmList(Class<E> clazz, LinkView view, Realm realm) {
        this.unmanagedList = null;
        this.clazz = clazz;
        this.view = view;
        this.realm = realm;
    }

    @Override
    public E get(int location) {
        if (view == null) {
            return unmanagedList.get(location);
        }
        realm.checkIfValid();
        return realm.get(clazz, view.getTargetRowIndex(location));
    }

    @Override
    public int size() {
        if (view == null) {
            return unmanagedList.size();
        }
        realm.checkIfValid();
        return (int) view.size();
    }

    /**
     * A managed list links the row of the given managed object.
     */
    @Override
    public boolean add(E object) {
        if (view == null) {
            // Null is stored here; Realm's RealmList throws IllegalArgumentException on null.
            return unmanagedList.add(object);
        }
        realm.checkIfValid();
        view.add(((RealmObjectProxy) object).realmGet$proxyState().getRow$realm().getIndex());
        return true;
    }

    @Override
    public void clear() {
        if (view == null) {
            unmanagedList.clear();
            return;
        }
        realm.checkIfValid();
        view.clear();
    }
}
