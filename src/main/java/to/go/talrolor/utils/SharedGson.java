/*
 * Static holder created at class load; the private constructor prevents any instance of the
 * holder.
 */
package to.go.talrolor.utils;

import com.google.gson.Gson;

/**
 * One Gson for the whole app; Gson is thread-safe and keeps its type adapters cached.
 */
public class SharedGson {
    private static final Gson INSTANCE = new Gson();

    private SharedGson() {
    }

    public static Gson getInstance() {
        return INSTANCE;
    }
}
