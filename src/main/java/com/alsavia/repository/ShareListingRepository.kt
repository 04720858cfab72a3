/*
 * Each public method fixes the channel and the app and passes on to getContent, which sends one
 * "getShareListingContent" request with the listing ids. The success callback gets two strings
 * read from the answer, the subject first and the content second, and the failure callback gets
 * the server's error.
 */
package com.alsavia.repository

import com.quanelor.data.FetchDataError
import com.quanelor.remotedatasource.common.RemoteServiceUtil

/**
 * The texts that share listings, written by the app's server ("getShareListingContent") for a
 * channel (e-mail or SMS), an app (client or agent) and a language.
 */
class ShareListingRepository {

    fun getEmailContentForClientAppListing(listingIds: List<String>, success: (String, String) -> Unit, failure: (FetchDataError) -> Unit) =
        getContent(listingIds, "email", "client", null, success, failure)

    fun getSmsContentForClientAppListing(listingIds: List<String>, success: (String, String) -> Unit, failure: (FetchDataError) -> Unit) =
        getContent(listingIds, "sms", "client", null, success, failure)

    /**
     * Only this method passes a language; the client methods pass null.
     */
    fun getSmsContentForAgentAppListing(listingIds: List<String>, language: String, success: (String, String) -> Unit, failure: (FetchDataError) -> Unit) =
        getContent(listingIds, "sms", "agent", language, success, failure)

    /**
     * A null language is sent as an empty string, so every request carries all four parameters.
     */
    private fun getContent(
        listingIds: List<String>, channel: String, app: String, language: String?,
        success: (String, String) -> Unit, failure: (FetchDataError) -> Unit
    ) = sendServerRequest(
        "getShareListingContent",
        mapOf("ids" to listingIds, "channel" to channel, "app" to app, "language" to language.orEmpty()),
        { success(RemoteServiceUtil.getKeyValueAsString("subject", it, "")!!, RemoteServiceUtil.getKeyValueAsString("content", it, "")!!) },
        failure
    )
}
