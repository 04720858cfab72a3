package com.quanelor.data.listing.offmarket.offmarketlisting

/**
 * Every field is a String that defaults to "", so CharacteristicInfo() reports isEmpty() as true.
 * isEmpty() uses isBlank(), so whitespace-only values count as missing, while "0" counts as
 * present because numbers stay unparsed text. A new field must also be added to isEmpty(), or a
 * value in it alone will still read as empty.
 */
data class CharacteristicInfo(
    val universalLandUse: String = "",      // Land Use
    val lotAcres: String = "",              // Lot Acres
    val lotAreaSquareFeet: String = "",     // Lot Square Feet
    val roofType: String = "",              // Roof Type
    val buildingSquareFeet: String = "",    // Building Square Feet
    val basementType: String = "",          // Basement Type
    val stories: String = "",               // Stories Count
    val exteriorWall: String = "",          // Exterior Wall Type
    val totalUnits: String = "",            // Total Units
    val bedrooms: String = "",              // Number of Bedrooms
    val totalBathrooms: String = "",        // Total Bathrooms
    val fullBathrooms: String = "",         // Full Bathrooms
    val halfBathrooms: String = "",         // Half Bathrooms
    val yearBuilt: String = "",             // Year Built
    val buildingComments: String = "",      // Building Comments
    val heatType: String = "",              // Heat Type
    val buildingCount: String = "",         // Number of Buildings
    val extraFeatures: String = "",         // Extra Features
    val fireplaceCount: String = ""         // Number of Fireplaces
) {
    // Helper to check if all fields are blank
    fun isEmpty() = universalLandUse.isBlank() && lotAcres.isBlank() && lotAreaSquareFeet.isBlank() &&
            roofType.isBlank() && buildingSquareFeet.isBlank() && basementType.isBlank() && stories.isBlank() &&
            exteriorWall.isBlank() && totalUnits.isBlank() && bedrooms.isBlank() && totalBathrooms.isBlank() &&
            fullBathrooms.isBlank() && halfBathrooms.isBlank() && yearBuilt.isBlank() && buildingComments.isBlank() &&
            heatType.isBlank() && buildingCount.isBlank() && extraFeatures.isBlank() && fireplaceCount.isBlank()
}
