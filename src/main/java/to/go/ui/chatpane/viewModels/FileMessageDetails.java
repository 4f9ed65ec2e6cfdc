/*
 * Builds the bindable display state of a file attachment in a chat message: name, formatted size,
 * icon and an optional preview image source. The constructor takes the attachment's first download
 * and derives source details for the file and its preview from it. It then fills the observable
 * fields and starts an asynchronous check of whether the file is already on disk. The icon comes
 * from the MIME type first, then from the file extension, then from a generic attachment icon.
 * Subclasses call updateFileDetails to repeat this after the download changes.
 */
package to.go.ui.chatpane.viewModels;

import androidx.databinding.ObservableField;
import androidx.databinding.ObservableInt;

import com.google.common.base.Optional;
import com.google.common.util.concurrent.FutureCallback;
import com.google.common.util.concurrent.ListenableFuture;

import olympus.clients.messaging.businessObjects.message.attachment.Attachment;
import olympus.clients.messaging.businessObjects.message.attachment.AttachmentDownload;
import olympus.clients.messaging.businessObjects.message.attachment.views.Image;

import to.go.R;
import to.go.talrolor.GotoApp;
import to.go.talrolor.components.team.TeamComponent;
import to.go.talrolor.retriever.FileSourceDetails;
import to.go.ui.chatpane.AttachmentMessageItem;
import to.talk.exception.CrashOnExceptionFutures;

public class FileMessageDetails {
    private static final String CSV_FULL = "text/comma-separated-values";
    private static final String CSV = "text/csv";
    private static final String PDF = "application/pdf";
    private static final String PPT = "application/vnd.ms-powerpoint";
    private static final String OPEN_PPT = "application/vnd.openxmlformats-officedocument.presentationml.presentation";
    private static final String EXCEL = "application/vnd.msexcel";
    private static final String SHEET = "application/vnd.openxmlformats-officedocument.spreadsheetml.sheet";
    private static final String ZIP = "application/zip";
    private static final String WORD = "application/msword";
    private static final String DOCUMENT = "application/vnd.openxmlformats-officedocument.wordprocessingml.document";
    private static final String SLIDE_SHOW = "application/vnd.openxmlformats-officedocument.presentationml.slideshow";
    private static final int KB = 1024;
    private static final int MB = 1024 * KB;
    /**
     * Sentinel meaning no icon was found; Android never assigns 0 as a resource id, so it cannot
     * collide with a real drawable.
     */
    private static final int ID_NULL = 0;
    public final ObservableField<FileSourceDetails> previewSourceDetails = new ObservableField<>();
    public final ObservableField<String> fileName = new ObservableField<>();
    public final ObservableField<String> fileSize = new ObservableField<>();
    public final ObservableInt fileIcon = new ObservableInt();
    protected final TeamComponent _teamComponent = GotoApp.getTeamComponent();
    protected final FileSourceDetails _fileSourceDetails;
    protected final AttachmentMessageItem _attachmentMessageItem;
    protected final ViewType _viewType;
    /**
     * Starts false and changes only when an on-disk check returns a non-null result, so it can lag
     * behind the real disk state while a check is pending.
     */
    protected boolean _presentOnDisk = false;
    /**
     * Rewritten by getSize on every setFileDetails call, and 0 when there is no download.
     */
    protected long _sizeInBytes = 0;

    public FileMessageDetails(AttachmentMessageItem attachmentMessageItem, ViewType type) {
        this._attachmentMessageItem = attachmentMessageItem;
        AttachmentDownload attachmentDownload = getAttachmentDownload(attachmentMessageItem);
        // Built even when the attachment has no download, as details with no source.
        this._fileSourceDetails = getAttachmentSourceDetails(attachmentDownload, attachmentMessageItem.getActiveChatMessage().getMessage().getIntegrationId());
        // Needs _fileSourceDetails to be set already, because the preview reuses its integration
        // id; the result is null when the download has no preview.
        this.previewSourceDetails.set(getPreviewSourceDetails(attachmentDownload, _fileSourceDetails.getIntegrationId()));
        this._viewType = type;
        setFileDetails(attachmentDownload);
    }

    private void setFileDetails(AttachmentDownload attachmentDownload) {
        fileSize.set(getSize(attachmentDownload));
        String fileName = attachmentDownload != null ? attachmentDownload.getFilename().orNull() : null;
        this.fileName.set(fileName);
        String mimeType = attachmentDownload != null ? attachmentDownload.getMimeType().orNull() : null;
        setIcon(fileName, mimeType);
        // Details with no source have no file on disk to look for.
        if (!_fileSourceDetails.isValid()) {
            return;
        }
        // The result arrives later; until then _presentOnDisk keeps its previous value, and a null
        // result or a failure leaves it unchanged.
        ListenableFuture<Boolean> hasOnDiskListenableFuture = _teamComponent.getFileRetriever().hasOnDisk(_fileSourceDetails);

        CrashOnExceptionFutures.addCallback(hasOnDiskListenableFuture, new FutureCallback<Boolean>() {
            @Override
            public void onSuccess(Boolean result) {
                if (result != null) {
                    _presentOnDisk = result.booleanValue();
                }
            }

            @Override
            public void onFailure(Throwable t) {
            }
        });
    }

    protected void updateFileDetails() {
        setFileDetails(getAttachmentDownload(_attachmentMessageItem));
    }

