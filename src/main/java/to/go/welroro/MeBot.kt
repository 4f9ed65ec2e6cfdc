/*
 * Describes the user's own bot: its Jid, built from a guid and the app domain, and a Bot value
 * whose name and image come from the user's profile. Details are read on demand from the cached
 * profile, with a default name when there is none. Each newly fetched profile is pushed to
 * listeners registered through addDetailsChangedListener.
 */
package to.go.welroro

import android.content.Context

import com.google.common.base.Optional

import kotlin.annotation.AnnotationRetention
import kotlin.annotation.MustBeDocumented
import kotlin.annotation.Retention

import olympus.clients.commons.businessObjects.Jid
import olympus.clients.zeus.api.response.CompleteProfile

import to.go.welroro.client.businessObjects.Bot
import to.go.pelrivio.UserProfileService
import to.talk.utils.event.Event
import to.talk.utils.event.EventHandler

class MeBot
(private val context: Context, @param:MeBotGuid private val meBotGuid: String, appDomain: String, private val userProfileService: UserProfileService) {

    val meBotJid: Jid = Jid(meBotGuid, appDomain, null)
    private val detailsChangedEvent = Event<Bot>()

    init {
        // Registered at construction, so listeners hear of each later profile fetch, each time
        // with a Bot rebuilt from that profile.
        userProfileService.addProfileFetchedListener { completeProfile: CompleteProfile ->
            val meBotDetails = getMeBotDetailsFromProfile(completeProfile)
            detailsChangedEvent.raiseEvent(meBotDetails)
        }
    }

    @MustBeDocumented
    @Retention(AnnotationRetention.RUNTIME)
    annotation class MeBotGuid

    @MustBeDocumented
    @Retention(AnnotationRetention.RUNTIME)
    annotation class MeBotJid

    // Matches on username alone; the domain of jid is not compared.
    fun isMeBot(jid: Jid): Boolean {
        return jid.username == meBotGuid
    }

    fun getNormalizedNameForSearch(name: String): String {
        return context.getString(R.string.me_bot_normalized_name_for_search, name)
    }

    fun getMeBotDetails(): Bot {
        val cachedProfile: Optional<CompleteProfile> = userProfileService.cachedProfile
        return if (cachedProfile.isPresent()) {
            val completeProfile = cachedProfile.get()
            getMeBotDetailsFromProfile(completeProfile)
        } else {
            // With no cached profile yet, the default name and an empty image uri are used.
            getMeBotDetails(context.getString(R.string.me_bot_name), "")
        }
    }

    private fun getMeBotDetails(name: String, imageUri: String): Bot {
        return Bot(name, meBotGuid, "", null, imageUri)
    }

    private fun getMeBotDetailsFromProfile(completeProfile: CompleteProfile): Bot {
        // The profile's full name is inserted into a formatted string resource.
        val name = context.getString(R.string.me_bot_username, completeProfile.name.fullName)
        val imageUri = completeProfile.imageUri
        return getMeBotDetails(name, imageUri)
    }

    fun addDetailsChangedListener(eventHandler: EventHandler<Bot>) {
        detailsChangedEvent.addEventHandler(eventHandler)
    }
}
