/*
 * Exposed to Java as static methods of CollectionToArray through the JvmName. Both functions take
 * size only as a first guess and iterate exactly once, writing into an array of that size. They
 * grow the array when the iterator keeps going and trim it when the iterator ends early, so a
 * collection that changes during the copy still yields exactly the elements seen.
 */
@file:JvmName("CollectionToArray")

package m2

import java.util.Arrays

/**
 * JvmField makes this a plain static field for Java. Sharing one instance for every empty result
 * is harmless because a zero-length array has no slot to write.
 */
@JvmField
val EMPTY: Array<Any?> = arrayOfNulls(0)

/**
 * Copies elements in iteration order and copes with an iterator yielding more or fewer elements
 * than size reports. Empty input returns the shared array EMPTY.
 */
fun toArray(collection: Collection<*>): Array<Any?> {
	val size = collection.size
	if (size != 0) {
		val iterator = collection.iterator()
		if (iterator.hasNext()) {
			// Starts at the reported size, so an accurate size needs neither growth nor trimming.
			var result = arrayOfNulls<Any?>(size)
			var i = 0
			while (true) {
				result[i++] = iterator.next()
				if (i >= result.size) {
					if (!iterator.hasNext()) {
						return result
					}

					// Grows about 1.5x, so 4 becomes 6. If that overflows or fails to grow, it is
					// clamped to Integer.MAX_VALUE - 2.
					var newSize = result.size * 3 + 1 ushr 1 // ~1.5x
					// The infix ushr binds looser than the arithmetic and reads its operand as
					// unsigned, so 1,000,000,000 still grows to 1,500,000,000. However,
					// 1,500,000,000 wraps to 102,516,352, fails this test and is clamped.
					if (newSize <= result.size) {
						// At or above the cap there is no larger array to move to.
						if (result.size >= Integer.MAX_VALUE - 2) throw OutOfMemoryError()
						newSize = Integer.MAX_VALUE - 2
					}
					result = Arrays.copyOf(result, newSize)
				} else if (!iterator.hasNext()) {
					// When fewer elements arrive than size reported, the result is trimmed to the
					// count actually read.
					return Arrays.copyOf(result, i)
				}
			}
		}
	}
	// Reached for a zero size, or when size was nonzero but the iterator yielded nothing.
	return EMPTY
}

/**
 * Follows Collection.toArray(T[]). The unchecked cast covers the reflectively allocated array.
 */
@Suppress("UNCHECKED_CAST")
fun toArray(collection: Collection<*>, array: Array<Any?>?): Array<Any?> {
	// Checked first, so a null array fails even for an empty collection.
	if (array == null) throw NullPointerException()
	val size = collection.size
	// On empty input, the first slot (if any) is nulled and the caller's array is returned.
	if (size == 0) {
		if (array.isNotEmpty()) array[0] = null
	} else {
		val iterator = collection.iterator()
		if (iterator.hasNext()) {
			// Reuses the caller's array when it fits, otherwise allocates one with the same
			// component type.
			var result = if (size <= array.size) array else java.lang.reflect.Array.newInstance(array.javaClass.componentType, size) as Array<Any?>
			var i = 0
			while (true) {
				result[i++] = iterator.next()
				if (i >= result.size) {
					if (!iterator.hasNext()) {
						return result
					}

					var newSize = result.size * 3 + 1 ushr 1
					if (newSize <= result.size) {
						if (result.size >= Integer.MAX_VALUE - 2) throw OutOfMemoryError()
						newSize = Integer.MAX_VALUE - 2
					}
					// Arrays.copyOf keeps the component type of result, so a grown array stays the
					// caller's element type.
					result = Arrays.copyOf(result, newSize)
				} else if (!iterator.hasNext()) {
					// i is below array.size here because the growth branch was not taken, so the
					// write below stays in bounds.
					if (result === array) {
						// null the slot right after the last copied element
						array[i] = null
						return array
					}
					// An array allocated here is trimmed to the elements read, as in the
					// one-argument form.
					return Arrays.copyOf(result, i)
				}
			}
		}
		// A nonzero size with an iterator that yields nothing is treated like empty input.
		if (array.isNotEmpty()) array[0] = null
	}
	return array
}
