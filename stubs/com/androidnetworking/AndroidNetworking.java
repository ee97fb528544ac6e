package com.androidnetworking;

import android.os.Handler;
import android.os.Looper;

import com.androidnetworking.error.ANError;
import com.androidnetworking.interfaces.ParsedRequestListener;
import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.google.gson.reflect.TypeToken;

import java.io.InputStreamReader;
import java.io.Reader;
import java.lang.reflect.Type;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Replacement for the networking library, which no registry serves (stubs/, see README): only what
 * the app calls. get(url).addHeaders(..).build() makes a GET request; getAsObject and
 * getAsObjectList send it through HttpURLConnection (so the JVM's proxy settings apply) on a
 * background thread, parse the body with Gson and deliver the result or an ANError on the main
 * thread.
 */
public class AndroidNetworking {

    private final String url;
    private final Map<String, String> headers = new LinkedHashMap<>();

    private AndroidNetworking(String url) {
        this.url = url;
    }

    public static AndroidNetworking get(String url) {
        return new AndroidNetworking(url);
    }

    public AndroidNetworking addHeaders(String name, String value) {
        headers.put(name, value);
        return this;
    }

    /**
     * build() returns this same object, whereas in the public library build() on the get builder
     * returns a separate ANRequest.
     */
    public AndroidNetworking build() {
        return this;
    }

    public <T> void getAsObject(Class<T> objectClass, ParsedRequestListener<T> listener) {
        fetch(objectClass, listener);
    }

    public <T> void getAsObjectList(Class<T> objectClass, ParsedRequestListener<List<T>> listener) {
        fetch(TypeToken.getParameterized(List.class, objectClass).getType(), listener);
    }

    private <T> void fetch(final Type type, final ParsedRequestListener<T> listener) {
        final Handler mainThread = new Handler(Looper.getMainLooper());
        new Thread(new Runnable() {
            @Override
            public void run() {
                T result = null;
                ANError error = null;
                try {
                    result = load(type);
                } catch (Exception e) {
                    // An IOException ends up as the cause's cause, as the listeners read it.
                    error = new ANError(new Exception("GET " + url + " failed", e));
                }
                final T response = result;
                final ANError anError = error;
                mainThread.post(new Runnable() {
                    @Override
                    public void run() {
                        if (anError == null) {
                            listener.onResponse(response);
                        } else {
                            listener.onError(anError);
                        }
                    }
                });
            }
        }).start();
    }

    private <T> T load(Type type) throws Exception {
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        try {
            for (Map.Entry<String, String> header : headers.entrySet()) {
                connection.setRequestProperty(header.getKey(), header.getValue());
            }
            int code = connection.getResponseCode();
            if (code != HttpURLConnection.HTTP_OK) {
                // Any code but 200 fails here, with the code only in the message. The public
                // library fails on codes of 400 and up and exposes the code and body through
                // ANError getters, which this stub lacks.
                throw new IllegalStateException("HTTP " + code);
            }
            try (Reader reader = new InputStreamReader(connection.getInputStream(), "UTF-8")) {
                T result = new Gson().fromJson(reader, type);
                if (result == null) {
                    throw new JsonParseException("empty body");
                }
                return result;
            }
        } finally {
            connection.disconnect();
        }
    }
}
