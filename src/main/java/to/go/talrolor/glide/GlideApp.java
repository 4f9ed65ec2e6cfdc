/*
 * Static entry point that forwards each call to Glide. The with overloads cast the request manager
 * Glide returns to GlideRequests, so requests built from it are typed for this app. Glide itself
 * holds the single shared instance that get, init and tearDown act on.
 */
package to.go.talrolor.glide;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.VisibleForTesting;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.bumptech.glide.Glide;
import com.bumptech.glide.GlideBuilder;

import java.io.File;

/**
 * The entry point Glide generates for the app's ProgressAppGlideModule: the same calls as Glide,
 * but the request managers they return are GlideRequests (GeneratedRequestManagerFactory builds
 * them), so requests are typed GlideRequest.
 */
public final class GlideApp {
    /**
     * The class is never instantiated; everything in it is static.
     */
    private GlideApp() {
    }

    /**
     * Returns Glide's disk cache folder for photos, which may be null.
     */
    @Nullable
    public static File getPhotoCacheDir(@NonNull Context context) {
        return Glide.getPhotoCacheDir(context);
    }

    /**
     * Same lookup as above, with a named cache folder in place of the default one.
     */
    @Nullable
    public static File getPhotoCacheDir(@NonNull Context context, @NonNull String cacheName) {
        return Glide.getPhotoCacheDir(context, cacheName);
    }

    @NonNull
    public static Glide get(@NonNull Context context) {
        return Glide.get(context);
    }

    /**
     * For tests: sets up Glide's shared instance from the given builder.
     */
    @VisibleForTesting
    @SuppressLint("VisibleForTests")
    public static void init(@NonNull Context context, @NonNull GlideBuilder builder) {
        Glide.init(context, builder);
    }

    /**
     * For tests: discards Glide's shared instance, so the next call builds a fresh one.
     */
    @VisibleForTesting
    @SuppressLint("VisibleForTests")
    public static void tearDown() {
        Glide.tearDown();
    }

    /**
     * If Glide ever returned a request manager of another type, this cast would throw
     * ClassCastException.
     */
    @NonNull
    public static GlideRequests with(@NonNull Context context) {
        return (GlideRequests) Glide.with(context);
    }

    @NonNull
    public static GlideRequests with(@NonNull Activity activity) {
        return (GlideRequests) Glide.with(activity);
    }

    @NonNull
    public static GlideRequests with(@NonNull FragmentActivity activity) {
        return (GlideRequests) Glide.with(activity);
    }

    @NonNull
    public static GlideRequests with(@NonNull Fragment fragment) {
        return (GlideRequests) Glide.with(fragment);
    }

    /**
     * Glide picks the request manager from the view's surroundings; the cast is the same as above.
     */
    @NonNull
    public static GlideRequests with(@NonNull View view) {
        return (GlideRequests) Glide.with(view);
    }
}
