/*
 * Holds a device's push-notification settings: the current and previous device token, and one
 * NotificationLevel for each of six notification categories. It is built in one of three ways:
 * from a remote API map, from explicit values, or by copying another instance. The DataKey names
 * are the map keys read when parsing. After construction, callers read and change the values
 * through plain getters and setters. Equality and hashing compare only the six levels and ignore
 * both tokens, so two configs from different devices with the same levels are equal.
 */
package com.alsavia.data;

import android.content.res.Resources;

import com.quanelor.data.LabelKey;
import com.quanelor.remotedatasource.common.RemoteServiceUtil;
import com.alsavia.R;
import com.alsavia.ui.utils.UIUtil;

import java.io.Serializable;
import java.util.Map;

/**
 * This is a model class for push configuration info.
 *
 */
public class PushConfig implements Serializable {
	
	/**
	 * Java serialization checks this value when reading a stored PushConfig back, so changing it
	 * makes instances written with the old value fail to deserialize.
	 */
	private static final long serialVersionUID = 201610171L;
	
	/**
	 * Each constant carries the field name used in the remote map, so a renamed server field needs
	 * only its string changed here.
	 */
	public enum DataKey {
		
		DEVICE_TOKEN("deviceToken"),
		PREVIOUS_DEVICE_TOKEN("previousDeviceToken"),
		MESSAGES("msgs"),
		LEADS("leadsNew"),
		FAVORITES("favorites"),
		SUGGESTED("suggestions"),
		POSSIBILITIES("possibilities"),
		DISCARDED("discarded");

		private final String key;
	
		DataKey(final String key) {
			this.key = key;
		}
	
		public String getKey() {
			return key;
		}
	}
	
	/**
	 * The int key is the numeric form used in the remote data, and fromKey maps it back to a
	 * constant.
	 */
	public enum NotificationLevel {
		
		SILENT_NOTIFICATION(1),
		PUSH_NOTIFICATION(2);
		
		private final int key;
		
		NotificationLevel(int key) {
			this.key = key;
		}
		
		public int getKey() {
			return key;
		}
		
		/**
		 * Scans every constant for a matching key and falls back to PUSH_NOTIFICATION, so no int
		 * input ever yields null; for example 1 gives SILENT_NOTIFICATION, while 0, 7 or -1 all
		 * give PUSH_NOTIFICATION.
		 */
		public static NotificationLevel fromKey(int key) {
			for (NotificationLevel notificationLevel : NotificationLevel.values()) {
				if (notificationLevel.getKey() == key) {
					return notificationLevel;
				}
			}
			return PUSH_NOTIFICATION;
		}
		
		/**
		 * Chooses the text by the numeric key, not by the constant, passing a label key and a
		 * local string resource to UIUtil; a key that no case matches returns the empty string.
		 */
		public String getLabel(final Resources resources) {
			String label = "";
			
			switch (key) {
				case 2:
					label = UIUtil.getLabelOrLocalString(resources, LabelKey.PUSH_CONFIG_LEVEL_PUSH,
							R.string.settings_push_config_level_push);
					break;
				case 1:
					label = UIUtil.getLabelOrLocalString(resources, LabelKey.PUSH_CONFIG_LEVEL_SILENT,
							R.string.settings_push_config_level_silent);
					break;
				case 0:
					label = UIUtil.getLabelOrLocalString(resources, LabelKey.PUSH_CONFIG_LEVEL_DEACTIVATED,
							R.string.settings_push_config_level_deactivated);
			}
			
			return label;
		}
	}
	
	/**
	 * The previous token is set only through the full constructor or its setter, so an instance
	 * parsed from a remote map leaves it null.
	 */
	private String mDeviceToken;
	private String mPreviousDeviceToken;
	private NotificationLevel mMessagesNotificationLevel;
	private NotificationLevel mLeadsNotificationLevel;
	private NotificationLevel mFavoritesNotificationLevel;
	private NotificationLevel mSuggestedNotificationLevel;
	private NotificationLevel mPossibilitiesNotificationLevel;
	private NotificationLevel mDiscardedNotificationLevel;
	
	public PushConfig() {
		super();
	}
	
