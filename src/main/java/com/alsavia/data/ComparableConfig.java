package com.alsavia.data;

import com.quanelor.data.listing.listingstatus.ListingStatusGroupType;
import com.quanelor.remotedatasource.common.RemoteServiceUtil;

import java.io.Serializable;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * What a comparables search looks for: listings of a status group, priced within a range of the
 * listing's price, within a radius of it (in km in Canada, else in miles), with the same number of
 * bedrooms or not.
 */
public class ComparableConfig implements Serializable {

	private static final long serialVersionUID = 201803011L;

	public static final List<Integer> PRICE_RANGE_IN_PERCENT_LIST = Arrays.asList(5, 10, 15, 20, 25, 50);
	public static final List<Float> RADIUS_LIST = Arrays.asList(0.25f, 0.5f, 1f, 2f, 5f, 10f);

	private static final String KM = "km";
	private static final String MILES = "mi";

	private ListingStatusGroupType mListingStatusGroupType;
	private int mPriceRangeInPercent;
	private float mDistance;
	private final String mDistanceUnit;
	private boolean mHasMatchingBedroomsCount;

	public ComparableConfig(ListingStatusGroupType listingStatusGroupType, int priceRangeInPercent, float distance, String distanceUnit, boolean hasMatchingBedroomsCount) {
		mListingStatusGroupType = listingStatusGroupType;
		mPriceRangeInPercent = priceRangeInPercent;
		mDistance = distance;
		mDistanceUnit = distanceUnit;
		mHasMatchingBedroomsCount = hasMatchingBedroomsCount;
	}

	/**
	 * Sold listings within 10 % of the price and 1 km (Canada) or 1 mile, with the same bedrooms.
	 */
	public static ComparableConfig getDefault(boolean isCanada) {
		return new ComparableConfig(ListingStatusGroupType.SOLD, 10, 1f, isCanada ? KM : MILES, true);
	}

	/**
	 * A config as the server writes it (statusGroup, priceRangeInPercent, distance, distanceUnit,
	 * hasMatchingBedroomsCount).
	 */
	public static ComparableConfig fromMap(Map<?, ?> map) {
		return new ComparableConfig(ListingStatusGroupType.valueOf(RemoteServiceUtil.getKeyValueAsString("statusGroup", map, "SOLD")),
				RemoteServiceUtil.getKeyValueAsInt("priceRangeInPercent", map),
				RemoteServiceUtil.getKeyValueAsBigDecimal("distance", map).floatValue(),
				RemoteServiceUtil.getKeyValueAsString("distanceUnit", map, KM),
				RemoteServiceUtil.getKeyValueAsBoolean("hasMatchingBedroomsCount", map, true));
	}

	public Map<String, Object> toMap() {
		Map<String, Object> map = new HashMap<>();
		map.put("statusGroup", mListingStatusGroupType.name());
		map.put("priceRangeInPercent", mPriceRangeInPercent);
		map.put("distance", mDistance);
		map.put("distanceUnit", mDistanceUnit);
		map.put("hasMatchingBedroomsCount", mHasMatchingBedroomsCount);
		return map;
	}

	public ListingStatusGroupType getListingStatusGroupType() {
		return mListingStatusGroupType;
	}

	public void setListingStatusGroupType(ListingStatusGroupType listingStatusGroupType) {
		mListingStatusGroupType = listingStatusGroupType;
	}

	public int getPriceRangeInPercent() {
		return mPriceRangeInPercent;
	}

	public void setPriceRangeInPercent(int priceRangeInPercent) {
		mPriceRangeInPercent = priceRangeInPercent;
	}

	/**
	 * The range as the comparables search takes it.
	 */
	public Object getPriceRangeInPercentForService() {
		return mPriceRangeInPercent;
	}

	public float getDistance() {
		return mDistance;
	}

	public void setDistance(float distance) {
		mDistance = distance;
	}

	public String getDistanceUnit() {
		return mDistanceUnit;
	}

	public boolean hasMatchingBedroomsCount() {
		return mHasMatchingBedroomsCount;
	}

	public void setHasMatchingBedroomsCount(boolean hasMatchingBedroomsCount) {
		mHasMatchingBedroomsCount = hasMatchingBedroomsCount;
	}
}
