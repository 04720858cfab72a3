/*
 * Tells whether an open house differs from its initial state in type, start time or end time. A
 * null initial value always counts as changed.
 */
package com.alsavia.data.usecases.openhouse

import com.quanelor.data.listing.openhouse.OpenHouse

class PublishOpenHouseValidator {
    fun isDataChanged(initialValue: OpenHouse?, currentValue: OpenHouse): Boolean {
        return initialValue == null
                || currentValue.type != initialValue.type
                || currentValue.startTime != initialValue.startTime
                || currentValue.endTime != initialValue.endTime
    }
}
