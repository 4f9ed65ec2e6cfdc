/*
 * Runs the video-conference screen. It keeps an observable list of participant view models and
 * tracks which participant's video is shown large. Local mute and camera toggles are pushed both
 * into BehaviorSubjects and into the room through roomManager. Remote participants arrive through
 * videoRoomHandler, which connectToRoom registers on the room and onViewDestroyed or
 * disconnectFromRoom removes; each join or leave edits participants, and the list callback then
 * refreshes the title and count strings. Lifecycle callbacks add a network handler on create,
 * re-send self video on resume when permissions are granted, and blank local video on pause.
 */
package to.go.talrolor.twilio.viewModel

import EldaRel.Producer

import android.content.Context
import android.os.SystemClock
import android.view.Gravity
import android.view.View
import android.widget.Toast

import androidx.databinding.DataBindingUtil
import androidx.databinding.Observable
import androidx.databinding.ObservableArrayList
import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableField
import androidx.databinding.ObservableList
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import androidx.recyclerview.widget.RecyclerView

import arda.utils.network.NetworkInfoProvider
import arda.utils.network.NetworkState

import com.devlomi.record_view.DpUtil
import com.google.common.base.Optional
import com.twilio.video.AudioTrack
import com.twilio.video.RemoteParticipant
import com.twilio.video.VideoTrack

import io.reactivex.disposables.Disposable
import io.reactivex.subjects.BehaviorSubject
import io.reactivex.subjects.Subject

import java.util.concurrent.ScheduledFuture
import java.util.concurrent.TimeUnit

import kotlin.math.roundToInt

import me.tatarka.bindingcollectionadapter2.ItemBinding

import olympus.clients.commons.businessObjects.Jid

import to.go.R
import to.go.talrolor.config.AppConfig
import to.go.talrolor.twilio.room.Room
import to.go.talrolor.twilio.room.RoomHandler
import to.go.talrolor.twilio.room.RoomManager
import to.go.talrolor.twilio.stream.SelfStreamManager
import to.go.talrolor.utils.permissionUtils.AppPermissions
import to.go.talrolor.utils.permissionUtils.PermissionManager
import to.go.zentarel.ContactsService
import to.go.zentarel.businessObjects.ContactWithPresence
import to.go.solrovan.RoomParticipantLayoutBinding
import to.go.pellevio.service.GroupService
import to.go.pelrivio.UserProfileService
import to.talk.logging.LoggerFactory
import to.talk.utils.event.EventHandler
import to.talk.utils.threading.ExecutorUtils

/**
 * The chatJid given here is read during init to decide the group flag and the initial title;
 * connectToRoom receives its own chatJid and does not change this one.
 */