    /**
     * Exact MIME matches are tried first. The default branch then tests substrings in a fixed
     * order, so "text/x-csv" gets the CSV icon because "csv" is tested before "text". A switch on
     * a null String throws, and setIcon calls this only with a non-null type.
     */
    private int getIconForMimeType(String mimeType) {
        switch (mimeType) {
            case CSV:
            case CSV_FULL:
                return R.drawable.icon_color_csv;
            case PDF:
                return R.drawable.icon_color_pdf;
            case OPEN_PPT:
            case PPT:
            case SLIDE_SHOW:
                return R.drawable.icon_color_ppt;
            case EXCEL:
            case SHEET:
                return R.drawable.icon_color_sheet;
            case ZIP:
                return R.drawable.icon_color_zip;
            case DOCUMENT:
            case WORD:
                return R.drawable.icon_color_doc;
            default:
                if (mimeType.contains("audio")) {
                    return R.drawable.icon_color_audio;
                } else if (mimeType.contains("video")) {
                    return R.drawable.icon_color_video;
                } else if (mimeType.contains("image")) {
                    return R.drawable.icon_color_image;
                } else if (mimeType.contains("csv")) {
                    return R.drawable.icon_color_csv;
                } else if (mimeType.contains("text")) {
                    return R.drawable.icon_color_txt;
                } else {
                    return ID_NULL;
                }
        }
    }

    /**
     * Matching is case-sensitive: "Report.PDF" yields "PDF", which matches no case and returns
     * ID_NULL.
     */
    private int getIconForFileName(String fileName) {
        String fileExtensionFromName = getFileExtensionFromName(fileName);
        switch (fileExtensionFromName) {
            case "csv":
                return R.drawable.icon_color_csv;
            case "pdf":
                return R.drawable.icon_color_pdf;
            case "ppt":
            case "pptx":
                return R.drawable.icon_color_ppt;
            case "xls":
            case "xlsx":
                return R.drawable.icon_color_sheet;
            case "zip":
                return R.drawable.icon_color_zip;
            case "txt":
            case "md":
                return R.drawable.icon_color_txt;
            case "doc":
            case "docx":
                return R.drawable.icon_color_doc;
            default:
                return ID_NULL;
        }
    }

    /**
     * The order is MIME icon, then extension icon, then the generic attachment icon, so every call
     * leaves fileIcon set to a real drawable and never to ID_NULL.
     */
    protected void setIcon(String fileName, String mimeType) {
        int iconForMimeType = (mimeType != null) ? getIconForMimeType(mimeType) : ID_NULL;

        if (iconForMimeType != ID_NULL) {
            this.fileIcon.set(iconForMimeType);
        } else {
            int iconForFileName = (fileName != null) ? getIconForFileName(fileName) : ID_NULL;
            if (iconForFileName != ID_NULL) {
                this.fileIcon.set(iconForFileName);
            } else {
                this.fileIcon.set(to.go.R.drawable.icon_color_attachment);
            }
        }
    }

    /**
     * Returns null when the item has no attachment or the attachment has no first download; each
     * caller in this class handles that null.
     */
    private static AttachmentDownload getAttachmentDownload(AttachmentMessageItem attachmentMessageItem) {
        Optional<Attachment> attachmentOptional = attachmentMessageItem.getAttachment();
        AttachmentDownload attachmentDownload =
            attachmentOptional.isPresent() ? attachmentOptional.get().getFirstDownload().orNull() : null;
        return attachmentDownload;
    }

    private static FileSourceDetails getAttachmentSourceDetails(AttachmentDownload attachmentDownload, String
        integrationId) {
        return attachmentDownload != null ? new FileSourceDetails(attachmentDownload, integrationId)
            : new FileSourceDetails(null, null, integrationId);
    }

    private static FileSourceDetails getPreviewSourceDetails(AttachmentDownload attachmentDownload, String integrationId) {
        FileSourceDetails previewSourceDetails = null;
        if (attachmentDownload != null && attachmentDownload.getFilePreview().isPresent()) {
            previewSourceDetails = new FileSourceDetails((Image) attachmentDownload.getFilePreview().get(), integrationId);
        }
        return previewSourceDetails;
    }

    private static String getFileExtensionFromName(String fileName) {
        String extension = "";
        int i = fileName.lastIndexOf('.');
        // The extension is empty when there is no dot or the dot is the last character, so "notes"
        // and "notes." both give "". "a.tar.gz" gives "gz" because the last dot is used.
        if (i != -1 && i != fileName.length() - 1) {
            extension = fileName.substring(i + 1);
        }
        return extension;
    }

    private String getSize(AttachmentDownload attachmentDownload) {
        // Side effect: stores the byte count in _sizeInBytes for subclasses before formatting it.
        _sizeInBytes = attachmentDownload != null ? attachmentDownload.getSizeInBytes() : 0;
        return getFormattedSize(_sizeInBytes);
    }

    /**
     * Units are 1024-based and divided with integer truncation, with no decimals. For example, 512
     * gives "512B", 1536 gives "1KB", 1048575 gives "1023KB" and 5500000 gives "5MB". Zero or
     * negative sizes give an empty string.
     */
    public static String getFormattedSize(long sizeInBytes) {
        if (sizeInBytes <= 0) {
            return "";
        }

        if (sizeInBytes < KB) {
            return sizeInBytes + "B";
        } else if (sizeInBytes < MB) {
            return sizeInBytes / KB + "KB";
        } else {
            return sizeInBytes / MB + "MB";
        }
    }
}
