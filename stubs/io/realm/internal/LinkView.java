// In-memory stand-in for the Realm library: only the members that the project's proxies call.
package io.realm.internal;

import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicLong;

/**
 * The ordered target row indexes of one list cell. The static native methods find it through
 * the handle that Table.nativeGetLinkView gives.
 */
public class LinkView {
    private static final Map<Long, LinkView> OPEN = new ConcurrentHashMap<Long, LinkView>();
    private static final AtomicLong NEXT_POINTER = new AtomicLong();

    private final List<Long> targetRows;

    LinkView(List<Long> targetRows) {
        this.targetRows = targetRows;
    }

    long open() {
        long nativeLinkViewPtr = NEXT_POINTER.incrementAndGet();
        OPEN.put(nativeLinkViewPtr, this);
        return nativeLinkViewPtr;
    }

    public long size() {
        return targetRows.size();
    }

    public long getTargetRowIndex(long position) {
        return targetRows.get((int) position);
    }

    public void add(long rowIndex) {
        targetRows.add(rowIndex);
    }

    public void clear() {
        targetRows.clear();
    }

    public static void nativeAdd(long nativeLinkViewPtr, long rowIndex) {
        OPEN.get(nativeLinkViewPtr).add(rowIndex);
    }

    public static void nativeClear(long nativeLinkViewPtr) {
        OPEN.get(nativeLinkViewPtr).clear();
    }

    public static void nativeClose(long nativeLinkViewPtr) {
        OPEN.remove(nativeLinkViewPtr);
    }
}
