package to.go.ui.chatpane.viewModels

/**
 * Transfer lifecycle of an image message, from creation through upload or download.
 */
enum class ImageMessageState {
    Init, // when message object is created
    Downloading, // when download has started
    Uploading, // when upload started
    Downloaded, //when file is downloaded successfully
    Uploaded, //when file is uploaded successfully
    UploadFailed, // when upload failed
    DownloadFailed // when download failed
}
