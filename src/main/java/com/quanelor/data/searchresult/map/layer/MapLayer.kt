/*
 * Defines the fixed set of overlay layers a search-result map can offer, as a serializable sealed
 * hierarchy of singleton objects. Traffic and School carry no configuration. Realist layers add a
 * zoom range, a starting zoom and a WMS 1.1.1 GetMap query template whose ##key## and ##session##
 * tokens stay as literal text in this file. Realist.Premium layers also carry a MapLegend of
 * colored rows, and hasLegend tells callers whether a layer is of that kind. All values here are
 * constants fixed when each object is built.
 */
package com.quanelor.data.searchresult.map.layer

import com.quanelor.data.Color
import com.quanelor.data.application.StringId
import com.quanelor.data.searchresult.map.layer.MapLegendRow.ColorRow
import kotlinx.serialization.Serializable

@Serializable
sealed class MapLayer {
    /**
     * Set once per instance from the runtime class, not from MapLayer, so FloodZone.key is
     * "FloodZone" and Parcel.key is "Parcel". Renaming an object therefore changes its key. It is
     * nullable because simpleName returns null for anonymous classes, but it is set for every
     * named object shown.
     */
    val key: String? = this::class.simpleName

    /**
     * Marker layer with no zoom, query or legend data, so hasLegend returns false for it.
     */
    @Serializable
    object Traffic : MapLayer()

    /**
     * Like Traffic, this carries only its key and has no legend.
     */
    @Serializable
    object School : MapLayer()

    /**
     * Groups tile-served layers. Each subclass must supply all four values below, either by
     * overriding them directly as Parcel does or through Premium's constructor.
     */
    @Serializable
    sealed class Realist : MapLayer() {
        /**
         * Upper end of the layer's zoom range. Every shown layer keeps zoomToFar < defaultZoom <
         * zoomToClose; for example, Parcel uses 15 < 17 < 19.
         */
        abstract val zoomToClose: Int
        /**
         * Lower end of the zoom range: 7 for every Premium object shown and 15 for Parcel.
         */
        abstract val zoomToFar: Int
        /**
         * Starting zoom, inside the range: 17 for Parcel, 12 for FloodZone and 15 for the other
         * Premium objects.
         */
        abstract val defaultZoom: Int
        /**
         * Query part only, beginning with "?". No base URL is included, and the ##key## and
         * ##session## tokens are kept as literal placeholders.
         */
        abstract val queryString: String

        /**
         * Realist layers that carry a legend. The defaults of 0, an empty query and an empty
         * MapLegend apply only when a subclass omits an argument. Every object shown passes all
         * five, and the all-zero defaults would not keep the zoom ordering.
         */
        @Serializable
        sealed class Premium(
            override val zoomToClose: Int = 0,
            override val zoomToFar: Int = 0,
            override val defaultZoom: Int = 0,
            override val queryString: String = "",
            val legend: MapLegend = MapLegend(),
        ) : Realist()
    }

    /**
     * The only Realist layer here that is not Premium, so it has no legend and hasLegend returns
     * false for it.
     */
    @Serializable
    object Parcel : Realist() {
        override val zoomToClose: Int = 19
        override val zoomToFar: Int = 15
        override val defaultZoom: Int = 17
        /**
         * Requests 256 by 256 transparent PNG tiles in EPSG:4326 from GPL:property_layer with
         * property_gray_style. The literal is split across lines, so check the joined text when
         * editing it.
         */
        override val queryString: String = "?QUADKEY=##key##&REQUEST=GetMap&SERVICE=wms&VERSION=1.1." +
                "1&FORMAT=image/png&BGCOLOR=0xFFFFFF&TRANSPARENT=true&SRS=EPSG:" +
                "4326&WIDTH=256&HEIGHT=256&reaspect=false&LAYERS=GPL:property_layer&" +
                "STYLES=property_gray_style&SessionToken=##session##"
    }

