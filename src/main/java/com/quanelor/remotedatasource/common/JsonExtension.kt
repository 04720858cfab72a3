/*
 * Lenient readers for JSONObject. They catch every Throwable, including the exception for a
 * missing key, and return a caller-supplied default or an empty list instead.
 */
package com.quanelor.remotedatasource.common

import org.json.JSONArray
import org.json.JSONObject

/**
 * The value is stringified before conversion, so "42" and 42 both give 42, but 3.5 becomes "3.5",
 * which toInt rejects, so the result is defaultValue.
 */
fun JSONObject.parseInt(key: String, defaultValue: Int): Int = try {
    get(key).toString().toInt()
} catch (e: Throwable) {
    defaultValue
}

fun JSONObject.parseString(key: String, defaultValue: String): String = try {
    get(key).toString()
} catch (e: Throwable) {
    defaultValue
}

fun JSONObject.parseStringList(key: String): List<String> = try {
    // A scalar becomes a one-element list, so "a" gives ["a"], and a JSON null gives ["null"].
    when (val value = get(key)) {
        is JSONArray -> List(value.length()) { i -> value.get(i).toString() }
        is List<*> -> value.map { it.toString() }
        is Array<*> -> value.map { x -> x.toString() }
        else -> listOf(value.toString())
    }
} catch (e: Throwable) {
    emptyList()
}
