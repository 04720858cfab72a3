/*
 * Turns each received broadcast into one call on the listener given at construction; which
 * broadcasts arrive depends on the filter the receiver is registered with.
 */
package com.alsavia.ui.broadcastReceiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import java.util.List;

/**
 * Hands a NewFavoriteBroadcast's contact id and listing ids to its listener.
 */
public class NewFavoriteBroadcastReceiver extends BroadcastReceiver {

	public interface Listener {
		void onNewFavorite(String contactId, List<String> listingIds);
	}

	private final Listener mListener;

	public NewFavoriteBroadcastReceiver(Listener listener) {
		mListener = listener;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		// Either argument is null when the sender left that extra out.
		mListener.onNewFavorite(intent.getStringExtra(NewFavoriteBroadcast.EXTRA_CONTACT_ID),
				intent.getStringArrayListExtra(NewFavoriteBroadcast.EXTRA_LISTING_IDS));
	}
}
