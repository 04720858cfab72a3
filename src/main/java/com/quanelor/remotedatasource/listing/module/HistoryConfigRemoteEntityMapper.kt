/*
 * Maps a listing's history module config into a HistoryConfig. Title, state and analytics key come
 * from the shared BaseConfigMapper helpers applied to the outer config. All other fields are read
 * from its nested "d" map, which itself holds another "d" list of price-history entries. Absent
 * lists become empty lists, and an absent diff becomes zero.
 */
package com.quanelor.remotedatasource.listing.module

import com.quanelor.data.Color
import com.quanelor.data.listing.module.HistoryItem
import com.quanelor.data.listing.module.ListingModuleConfig
import com.quanelor.remotedatasource.common.RemoteServiceUtil

import java.math.BigDecimal

class HistoryConfigRemoteEntityMapper : BaseConfigMapper() {

    fun toHistoryConfig(config: Map<String, *>): ListingModuleConfig.HistoryConfig {
        val data = RemoteServiceUtil.getKeyValueAsMap("d", config).orEmpty()
        return ListingModuleConfig.HistoryConfig(
            title = getTitle(config),
            state = getModuleState(config),
            analyticsKey = getAnalyticsKey(config),
            dm = RemoteServiceUtil.getKeyValueAsInt("dm", data),
            diff = RemoteServiceUtil.getKeyValueAsBigDecimal("diff", data) ?: BigDecimal.ZERO,
            listingIds = parseListingIds(data),
            items = parseHistory(data)
        )
    }

    private fun parseListingIds(data: Map<String, *>): List<String> {
        val ol =
            RemoteServiceUtil.getKeyValueAsList("ol", data) as? List<*> ?: return emptyList()
        // Each id is converted with toString, so a numeric id such as 42 becomes "42" and a null
        // element becomes "null".
        return ol.map { id -> id.toString() }
    }

    private fun parseHistory(data: Map<String, *>): List<HistoryItem> {
        val d =
            RemoteServiceUtil.getKeyValueAsList("d", data) as? List<*> ?: return emptyList()
        // Entries that are not maps are skipped, so a malformed element shortens the list instead
        // of stopping the parse. Each text field is given an empty-string default.
        return d.filterIsInstance<Map<String, *>>().map { historyObj ->
            HistoryItem(
                date = RemoteServiceUtil.getKeyValueAsDate("d", historyObj),
                price = RemoteServiceUtil.getKeyValueAsString("p", historyObj, ""),
                label = RemoteServiceUtil.getKeyValueAsString("lbl", historyObj, ""),
                color = Color(RemoteServiceUtil.getKeyValueAsString("color", historyObj, ""))
            )
        }
    }
}
