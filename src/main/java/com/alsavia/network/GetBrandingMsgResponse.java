/*
 * Keeps only the message content from a branding-message answer; the other fields passed in are
 * dropped.
 */
package com.alsavia.network;

import com.quanelor.remotedatasource.getrequests.GetRequest;

/**
 * The answer to GetBrandingMsg, handed to the screen.
 */
public class GetBrandingMsgResponse {
	private final String mContent;

	public GetBrandingMsgResponse(GetRequest request, String client, String contactId, String slug, String stage, String active, String content) {
		mContent = content;
	}

	public String getContent() {
		return mContent;
	}
}
