/*
 * Request options type Glide uses for this app. Each override calls RequestOptions and casts the
 * result back. That keeps option chains typed as GlideOptions, so they can be passed where
 * GlideOptions is required.
 */
package to.go.talrolor.glide;

import androidx.annotation.CheckResult;
import androidx.annotation.NonNull;

import com.bumptech.glide.request.BaseRequestOptions;
import com.bumptech.glide.request.RequestOptions;

/**
 * The request options type Glide generates for the app's module. GlideRequests keeps its default
 * options as this type; the overrides only narrow the return types, so chained calls stay
 * GlideOptions.
 */
public final class GlideOptions extends RequestOptions implements Cloneable {

    @NonNull
    @CheckResult
    @Override
    public GlideOptions apply(@NonNull BaseRequestOptions<?> options) {
        // Copies the given options onto these and returns them as GlideOptions.
        return (GlideOptions) super.apply(options);
    }

    @Override
    @CheckResult
    public GlideOptions clone() {
        // The clone is a new GlideOptions that can be changed without touching these options.
        return (GlideOptions) super.clone();
    }

    @Override
    @NonNull
    public GlideOptions lock() {
        // Locks these options against further changes.
        return (GlideOptions) super.lock();
    }

    @Override
    @NonNull
    public GlideOptions autoClone() {
        // Later changes act on a copy and leave these options unchanged.
        return (GlideOptions) super.autoClone();
    }
}
