package com.quanelor.data.address

/**
 * Builds the display texts of an address. Blank parts are left out.
 */
class AddressFormatter(private val address: Address) {

    /**
     * Two lines: the street ("12 Main Street, 4") then the place ("Montreal, Quebec H2X 1Y4").
     */
    fun toListingSummaryAddressString(): String {
        val street = listOf(address.streetNumber, address.streetName).joinNotBlank(" ")
        val streetLine = listOf(street, address.streetUnit).joinNotBlank(", ")
        val provinceAndPostalCode = listOf(address.province, address.postalCode).joinNotBlank(" ")
        val placeLine = listOf(address.city, provinceAndPostalCode).joinNotBlank(", ")
        return listOf(streetLine, placeLine).joinNotBlank("\n")
    }

    /**
     * One line without the postal code: "12 Main Street, 4, Montreal, Quebec".
     */
    fun toAddressWithoutPostalCodeString(): String {
        val street = listOf(address.streetNumber, address.streetName).joinNotBlank(" ")
        return listOf(street, address.streetUnit, address.city, address.province).joinNotBlank(", ")
    }

    private fun List<String>.joinNotBlank(separator: String) =
        filter { it.isNotBlank() }.joinToString(separator) { it.trim() }
}
