package com.google.firebase.crashlytics.internal.common;

/** Stand-in for an R8-renamed library class: a quicksort that orders an index array by the values it points at (app.neighbors.NeighborMapper). */
public final class x_2 {
    /** The indices 0..n-1 of the values given, in their original order until sorted. */
    public final int[] a;

    public x_2(int[] values) {
        a = new int[values.length];
        for (int i = 0; i < a.length; i++) {
            a[i] = i;
        }
    }

    /** Sorts indices[lo..hi] so that values[indices[k]] ascends; values stay as they are. */
    public static void a(int lo, int hi, int[] values, int[] indices) {
        if (lo >= hi) {
            return;
        }
        int pivot = values[indices[(lo + hi) >>> 1]];
        int i = lo;
        int j = hi;
        while (i <= j) {
            while (values[indices[i]] < pivot) i++;
            while (values[indices[j]] > pivot) j--;
            if (i <= j) {
                int t = indices[i];
                indices[i++] = indices[j];
                indices[j--] = t;
            }
        }
        a(lo, j, values, indices);
        a(i, hi, values, indices);
    }
}
