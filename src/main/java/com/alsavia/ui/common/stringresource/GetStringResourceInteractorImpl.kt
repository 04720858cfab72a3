/*
 * Turns each StringId value into a localized string by mapping it to a generated Android string
 * resource id and reading that id through the injected Context. Callers that only know the
 * GetStringResourceInteractor interface get display text for a common empty value, map layer
 * titles and the numbered legend entries of each layer without touching Android resources. The
 * mapping is a single exhaustive when expression, so the set of StringId values and the branches
 * here must stay in step.
 */
package com.alsavia.ui.common.stringresource

import android.content.Context
import com.quanelor.data.application.StringId
import com.quanelor.interactor.application.stringresource.GetStringResourceInteractor
import com.alsavia.R

/**
 * Holds the Context whose resources supply every string; text follows that Context's current
 * locale and configuration, so the same StringId can yield different text after a language change.
 */
class GetStringResourceInteractorImpl(
    private val context: Context
) : GetStringResourceInteractor {

    /**
     * Has no else branch: the when is used as an expression, so it must cover every StringId
     * value, and adding a value to StringId stops this from compiling until a branch is added
     * here.
     */
    override fun execute(stringId: StringId): String {
        // Only one getString call is made, with whatever id the when picks; for example
        // MAP_LAYER_REALIST_PARCEL selects the parcels options string and that text is returned as
        // is.
        return context.getString(
            when (stringId) {
                // Text for an empty value, shared outside the map layer entries.
                StringId.COMMON_EMPTY -> R.string.common_value_empty

                // Base layers map only a title each and have no legend entries here.
                StringId.MAP_LAYER_BASE_SCHOOL -> R.string.search_results_map_options_schools
                StringId.MAP_LAYER_BASE_TRAFFIC -> R.string.search_results_map_options_traffic

                // The parcel layer maps a title with no legend entries.
                StringId.MAP_LAYER_REALIST_PARCEL -> R.string.search_results_map_options_parcels

                // Flood zone has a title plus seven legend items; each ITEM_n maps to the resource
                // with the same suffix n, so renumbering one side means changing the other too.
                StringId.MAP_LAYER_REALIST_FLOOD_ZONE -> R.string.search_results_map_options_flood_zone
                StringId.MAP_LAYER_REALIST_FLOOD_ZONE_LEGEND_ITEM_1 -> R.string.search_results_map_options_flood_zone_legend_item_1
                StringId.MAP_LAYER_REALIST_FLOOD_ZONE_LEGEND_ITEM_2 -> R.string.search_results_map_options_flood_zone_legend_item_2
                StringId.MAP_LAYER_REALIST_FLOOD_ZONE_LEGEND_ITEM_3 -> R.string.search_results_map_options_flood_zone_legend_item_3
                StringId.MAP_LAYER_REALIST_FLOOD_ZONE_LEGEND_ITEM_4 -> R.string.search_results_map_options_flood_zone_legend_item_4
                StringId.MAP_LAYER_REALIST_FLOOD_ZONE_LEGEND_ITEM_5 -> R.string.search_results_map_options_flood_zone_legend_item_5
                StringId.MAP_LAYER_REALIST_FLOOD_ZONE_LEGEND_ITEM_6 -> R.string.search_results_map_options_flood_zone_legend_item_6
                StringId.MAP_LAYER_REALIST_FLOOD_ZONE_LEGEND_ITEM_7 -> R.string.search_results_map_options_flood_zone_legend_item_7

                // Sell score has a title and five legend items, numbered 1 to 5 like their
                // resources.
                StringId.MAP_LAYER_REALIST_SELL_SCORE -> R.string.search_results_map_options_sell_score
                StringId.MAP_LAYER_REALIST_SELL_SCORE_LEGEND_ITEM_1 -> R.string.search_results_map_options_sell_score_legend_item_1
                StringId.MAP_LAYER_REALIST_SELL_SCORE_LEGEND_ITEM_2 -> R.string.search_results_map_options_sell_score_legend_item_2
                StringId.MAP_LAYER_REALIST_SELL_SCORE_LEGEND_ITEM_3 -> R.string.search_results_map_options_sell_score_legend_item_3
                StringId.MAP_LAYER_REALIST_SELL_SCORE_LEGEND_ITEM_4 -> R.string.search_results_map_options_sell_score_legend_item_4
                StringId.MAP_LAYER_REALIST_SELL_SCORE_LEGEND_ITEM_5 -> R.string.search_results_map_options_sell_score_legend_item_5

                // Rent score mirrors sell score: a title and five legend items.
                StringId.MAP_LAYER_REALIST_RENT_SCORE -> R.string.search_results_map_options_rent_score
                StringId.MAP_LAYER_REALIST_RENT_SCORE_LEGEND_ITEM_1 -> R.string.search_results_map_options_rent_score_legend_item_1
                StringId.MAP_LAYER_REALIST_RENT_SCORE_LEGEND_ITEM_2 -> R.string.search_results_map_options_rent_score_legend_item_2
                StringId.MAP_LAYER_REALIST_RENT_SCORE_LEGEND_ITEM_3 -> R.string.search_results_map_options_rent_score_legend_item_3
                StringId.MAP_LAYER_REALIST_RENT_SCORE_LEGEND_ITEM_4 -> R.string.search_results_map_options_rent_score_legend_item_4
                StringId.MAP_LAYER_REALIST_RENT_SCORE_LEGEND_ITEM_5 -> R.string.search_results_map_options_rent_score_legend_item_5

                // Mortgage age: title plus five legend items.
                StringId.MAP_LAYER_REALIST_MORTGAGE_AGE -> R.string.search_results_map_options_mortgage_age
                StringId.MAP_LAYER_REALIST_MORTGAGE_AGE_LEGEND_ITEM_1 -> R.string.search_results_map_options_mortgage_age_legend_item_1
                StringId.MAP_LAYER_REALIST_MORTGAGE_AGE_LEGEND_ITEM_2 -> R.string.search_results_map_options_mortgage_age_legend_item_2
                StringId.MAP_LAYER_REALIST_MORTGAGE_AGE_LEGEND_ITEM_3 -> R.string.search_results_map_options_mortgage_age_legend_item_3
                StringId.MAP_LAYER_REALIST_MORTGAGE_AGE_LEGEND_ITEM_4 -> R.string.search_results_map_options_mortgage_age_legend_item_4
                StringId.MAP_LAYER_REALIST_MORTGAGE_AGE_LEGEND_ITEM_5 -> R.string.search_results_map_options_mortgage_age_legend_item_5

                // Mortgage rate: title plus five legend items.
                StringId.MAP_LAYER_REALIST_MORTGAGE_RATE -> R.string.search_results_map_options_mortgage_rate
                StringId.MAP_LAYER_REALIST_MORTGAGE_RATE_LEGEND_ITEM_1 -> R.string.search_results_map_options_mortgage_rate_legend_item_1
                StringId.MAP_LAYER_REALIST_MORTGAGE_RATE_LEGEND_ITEM_2 -> R.string.search_results_map_options_mortgage_rate_legend_item_2
                StringId.MAP_LAYER_REALIST_MORTGAGE_RATE_LEGEND_ITEM_3 -> R.string.search_results_map_options_mortgage_rate_legend_item_3
                StringId.MAP_LAYER_REALIST_MORTGAGE_RATE_LEGEND_ITEM_4 -> R.string.search_results_map_options_mortgage_rate_legend_item_4
                StringId.MAP_LAYER_REALIST_MORTGAGE_RATE_LEGEND_ITEM_5 -> R.string.search_results_map_options_mortgage_rate_legend_item_5

                // Owner occupied has only three legend items, fewer than the other scored layers.
                StringId.MAP_LAYER_REALIST_OWNER_OCCUPIED -> R.string.search_results_map_options_owner_occupied
                StringId.MAP_LAYER_REALIST_OWNER_OCCUPIED_LEGEND_ITEM_1 -> R.string.search_results_map_options_owner_occupied_legend_item_1
                StringId.MAP_LAYER_REALIST_OWNER_OCCUPIED_LEGEND_ITEM_2 -> R.string.search_results_map_options_owner_occupied_legend_item_2
                StringId.MAP_LAYER_REALIST_OWNER_OCCUPIED_LEGEND_ITEM_3 -> R.string.search_results_map_options_owner_occupied_legend_item_3

                // Ownership time: title plus five legend items.
                StringId.MAP_LAYER_REALIST_OWNERSHIP_TIME -> R.string.search_results_map_options_ownership_time
                StringId.MAP_LAYER_REALIST_OWNERSHIP_TIME_LEGEND_ITEM_1 -> R.string.search_results_map_options_ownership_time_legend_item_1
                StringId.MAP_LAYER_REALIST_OWNERSHIP_TIME_LEGEND_ITEM_2 -> R.string.search_results_map_options_ownership_time_legend_item_2
                StringId.MAP_LAYER_REALIST_OWNERSHIP_TIME_LEGEND_ITEM_3 -> R.string.search_results_map_options_ownership_time_legend_item_3
                StringId.MAP_LAYER_REALIST_OWNERSHIP_TIME_LEGEND_ITEM_4 -> R.string.search_results_map_options_ownership_time_legend_item_4
                StringId.MAP_LAYER_REALIST_OWNERSHIP_TIME_LEGEND_ITEM_5 -> R.string.search_results_map_options_ownership_time_legend_item_5

                // Home equity has six legend items and is the last branch of the mapping.
                StringId.MAP_LAYER_REALIST_HOME_EQUITY -> R.string.search_results_map_options_home_equity
                StringId.MAP_LAYER_REALIST_HOME_EQUITY_LEGEND_ITEM_1 -> R.string.search_results_map_options_home_equity_legend_item_1
                StringId.MAP_LAYER_REALIST_HOME_EQUITY_LEGEND_ITEM_2 -> R.string.search_results_map_options_home_equity_legend_item_2
                StringId.MAP_LAYER_REALIST_HOME_EQUITY_LEGEND_ITEM_3 -> R.string.search_results_map_options_home_equity_legend_item_3
                StringId.MAP_LAYER_REALIST_HOME_EQUITY_LEGEND_ITEM_4 -> R.string.search_results_map_options_home_equity_legend_item_4
                StringId.MAP_LAYER_REALIST_HOME_EQUITY_LEGEND_ITEM_5 -> R.string.search_results_map_options_home_equity_legend_item_5
                StringId.MAP_LAYER_REALIST_HOME_EQUITY_LEGEND_ITEM_6 -> R.string.search_results_map_options_home_equity_legend_item_6
            }
        )
    }
}
