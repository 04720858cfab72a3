/*
 * Shows the owner section as a two-column label/value table in which some rows react to taps.
 * bindData stores two callbacks and then builds rows from an OwnerInfo. Owner names become
 * IconClickableLabelValue rows with an add-to-contacts icon. The tax billing street and city/state
 * become AddressClickableLabelValue rows. Zip, zip+4, vesting and occupancy become plain
 * LabelValue rows. Each row lambda reads the stored callback field when it runs, not when it is
 * built, so the most recent bindData call decides which callbacks fire.
 */
package com.alsavia.ui.offmarketlisting.components

import com.quanelor.data.LabelValue
import com.quanelor.data.listing.offmarket.offmarketlisting.OwnerInfo
import com.alsavia.R
import com.alsavia.ui.offmarketlisting.components.common.BaseTwoColumnsTableFragment

class OwnerInfoFragment : BaseTwoColumnsTableFragment() {

    /**
     * These fields are lateinit, so reading one before its first assignment throws
     * UninitializedPropertyAccessException. Both are assigned at the start of every bindData,
     * before any row that uses them is created.
     */
    private lateinit var importContact: (contactName: String) -> Unit
    private lateinit var showAddress: (fullTaxBillingAddress: String) -> Unit

    /**
     * The callbacks must be supplied together with the data. A later call replaces both callbacks
     * for every row already built, because the rows reach them through these fields.
     */
    fun bindData(
        ownerInfo: OwnerInfo,
        importContact: (contactName: String) -> Unit,
        showAddress: (fullTaxBillingAddress: String) -> Unit
    ) {
        // Assigned before parseOwnerInfo runs, so no lambda created there can see an uninitialized
        // field.
        this.importContact = importContact

        this.showAddress = showAddress

        bindTitle(R.string.off_market_listing_owner_info_title)
        val parsedOwnerNames = parseOwnerInfo(ownerInfo)
        bindDetailsTable(parsedOwnerNames)
    }

    private fun parseOwnerInfo(ownerInfo: OwnerInfo): MutableList<LabelValue> {
        val ownerInfoList = mutableListOf<LabelValue>()

        if (ownerInfo.ownerName.isNotBlank()) {
            // The lambda forwards whatever name the row hands it to importContact, reading the
            // field at tap time. The secondary owner row below behaves the same way.
            ownerInfoList.add(
                IconClickableLabelValue(
                    getString(R.string.off_market_listing_owner_name_label),
                    ownerInfo.ownerName,
                    R.drawable.ic_add_to_contacts_round,
                    { contactName -> importContact.invoke(contactName) }
                )
            )
        }
        if (ownerInfo.secondaryOwnerName.isNotBlank()) {
            ownerInfoList.add(
                IconClickableLabelValue(
                    getString(R.string.off_market_listing_owner_name_secondary_label),
                    ownerInfo.secondaryOwnerName,
                    R.drawable.ic_add_to_contacts_round,
                    { contactName -> importContact.invoke(contactName) }
                )
            )
        }
        // Both the street and the city/state rows ignore their displayed text and pass
        // ownerInfo.fullTaxBillingAddress to showAddress, so tapping either one shows the same
        // full address. Each lambda captures this particular ownerInfo.
        if (ownerInfo.taxBillingAddress.isNotBlank()) {
            val label = getString(R.string.off_market_listing_owner_tax_billing_address_label)
            ownerInfoList.add(
                AddressClickableLabelValue(
                    label,
                    ownerInfo.taxBillingAddress,
                    { showAddress.invoke(ownerInfo.fullTaxBillingAddress) }
                )
            )
        }
        if (ownerInfo.taxBillingCityState.isNotBlank()) {
            val label = getString(R.string.off_market_listing_owner_tax_billing_city_state_label)
            ownerInfoList.add(
                AddressClickableLabelValue(
                    label,
                    ownerInfo.taxBillingCityState,
                    { showAddress.invoke(ownerInfo.fullTaxBillingAddress) }
                )
            )
        }
        // The zip, zip+4, vesting and occupancy rows are plain LabelValue entries and carry no
        // action.
        if (ownerInfo.taxBillingZip.isNotBlank()) {
            val label = getString(R.string.off_market_listing_owner_tax_billing_zip_label)
            ownerInfoList.add(LabelValue(label, ownerInfo.taxBillingZip))
        }
        if (ownerInfo.taxBillingZipPlusFour.isNotBlank()) {
            val label = getString(R.string.off_market_listing_owner_tax_billing_zip_plus_four_label)
            ownerInfoList.add(LabelValue(label, ownerInfo.taxBillingZipPlusFour))
        }
        if (ownerInfo.ownerVesting.isNotBlank()) {
            val label = getString(R.string.off_market_listing_owner_vesting_label)
            ownerInfoList.add(LabelValue(label, ownerInfo.ownerVesting))
        }
        if (ownerInfo.ownerOccupied.isNotBlank()) {
            val label = getString(R.string.off_market_listing_owner_occupied_label)
            ownerInfoList.add(LabelValue(label, ownerInfo.ownerOccupied))
        }

        return ownerInfoList
    }
}
