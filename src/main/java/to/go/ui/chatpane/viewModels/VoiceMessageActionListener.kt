/*
 * Plays voice-note attachments in the chat pane through one shared MediaPlayer, moving between
 * messages as the user taps them. A tap checks storage permission, resolves the file through the
 * retriever, and on the main thread either toggles the current player or stops it and starts the
 * upcoming message. setInitialisers must run before a tap so that messageView and
 * upComingViewModel are set. While audio plays, a fixed-rate task copies the position and the
 * remaining time into currentViewModel, and losing audio focus pauses playback.
 */
package to.go.ui.chatpane.viewModels

import android.content.Context
import android.media.MediaPlayer

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.observers.DisposableSingleObserver

import java.util.concurrent.ScheduledFuture
import java.util.concurrent.TimeUnit

import to.go.talrolor.GotoApp
import to.go.talrolor.analytics.uiAnalytics.VoiceNoteEvents
import to.go.talrolor.retriever.FileRetriever
import to.go.talrolor.retriever.FileSourceDetails
import to.go.talrolor.utils.permissionUtils.AppPermissions
import to.go.talrolor.utils.permissionUtils.PermissionManager
import to.go.ui.chatpane.views.MessageView
import to.go.ui.utils.AudioFocusChangeHandler
import to.go.ui.utils.AudioFocusManager
import to.talk.droid.retriever.RetrievedData
import to.talk.logging.LoggerFactory
import to.talk.utils.threading.ExecutorUtils

