/*
 * Holds one value; getData hands it out once and clears it, while hasData only checks.
 */
package com.alsavia.data

object EnterActivityDataHolder {
    private var data: Any? = null

    fun setData(newData: Any?) {
        data = newData
    }

    fun getData(): Any? {
        return data.also { data = null }
    }

    fun hasData(): Boolean {
        return data != null
    }
}
