/*
 * Lazily creates and caches one instance of T. After clear drops it, the next get calls
 * createInstance again.
 */
package com.telnobex.sq.network

abstract class ResettableInstance<T> {

    private var instance: T? = null

    /**
     * This is not synchronized itself; it is reached only through the synchronized get.
     */
    private fun getOrCreateInstance(): T? {
        if (instance == null) {
            instance = createInstance()
        }

        return instance
    }

    @Synchronized
    fun clear() {
        instance = null
    }

    @Synchronized
    fun get(): T {
        return getOrCreateInstance()!!
    }



    protected abstract fun createInstance(): T
}