    /**
     * Uses its own WMS layer and style (GPL:flood with flood_new_style) and 256-pixel tiles like
     * Parcel. It starts wider, at zoom 12, and has the longest legend, with seven rows. The query
     * is cut mid-word at "Se" + "ssionToken", so check the joined text after any edit.
     */
    @Serializable
    object FloodZone : Realist.Premium(
        zoomToClose = 20,
        zoomToFar = 7,
        defaultZoom = 12,
        queryString = "?QUADKEY=##key##&REQUEST=GetMap&SERVICE=wms&VERSION=1.1.1&FORMAT=image" +
                "/png&BGCOLOR=0xFFFFFF&TRANSPARENT=true&SRS=EPSG:4326&WIDTH=256&HEIGHT=" +
                "256&reaspect=false&LAYERS=GPL:flood&STYLES=flood_new_style&Se" +
                "ssionToken=##session##",
        legend = MapLegend(
            title = StringId.MAP_LAYER_REALIST_FLOOD_ZONE,
            rows = listOf(
                ColorRow(
                    StringId.MAP_LAYER_REALIST_FLOOD_ZONE_LEGEND_ITEM_1,
                    Color("#000099")
                ),
                ColorRow(
                    StringId.MAP_LAYER_REALIST_FLOOD_ZONE_LEGEND_ITEM_2,
                    Color("#3333FF")
                ),
                ColorRow(
                    StringId.MAP_LAYER_REALIST_FLOOD_ZONE_LEGEND_ITEM_3,
                    Color("#8B47CF")
                ),
                ColorRow(
                    StringId.MAP_LAYER_REALIST_FLOOD_ZONE_LEGEND_ITEM_4,
                    Color("#D9B6FC")
                ),
                ColorRow(
                    StringId.MAP_LAYER_REALIST_FLOOD_ZONE_LEGEND_ITEM_5,
                    Color("#CCFFCC")
                ),
                ColorRow(
                    StringId.MAP_LAYER_REALIST_FLOOD_ZONE_LEGEND_ITEM_6,
                    Color("#FFFF00")
                ),
                ColorRow(
                    StringId.MAP_LAYER_REALIST_FLOOD_ZONE_LEGEND_ITEM_7,
                    Color("#FF6600")
                )
            )
        )
    )

    /**
     * First of the score layers. It requests 512-pixel tiles from the same GPL:property_layer and
     * property_gray_style as Parcel, differs from the other score layers only by GplStyleName, and
     * ends with filterList=1,1,1,1,1 once the pieces are joined. Its five legend colors recur, in
     * this order, in RentScore, MortageAge, MortgageRate and OwnershipTime.
     */
    @Serializable
    object SellScore : Realist.Premium(
        zoomToClose = 20,
        zoomToFar = 7,
        defaultZoom = 15,
        queryString = "?REQUEST=GetMap&SERVICE=wms&VERSION=1.1.1&FORMAT=image/png&BGCOLOR=0x" +
                "FFFFFF&TRANSPARENT=true&WIDTH=512&HEIGHT=512&LAYERS=GPL:property_layer&STY" +
                "LES=property_gray_style&GplStyleName=param_premium_sell_score_style&Se" +
                "ssionToken=##session##&QUADKEY=##key##&SRS=EPSG:4326&filterList=1,1,1," +
                "1,1",
        legend = MapLegend(
            title = StringId.MAP_LAYER_REALIST_SELL_SCORE,
            rows = listOf(
                ColorRow(
                    StringId.MAP_LAYER_REALIST_SELL_SCORE_LEGEND_ITEM_1,
                    Color("#D8D8D8")
                ),
                ColorRow(
                    StringId.MAP_LAYER_REALIST_SELL_SCORE_LEGEND_ITEM_2,
                    Color("#FFB703")
                ),
                ColorRow(
                    StringId.MAP_LAYER_REALIST_SELL_SCORE_LEGEND_ITEM_3,
                    Color("#9FC4FF")
                ),
                ColorRow(
                    StringId.MAP_LAYER_REALIST_SELL_SCORE_LEGEND_ITEM_4,
                    Color("#007EA7")
                ),
                ColorRow(
                    StringId.MAP_LAYER_REALIST_SELL_SCORE_LEGEND_ITEM_5,
                    Color("#7EBC89")
                ),
            )
        )
    )

