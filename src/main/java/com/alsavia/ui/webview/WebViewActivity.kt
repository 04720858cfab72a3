package com.alsavia.ui.webview

import android.os.Bundle
import android.webkit.WebView
import androidx.appcompat.app.AppCompatActivity
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken

/**
 * A web page in the app: extras "title", "url" and "header" (the request headers as JSON, "null"
 * for none).
 */
class WebViewActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        title = intent.getStringExtra("title")
        val headers: Map<String, String>? = Gson().fromJson(intent.getStringExtra("header"), object : TypeToken<Map<String, String>>() {}.type)
        setContentView(WebView(this).apply { loadUrl(intent.getStringExtra("url").orEmpty(), headers.orEmpty()) })
    }
}
