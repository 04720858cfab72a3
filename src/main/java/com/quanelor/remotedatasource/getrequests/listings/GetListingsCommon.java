package com.quanelor.remotedatasource.getrequests.listings;

/**
 * The search criteria the listing requests (GetListingIds, GetListings) share.
 */
public final class GetListingsCommon {

    private GetListingsCommon() {
    }

    public enum RequestKey {
        /** "swLat swLng,neLat neLng" (RemoteServiceUtil.getLatLngString for each corner). */
        VIEWPORT("viewport"),
        /** The status keys of the listings to find. */
        STATUSES("statuses"),
        /** The listing ids to find. */
        IDS("ids"),
        /** The MLS numbers to find. */
        NO_MLS("noMls"),
        /** True to find off-market listings, false for the listings on the market. */
        OFF_MARKET("offMarket"),
        /** The board ids of the agents whose listings are asked for. */
        AGENT_BOARD_IDS("agentBoardIds"),
        /** True to find the listings of the agents of the user's team too. */
        TEAM("team"),
        /** The order: the sort type's key, a space, the direction's key ("PRICE ASC"). */
        SORT_FILTER("sortf"),
        /** "lat lng" of the device, which a distance sort measures from. */
        LOCATION("location"),
        /** "l": listings the agents listed; "s": listings they sold to a buyer (the buyer side). */
        LISTING_OR_SELLING("listingOrSelling");

        private final String key;

        RequestKey(String key) {
            this.key = key;
        }

        public String getKey() {
            return key;
        }
    }
}