class VideoConferenceViewModel(
    private val selfStreamManager: SelfStreamManager,
    private val contactsService: Producer<ContactsService>,
    private val userProfileService: UserProfileService,
    private val networkInfoProvider: NetworkInfoProvider,
    private val groupService : Producer<GroupService>,
    private val context: Context,
    private val actionHandler: VideoRoomActionHandler,
    private val roomManager: RoomManager,
    private val chatJid: String
) : LifecycleObserver {

    /**
     * Holds the pending fullscreen task so each new schedule can cancel the previous one; every
     * call therefore restarts the five-second countdown rather than adding another timer.
     */
    private var fullScreenTask: ScheduledFuture<*>? = null

    /**
     * Subscription to the currently selected participant's video subject; it is disposed before
     * switching so only one subject ever writes into selectedStream.
     */
    private var selectedDisposable: Disposable? = null

    /**
     * BehaviorSubjects replay their latest value, so the self tile gets the current track even
     * when it subscribes later; an absent value means camera off, muted or paused.
     */
    private val localVideoObservable = BehaviorSubject.create<Optional<VideoTrack>>()
    private val localAudioObservable = BehaviorSubject.create<Optional<AudioTrack>>()

    companion object {
        private val logger = LoggerFactory.getTrimmer(VideoConferenceViewModel::class.java, "video-conference-view-model")
    }

    interface Factory {
        fun create(actionHandler: VideoRoomActionHandler, roomManager: RoomManager, chatJid: String): VideoConferenceViewModel
    }

    /* Screens binded variables */
    val participants = ObservableArrayList<RoomParticipantViewModel>()
    // 63 is the data binding variable id of the participant layout
    val itemView = ItemBinding.of<RoomParticipantViewModel>(
        63,
        R.layout.room_participant_layout
    )
    val isRoomConnected = ObservableBoolean(false)
    val isMuted = ObservableBoolean(false)
    /**
     * Starts true, so no local video is published until a toggle or connectToRoom sets it false.
     */
    val isCameraOff = ObservableBoolean(true)
    val fullScreenMode = ObservableBoolean(false)
    val isGroup = ObservableBoolean(false)
    val recordingEnabled = ObservableBoolean(false)
    val selectedStream: ObservableField<VideoTrack> = ObservableField()
    /**
     * Starts with a default identity so the non-null assertions in updateSelectedVideoStream hold
     * before any participant has been selected.
     */
    val selectedParticipantIdentity = ObservableField(ParticipantIdentity())
    val roomTitle = ObservableField("")
    val numberOfParticipantsString = ObservableField("")
    val extraParticipantsString = ObservableField("")
    /**
     * Set to the construction time here and replaced in connectToRoom with the call's start time.
     */
    val elapsedTime = ObservableField(SystemClock.elapsedRealtime())
    /* end of binding variables */

    init {
        // Any change of the connected flag (onConnected sets it true) restarts the five-second
        // timer that enters fullscreen mode.
        isRoomConnected.addOnPropertyChangedCallback(object : Observable.OnPropertyChangedCallback() {
            override fun onPropertyChanged(sender: Observable?, propertyId: Int) {
                scheduleFullScreenModeTask()
            }
        })
        // The group flag decides whether updateViews may retitle the room after a one-to-one
        // partner joins.
        if (Jid.getJid(chatJid).jidType == Jid.JidType.GROUP) {
            isGroup.set(true)
        }
        setRoomTitle()
        // Only insertions and removals refresh the title and count strings; moves and in-place
        // changes are ignored.
        participants.addOnListChangedCallback(object :
            ObservableList.OnListChangedCallback<ObservableArrayList<RoomParticipantViewModel>>() {
            override fun onChanged(sender: ObservableArrayList<RoomParticipantViewModel>?) {

            }

            override fun onItemRangeRemoved(
                sender: ObservableArrayList<RoomParticipantViewModel>?,
                positionStart: Int,
                itemCount: Int
            ) {
                updateViews()
            }

            override fun onItemRangeMoved(
                sender: ObservableArrayList<RoomParticipantViewModel>?,
                fromPosition: Int,
                toPosition: Int,
                itemCount: Int
            ) {
            }

            override fun onItemRangeInserted(
                sender: ObservableArrayList<RoomParticipantViewModel>?,
                positionStart: Int,
                itemCount: Int
            ) {
                updateViews()
            }

            override fun onItemRangeChanged(
                sender: ObservableArrayList<RoomParticipantViewModel>?,
                positionStart: Int,
                itemCount: Int
            ) {

            }
        })
        // The self stream is added after the list callback is installed, so this first insertion
        // already runs updateViews.
        addSelfStreamToVideoRoom()
    }

    /**
     * Without a cached profile no self tile is added; getSelfParticipant later finds the self tile
     * by its localized name, not by guid.
     */
    private fun addSelfStreamToVideoRoom() {
        val cachedProfile = userProfileService.cachedProfile
        if (cachedProfile.isPresent) {
            val profile = cachedProfile.get()
            addSelfStream(
                ParticipantIdentity(
                    profile.guid,
                    context.getString(R.string.video_conference_local_user_name),
                    profile.imageUri
                )
            )
        }
    }

    /**
     * Lookups read caches only (no repopulation), so roomTitle stays empty when the contact or
     * group is not cached.
     */
    private fun setRoomTitle() {
        val jid = Jid.getJid(chatJid)
        when(jid.jidType) {
            Jid.JidType.INDIVIDUAL -> {
                val contact = contactsService.get()
                    .getCachedContactForJid(jid, ContactsService.CacheRepopulationStrategy.NONE)
                if (contact.isPresent) {
                    roomTitle.set(contact.get().fullName)
                }
            }
            Jid.JidType.GROUP -> {
                val group = groupService.get().getCachedGroupDetails(jid)
                if (group.isPresent) {
                    roomTitle.set(group.get().profile.name)
                }
            }
            else -> {
            }
        }
    }

    /**
     * Counts include the self tile: with self plus two others, size 3 gives extra = 1 and number =
     * 2; with only self, extra is -1 and number is 0.
     */
    private fun updateViews() {
        if (!isGroup.get() && participants.size > 1) {
            // For one-to-one calls the first non-self participant's guid plus the app domain forms
            // the jid whose cached name becomes the title.
            val jid = participants.find { it != getSelfParticipant() }?.identity?.let {
                Jid(it.guid, AppConfig.getAppDomain(), null)
            }
            if (jid != null) {
                val contact = contactsService.get().getCachedContactForJid(
                    jid,
                    ContactsService.CacheRepopulationStrategy.NONE
                )
                if (contact.isPresent) {
                    roomTitle.set(contact.get().fullName)
                }
            }
        }
        extraParticipantsString.set(
            context.getString(
                R.string.video_conference_extra_participants_text,
                participants.size - 2
            )
        )
        numberOfParticipantsString.set(
            context.getString(
                R.string.video_conference_number_of_participants_text,
                participants.size - 1
            )
        )
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_CREATE)
    fun onViewCreated() {
        networkInfoProvider.addWeaklyReferencedNetworkStateHandler(networkEventHandler)
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    fun onViewResumed() {
        // Without video-call permissions neither the room nor the local subject is updated on
        // resume.
        if (PermissionManager.hasPermissions(context, AppPermissions.videoCallPermissions)) {
            roomManager.onRoom {
                it.createAndSendSelfVideo(!isCameraOff.get())
            }
            handleVideoStateChange()
        }
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
    fun onViewPaused() {
        // Pausing pushes absent so the self tile, and the big view if self is selected, drop the
        // track; the next resume re-publishes it through handleVideoStateChange.
        localVideoObservable.onNext(Optional.absent())
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    fun onViewDestroyed() {
        roomManager.onRoom {
            it.roomHandlers.remove(videoRoomHandler)
        }
        networkInfoProvider.removeNetworkStateHandler(networkEventHandler)
    }

    fun onCancelButtonClick(sender: Any) {
        actionHandler.onCancelButtonClick()
    }

    fun onMuteButtonClick(sender: Any) {
        // The flag flips first because handleAudioStateChange reads it to choose both the subject
        // value and the room state.
        isMuted.set(!isMuted.get())
        handleAudioStateChange()
    }

    fun onCameraOffButtonClick(sender: Any) {
        isCameraOff.set(!isCameraOff.get())
        handleVideoStateChange()
    }

    fun onSelectedVideoClick(sender: Any) {
        // The tap flips fullscreen at once and also restarts the timer, so five seconds later
        // fullscreen is set true again whatever the tap chose.
        scheduleFullScreenModeTask()
        fullScreenMode.set(!fullScreenMode.get())
    }

    fun onReturnToConvButtonClick(sender: Any) {
        actionHandler.returnToConversation()
    }

    fun onBackButtonClick(sender: Any) {
        actionHandler.returnToConversation()
    }

    fun onFlipButtonClick(sender: Any) {
        selfStreamManager.flipCamera()
    }

    fun addSelfStream(participantIdentity: ParticipantIdentity) {
        addParticipant(participantIdentity, localVideoObservable, localAudioObservable)
        updateSelectedStreamIfRequired()
    }

    /**
     * Matching uses ParticipantIdentity equality; an identity not in the list is ignored.
     */
    fun removeParticipant(identity: ParticipantIdentity) {
        val model = participants.find { identity == it.identity }
        if (model != null) {
            participants.remove(model)
            // Selection moves only when the removed participant was the selected one.
            if (identity == selectedParticipantIdentity.get() && participants.isNotEmpty()) {
                // The first remaining participant becomes selected, when any remain after the
                // removal.
                updateSelectedVideoStream(participants[0].identity, participants[0].streamObservable)
            }
        }
    }

    /**
     * The view model is built before the duplicate check; an identity already in the list is
     * dropped with no new audio subscription.
     */
    fun addParticipant(
        identity: ParticipantIdentity,
        videoObservable: Subject<Optional<VideoTrack>>,
        audioObservable: Subject<Optional<AudioTrack>>
    ) {
        // Tapping a tile passes its identity and video subject back, which makes it the selected
        // stream.
        val participantViewModel = RoomParticipantViewModel(identity, videoObservable) { participantIdentity, observable ->
            updateSelectedVideoStream(participantIdentity, observable)
        }

        val model = participants.find { identity == it.identity }
        if (model == null) {
            // New participants go to index 0, so the newest tile comes first.
            participants.add(0, participantViewModel)
            // The tile is looked up by identity on each emission, so the mute flag follows the
            // tile after reordering; an absent audio track marks it muted.
            audioObservable.subscribe {
                participants.find { p -> p.identity == identity }?.isMuted?.set(!it.isPresent)
            }
            updateSelectedStreamIfRequired()
        }
    }

    /**
     * elapsedOffset is the milliseconds already spent in the call; with an offset of 30000 the
     * start time becomes now minus 30 seconds, for both the room and elapsedTime.
     */
    fun connectToRoom(
        token: String,
        roomName: String,
        chatJid: String,
        elapsedOffset: Long,
        recording: Boolean,
        cameraOff: Boolean
    ) {
        roomManager.connect(token, roomName, chatJid, SystemClock.elapsedRealtime() - elapsedOffset)
        // The handler is added after connect, so callbacks reach this view model only once a room
        // exists for onRoom.
        roomManager.onRoom {
            it.roomHandlers.add(videoRoomHandler)
        }
        elapsedTime.set(SystemClock.elapsedRealtime() - elapsedOffset)
        recordingEnabled.set(recording)
        isCameraOff.set(cameraOff)
        handleVideoStateChange()
    }

    fun disconnectFromRoom() {
        roomManager.onRoom { it.roomHandlers.remove(videoRoomHandler) }
        roomManager.disconnectRoom()
    }

    /**
     * cancel(true) may interrupt a task already running; the flag is then set from the executor
     * thread, not the main thread.
     */
    private fun scheduleFullScreenModeTask() {
        val executorService = ExecutorUtils.getSingleThreadedAppExecutor()
        fullScreenTask?.cancel(true)
        fullScreenTask = executorService.schedule({
            fullScreenMode.set(true)
        }, 5, TimeUnit.SECONDS)
    }

    /**
     * Order matters: dispose the old subscription, unmark the old tile, store and mark the new
     * one, then subscribe; a BehaviorSubject emits its current track at once.
     */
    private fun updateSelectedVideoStream(
        identity: ParticipantIdentity,
        subject: Subject<Optional<VideoTrack>>
    ) {
        selectedDisposable?.dispose()
        updateParticipantSelectedState(selectedParticipantIdentity.get()!!, false)
        selectedParticipantIdentity.set(identity)
        updateParticipantSelectedState(selectedParticipantIdentity.get()!!, true)

        selectedDisposable = subject.subscribe {
            selectedStream.set(it.orNull())
        }
    }

    private fun updateParticipantSelectedState(
        identity: ParticipantIdentity,
        selected: Boolean
    ) {
        val model = participants.find { it.identity == identity }
        model?.isSelected?.set(selected)
    }

    /**
     * With two tiles the non-self one is shown large; with one, the self tile is; with three or
     * more the selection is left alone. If no self tile is found, the filter keeps both tiles and
     * the first is chosen.
     */
    private fun updateSelectedStreamIfRequired() {
        when (participants.size) {
            2 -> {
                val participant = participants.filter { it != getSelfParticipant() }[0]
                updateSelectedVideoStream(participant.identity, participant.streamObservable)
            }
            1 -> {
                val selfParticipant = getSelfParticipant()
                if (selfParticipant != null) {
                    updateSelectedVideoStream(selfParticipant.identity, selfParticipant.streamObservable)
                }
            }
        }
    }

    private val networkEventHandler: EventHandler<NetworkState> = object :
        EventHandler<NetworkState> {
        override fun run(data: NetworkState) {
            // Only a Disconnected state, compared by identity, ends the call through
            // onConnectFailure; other states are ignored.
            if (data === NetworkState.Disconnected) {
                actionHandler.onConnectFailure()
            }
        }
    }

    /**
     * Attached to the room in connectToRoom; it turns room events into list edits, toasts and
     * actionHandler calls.
     */
    private val videoRoomHandler = object : RoomHandler() {
        override fun onParticipantConnected(
            room: Room,
            participant: RemoteParticipant,
            videoObservable: Subject<Optional<VideoTrack>>,
            audioObservable: Subject<Optional<AudioTrack>>
        ) {
            // The remote identity is treated as the phone part of a jid; a null identity skips
            // both the toast and the list change.
            getParticipantIdentity(participant.identity)?.let {
                Toast.makeText(
                    context,
                    context.getString(
                        R.string.video_call_participant_joined_string,
                        it.name
                    ),
                    Toast.LENGTH_SHORT
                ).show()
                addParticipant(it, videoObservable, audioObservable)
            }
        }

        override fun onParticipantDisconnected(room: Room, participant: RemoteParticipant) {
            getParticipantIdentity(participant.identity)?.let {
                Toast.makeText(
                    context,
                    context.getString(
                        R.string.video_call_participant_left_string,
                        it.name
                    ),
                    Toast.LENGTH_SHORT
                ).show()
                removeParticipant(it)
            }
        }

        // On connect the current mute and camera flags are pushed again, so toggles made before
        // connection reach the room.
        override fun onConnected(room: Room) {
            isRoomConnected.set(true)
            if (recordingEnabled.get()) {
                createToast(R.string.video_call_recording_consent, Toast.LENGTH_LONG)
            }
            handleAudioStateChange()
            handleVideoStateChange()
        }

        override fun onDisconnected() {
            actionHandler.onDisconnected()
        }

        override fun onConnectFailure() {
            actionHandler.onConnectFailure()
        }
    }

    /**
     * Tiles scrolled out of the RecyclerView are marked out of focus and marked back on reattach;
     * each child view must carry a participant layout binding, or the assertion throws.
     */
    val focusChangeListener: RecyclerView.OnChildAttachStateChangeListener =
        object : RecyclerView.OnChildAttachStateChangeListener {
            override fun onChildViewDetachedFromWindow(view: View) {
                val binding = DataBindingUtil.getBinding<RoomParticipantLayoutBinding>(view)!!
                binding.viewModel?.isOutOfFocus?.set(true)
            }

            override fun onChildViewAttachedToWindow(view: View) {
                val binding = DataBindingUtil.getBinding<RoomParticipantLayoutBinding>(view)!!
                binding.viewModel?.isOutOfFocus?.set(false)
            }
        }

    /**
     * Matches case-insensitively on the localized local-user name, so a remote contact with that
     * same name would also match.
     */
    private fun getSelfParticipant() : RoomParticipantViewModel? {
        participants.forEach {
            if (it.identity.name.equals(context.getString(R.string.video_conference_local_user_name), true)) {
                return it
            }
        }
        return null
    }

    /**
     * An unknown contact still gets an identity with a placeholder name and no avatar, so the
     * participant is shown anyway.
     */
    private fun getParticipantIdentity(phone: String?): ParticipantIdentity? {
        return phone?.let {
            val contact = contactsService.get().getCachedContactForJid(
                Jid(it, AppConfig.getAppDomain(), null),
                ContactsService.CacheRepopulationStrategy.NONE
            )
            if (contact.isPresent) {
                return ParticipantIdentity(
                    it,
                    contact.get().fullName,
                    contact.get().avatarUrl
                )
            } else {
                logger.debug("Unable to find the contact with the given identity : {}", it)
                return ParticipantIdentity(
                    it,
                    context.getString(R.string.video_call_contact_not_present_name)
                )
            }
        } ?: return null
    }

    /**
     * If there is no self stream the local subject is left unchanged, but the room is still told
     * the camera state.
     */
    private fun handleVideoStateChange() {
        val selfStream = selfStreamManager.getSelfStream()
        selfStream?.let {
            if (isCameraOff.get()) {
                localVideoObservable.onNext(Optional.absent())
            } else {
                localVideoObservable.onNext(Optional.fromNullable(it.videoStream))
            }
        }
        roomManager.onRoom {
            it.updateSelfVideo(!isCameraOff.get())
        }
    }

    /**
     * Mirrors handleVideoStateChange for audio: absent when muted, otherwise the self stream's
     * audio track, then the room is updated.
     */
    private fun handleAudioStateChange() {
        val selfStream = selfStreamManager.getSelfStream()
        selfStream?.let {
            if (isMuted.get()) {
                localAudioObservable.onNext(Optional.absent())
            } else {
                localAudioObservable.onNext(Optional.fromNullable(it.audioStream))
            }
        }
        roomManager.onRoom {
            it.updateSelfAudio(!isMuted.get())
        }
    }

    /**
     * The toast sits at the bottom, raised by 76dp converted to pixels and rounded, so it appears
     * above the bottom edge.
     */
    private fun createToast(
        messageId: Int,
        duration: Int = Toast.LENGTH_SHORT
    ) {
        val toast = Toast.makeText(context, context.getString(messageId), duration)
        toast.setGravity(
            Gravity.BOTTOM,
            0,
            DpUtil.toPixel(76f, context).roundToInt()
        )
        toast.show()
    }
}
