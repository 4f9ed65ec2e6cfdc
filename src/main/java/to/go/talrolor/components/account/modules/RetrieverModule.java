/*
 * Declares how Retriever instances are made from a RetrieverFactory. Three are file-path
 * retrievers rooted in the download, avatar and image folders named by AppConfig, and two more are
 * a thumbnail retriever and a bitmap preview retriever. provideFileRetrieverBase is abstract: it
 * takes the file retriever and declares a raw Retriever result.
 */
package to.go.talrolor.components.account.modules;

import android.content.Context;

import to.go.talrolor.config.AppConfig;
import to.go.talrolor.retriever.BitmapResult;
import to.go.talrolor.retriever.RetrieverFactory;
import to.talk.droid.retriever.RetrievedData;
import to.talk.droid.retriever.Retriever;
import to.talk.file.utils.FileUtils;

public abstract class RetrieverModule {

    static Retriever<RetrievedData> provideFileRetriever(
            final Context context,
            final RetrieverFactory retrieverFactory) {
        // getOrCreateFolder runs on each call, so the download folder is created if missing before
        // the retriever is built around it.
        return retrieverFactory.createFilePathRetriever(FileUtils.getOrCreateFolder(context, AppConfig.getDownloadFolderName()));
    }

    abstract Retriever provideFileRetrieverBase(final Retriever<RetrievedData> fileRetriever);

    static Retriever<RetrievedData> provideHiddenImagePathRetriever(
            final Context context,
            final RetrieverFactory retrieverFactory) {
        // Same pattern as the file retriever; only the folder differs, here AppConfig's avatar
        // folder.
        return retrieverFactory.createFilePathRetriever(FileUtils.getOrCreateFolder(context, AppConfig.getAvatarFolderName()));
    }

    static Retriever<RetrievedData> provideVisibleImagePathRetriever(
            final Context context,
            final RetrieverFactory retrieverFactory) {
        return retrieverFactory.createFilePathRetriever(FileUtils.getOrCreateFolder(context, AppConfig.getImageFolderName()));
    }

    /**
     * Unlike the path retrievers, the two bitmap retrievers take no Context and no folder.
     */
    static Retriever<BitmapResult> provideThumbNailRetriever(final RetrieverFactory retrieverFactory) {
        return retrieverFactory.createThumbnailRetriever();
    }

    static Retriever<BitmapResult> provideBitmapPreviewRetriever(final RetrieverFactory retrieverFactory) {
        return retrieverFactory.createBitmapPreviewRetriever();
    }
}