    /**
     * Same query as SellScore except for GplStyleName=param_premium_rent_score_style. Its legend
     * colors match SellScore row for row; only the string ids differ.
     */
    @Serializable
    object RentScore : Realist.Premium(
        zoomToClose = 20,
        zoomToFar = 7,
        defaultZoom = 15,
        queryString = "?REQUEST=GetMap&SERVICE=wms&VERSION=1.1.1&FORMAT=image/png&BGCOLOR=0x" +
                "FFFFFF&TRANSPARENT=true&WIDTH=512&HEIGHT=512&LAYERS=GPL:property_layer&STY" +
                "LES=property_gray_style&GplStyleName=param_premium_rent_score_style&Se" +
                "ssionToken=##session##&QUADKEY=##key##&SRS=EPSG:4326&filterList=1,1,1," +
                "1,1",
        legend = MapLegend(
            title = StringId.MAP_LAYER_REALIST_RENT_SCORE,
            rows = listOf(
                ColorRow(
                    StringId.MAP_LAYER_REALIST_RENT_SCORE_LEGEND_ITEM_1,
                    Color("#D8D8D8")
                ),
                ColorRow(
                    StringId.MAP_LAYER_REALIST_RENT_SCORE_LEGEND_ITEM_2,
                    Color("#FFB703")
                ),
                ColorRow(
                    StringId.MAP_LAYER_REALIST_RENT_SCORE_LEGEND_ITEM_3,
                    Color("#9FC4FF")
                ),
                ColorRow(
                    StringId.MAP_LAYER_REALIST_RENT_SCORE_LEGEND_ITEM_4,
                    Color("#007EA7")
                ),
                ColorRow(
                    StringId.MAP_LAYER_REALIST_RENT_SCORE_LEGEND_ITEM_5,
                    Color("#7EBC89")
                ),
            )
        )
    )

    /**
     * The object name is used as it stands: key and the default serial name both come from it,
     * while its string ids and GplStyleName use mortgage_age. Renaming the object would change the
     * key and the serialized form, but not the ids.
     */
    @Serializable
    object MortageAge : Realist.Premium(
        zoomToClose = 20,
        zoomToFar = 7,
        defaultZoom = 15,
        queryString = "?REQUEST=GetMap&SERVICE=wms&VERSION=1.1.1&FORMAT=image/png&BGCOLOR=0x" +
                "FFFFFF&TRANSPARENT=true&WIDTH=512&HEIGHT=512&LAYERS=GPL:property_layer&STY" +
                "LES=property_gray_style&GplStyleName=param_premium_mortgage_age_style&Se" +
                "ssionToken=##session##&QUADKEY=##key##&SRS=EPSG:4326&filterList=1,1,1," +
                "1,1",
        legend = MapLegend(
            title = StringId.MAP_LAYER_REALIST_MORTGAGE_AGE,
            rows = listOf(
                ColorRow(
                    StringId.MAP_LAYER_REALIST_MORTGAGE_AGE_LEGEND_ITEM_1,
                    Color("#D8D8D8")
                ),
                ColorRow(
                    StringId.MAP_LAYER_REALIST_MORTGAGE_AGE_LEGEND_ITEM_2,
                    Color("#FFB703")
                ),
                ColorRow(
                    StringId.MAP_LAYER_REALIST_MORTGAGE_AGE_LEGEND_ITEM_3,
                    Color("#9FC4FF")
                ),
                ColorRow(
                    StringId.MAP_LAYER_REALIST_MORTGAGE_AGE_LEGEND_ITEM_4,
                    Color("#007EA7")
                ),
                ColorRow(
                    StringId.MAP_LAYER_REALIST_MORTGAGE_AGE_LEGEND_ITEM_5,
                    Color("#7EBC89")
                ),
            )
        )
    )

