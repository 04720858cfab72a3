/*
 * Fills the parcel's street number, street name, unit and tax id into a string resource. Each
 * double space is then replaced by one, as happens when a field is blank.
 */
package com.alsavia.ui.common.extensionfunctions

import android.content.Context
import com.quanelor.data.searchresult.map.realist.ParcelInfo
import com.alsavia.R

fun ParcelInfo.format(context: Context): String {
    return context.getString(
        R.string.off_market_units_list_item,
        streetNumber, streetName, addressUnit, taxId
    ).replace("  ", " ")
}
