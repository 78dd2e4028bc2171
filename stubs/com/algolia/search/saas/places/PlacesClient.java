// Stand-in for algoliasearch-android's PlacesClient, whose class it replaces: the library sends only over https to Algolia's own hosts, which can't be had here. This one sends the same query, POST /1/places/query {"params": ...}, to the system property backend.url (default: the library's host) and hands the answer to the handler on the main thread.
package com.algolia.search.saas.places;

import android.os.Handler;
import android.os.Looper;

import com.algolia.search.saas.AlgoliaException;
import com.algolia.search.saas.CompletionHandler;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import org.json.JSONObject;

public class PlacesClient {

    private final String applicationID;
    private final String apiKey;

    public PlacesClient(String applicationID, String apiKey) {
        this.applicationID = applicationID;
        this.apiKey = apiKey;
    }

    /**
     * Each call starts a new thread, sends once to a single host and returns nothing, whereas the
     * library runs calls on its own executor, falls back to other hosts and returns a cancellable
     * Request.
     */
    public void searchAsync(final PlacesQuery query, final CompletionHandler completionHandler) {
        final Handler main = new Handler(Looper.getMainLooper());
        new Thread(new Runnable() {
            @Override
            public void run() {
                JSONObject content = null;
                AlgoliaException error = null;
                try {
                    content = search(query);
                } catch (AlgoliaException e) {
                    error = e;
                } catch (Exception e) {
                    error = new AlgoliaException(e.getMessage(), e);
                }
                final JSONObject answer = content;
                final AlgoliaException failure = error;
                main.post(new Runnable() {
                    @Override
                    public void run() {
                        completionHandler.requestCompleted(answer, failure);
                    }
                });
            }
        }).start();
    }

    private JSONObject search(PlacesQuery query) throws Exception {
        URL url = new URL(System.getProperty("backend.url", "https://places-dsn.algolia.net") + "/1/places/query");
        HttpURLConnection connection = (HttpURLConnection) url.openConnection();
        connection.setRequestMethod("POST");
        connection.setRequestProperty("X-Algolia-Application-Id", applicationID);
        connection.setRequestProperty("X-Algolia-API-Key", apiKey);
        connection.setRequestProperty("Content-type", "application/json; charset=UTF-8");
        connection.setDoOutput(true);
        try (OutputStream out = connection.getOutputStream()) {
            out.write(new JSONObject().put("params", query.build()).toString().getBytes(StandardCharsets.UTF_8));
        }
        int status = connection.getResponseCode();
        ByteArrayOutputStream body = new ByteArrayOutputStream();
        try (InputStream in = status / 100 == 2 ? connection.getInputStream() : connection.getErrorStream()) {
            byte[] buffer = new byte[8192];
            for (int n; in != null && (n = in.read(buffer)) > 0; ) body.write(buffer, 0, n);
        } finally {
            connection.disconnect();
        }
        String text = new String(body.toByteArray(), StandardCharsets.UTF_8);
        if (status / 100 != 2) throw new AlgoliaException(text, status);
        return new JSONObject(text);
    }
}
