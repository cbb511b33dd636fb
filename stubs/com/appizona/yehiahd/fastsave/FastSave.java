// Stand-in for the FastSave library, which no registry serves: keeps objects as JSON
// through Gson in the app's SharedPreferences, so that they outlive the activity.
package com.appizona.yehiahd.fastsave;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;

import java.util.List;

public class FastSave {

    private static FastSave instance;

    private final SharedPreferences preferences;
    private final Gson gson = new Gson();

    private FastSave(SharedPreferences preferences) {
        this.preferences = preferences;
    }

    public static void init(Context context) {
        instance = new FastSave(context.getSharedPreferences("FastSave", Context.MODE_PRIVATE));
    }

    public static FastSave getInstance() {
        return instance;
    }

    public boolean isKeyExists(String key) {
        return preferences.contains(key);
    }

    public <T> void saveObject(String key, T object) {
        preferences.edit().putString(key, gson.toJson(object)).apply();
    }

    public <T> void saveObjectsList(String key, List<T> objects) {
        saveObject(key, objects);
    }

    public <T> T getObject(String key, Class<T> classType) {
        return gson.fromJson(preferences.getString(key, null), classType);
    }
}
