/*
 * Label and value pair with an icon resource id and string callback.
 */
package com.alsavia.ui.offmarketlisting.components

import com.quanelor.data.LabelValue

class IconClickableLabelValue(label: String?, value: String?, val iconRes: Int, val clicked: (value: String) -> Unit) : LabelValue(label, value)
