/*
 * Shares a file through the system chooser. handleShare shows a loading dialog, then either
 * fetches an image file through ShareObservable on the IO scheduler or fetches a file through the
 * team file retriever. Both paths deliver on the main thread to handleSuccess or handleFailure,
 * and each of those dismisses the dialog first. handleSuccess builds a send intent carrying the
 * file's content Uri, offers view and edit intents as extra chooser entries and grants read access
 * to that Uri. Both subscriptions are handed to the activity through attachDisposable.
 */
package to.go.ui.utils;

import android.content.Intent;
import android.net.Uri;

import androidx.appcompat.app.AlertDialog;

import com.google.common.base.Strings;

import io.reactivex.SingleObserver;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.observers.DisposableSingleObserver;
import io.reactivex.schedulers.Schedulers;

import java.io.File;

import to.go.R;
import to.go.talrolor.GotoApp;
import to.go.talrolor.glide.ShareObservable;
import to.go.talrolor.retriever.FileSourceDetails;
import to.go.talrolor.utils.UriUtils;
import to.go.ui.utils.dialog.ProgressDialog;
import to.talk.droid.retriever.RetrievedData;
import to.talk.logging.Logger;
import to.talk.logging.LoggerFactory;
import to.talk.ui.utils.BaseActivity;

public class ShareUtils {

  /**
   * Fallback MIME types for getMimeType when no content type is known: the file one for retriever
   * results, the image one for image shares.
   */
  private final static String DEFAULT_FILE_MIME_TYPE = "application/octet-stream";
  private final static String DEFAULT_IMAGE_MIME_TYPE = "image/*";
  private final static Logger _logger = LoggerFactory.getTrimmer(ShareUtils.class, "share-util");

  /**
   * Same as the four-argument form, with no text extra.
   */
  public static void handleShare(FileSourceDetails sourceDetails, BaseActivity baseActivity, boolean isDownloaded) {
    handleShare(sourceDetails, null /*text*/, baseActivity, isDownloaded);
  }

  public static void handleShare(final FileSourceDetails sourceDetails, String text, final BaseActivity baseActivity, boolean isDownloaded) {
    // Shown before either fetch starts, and dismissed by whichever of handleSuccess or
    // handleFailure runs.
    AlertDialog progressDialog = ProgressDialog.INSTANCE.show(baseActivity, null, baseActivity.getString(R.string.loading), true, false);
    // isDownloaded picks the image path, which also passes the text along; the file path drops the
    // text and relies on the retrieved content type.
    if (isDownloaded) {
      executeImageShare(sourceDetails, text, baseActivity, progressDialog);
    } else {
      executeFileShare(sourceDetails, baseActivity, progressDialog);
    }
  }

  private static void executeImageShare(final FileSourceDetails sourceDetails, final String text, final BaseActivity baseActivity, final AlertDialog progressDialog) {
    // subscribeOn moves the image-file lookup onto the IO scheduler, and observeOn brings the
    // result back to the main thread, where the dialog and intents are handled.
    ShareObservable.Companion.getImageFile(baseActivity, sourceDetails)
      .subscribeOn(Schedulers.io())
      .observeOn(AndroidSchedulers.mainThread())
      .subscribe(new SingleObserver<File>() {
        @Override
        public void onSubscribe(Disposable d) {
          // The subscription is registered with the activity, just as the file path below
          // registers its returned observer.
          baseActivity.attachDisposable(d);
        }

        @Override
        public void onSuccess(File localFile) {
          handleSuccess(localFile, null /*contentType*/, baseActivity, progressDialog, sourceDetails, text, true);
        }

        @Override
        public void onError(Throwable e) {
          handleFailure(e, baseActivity, progressDialog, sourceDetails);
        }
      });
  }

