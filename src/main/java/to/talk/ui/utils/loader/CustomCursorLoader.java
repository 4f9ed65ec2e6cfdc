/*
 * Loads a cursor off the UI thread on a single named worker and hands it to the subclass on the
 * main thread, tied to a fragment's lifecycle. loadData queues loadInBackground on the worker, and
 * loadCursor then delivers the result on the main thread if the fragment is running, or keeps it
 * for the UI-ready event if the fragment is stopped. The _isLoading and _needToReload flags merge
 * calls made during a load into one follow-up load. The destroy event shuts the worker down and
 * resets the loader, after which loadData does nothing.
 */
package to.talk.ui.utils.loader;

import android.database.Cursor;
import android.os.Handler;
import android.os.Looper;

import com.google.common.util.concurrent.ThreadFactoryBuilder;

import java.lang.ref.WeakReference;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.atomic.AtomicBoolean;

import to.talk.exception.CrashOnExceptionRunnable;
import to.talk.logging.Logger;
import to.talk.logging.LoggerFactory;
import to.talk.ui.utils.UIStateHelper;
import to.talk.ui.utils.async.UIAsyncListenerPolicy;
import to.talk.ui.utils.async.UIThreadEventHandler;
import to.talk.utils.event.Event;
import to.talk.utils.event.EventHandler;

/**
 * Adds a basic fragment state check and the ability to tie the loader to a destroy event.
 *
 */
public abstract class CustomCursorLoader {

    private Cursor _cursor;
    /**
     * Single thread, so loads run one at a time in submission order.
     */
    private final ScheduledExecutorService _executor = Executors.newSingleThreadScheduledExecutor(
            new ThreadFactoryBuilder()
                    .setNameFormat("cursor-loader-%d")
                    .build());
    /**
     * Set from the start of loadInBackground until delivery, and cleared in checkForReload on the
     * main thread.
     */
    private AtomicBoolean _isLoading = new AtomicBoolean(false);
    /**
     * Records that loadData was called while a load was running, so one more load follows it.
     */
    private AtomicBoolean _needToReload = new AtomicBoolean(false);
    private final Logger _logger = LoggerFactory.getTrimmer(this, "cursor-loader");

    /**
     * Held weakly so the loader does not keep the fragment alive; loadCursor checks whether it has
     * been collected.
     */
    private final WeakReference<UIStateHelper> _fragment;


    public CustomCursorLoader(final UIStateHelper fragment, final Event<Void> fragmentDestroyed) {
        this(new LoaderFragment() {
            @Override
            public UIStateHelper getFragment() {
                return fragment;
            }

            @Override
            public Event<Void> fragmentDestroyed() {
                return fragmentDestroyed;
            }

            @Override
            public boolean isStopped() {
                return fragment.isStopped();
            }

            @Override
            public Event<Void> UIReady() {
                return fragment.UIReady();
            }
        });
    }

    private CustomCursorLoader(LoaderFragment fragment) {
        _fragment = new WeakReference<>(fragment.getFragment());
        setFragmentEventHandlers(fragment);
    }

    private void setFragmentEventHandlers(LoaderFragment fragmentOP) {
        final LoaderFragment fragment = fragmentOP;
        // On UI ready, redelivers the kept cursor if it is still open, for example one stored
        // while the fragment was stopped.
        fragment.UIReady().addEventHandler(new UIThreadEventHandler<Void>(UIAsyncListenerPolicy.getUIReadyFirePolicy(fragment.getFragment())) {
            @Override
            protected void handleEvent(Void result) {
                _logger.debug("firing load finished of cursor:{}", _cursor);
                if (_cursor != null && !_cursor.isClosed()) {
                    onLoadFinished(_cursor);
                }
            }
        });

        fragment.fragmentDestroyed().addEventHandler(new EventHandler<Void>() {
            @Override
            public void run(Void state) {
                // Shutting down first makes any later loadData return early, and makes a
                // stopped-branch delivery close its new cursor.
                _executor.shutdown();
                resetLoader();
            }
        });
    }

    public void loadData() {
        if (_executor.isShutdown()) {
            return;
        }
        _executor.execute(new CrashOnExceptionRunnable() {
            @Override
            public void onRun() {
                _logger.debug("inside loadData");
                // Example: load A is running and loadData is called twice; both tasks set this
                // flag and return because _isLoading is still true, and checkForReload after A
                // starts a single load B.
                _needToReload.set(true);
                if (_isLoading.getAndSet(true))  {
                    _logger.debug("scheduling reload");
                    return;
                }
                // Cleared before loading so only calls made after this point trigger a reload.
                _needToReload.set(false);
                Cursor cursor = loadInBackground();
                loadCursor(cursor);
            }
        });
    }

    protected abstract Cursor loadInBackground();

    protected abstract void onLoadFinished(Cursor cursor);

    protected abstract void onLoaderReset();

    private void resetLoader() {
        _logger.debug("inside reset loader.");
        runOnUI(new Runnable() {
            @Override
            public void run() {
                onLoaderReset();
                closeCurrentCursor();
            }
        });
    }

    private void runOnUI(final Runnable runnable) {
        // On the main thread the runnable runs inline, so the caller sees its effect at once;
        // otherwise it is posted.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            runnable.run();
        } else {
            new Handler(Looper.getMainLooper()).post(runnable);
        }
    }

    private void closeCurrentCursor() {
        if (_cursor != null && !_cursor.isClosed()) {
            _cursor.close();
        }
    }

    private void loadCursor(final Cursor cursor) {
        _logger.debug("inside load cursor.");

        runOnUI(new Runnable() {
            @Override
            public void run() {
                UIStateHelper fragment = _fragment.get();
                if (fragment == null) {
                    _logger.info("Closing cursor since fragment has been garbage collected.");
                    // Closes the old cursor, then stores and closes the new one so that neither
                    // stays open.
                    closeCurrentCursor();
                    _cursor = cursor;
                    closeCurrentCursor();
                } else if (!fragment.isStopped()) {
                    onLoadFinished(cursor);
                    // The old cursor is closed only after the subclass has been given the new one.
                    closeCurrentCursor();
                    _cursor = cursor;
                    checkForReload();
                } else {
                    // When stopped, the old cursor is reset and closed, and the new one is kept
                    // for delivery on the next UI ready event, unless the loader was destroyed.
                    resetLoader();
                    _cursor = cursor;
                    // If destroy has already shut the worker down, the kept cursor is closed at
                    // once instead of waiting for UI ready.
                    if (_executor.isShutdown()) {
                        closeCurrentCursor();
                    }
                    checkForReload();
                }
            }
        });
    }

    private void checkForReload() {
        _logger.debug("Checking for pending cursor load.");
        // Runs on the main thread after delivery; clearing _isLoading first lets the reload's own
        // task pass the getAndSet check.
        _isLoading.set(false);
        boolean shouldReload = _needToReload.getAndSet(false);
        if (shouldReload) {
            loadData();
        }
    }

}
