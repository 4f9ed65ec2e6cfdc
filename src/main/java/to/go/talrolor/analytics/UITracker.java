/*
 * Declares UI event reporting keyed by category, action, and an optional label and value. Each
 * arity has a sendEvent form and a sendOneTimeEvent form, and the behaviour of both is left to
 * implementers.
 */
package to.go.talrolor.analytics;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public interface UITracker {
    void sendEvent(final @NonNull String category, final @NonNull String action, final @Nullable String label);

    void sendEvent(final @NonNull String category, final @NonNull String action);

    /**
     * Unlike the other overloads, this one marks action as nullable.
     */
    void sendEvent (final @NonNull String category, final @Nullable String action, final @Nullable String label, final @Nullable String value);

    void sendOneTimeEvent(final @NonNull String category, final @NonNull String action, final @Nullable String label);

    void sendOneTimeEvent(final @NonNull String category, final @NonNull String action);

    void sendOneTimeEvent (final @NonNull String category, final @NonNull String action, final @Nullable String label, final @Nullable String value);
}