    /**
     * Differs from the other score layers only in GplStyleName=param_premium_mortgage_rate_style
     * and its string ids. It shares their zoom range of 7 to 20, starting at 15.
     */
    @Serializable
    object MortgageRate : Realist.Premium(
        zoomToClose = 20,
        zoomToFar = 7,
        defaultZoom = 15,
        queryString = "?REQUEST=GetMap&SERVICE=wms&VERSION=1.1.1&FORMAT=image/png&BGCOLOR=0x" +
                "FFFFFF&TRANSPARENT=true&WIDTH=512&HEIGHT=512&LAYERS=GPL:property_layer&STY" +
                "LES=property_gray_style&GplStyleName=param_premium_mortgage_rate_style&Se" +
                "ssionToken=##session##&QUADKEY=##key##&SRS=EPSG:4326&filterList=1,1,1," +
                "1,1",
        legend = MapLegend(
            title = StringId.MAP_LAYER_REALIST_MORTGAGE_RATE,
            rows = listOf(
                ColorRow(
                    StringId.MAP_LAYER_REALIST_MORTGAGE_RATE_LEGEND_ITEM_1,
                    Color("#D8D8D8")
                ),
                ColorRow(
                    StringId.MAP_LAYER_REALIST_MORTGAGE_RATE_LEGEND_ITEM_2,
                    Color("#FFB703")
                ),
                ColorRow(
                    StringId.MAP_LAYER_REALIST_MORTGAGE_RATE_LEGEND_ITEM_3,
                    Color("#9FC4FF")
                ),
                ColorRow(
                    StringId.MAP_LAYER_REALIST_MORTGAGE_RATE_LEGEND_ITEM_4,
                    Color("#007EA7")
                ),
                ColorRow(
                    StringId.MAP_LAYER_REALIST_MORTGAGE_RATE_LEGEND_ITEM_5,
                    Color("#7EBC89")
                ),
            )
        )
    )

    /**
     * Its legend has three rows with their own colors, yet its filterList still holds five 1
     * values. In this file, legend row count and filterList length are set independently of each
     * other.
     */
    @Serializable
    object OwnerOccupied : Realist.Premium(
        zoomToClose = 20,
        zoomToFar = 7,
        defaultZoom = 15,
        queryString = "?REQUEST=GetMap&SERVICE=wms&VERSION=1.1.1&FORMAT=image/png&BGCOLOR=0x" +
                "FFFFFF&TRANSPARENT=true&WIDTH=512&HEIGHT=512&LAYERS=GPL:property_layer&STY" +
                "LES=property_gray_style&GplStyleName=param_premium_owner_occupied_style&Se" +
                "ssionToken=##session##&QUADKEY=##key##&SRS=EPSG:4326&filterList=1,1,1,1," +
                "1",
        legend = MapLegend(
            title = StringId.MAP_LAYER_REALIST_OWNER_OCCUPIED,
            rows = listOf(
                ColorRow(
                    StringId.MAP_LAYER_REALIST_OWNER_OCCUPIED_LEGEND_ITEM_1,
                    Color("#54C290")
                ),
                ColorRow(
                    StringId.MAP_LAYER_REALIST_OWNER_OCCUPIED_LEGEND_ITEM_2,
                    Color("#546A7B")
                ),
                ColorRow(
                    StringId.MAP_LAYER_REALIST_OWNER_OCCUPIED_LEGEND_ITEM_3,
                    Color("#D8D8D8")
                ),
            )
        )
    )

