/*
 * Carries the id mapping from an UpdateContacts answer; the constructor keeps only that map and
 * drops the request and the error ids.
 */
package com.alsavia.network;

import com.quanelor.remotedatasource.getrequests.GetRequest;

import java.util.List;
import java.util.Map;

/**
 * The answer to UpdateContacts, handed to the screen.
 */
public class UpdateContactsResponse {
	private final Map<String, String> mMappingIds;

	public UpdateContactsResponse(GetRequest request, Map<String, String> mappingIds, List<String> errorContactIds) {
		mMappingIds = mappingIds;
	}

	public Map<String, String> getMappingIds() {
		return mMappingIds;
	}
}
