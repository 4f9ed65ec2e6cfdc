/*
 * Starts retrieval of one chat image and routes the outcome to caller-supplied listeners. On
 * construction it checks whether the retriever is already downloading the same source and, if so,
 * attaches right away; otherwise nothing runs until startDownload is called. Both paths go through
 * setDownloadingView, which signals the downloading state, asks the retriever for a Single of the
 * data in the image folder, and subscribes the stored observer. Progress values pass through a
 * small adapter to the ProgressUpdateListener.
 */
package to.go.ui.chatpane;

import io.reactivex.Single;
import io.reactivex.SingleObserver;

import to.go.talrolor.config.AppConfig;
import to.go.talrolor.retriever.ChatImageRetriever;
import to.go.talrolor.retriever.FileSourceDetails;
import to.talk.droid.retriever.ProgressListener;
import to.talk.droid.retriever.RetrievedData;
import to.talk.file.utils.FileUtils;
import to.talk.logging.Logger;
import to.talk.logging.LoggerFactory;

public class ImageRetrieverConnector {

    private static final Logger _logger = LoggerFactory.getTrimmer(ImageRetrieverConnector.class, "image-retriever-connector");

    private final ChatImageRetriever _retriever;
    private final DownloadingStateListener _downloadingStateListener;
    private ProgressListener _progressListener;

    private final FileSourceDetails _imageSourceDetails;
    private SingleObserver<RetrievedData> _imageRetrievalObserver;
    private final String _filename;

    public ImageRetrieverConnector(ChatImageRetriever retriever, DownloadingStateListener downloadingStateListener, ProgressUpdateListener progressUpdateListener,
                                   FileSourceDetails imageSourceDetails, SingleObserver<RetrievedData> imageRetrievalObserver, String filename, boolean manualDownload) {
        _logger.debug("Constructing connector");
        _downloadingStateListener = downloadingStateListener;
        _progressListener = getProgressListener(progressUpdateListener);
        _retriever = retriever;
        _filename = filename;
        _imageSourceDetails = imageSourceDetails;
        _imageRetrievalObserver = imageRetrievalObserver;

        // When the source is already being downloaded, subscribing here lets the observer receive
        // that result and shows the downloading state without a user action.
        if (_retriever.isDownloading(_imageSourceDetails)) {
            _logger.debug("Retriever is downloading: " + _imageSourceDetails);
            setDownloadingView(manualDownload);
        } else {
            _logger.debug("Retriever is not downloading: " + _imageSourceDetails);
        }
    }

    /**
     * Each call signals onDownloading and makes a new retriever request with the same stored
     * observer; the flag is passed to the retriever as its manual-download argument.
     */
    public void startDownload(boolean isManualDownload){
        _logger.debug("Starting download for: {}", _imageSourceDetails);
        setDownloadingView(isManualDownload);
    }

    /**
     * Static adapter that holds no reference to the connector and forwards each progress value to
     * the given listener unchanged.
     */
    private static ProgressListener getProgressListener(ProgressUpdateListener progressUpdateListener) {
        return new ProgressListener() {
            @Override
            public void onProgress(float progress) {
                progressUpdateListener.onProgressUpdated(progress);
            }
        };
    }

    private void setDownloadingView(boolean manualDownload) {
        _logger.debug("setDownloadingView for image: {}", _imageSourceDetails);
        // The state listener is told first, so the downloading state is set before the observer
        // can receive anything from the Single subscribed below.
        _downloadingStateListener.onDownloading();
        Single<RetrievedData> retrievedData = _retriever.get(_imageSourceDetails, _progressListener,
                FileUtils.getOrCreateFolder(AppConfig.getImageFolderName()), _filename, manualDownload);
        // The stored observer receives the success value or the error of this Single.
        retrievedData.subscribe(_imageRetrievalObserver);
    }

    public interface ProgressUpdateListener {
        void onProgressUpdated(float progress);
    }

    public interface DownloadingStateListener {
        void onDownloading();
    }
}
