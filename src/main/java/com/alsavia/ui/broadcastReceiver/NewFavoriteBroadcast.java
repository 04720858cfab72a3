package com.alsavia.ui.broadcastReceiver;

/**
 * The local broadcast sent when listings were added to a contact's favorites: the contact's id and
 * the listing ids ride as extras.
 */
public final class NewFavoriteBroadcast {
	public static final String BROADCAST_ACTION = "com.alsavia.NEW_FAVORITE";
	public static final String EXTRA_CONTACT_ID = "contactId";
	public static final String EXTRA_LISTING_IDS = "listingIds";

	private NewFavoriteBroadcast() {
	}
}
