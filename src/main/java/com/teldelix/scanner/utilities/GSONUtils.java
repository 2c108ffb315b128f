/*
 * Holds one Gson built with default settings behind a single shared instance; setGson replaces it
 * for every later caller of getGson.
 */
package com.teldelix.scanner.utilities;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

public class GSONUtils {

    private static final GSONUtils ourInstance = new GSONUtils();

    private Gson gson;

    public static GSONUtils getInstance() {

        return ourInstance;

    }

    private GSONUtils() {

        gson = new GsonBuilder().create();

    }

    public Gson getGson() {
        return gson;
    }

    public void setGson(Gson gson) {
        this.gson = gson;
    }
}
