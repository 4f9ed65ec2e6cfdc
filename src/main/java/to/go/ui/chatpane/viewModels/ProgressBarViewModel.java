/*
 * Holds bindable state for a transfer progress bar, namely visibility, percentage and direction.
 * Raw progress values go through the listener's conversion before being stored, and cancel clicks
 * go to the listener's onCancel.
 */
package to.go.ui.chatpane.viewModels;

import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.databinding.ObservableInt;

public class ProgressBarViewModel {

    /**
     * The listener supplies both cancellation and the progress-to-percentage conversion, so this
     * view model assumes no input range.
     */
    public interface ProgressBarActionsListener {
        void onCancel();

        int convertProgress(double v);
    }

    public enum NetworkDirection {
        UPLOAD, DOWNLOAD
    }

    /**
     * Starts hidden and no method here shows it; callers set it directly.
     */
    public final ObservableBoolean visibility = new ObservableBoolean(false);
    public final ObservableInt percentage = new ObservableInt(0);
    public final ObservableField<NetworkDirection> direction = new ObservableField<>();
    private final ProgressBarActionsListener _actionsListener;

    public ProgressBarViewModel(ProgressBarActionsListener listener) {
        _actionsListener = listener;
    }

    public void cancelOnClick(Object unusedView) {
        _actionsListener.onCancel();
    }

    public void setUploadProgress(double progress) {
        direction.set(NetworkDirection.UPLOAD);
        setProgress(progress);
    }

    public void setDownloadProgress(double progress) {
        direction.set(NetworkDirection.DOWNLOAD);
        setProgress(progress);
    }

    /**
     * Leaves direction as it is, so a plain progress update keeps the last upload or download
     * direction.
     */
    public void setProgress(double progress) {
        percentage.set(_actionsListener.convertProgress(progress));
    }
}