  private static void executeFileShare(final FileSourceDetails sourceDetails, final BaseActivity baseActivity, final AlertDialog progressDialog) {
    // There is no subscribeOn here, so the retriever's Single runs on whatever scheduler it
    // already uses; only delivery moves to the main thread.
    baseActivity.attachDisposable(GotoApp.getTeamComponent().getFileRetriever().get(sourceDetails)
      .observeOn(AndroidSchedulers.mainThread())
      .subscribeWith(new DisposableSingleObserver<RetrievedData>() {
        @Override
        public void onSuccess(RetrievedData retrievedDataModel) {
          // The path of the resolved Uri is used as a local file path; handleSuccess checks that
          // the file exists before sharing it.
          String localFilePath = retrievedDataModel.getResolvedUri().getPath();
          File file = new File(localFilePath);
          // The retrieved content type becomes the MIME type; if it is null or empty, it becomes
          // application/octet-stream.
          handleSuccess(file, retrievedDataModel.getContentType(), baseActivity, progressDialog, sourceDetails, null /*text*/, false);
        }

        @Override
        public void onError(Throwable e) {
          handleFailure(e, baseActivity, progressDialog, sourceDetails);
        }
      }));
  }

  private static String getMimeType(String storedInBucketContentType, boolean isDownloaded) {
    if (Strings.isNullOrEmpty(storedInBucketContentType)) {
      if (isDownloaded) {
        storedInBucketContentType = DEFAULT_IMAGE_MIME_TYPE;
      } else {
        //mime type not specified
        storedInBucketContentType = DEFAULT_FILE_MIME_TYPE;
      }
    }
    return storedInBucketContentType;
  }

  private static void handleFailure(Throwable e, BaseActivity baseActivity, AlertDialog progressDialog, FileSourceDetails sourceDetails) {
    // The dialog is dismissed before logging and showing the toast, so it never stays on screen
    // after a failed fetch.
    progressDialog.dismiss();
    _logger.warn("Could not get local uri for remoteUri: {}, exception: {}", sourceDetails, e);
    baseActivity.showToast(baseActivity.getString(R.string.chat_fragment_share_failed));
  }

  private static void handleSuccess(File localFile, String storedInBucketContentType,
                                    BaseActivity baseActivity, AlertDialog progressDialog, FileSourceDetails sourceDetails, String text, boolean isDownloaded) {
    progressDialog.dismiss();
    // A fetch can succeed yet point to a path with no file on disk; that case shows an open-failed
    // toast instead of a chooser.
    if (!localFile.exists()) {
      baseActivity.showToast(R.string.file_sharing_open_failed);
      _logger.debug("file with remote uri: {} does not exist on disk", sourceDetails);
      return;
    }
    // UriUtils turns the local file into the Uri that the receiving apps get in all three intents.
    Uri localUri = UriUtils.getUriFromFile(baseActivity, localFile);
    String mimeType = getMimeType(storedInBucketContentType, isDownloaded);

    // The send intent carries the stream and text extras, while the view and edit intents carry
    // the Uri as data; all three use the same MIME type.
    Intent shareIntent = new Intent(Intent.ACTION_SEND);
    shareIntent.setType(mimeType);
    Intent viewIntent = new Intent(Intent.ACTION_VIEW);
    viewIntent.setDataAndType(localUri, mimeType);
    Intent editIntent = new Intent(Intent.ACTION_EDIT);
    editIntent.setDataAndType(localUri, mimeType);
    // text is null on the file path and through the three-argument handleShare, so EXTRA_TEXT is
    // then put as null.
    shareIntent.putExtra(Intent.EXTRA_TEXT, text);
    shareIntent.putExtra(Intent.EXTRA_STREAM, localUri);
    // The chooser has a null title, and EXTRA_INITIAL_INTENTS adds the view and edit intents to it
    // alongside the share targets.
    Intent shareChooser = Intent.createChooser(shareIntent, null);
    shareChooser.putExtra(Intent.EXTRA_INITIAL_INTENTS, new Intent[]{viewIntent, editIntent});
    // Read access is granted both through UriUtils and through the flag on the chooser, so the
    // chosen app can open the content Uri.
    UriUtils.grantUriReadPermission(shareChooser, localUri, baseActivity);
    shareChooser.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
    baseActivity.startActivity(shareChooser);
  }
}
