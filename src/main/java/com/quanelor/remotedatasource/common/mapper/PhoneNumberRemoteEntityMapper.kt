/*
 * Converts PhoneNumber to the service's JSON and back from a raw map. Phone types travel as short
 * keys, which getPhoneTypeKey produces on write and getPhoneTypeEntity resolves on read.
 */
package com.quanelor.remotedatasource.common.mapper

import com.quanelor.data.phone.PhoneNumber
import com.quanelor.data.phone.PhoneType
import org.json.JSONObject

class PhoneNumberRemoteEntityMapper {

    fun toJson(phoneNumber: PhoneNumber, isForUpdate: Boolean) = JSONObject().apply {
        // The id is written only for updates, so a create request carries no "id" key.
        if (isForUpdate) put("id", phoneNumber.id)
        put("val", phoneNumber.phoneNumber)
        put("ext", phoneNumber.extension)
        put("type", getPhoneTypeKey(phoneNumber.phoneType))
    }

    /**
     * A missing key becomes an empty string. extractedFromDescription is true only when "ed"
     * stringifies to "1", so the number 1 and the text "1" both count, but true does not.
     */
    fun toEntity(data: Map<String, *>): PhoneNumber =
        PhoneNumber(
            phoneType = getPhoneTypeEntity(data["type"]?.toString() ?: ""),
            id = data["id"]?.toString() ?: "",
            phoneNumber = data["val"]?.toString() ?: "",
            extension = data["ext"]?.toString() ?: "",
            label = data["label"]?.toString() ?: "",
            extractedFromDescription = data["ed"]?.toString() == "1"
        )

    private fun getPhoneTypeKey(phoneType: PhoneType): String {
        return when (phoneType) {
            is PhoneType.Office -> "off"
            is PhoneType.Cellular -> "cell"
            is PhoneType.Fax -> "fax"
            is PhoneType.Residential -> "res"
            is PhoneType.Other -> "oth"
        }
    }

    /**
     * Any key not listed here, including "oth" and "", maps to Other. An unknown type read from
     * the service is therefore written back as "oth".
     */
    fun getPhoneTypeEntity(key: String): PhoneType {
        return when (key) {
            "fax" -> PhoneType.Fax()
            "off" -> PhoneType.Office()
            "res" -> PhoneType.Residential()
            "cell" -> PhoneType.Cellular()
            else -> PhoneType.Other()
        }
    }
}
