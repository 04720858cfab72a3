/*
 * Keeps only the map from sent ids to server ids from an add-contacts answer; the request and the
 * error map passed in are not stored.
 */
package com.alsavia.network;

import com.quanelor.remotedatasource.getrequests.GetRequest;

import java.util.Map;

/**
 * The answer to AddContacts, handed to the screen.
 */
public class AddContactsResponse {
	private final Map<String, String> mMappingIds;

	public AddContactsResponse(GetRequest request, Map<String, String> mappingIds, Map<String, String> errorForContactIds) {
		mMappingIds = mappingIds;
	}

	public Map<String, String> getMappingIds() {
		return mMappingIds;
	}
}