	/**
	 * This constructor instantiates the model class from pushConfig data returned from the remote api.
	 * 
	 * @param pushConfig the remote api data.
	 */
	@SuppressWarnings("unchecked")
	public PushConfig(final Object pushConfig) {
		super();
		
		// The unchecked cast throws ClassCastException when pushConfig is not a Map; the map's key
		// and value types are not checked at this point.
		Map<String, Object> objectMap = (Map<String, Object>) pushConfig;
		
		mDeviceToken = RemoteServiceUtil.getKeyValueAsString(DataKey.DEVICE_TOKEN.getKey(), objectMap);
		// Every level goes through fromKey, so an unrecognised number from the server becomes
		// PUSH_NOTIFICATION rather than null.
		mMessagesNotificationLevel = NotificationLevel.fromKey(RemoteServiceUtil.getKeyValueAsInt(DataKey.MESSAGES.getKey(), objectMap));
		mLeadsNotificationLevel = NotificationLevel.fromKey(RemoteServiceUtil.getKeyValueAsInt(DataKey.LEADS.getKey(), objectMap));
		mFavoritesNotificationLevel = NotificationLevel.fromKey(RemoteServiceUtil.getKeyValueAsInt(DataKey.FAVORITES.getKey(), objectMap));
		mSuggestedNotificationLevel = NotificationLevel.fromKey(RemoteServiceUtil.getKeyValueAsInt(DataKey.SUGGESTED.getKey(), objectMap));
		mPossibilitiesNotificationLevel = NotificationLevel.fromKey(RemoteServiceUtil.getKeyValueAsInt(DataKey.POSSIBILITIES.getKey(), objectMap));
		mDiscardedNotificationLevel = NotificationLevel.fromKey(RemoteServiceUtil.getKeyValueAsInt(DataKey.DISCARDED.getKey(), objectMap));
	}
	
	/**
	 * The last three parameters come in the order possibilities, discarded, suggested, which
	 * differs from the field order, so callers passing positional arguments must follow this
	 * signature.
	 */
	public PushConfig(final String deviceToken, final String previousDeviceToken, final NotificationLevel messagesNotificationLevel, final NotificationLevel leadsNotificationLevel, final NotificationLevel favoritesNotificationLevel,
					  final NotificationLevel possibilitiesNotificationLevel, final NotificationLevel discardedNotificationLevel, final NotificationLevel suggestedNotificationLevel) {
		super();
		
		mDeviceToken = deviceToken;
		mPreviousDeviceToken = previousDeviceToken;
		mMessagesNotificationLevel = messagesNotificationLevel;
		mLeadsNotificationLevel = leadsNotificationLevel;
		mFavoritesNotificationLevel = favoritesNotificationLevel;
		mPossibilitiesNotificationLevel = possibilitiesNotificationLevel;
		mDiscardedNotificationLevel = discardedNotificationLevel;
		mSuggestedNotificationLevel = suggestedNotificationLevel;
	}
	
	/**
	 * This constructor creates a copy of the parameter.
	 * 
	 * @param original the object to be copied.
	 */
	public PushConfig(final PushConfig original) {
		// Delegates to the full constructor with the original's getter values; every field is a
		// String or an enum constant, so the copy shares only immutable values with the original.
		this(
			original.getDeviceToken(),
			original.getPreviousDeviceToken(),
			original.getMessagesNotificationLevel(),
			original.getLeadsNotificationLevel(),
			original.getFavoritesNotificationLevel(),
			original.getPossibilitiesNotificationLevel(),
			original.getDiscardedNotificationLevel(),
			original.getSuggestedNotificationLevel()
		);
	}
	
	public String getDeviceToken() {
		return mDeviceToken;
	}
	
	public void setDeviceToken(String deviceToken) {
		mDeviceToken = deviceToken;
	}
	
	public String getPreviousDeviceToken() {
		return mPreviousDeviceToken;
	}
	
	public void setPreviousDeviceToken(final String previousDeviceToken) {
		mPreviousDeviceToken = previousDeviceToken;
	}
	
	public NotificationLevel getMessagesNotificationLevel() {
		return mMessagesNotificationLevel;
	}
	
	public void setMessagesNotificationLevel(final NotificationLevel messagesNotificationLevel) {
		mMessagesNotificationLevel = messagesNotificationLevel;
	}
	
	public NotificationLevel getLeadsNotificationLevel() {
		return mLeadsNotificationLevel;
	}
	
	public void setLeadsNotificationLevel(final NotificationLevel leadsNotificationLevel) {
		mLeadsNotificationLevel = leadsNotificationLevel;
	}
	
