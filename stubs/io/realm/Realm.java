// In-memory stand-in for the Realm library: only the members that the project's proxies call.
package io.realm;

import io.realm.internal.ColumnInfo;
import io.realm.internal.ImplicitTransaction;
import io.realm.internal.RealmObjectProxy;
import io.realm.internal.Table;

import java.lang.reflect.InvocationTargetException;

/**
 * An open Realm on one thread. Realms on the same path share the same tables, held in memory.
 */
public class Realm {
    final long threadId;
    final RealmSchema schema = new RealmSchema();
    private final ImplicitTransaction transaction;
    private boolean closed;

    private Realm(String path) {
        this.threadId = Thread.currentThread().getId();
        this.transaction = new ImplicitTransaction(path);
    }

    /**
     * Opens the Realm at path for the given model classes: each class's proxy creates its table
     * if missing (initTable) and checks it against the model (validateTable).
     */
    @SafeVarargs
    public static Realm getInstance(String path, Class<? extends RealmModel>... modelClasses) {
        Realm realm = new Realm(path);
        for (Class<? extends RealmModel> modelClass : modelClasses) {
            Class<?> proxyClass = proxyClass(modelClass);
            try {
                proxyClass.getMethod("initTable", ImplicitTransaction.class).invoke(null, realm.transaction);
                realm.schema.putColumnInfo(modelClass, (ColumnInfo) proxyClass.getMethod("validateTable", ImplicitTransaction.class).invoke(null, realm.transaction));
            } catch (InvocationTargetException e) {
                if (e.getCause() instanceof RuntimeException) {
                    throw (RuntimeException) e.getCause();
                }
                throw new IllegalStateException(e.getCause());
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException(e);
            }
        }
        return realm;
    }

    private static Class<?> proxyClass(Class<? extends RealmModel> modelClass) {
        try {
            return Class.forName("io.realm." + modelClass.getSimpleName() + "RealmProxy");
        } catch (ClassNotFoundException e) {
            throw new IllegalArgumentException(modelClass + " is not part of the schema.", e);
        }
    }

    public String getPath() {
        return transaction.getPath();
    }

    public void checkIfValid() {
        if (closed) {
            throw new IllegalStateException("This Realm instance has already been closed, making it unusable.");
        }
        if (threadId != Thread.currentThread().getId()) {
            throw new IllegalStateException("Realm access from incorrect thread. Realm objects can only be accessed on the thread they were created.");
        }
    }

    public void close() {
        // Unlike Realm, there is no thread check and no reference count, so one call closes it for
        // good.
        closed = true;
    }

    boolean isClosed() {
        return closed;
    }

    public Table getTable(Class<? extends RealmModel> clazz) {
        return transaction.getTable("class_" + clazz.getSimpleName());
    }

    /**
     * Adds a row whose primary key holds its column's default.
     */
    public <E extends RealmModel> E createObject(Class<E> clazz) {
        // No write transaction is needed here; Realm throws IllegalStateException outside one.
        checkIfValid();
        return get(clazz, getTable(clazz).addEmptyRow());
    }

    /**
     * Adds a row with the given primary key; a key that another row holds is refused.
     */
    public <E extends RealmModel> E createObject(Class<E> clazz, Object primaryKeyValue) {
        checkIfValid();
        return get(clazz, getTable(clazz).addEmptyRowWithPrimaryKey(primaryKeyValue));
    }

    /**
     * Builds the managed proxy of the given row.
     */
    <E extends RealmModel> E get(Class<E> clazz, long rowIndex) {
        E object;
        try {
            object = clazz.cast(proxyClass(clazz).getDeclaredConstructor(ColumnInfo.class).newInstance(schema.getColumnInfo(clazz)));
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        ProxyState proxyState = ((RealmObjectProxy) object).realmGet$proxyState();
        proxyState.setRealm$realm(this);
        proxyState.setRow$realm(getTable(clazz).getUncheckedRow(rowIndex));
        return object;
    }
}
