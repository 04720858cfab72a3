package com.quanelor.remotedatasource.getrequests.getuserinfo

import com.quanelor.data.importantdate.ImportantDateType

/**
 * One entry of the user's "dates" list: {id, desc}. Missing keys give "".
 */
class ImportantDateTypeMapper {

    fun toModel(data: Map<String, Any?>) = ImportantDateType(
        id = data["id"]?.toString() ?: "",
        label = data["desc"]?.toString() ?: ""
    )
}
