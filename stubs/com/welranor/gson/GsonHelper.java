// Stands in for the maker's shared Gson holder (com.welranor.gson.GsonHelper).
package com.welranor.gson;

import com.google.gson.Gson;

public final class GsonHelper {
    private static final Gson GSON = new Gson();

    public static Gson getGson() {
        return GSON;
    }
}
