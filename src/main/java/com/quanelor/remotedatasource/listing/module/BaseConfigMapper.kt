/*
 * Turns the "modules" array of a listing answer into ListingModuleConfig items, dispatching on
 * each entry's "type". The base class reads the three fields all module configs share, and the
 * calculator config is built here from them. Entries with an unknown or missing type are skipped,
 * and the rest keep their order.
 */
package com.quanelor.remotedatasource.listing.module

import com.quanelor.data.LabelBigDecimal
import com.quanelor.data.listing.module.ListingModuleConfig
import com.quanelor.data.listing.module.ModuleState
import com.quanelor.remotedatasource.common.RemoteServiceUtil
import java.math.BigDecimal

/**
 * The fields every module config has: "title", "state" ("collapsed" or expanded) and "analyticsKey".
 */
open class BaseConfigMapper {

    protected fun getTitle(config: Map<String, *>): String = RemoteServiceUtil.getKeyValueAsString("title", config, "")

    /**
     * Only the exact text "collapsed" collapses the module; a missing state or any other text,
     * "Collapsed" included, expands it.
     */
    protected fun getModuleState(config: Map<String, *>) =
        if (RemoteServiceUtil.getKeyValueAsString("state", config, "") == "collapsed") ModuleState.COLLAPSED else ModuleState.EXPANDED

    protected fun getAnalyticsKey(config: Map<String, *>): String = RemoteServiceUtil.getKeyValueAsString("analyticsKey", config, "")
}

/**
 * The listing's "modules", each by its "type"; unknown types are left out.
 */
class ListingModuleConfigRemoteEntityMapper : BaseConfigMapper() {

    /**
     * mapNotNull drops the null that the else branch gives for an unknown type, as well as entries
     * that are not maps.
     */
    fun toListingModuleConfigs(data: Map<String, *>): List<ListingModuleConfig> =
        RemoteServiceUtil.toArray(data["modules"]).filterIsInstance<Map<String, *>>().mapNotNull { config ->
            when (RemoteServiceUtil.getKeyValueAsString("type", config, "")) {
                "web" -> WebConfigRemoteEntityMapper().toWebViewConfig(config)
                "history" -> HistoryConfigRemoteEntityMapper().toHistoryConfig(config)
                "calculator" -> toCalculatorConfig(config)
                else -> null
            }
        }

    private fun toCalculatorConfig(config: Map<String, *>): ListingModuleConfig.CalculatorConfig {
        // The calculator's own fields sit under "d"; without it, the fee list is empty.
        val data = RemoteServiceUtil.getKeyValueAsMap("d", config).orEmpty()
        return ListingModuleConfig.CalculatorConfig(getTitle(config), getModuleState(config), getAnalyticsKey(config),
            RemoteServiceUtil.toArray(data["monthlyFees"]).filterIsInstance<Map<String, *>>().map {
                // A fee whose "val" reads as null counts as zero.
                LabelBigDecimal(RemoteServiceUtil.getKeyValueAsString("lbl", it, ""), RemoteServiceUtil.getKeyValueAsBigDecimal("val", it) ?: BigDecimal.ZERO)
            })
    }
}
