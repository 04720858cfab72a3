package com.quanelor.data.phone

import java.io.Serializable

/**
 * What a phone number is for. Two instances of the same kind are equal.
 */
sealed class PhoneType : Serializable {
    class Office : PhoneType()
    class Cellular : PhoneType()
    class Fax : PhoneType()
    class Residential : PhoneType()
    class Other : PhoneType()

    override fun equals(other: Any?): Boolean = other != null && other.javaClass == javaClass

    override fun hashCode(): Int = javaClass.name.hashCode()
}
