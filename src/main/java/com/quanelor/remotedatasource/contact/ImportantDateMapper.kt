/*
 * Converts one important date between the server's map form and JSON. The type id defaults to "",
 * and the date keeps only its yyyy-MM-dd part.
 */
package com.quanelor.remotedatasource.contact

import com.quanelor.data.importantdate.ImportantDate
import com.quanelor.remotedatasource.common.RemoteServiceUtil
import org.json.JSONObject
import java.text.SimpleDateFormat
import java.util.Locale

/**
 * One entry of a contact's "dates": {"id": the date type's id, "date": yyyy-MM-dd}.
 */
class ImportantDateMapper {

    fun fromJSON(data: Any?): ImportantDate {
        // Anything that is not a map becomes null and is read as missing keys, giving an empty id
        // and a null date.
        val map = data as? Map<*, *>
        return ImportantDate(
            typeId = RemoteServiceUtil.getKeyValueAsString("id", map, ""),
            date = RemoteServiceUtil.getKeyValueAsDate("date", map)
        )
    }

    fun toJSON(importantDate: ImportantDate): JSONObject = JSONObject().apply {
        put("id", importantDate.typeId)
        // A null date is sent as "" rather than left out.
        put("date", importantDate.date?.let { SimpleDateFormat("yyyy-MM-dd", Locale.US).format(it) } ?: "")
    }
}
