package com.quanelor.interactor.phonetypelabel

import com.quanelor.data.phone.PhoneType

/**
 * The long label of a phone type, as shown beside a number ("Cellular").
 */
interface GetPhoneTypeLongLabelInteractor {
    fun execute(phoneType: PhoneType): String
}
