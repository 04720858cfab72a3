/*
 * Resolves each phone type's long label string resource through the given Context, so that
 * Context's locale applies.
 */
package com.quanelor.interactor.phonetypelabel.impl

import android.content.Context
import com.alsavia.R
import com.quanelor.data.phone.PhoneType
import com.quanelor.interactor.phonetypelabel.GetPhoneTypeLongLabelInteractor

class GetPhoneTypeLongLabelInteractorImpl(private val context: Context) : GetPhoneTypeLongLabelInteractor {

    /**
     * This when is used as an expression with no else, so it must cover every PhoneType subtype. A
     * new subtype won't compile until it gets a label here.
     */
    override fun execute(phoneType: PhoneType): String = context.getString(
        when (phoneType) {
            is PhoneType.Office -> R.string.phone_type_office_long
            is PhoneType.Cellular -> R.string.phone_type_cellular_long
            is PhoneType.Fax -> R.string.phone_type_fax_long
            is PhoneType.Residential -> R.string.phone_type_residential_long
            is PhoneType.Other -> R.string.phone_type_other_long
        }
    )
}
