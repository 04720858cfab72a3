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
        OFF_MARKET("offMarket");

        private final String key;

        RequestKey(String key) {
            this.key = key;
        }

        public String getKey() {
            return key;
        }
    }
}
