/*
 * Translates between Address and the short-keyed form used by the remote service. toAddress reads
 * eight text fields plus the editable flag from a map through RemoteServiceUtil. toJson writes the
 * eight text fields back under the same keys.
 */
package com.quanelor.remotedatasource.common.mapper

import com.quanelor.data.address.Address
import com.quanelor.remotedatasource.common.RemoteServiceUtil
import org.json.JSONObject

class AddressRemoteEntityMapper {

    /**
     * Each text field is requested with "" as its default and isEditable with false. How a missing
     * or mistyped value is resolved is left to RemoteServiceUtil.
     */
    fun toAddress(data: Map<String, *>) = Address(
        streetNumber = RemoteServiceUtil.getKeyValueAsString("num", data, ""),
        streetName = RemoteServiceUtil.getKeyValueAsString("stn", data, ""),
        streetUnit = RemoteServiceUtil.getKeyValueAsString("unit", data, ""),
        city = RemoteServiceUtil.getKeyValueAsString("ct", data, ""),
        area = RemoteServiceUtil.getKeyValueAsString("sub", data, ""),
        province = RemoteServiceUtil.getKeyValueAsString("st", data, ""),
        country = RemoteServiceUtil.getKeyValueAsString("co", data, ""),
        postalCode = RemoteServiceUtil.getKeyValueAsString("zp", data, ""),
        isEditable = RemoteServiceUtil.getKeyValueAsBoolean("ed", data, false)
    )

    /**
     * These keys mirror toAddress, except "ed" (isEditable), which is read but never written
     * here.
     */
    fun toJson(address: Address) = JSONObject().apply {
        put("num", address.streetNumber)
        put("stn", address.streetName)
        put("unit", address.streetUnit)
        put("ct", address.city)
        put("sub", address.area)
        put("st", address.province)
        put("co", address.country)
        put("zp", address.postalCode)
    }
}
