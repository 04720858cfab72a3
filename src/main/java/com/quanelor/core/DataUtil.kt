package com.quanelor.core

object DataUtil {

    /**
     * The value as text, or "" for null.
     */
    @JvmStatic
    fun getValueOrEmpty(value: Any?): String = value?.toString() ?: ""

    /**
     * True for null and "".
     */
    @JvmStatic
    fun isEmpty(value: String?): Boolean = value.isNullOrEmpty()

    /**
     * True for a null or empty collection.
     */
    @JvmStatic
    fun isEmpty(collection: Collection<*>?): Boolean = collection.isNullOrEmpty()
}
