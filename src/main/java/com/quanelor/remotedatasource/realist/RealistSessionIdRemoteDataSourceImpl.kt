/*
 * Gets a session token by posting a SOAP CreateSessionRequest and reading the token out of the XML
 * reply. The endpoints and the namespace are read from RealistUrlFactory on each call, and a new
 * Retrofit client is built each time, so changed URLs take effect on the next call. The call and
 * the parsing run on Dispatchers.IO.
 */
package com.quanelor.remotedatasource.realist

import com.quanelor.data.searchresult.map.realist.RealistSessionId
import com.quanelor.datasource.remote.realist.RealistSessionIdRemoteDataSource
import com.quanelor.interactor.searchresult.RealistSessionIdException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import retrofit2.Retrofit
import javax.xml.parsers.DocumentBuilderFactory

/**
 * Asks the Realist authenticator for a session token; the new id is stamped with the time of the
 * answer. Any failure, or an answer without a token, is a RealistSessionIdException.
 */
class RealistSessionIdRemoteDataSourceImpl(
    private val urlFactory: RealistUrlFactory
) : RealistSessionIdRemoteDataSource {

    /**
     * The factory's authenticator namespace is bound to the ns0 prefix of the request element.
     */
    private fun getXmlData() =
        "<?xml version=\"1.0\" encoding=\"utf-8\"?> <env:Envelope xmlns:env=\"http://schemas.xmlsoap.org/soap/envelope/\" xmlns:ns0=\"" +
            urlFactory.authenticatorNamespace +
            "\"><env:Body><ns0:CreateSessionRequest/></env:Body></env:Envelope>"

    @Suppress("TooGenericExceptionCaught")
    override suspend fun getSessionId(): RealistSessionId {
        // Any exception inside, whether from building the client, from the call or from the XML
        // parsing, becomes a RealistSessionIdException.
        val sessionToken = try {
            withContext(Dispatchers.IO) {
                val service = Retrofit.Builder()
                    .baseUrl(urlFactory.baseUrl)
                    .addConverterFactory(SoapBodyConverterFactory())
                    .build()
                    .create(RealistSessionIdService::class.java)
                // The full URL is passed through @Url, so the base URL only serves as the client's
                // base. The stream is closed after parsing. The first sessionToken element in any
                // namespace is taken, and none gives "".
                service.sessionIdResponseBody(urlFactory.baseUrl + urlFactory.authenticatorUrl, getXmlData())
                    .byteStream()
                    .use { input ->
                        DocumentBuilderFactory.newInstance()
                            .apply { isNamespaceAware = true }
                            .newDocumentBuilder()
                            .parse(input)
                    }
                    .getElementsByTagNameNS("*", "sessionToken")
                    .item(0)?.textContent?.trim().orEmpty()
            }
        } catch (exception: Exception) {
            throw RealistSessionIdException()
        }
        // A reply without the element, or with only whitespace in it, is treated like a failed
        // call.
        if (sessionToken.isBlank()) {
            throw RealistSessionIdException()
        }
        // Stamped after the reply is parsed, not when the request was sent.
        return RealistSessionId(System.currentTimeMillis(), sessionToken)
    }
}
