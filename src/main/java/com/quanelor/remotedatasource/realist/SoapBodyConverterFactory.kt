/*
 * Lets Retrofit send a String body unchanged as text/xml in UTF-8, for the Realist SOAP calls.
 */
package com.quanelor.remotedatasource.realist

import okhttp3.MediaType
import okhttp3.RequestBody
import retrofit2.Converter
import retrofit2.Retrofit
import java.lang.reflect.Type

/**
 * Sends a String @Body as it is, as a SOAP XML document.
 */
class SoapBodyConverterFactory : Converter.Factory() {

    override fun requestBodyConverter(
        type: Type,
        parameterAnnotations: Array<out Annotation>,
        methodAnnotations: Array<out Annotation>,
        retrofit: Retrofit
    ): Converter<*, RequestBody>? =
        if (type == String::class.java) {
            Converter<String, RequestBody> { xmlData -> RequestBody.create(SOAP_MEDIA_TYPE, xmlData) }
        } else {
            // For any other body type, null lets Retrofit try its other converter factories.
            null
        }

    companion object {
        private val SOAP_MEDIA_TYPE = MediaType.parse("text/xml; charset=utf-8")
    }
}
