/*
 * Builds a one-shot observer for a dispatch-event request that closes an optional progress dialog
 * on both success and failure, then shows a toast on the given activity: the response text on
 * success, a fixed failure message on error.
 */
package to.go.ui.actionConfig;

import androidx.appcompat.app.AlertDialog;

import com.google.common.base.Optional;
import com.google.common.base.Strings;

import io.reactivex.observers.DisposableSingleObserver;

import to.go.R;
import to.go.calbenex.client.response.ToasterResponse;
import to.talk.logging.Logger;
import to.talk.logging.LoggerFactory;
import to.talk.ui.utils.BaseActivity;

public class DispatchEventHelper {
    private static final Logger _logger = LoggerFactory.getTrimmer(DispatchEventHelper.class, "dispatch-helper");

    public static DisposableSingleObserver<Optional<ToasterResponse>> getDispatchEventObserver(
            AlertDialog progressDialog, BaseActivity activity) {
        return new DisposableSingleObserver<Optional<ToasterResponse>>() {
            @Override
            public void onSuccess(Optional<ToasterResponse> dispatchEventResponseOptional) {
                // The dialog may be null when no progress was shown.
                if (progressDialog != null) {
                    progressDialog.dismiss();
                }
                _logger.debug("DispatchEventRequest successful");
                // A toast appears only when a response is present with non-empty text and an empty
                // or null action; a response that carries an action shows nothing here.
                if (dispatchEventResponseOptional.isPresent() &&
                        !Strings.isNullOrEmpty(dispatchEventResponseOptional.get().getText()) &&
                        Strings.isNullOrEmpty(dispatchEventResponseOptional.get().getAction())) {
                    activity.showToast(dispatchEventResponseOptional.get().getText());
                }
            }

            @Override
            public void onError(Throwable e) {
                if (progressDialog != null) {
                    progressDialog.dismiss();
                }
                _logger.debug("DispatchEventRequest failed: ", e);
                activity.showToast(R.string.integration_dispatch_event_failure);
            }
        };
    }
}