class VoiceMessageActionListener(
    private val fileRetriever: FileRetriever,
    context: Context,
    private val voiceNoteEvents: VoiceNoteEvents
) : FileMessageViewModel.FileMessageActionListener, AudioFocusChangeHandler {
    private val _logger = LoggerFactory.getTrimmer(VoiceMessageActionListener::class.java, "chatpane")

    private val audioFocusManager: AudioFocusManager
    /**
     * A non-null player means a note is prepared and is either playing or paused; stopPlayback
     * releases it and sets it back to null.
     */
    var player: MediaPlayer? = null
    var currentViewModel: VoiceMessageViewModel? = null
    /**
     * Set by setInitialisers and resetViewModel; on a tap its message id is compared with
     * currentViewModel's to choose between toggling and switching.
     */
    var upComingViewModel: VoiceMessageViewModel? = null
    private var seekbarUpdater: ScheduledFuture<*>? = null
    /**
     * Assigned only when switching to a different message, so later taps on the same message
     * replay this same path.
     */
    private var fileName = ""
    var messageView: MessageView? = null

    init {
        audioFocusManager = AudioFocusManager(this, context)
        // currentViewModel is still null here, so this call changes no icon.
        onVoiceMessageStateChanged(false)
    }

    override fun onFileOpenListener(details: FileSourceDetails, context: Context): Unit = Unit

    fun onVoiceButtonClicked(fileSourceDetails: FileSourceDetails?, context: Context?) {
        // Without storage permission the tap only requests it, or explains why it is needed when
        // no request could be made, and returns; the user must tap again after granting.
        if (!PermissionManager.hasPermissions(context, AppPermissions.getStoragePermissions())) {
            val requestWasMade = PermissionManager.requestPermissions(
                    context,
                    AppPermissions.getStoragePermissions()
            )
            if (!requestWasMade) {
                PermissionManager.showStoragePermissionsRequiredMessage(context)
            }
            return
        }
        val single = fileRetriever.get(fileSourceDetails!!)
        messageView!!.attachDisposable(
            single
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(object : DisposableSingleObserver<RetrievedData>() {
                    override fun onSuccess(retrievedData: RetrievedData) {
                        // A resolved URI without a path ends the tap silently.
                        val filePath = retrievedData.resolvedUri.path ?: return
                        // Same message as the current one: a null player, for example after
                        // completion, restarts playback; otherwise the tap toggles between pause
                        // and resume.
                        if (currentViewModel != null
                            && upComingViewModel!!._attachmentMessageItem.messageId
                            == currentViewModel!!._attachmentMessageItem.messageId
                        ) {
                            val shouldCreatePlayer = player == null
                            if (shouldCreatePlayer) {
                                startPlaying()
                            } else {
                                if (player!!.isPlaying) pausePlayback()
                                else if (!player!!.isPlaying) continueVoiceMessage()
                            }
                        } else {
                            fileName = filePath
                            // The old message is stopped before currentViewModel is replaced,
                            // because stopPlayback resets that message's progress and label
                            // through currentViewModel.
                            stopPlayback()
                            currentViewModel = upComingViewModel
                            upComingViewModel = null
                            startPlaying()
                        }
                    }

                    override fun onError(throwable: Throwable) {
                        _logger.debug(
                            "Firing intent to open uri for $fileSourceDetails failed"
                        )
                    }
                })
        )
    }

    private fun startPlaying() {
        audioFocusManager.requestAudioFocus()
        // The new player is stored in the field only after prepare succeeds, so a failed prepare
        // leaves the field null and gives up audio focus.
        val player = MediaPlayer()
        player.setOnCompletionListener {
            stopPlayback()
        }
        try {
            player.setDataSource(fileName)
            player.prepare()
        } catch (e: Exception) {
            player.release()
            audioFocusManager.abandonAudioFocus()
            _logger.debug("Voice note could not be prepared")
            return
        }
        player.start()
        this.player = player
        currentViewModel!!.progressMax.set(this.player!!.duration)
        // Progress stored as a percentage is turned into milliseconds, for example 40 on a 30000
        // ms note gives 40 * 30000 / 100 = 12000, and playback then seeks there.
        if (currentViewModel!!.isPercentage && currentViewModel!!.progress.get() < 100) {
            currentViewModel!!.progress.set(
                currentViewModel!!.progress.get() * this.player!!.duration / 100
            )
        }
        if (currentViewModel!!.progress.get() > 0) {
            this.player!!.seekTo(currentViewModel!!.progress.get())
        }
        onVoiceMessageStateChanged(true)
        seekbarUpdater = getSeekbarUpdateScheduler()
        sendVoiceNotePlayedEvent()
    }

    private fun sendVoiceNotePlayedEvent() {
        val teamId = GotoApp.getAccountComponent().teamsManager.currentGuid
        val chatType = currentViewModel
            ?._attachmentMessageItem?.activeChatMessage
            ?.message?.remoteEndpointJid
            ?.jidType
        val messageId = currentViewModel
            ?._attachmentMessageItem?.messageId?.sid
        // The event is sent only when both a team id and a chat type are found; the message id may
        // be null.
        if (teamId != null && chatType != null) {
            voiceNoteEvents.sendVoiceNotePlayed(teamId, chatType, messageId)
        }
    }

    fun pausePlayback() {
        // Acts only while both a player and a running updater exist, which startPlaying and
        // continueVoiceMessage always set.
        if (player != null && seekbarUpdater != null) {
            audioFocusManager.abandonAudioFocus()
            seekbarUpdater!!.cancel(true)
            onVoiceMessageStateChanged(false)
            player!!.pause()
        }
    }

    private fun continueVoiceMessage() {
        audioFocusManager.requestAudioFocus()
        player!!.start()
        onVoiceMessageStateChanged(true)
        seekbarUpdater = getSeekbarUpdateScheduler()
    }

    /**
     * Also reached from the completion listener. It resets the old message to progress 0 with its
     * full duration shown, and clears currentViewModel even when no player existed.
     */
    fun stopPlayback() {
        if (player != null) {
            audioFocusManager.abandonAudioFocus()
            seekbarUpdater!!.cancel(true)
            seekbarUpdater = null
            player?.release()
            player = null
            currentViewModel!!.progress.set(0)
            currentViewModel!!.duration.set(
                currentViewModel!!.safeChangeMillisecondsToViewableString(
                    currentViewModel!!.progressMax.get()
                )
            )
            onVoiceMessageStateChanged(false)
        }
        currentViewModel = null
    }

    override fun onFocusLost() {
        pausePlayback()
    }

    override fun onFocusGained(): Unit = Unit

    // Refreshes the seekbar position and remaining time every 50 ms
    private fun getSeekbarUpdateScheduler(): ScheduledFuture<*> {
        // Runs on the app executor, not the main thread. For a 30000 ms note at position 12000 it
        // sets progress to 12000 and shows 18000 ms as remaining.
        return ExecutorUtils.getSingleThreadedAppExecutor()
            .scheduleAtFixedRate({
                val shouldStop = player == null
                if (shouldStop) {
                    currentViewModel!!.progress.set(0)
                    currentViewModel!!.duration.set(
                        currentViewModel!!.safeChangeMillisecondsToViewableString(
                            currentViewModel!!.progressMax.get()
                        )
                    )
                } else if (!shouldStop) {
                    currentViewModel!!.progress.set(player!!.currentPosition)
                    currentViewModel!!.duration.set(
                        currentViewModel!!.safeChangeMillisecondsToViewableString(
                            player!!.duration - player!!.currentPosition
                        )
                    )
                }
            }, 50, 50, TimeUnit.MILLISECONDS)
    }

    fun progressChanged(position: Int, viewModel: VoiceMessageViewModel) {
        // Message ids are compared by their string form, and seeking only applies to the current
        // message.
        if (currentViewModel != null
            && viewModel._attachmentMessageItem.messageId.toString() ==
            currentViewModel!!._attachmentMessageItem.messageId.toString()
        ) {
            if (player != null) {
                player!!.seekTo(position)
            } else {
                // With the player already released, this reloads fileName and seeks to the view
                // model's progress if it is positive.
                startPlaying()
            }
        }
    }

    fun setInitialisers(_messageView: MessageView, voiceMessageViewModel: VoiceMessageViewModel) {
        messageView = _messageView
        upComingViewModel = voiceMessageViewModel
    }

    /**
     * Rebinds a message's view model as both current and upcoming. With no player, it gets max 100
     * and progress 0, the percentage scale that startPlaying converts.
     */
    fun resetViewModel(voiceMessageViewModel: VoiceMessageViewModel) {
        currentViewModel = voiceMessageViewModel
        currentViewModel!!.progressMax.set(
            if (player == null) 100 else player!!.duration
        )
        currentViewModel!!.progress.set(
            if (player == null) 0 else player!!.currentPosition
        )
        upComingViewModel = currentViewModel
        // While playing, the pause icon is restored and the updater is restarted so that it writes
        // into the newly bound view model.
        if (player != null && player!!.isPlaying) {
            currentViewModel!!.fileIcon.set(currentViewModel!!.iconPause)
            if (seekbarUpdater != null) {
                seekbarUpdater!!.cancel(true)
            }
            seekbarUpdater = getSeekbarUpdateScheduler()
        }
    }

    /**
     * Only swaps the play or pause icon, and does nothing while no view model is current.
     */
    private fun onVoiceMessageStateChanged(isPlaying: Boolean) {
        if (currentViewModel != null) {
            if (isPlaying) {
                currentViewModel!!.fileIcon.set(currentViewModel!!.iconPause)
            } else {
                currentViewModel!!.fileIcon.set(currentViewModel!!.iconPlay)
            }
        }
    }
}