    /**
     * The style name is split as "sty" + "le" across lines, and the joined value is
     * param_premium_ownership_time_style. Its legend reuses SellScore's five colors in the same
     * order.
     */
    @Serializable
    object OwnershipTime : Realist.Premium(
        zoomToClose = 20,
        zoomToFar = 7,
        defaultZoom = 15,
        queryString = "?REQUEST=GetMap&SERVICE=wms&VERSION=1.1.1&FORMAT=image/png&BGCOLOR=0x" +
                "FFFFFF&TRANSPARENT=true&WIDTH=512&HEIGHT=512&LAYERS=GPL:property_layer&STY" +
                "LES=property_gray_style&GplStyleName=param_premium_ownership_time_sty" +
                "le&SessionToken=##session##&QUADKEY=##key##&SRS=EPSG:4326&filterList=1,1," +
                "1,1,1",
        legend = MapLegend(
            title = StringId.MAP_LAYER_REALIST_OWNERSHIP_TIME,
            rows = listOf(
                ColorRow(
                    StringId.MAP_LAYER_REALIST_OWNERSHIP_TIME_LEGEND_ITEM_1,
                    Color("#D8D8D8")
                ),
                ColorRow(
                    StringId.MAP_LAYER_REALIST_OWNERSHIP_TIME_LEGEND_ITEM_2,
                    Color("#FFB703")
                ),
                ColorRow(
                    StringId.MAP_LAYER_REALIST_OWNERSHIP_TIME_LEGEND_ITEM_3,
                    Color("#9FC4FF")
                ),
                ColorRow(
                    StringId.MAP_LAYER_REALIST_OWNERSHIP_TIME_LEGEND_ITEM_4,
                    Color("#007EA7")
                ),
                ColorRow(
                    StringId.MAP_LAYER_REALIST_OWNERSHIP_TIME_LEGEND_ITEM_5,
                    Color("#7EBC89")
                ),
            )
        )
    )

    /**
     * Six legend rows: SellScore's five colors with #FE938C inserted as the second row. As a
     * result, item numbers 2 to 5 of the other score legends correspond to items 3 to 6 here.
     */
    @Serializable
    object HomeEquity : Realist.Premium(
        zoomToClose = 20,
        zoomToFar = 7,
        defaultZoom = 15,
        queryString = "?REQUEST=GetMap&SERVICE=wms&VERSION=1.1.1&FORMAT=image/png&BGCOLOR=0x" +
                "FFFFFF&TRANSPARENT=true&WIDTH=512&HEIGHT=512&LAYERS=GPL:property_layer&STY" +
                "LES=property_gray_style&GplStyleName=param_premium_home_equity_style&Se" +
                "ssionToken=##session##&QUADKEY=##key##&SRS=EPSG:4326&filterList=1,1,1,1," +
                "1",
        legend = MapLegend(
            title = StringId.MAP_LAYER_REALIST_HOME_EQUITY,
            rows = listOf(
                ColorRow(
                    StringId.MAP_LAYER_REALIST_HOME_EQUITY_LEGEND_ITEM_1,
                    Color("#D8D8D8")
                ),
                ColorRow(
                    StringId.MAP_LAYER_REALIST_HOME_EQUITY_LEGEND_ITEM_2,
                    Color("#FE938C")
                ),
                ColorRow(
                    StringId.MAP_LAYER_REALIST_HOME_EQUITY_LEGEND_ITEM_3,
                    Color("#FFB703")
                ),
                ColorRow(
                    StringId.MAP_LAYER_REALIST_HOME_EQUITY_LEGEND_ITEM_4,
                    Color("#9FC4FF")
                ),
                ColorRow(
                    StringId.MAP_LAYER_REALIST_HOME_EQUITY_LEGEND_ITEM_5,
                    Color("#007EA7")
                ),
                ColorRow(
                    StringId.MAP_LAYER_REALIST_HOME_EQUITY_LEGEND_ITEM_6,
                    Color("#7EBC89")
                ),
            )
        )
    )

    /**
     * Decided by type alone: true for FloodZone and the seven score objects, false for Traffic,
     * School and Parcel. A Premium layer left with the default empty MapLegend would still return
     * true.
     */
    fun hasLegend() = this is Realist.Premium
}
