/*
 * Opens the system content picker for openable local files, limited to a MIME type the caller may
 * pass, with multiple selection allowed. When the picker returns, each URI is resolved to a file
 * path on a background thread, and the accepted paths go back to the caller under the "path"
 * extra. The picker is started only on first creation, so a recreated activity waits for the
 * pending result and does not open a second picker. A file that resolves to no path, is empty or
 * exceeds the configured size limit is dropped with a toast, and if no file is left the result is
 * canceled.
 */
package to.go.ui.contentpicker.activities;

import android.app.ActionBar;
import android.content.ClipData;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import com.google.common.base.Strings;

import java.io.File;
import java.util.ArrayList;

import to.go.R;
import to.go.talrolor.config.AppConfig;
import to.talk.file.utils.FileTooLargeException;
import to.talk.file.utils.FileUtils;
import to.talk.logging.Logger;
import to.talk.logging.LoggerFactory;
import to.talk.ui.utils.BaseActivity;
import to.talk.utils.threading.ExecutorUtils;

public class OpenFileExplorerActivity extends BaseActivity {
    /**
     * Key for the MIME filter extra, written by getIntentForMimeType and read by
     * getAllowedMimeType.
     */
    private static final String ALLOWED_MIME_TYPE = "allowed-mimetype";
    private Logger _logger;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        _logger = LoggerFactory.getTrimmer(this, "filesharing");
        if(savedInstanceState == null) {
            ActionBar actionBar = getActionBar();
            if(actionBar != null) {
                actionBar.hide();
            }
            openFileExplorer();
        }
    }

    private void openFileExplorer() {
        showToast(R.string.tap_hold_select_multiple_files);
        Intent intentToBeLaunched = new Intent(Intent.ACTION_GET_CONTENT);
        intentToBeLaunched.setType(getAllowedMimeType());
        intentToBeLaunched.addCategory(Intent.CATEGORY_OPENABLE);
        intentToBeLaunched.putExtra(Intent.EXTRA_LOCAL_ONLY, true);
        intentToBeLaunched.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, true);
        startActivityForResult(intentToBeLaunched, 4);
    }

    private String getAllowedMimeType() {
        String mimeType = getIntent().getStringExtra(ALLOWED_MIME_TYPE);
        if(Strings.isNullOrEmpty(mimeType)) {
            return "*/*";
        }

        return mimeType;
    }

    /**
     * Multi-selection results arrive as ClipData and a single pick through getData, so the
     * single-item array can hold null, which the loop in onActivityResult skips.
     */
    private Uri[] getUris(Intent data) {
        if (data.getClipData() != null) {
            ClipData clipData = data.getClipData();
            Uri[] uris = new Uri[clipData.getItemCount()];
            for (int index = 0; index < clipData.getItemCount(); index++) {
                uris[index] = clipData.getItemAt(index).getUri();
            }

            return uris;

        } else {
            return new Uri[]{ data.getData()};
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        ArrayList<String> filePaths = new ArrayList<>();
        if (resultCode != RESULT_OK) {
            setResult(RESULT_CANCELED);
            if(data == null) {
                finish();
            }
            return;
        }
        // Path resolution runs on the background pool, and toasts are posted back with
        // runOnUiThread because they touch the UI. With RESULT_OK but null data, getUris throws a
        // NullPointerException that the catch at the end turns into a canceled result.
        ExecutorUtils.getBackgroundPoolExecutor().submit(() -> {
            try {
            Uri[] uris = getUris(data);

            for(Uri uri: uris) {
                String filePath = null;
                boolean isExceptionOccurred = false;

                if(uri != null) {
                    try {
                        filePath = FileUtils.getFilePath(getBaseContext(), uri, AppConfig.getFileSizeLimitBytes());
                    } catch (FileTooLargeException e) {
                        isExceptionOccurred = true;
                    }
                }

                // A length of 0 also covers a path that does not exist, because File.length
                // returns 0 in that case.
                if(Strings.isNullOrEmpty(filePath) || new File(filePath).length() == 0) {
                    _logger.debug("Shared file has invalid path");
                    runOnUiThread(() -> showToast(R.string.file_not_found_error));
                } else if(isExceptionOccurred || new File(filePath).length() > AppConfig.getFileSizeLimitBytes()) {
                    _logger.debug("File shared is too large");
                    runOnUiThread(() -> showToast(R.string.file_upload_fail_too_large));
                } else {
                    filePaths.add(filePath);
                }
            }

            // Canceled when every picked file was rejected; otherwise the accepted paths are
            // returned in pick order.
            if(filePaths.isEmpty()) {
                setResult(RESULT_CANCELED);
            } else {
                Intent intent = new Intent();
                intent.putStringArrayListExtra("path", filePaths);
                setResult(RESULT_OK, intent);
            }

            finish();
            } catch (RuntimeException e) {
                _logger.debug("Failed to resolve picked files");
                setResult(RESULT_CANCELED);
                finish();
            }
        });
    }

    /**
     * Builds the intent callers start for a result; a null or empty mimeType means any file type.
     */
    public static Intent getIntentForMimeType(Context context, String mimeType) {
        Intent intent = new Intent(context, OpenFileExplorerActivity.class);
        intent.putExtra(ALLOWED_MIME_TYPE, mimeType);
        return intent;
    }
}