	public NotificationLevel getFavoritesNotificationLevel() {
		return mFavoritesNotificationLevel;
	}
	
	public void setFavoritesNotificationLevel(final NotificationLevel favoritesNotificationLevel) {
		mFavoritesNotificationLevel = favoritesNotificationLevel;
	}

	public NotificationLevel getPossibilitiesNotificationLevel() {
		return mPossibilitiesNotificationLevel;
	}

	public void setPossibilitiesNotificationLevel(final NotificationLevel possibilitiesNotificationLevel) {
		mPossibilitiesNotificationLevel = possibilitiesNotificationLevel;
	}

	public NotificationLevel getDiscardedNotificationLevel() {
		return mDiscardedNotificationLevel;
	}

	public void setDiscardedNotificationLevel(final NotificationLevel discardedNotificationLevel) {
		mDiscardedNotificationLevel = discardedNotificationLevel;
	}

	public NotificationLevel getSuggestedNotificationLevel() {
		return mSuggestedNotificationLevel;
	}

	public void setSuggestedNotificationLevel(final NotificationLevel suggestedNotificationLevel) {
		mSuggestedNotificationLevel = suggestedNotificationLevel;
	}
	
	/**
	 * Returns false for null or for any non-PushConfig; otherwise it compares the six levels one
	 * by one, treating two nulls as equal and stopping at the first mismatch. Tokens are not
	 * compared.
	 */
	@Override
	public boolean equals(Object o) {
		if (!(o instanceof PushConfig)) {
			return false;
		}
		
		PushConfig other = (PushConfig) o;
		
		if (mMessagesNotificationLevel != null) {
			if (!mMessagesNotificationLevel.equals(other.getMessagesNotificationLevel())) {
				return false;
			}
		} else {
			if (other.getMessagesNotificationLevel() != null) {
				return false;
			}
		}
		
		if (mLeadsNotificationLevel != null) {
			if (!mLeadsNotificationLevel.equals(other.getLeadsNotificationLevel())) {
				return false;
			}
		} else {
			if (other.getLeadsNotificationLevel() != null) {
				return false;
			}
		}
		
		if (mFavoritesNotificationLevel != null) {
			if (!mFavoritesNotificationLevel.equals(other.getFavoritesNotificationLevel())) {
				return false;
			}
		} else {
			if (other.getFavoritesNotificationLevel() != null) {
				return false;
			}
		}
		
		if (mPossibilitiesNotificationLevel != null) {
			if (!mPossibilitiesNotificationLevel.equals(other.getPossibilitiesNotificationLevel())) {
				return false;
			}
		} else {
			if (other.getPossibilitiesNotificationLevel() != null) {
				return false;
			}
		}
		
		if (mDiscardedNotificationLevel != null) {
			if (!mDiscardedNotificationLevel.equals(other.getDiscardedNotificationLevel())) {
				return false;
			}
		} else {
			if (other.getDiscardedNotificationLevel() != null) {
				return false;
			}
		}
		
		if (mSuggestedNotificationLevel != null) {
			if (!mSuggestedNotificationLevel.equals(other.getSuggestedNotificationLevel())) {
				return false;
			}
		} else {
			if (other.getSuggestedNotificationLevel() != null) {
				return false;
			}
		}
		
		return true;
	}
	
	/**
	 * Uses the same six levels as equals, so equal objects get equal hashes. Starting at 17, each
	 * level's hash, or 0 when null, is folded in with a multiply by 31; int overflow simply wraps.
	 * Enum hashes are identity-based and can differ between runs, so these values should not be
	 * persisted.
	 */
	@Override
	public int hashCode() {
		int result = 17;
		result = 31 * result + (mMessagesNotificationLevel != null ? mMessagesNotificationLevel.hashCode() : 0);
		result = 31 * result + (mLeadsNotificationLevel != null ? mLeadsNotificationLevel.hashCode() : 0);
		result = 31 * result + (mFavoritesNotificationLevel != null ? mFavoritesNotificationLevel.hashCode() : 0);
		result = 31 * result + (mPossibilitiesNotificationLevel != null ? mPossibilitiesNotificationLevel.hashCode() : 0);
		result = 31 * result + (mDiscardedNotificationLevel != null ? mDiscardedNotificationLevel.hashCode() : 0);
		result = 31 * result + (mSuggestedNotificationLevel != null ? mSuggestedNotificationLevel.hashCode() : 0);
		return result;
	}
}
