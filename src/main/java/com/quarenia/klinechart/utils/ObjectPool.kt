/*
 * Reuses objects in last-in, first-out order, and calls factory only when no recycled object is
 * waiting.
 */
package com.quarenia.klinechart.utils

class ObjectPool<T>(private val maxSize: Int = 50, private val factory: () -> T) {
    private val pool = ArrayDeque<T>(maxSize)

    fun acquire(): T {
        return if (pool.isNotEmpty()) {
            pool.removeLast()
        } else {
            factory()
        }
    }

    fun recycle(obj: T) {
        // Once the pool holds maxSize objects, further recycled ones are simply dropped.
        if (pool.size < maxSize) {
            pool.addLast(obj)
        }
    }
}
