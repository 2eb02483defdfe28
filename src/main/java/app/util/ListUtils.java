/*
 * Static helpers for lists, mostly thin wrappers of java.util calls; none of them keeps state.
 */
package app.util;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/** List helpers (the Kotlin collection functions the code calls under this name). */
public final class ListUtils {
    private ListUtils() {
    }

    /** The element at index, or null when index is outside the list. */
    public static <T> T getOrNull(int index, List<? extends T> list) {
        // Gives null for a null list, and for an index below 0 or at or past the list's size.
        return list != null && index >= 0 && index < list.size() ? list.get(index) : null;
    }

    public static <T> T firstOrNull(List<? extends T> list) {
        return list == null || list.isEmpty() ? null : list.get(0);
    }

    public static <T> T firstItem(List<? extends T> list) {
        // Unlike firstOrNull, an empty list throws instead of giving null, and a null list throws
        // NullPointerException.
        if (list.isEmpty()) {
            throw new java.util.NoSuchElementException("List is empty.");
        }
        return list.get(0);
    }

    public static <T> T elementOrNull(List<? extends T> list) {
        return firstOrNull(list);
    }

    /** Removes and returns the last element. */
    public static <T> T popLast(List<T> list) {
        if (list.isEmpty()) {
            throw new java.util.NoSuchElementException("List is empty.");
        }
        // Removes from the list passed in, so the caller's own list shrinks by one.
        return list.remove(list.size() - 1);
    }

    public static <T> ArrayList<T> copyOf(Collection<? extends T> items) {
        return new ArrayList<>(items);
    }

    public static <T> ArrayList<T> toArrayList(Iterable<? extends T> items) {
        ArrayList<T> result = new ArrayList<>();
        for (T item : items) {
            result.add(item);
        }
        return result;
    }

    public static <T> List<T> toList(Iterable<? extends T> items) {
        return toArrayList(items);
    }

    @SafeVarargs
    public static <T> List<T> listOf(T... items) {
        // Arrays.asList gives a fixed-size list backed by the array: set works, but add and remove
        // throw.
        return Arrays.asList(items);
    }

    public static <T> List<T> singletonList(T item) {
        return Collections.singletonList(item);
    }

    public static <T> List<T> sortedWith(Comparator<? super T> comparator, Iterable<? extends T> items) {
        // Sorts a fresh copy, so the input keeps its order; equal elements stay in input order
        // because List.sort is stable.
        ArrayList<T> result = toArrayList(items);
        result.sort(comparator);
        return result;
    }

    public static int[] toIntArray(Collection<Integer> items) {
        int[] result = new int[items.size()];
        int i = 0;
        for (Integer item : items) {
            // A null element throws NullPointerException here when it is unboxed.
            result[i++] = item;
        }
        return result;
    }
}
