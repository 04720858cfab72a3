/*
 * Keeps, from a delete-contacts answer, the ids that cannot be deleted and those linked to data,
 * for the screen to act on; the deleted ids and the request are not stored.
 */
package com.alsavia.network;

import com.quanelor.remotedatasource.getrequests.GetRequest;

import java.util.List;

/**
 * The answer to DeleteContacts, handed to the screen.
 */
public class DeleteContactsResponse {
	private final List<String> mNonDeletableIds;
	private final List<String> mLinkedToDataIds;

	public DeleteContactsResponse(GetRequest request, List<String> deletedIds, List<String> nonDeletableIds, List<String> linkedToDataIds) {
		mNonDeletableIds = nonDeletableIds;
		mLinkedToDataIds = linkedToDataIds;
	}

	public List<String> getNonDeletableIds() {
		return mNonDeletableIds;
	}

	public List<String> getLinkedToDataIds() {
		return mLinkedToDataIds;
	}
}
