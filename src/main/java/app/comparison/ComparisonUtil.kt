/*
 * Helpers for comparing values whose exact Comparable type is not fixed: a compare that puts nulls
 * first, and the natural-order comparator cast to the wanted type.
 */
package app.comparison

@Suppress("UNCHECKED_CAST")
fun <T : Comparable<*>> compareNullable(a: T?, b: T?): Int {
    // Nulls sort first; the same reference, including two nulls, compares equal.
    if (a === b) return 0
    if (a == null) return -1
    if (b == null) return 1
    return (a as Comparable<Any>).compareTo(b)
}

@Suppress("UNCHECKED_CAST")
inline fun <T: Comparable<T>?> naturalOrderComparator(): Comparator<T> = naturalOrder<Comparable<Any>>() as Comparator<T>
