package com.quanelor.remotedatasource.getrequests;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.LruCache;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.HurlStack;
import com.android.volley.toolbox.ImageLoader;
import com.android.volley.toolbox.Volley;

import org.koin.java.KoinJavaComponent;

import java.io.ByteArrayInputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;

/**
 * Holds the app's one Volley request queue, which sends the requests to the server, and the image
 * loader built on it.
 */
public class NetworkRequestHelper {
    private static final int IMAGE_CACHE_SIZE = 20;

    private static NetworkRequestHelper sInstance;

    private final RequestQueue mRequestQueue;
    private final ImageLoader mImageLoader;

    private NetworkRequestHelper(Context context) {
        mRequestQueue = Volley.newRequestQueue(context.getApplicationContext(), new HurlStack() {
            // An error answer without a body has no error stream, which Volley would read as null:
            // an empty body instead, so the request gets the HTTP status.
            @Override
            protected InputStream createInputStream(Request<?> request, HttpURLConnection connection) {
                return connection.getContentLength() == 0 ? new ByteArrayInputStream(new byte[0]) : super.createInputStream(request, connection);
            }
        });
        // Keeps the last decoded bitmaps in memory, keyed by URL and size.
        mImageLoader = new ImageLoader(mRequestQueue, new ImageLoader.ImageCache() {
            private final LruCache<String, Bitmap> cache = new LruCache<>(IMAGE_CACHE_SIZE);

            @Override
            public Bitmap getBitmap(String url) {
                return cache.get(url);
            }

            @Override
            public void putBitmap(String url, Bitmap bitmap) {
                cache.put(url, bitmap);
            }
        });
    }

    public static synchronized NetworkRequestHelper getInstance() {
        if (sInstance == null) {
            sInstance = new NetworkRequestHelper(KoinJavaComponent.get(Context.class));
        }
        return sInstance;
    }

    /**
     * Sends the request; its listener is called on the main thread.
     */
    public <T> void addToRequestQueue(Request<T> request) {
        mRequestQueue.add(request);
    }

    public ImageLoader getImageLoader() {
        return mImageLoader;
    }
}
