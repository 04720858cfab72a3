/*
 * Label and value pair carrying a callback that takes a string.
 */
package com.alsavia.ui.offmarketlisting.components

import com.quanelor.data.LabelValue

class AddressClickableLabelValue(label: String?, value: String?, val clicked: (value: String) -> Unit) : LabelValue(label, value)
