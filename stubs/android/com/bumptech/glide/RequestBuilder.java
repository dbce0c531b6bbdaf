// Stand-in for Glide's RequestBuilder (com.bumptech.glide.RequestBuilder): shows the placeholder at
// once, fetches and decodes the image on a worker thread (through api.base) and sets it into the
// ImageView on the main thread. A newer request for the same view wins.
package com.bumptech.glide;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;
import android.widget.ImageView;

import com.android.volley.toolbox.Volley;
import com.bumptech.glide.request.BaseRequestOptions;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Map;
import java.util.WeakHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class RequestBuilder<TranscodeType> extends BaseRequestOptions<RequestBuilder<TranscodeType>> {

    private static final ExecutorService LOADER = Executors.newFixedThreadPool(2, task -> {
        Thread thread = new Thread(task, "image-loader");
        thread.setDaemon(true);
        return thread;
    });
    private static final Handler MAIN = new Handler(Looper.getMainLooper());
    /** The latest request of each view; touched on the main thread only. */
    private static final Map<ImageView, RequestBuilder<?>> LATEST = new WeakHashMap<>();

    public final String url;

    public RequestBuilder(String url) {
        this.url = url;
    }

    /**
     * Glide throws when into is called off the main thread, and caches images; this stub checks no
     * thread and fetches on every call.
     */
    public void into(ImageView view) {
        LATEST.put(view, this);
        if (placeholder != 0) {
            view.setImageResource(placeholder);
        }
        if (url == null || url.trim().isEmpty()) {
            return;
        }
        String address = Volley.apiBase(url.trim());
        LOADER.execute(() -> {
            Bitmap bitmap = fetch(address);
            if (bitmap != null) {
                MAIN.post(() -> {
                    if (LATEST.get(view) == this) {
                        view.setImageBitmap(bitmap);
                    }
                });
            }
        });
    }

    private static Bitmap fetch(String address) {
        HttpURLConnection connection = null;
        try {
            connection = (HttpURLConnection) new URL(address).openConnection();
            connection.setConnectTimeout(10000);
            connection.setReadTimeout(10000);
            if (connection.getResponseCode() / 100 != 2) {
                return null;
            }
            try (InputStream in = connection.getInputStream()) {
                return BitmapFactory.decodeStream(in);
            }
        } catch (Exception e) {
            // A URL that can't be fetched or decoded leaves the placeholder.
            return null;
        } finally {
            if (connection != null) {
                connection.disconnect();
            }
        }
    }
}
