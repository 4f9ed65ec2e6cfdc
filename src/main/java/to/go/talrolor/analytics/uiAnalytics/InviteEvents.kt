/*
 * Reports invite-flow actions through the injected team event reporter. Each method that actually
 * sends invites emits two events. The first is its own event, tagged with where the invite began.
 * The second is a shared invites_sent summary built by reportInvitesSent with the count, the
 * contacts permission and the InviteType. Screen, share, import and skip actions emit a single
 * event, except a skip from onboarding, which also records that no invites were sent.
 */
package to.go.talrolor.analytics.uiAnalytics

import to.go.talrolor.analytics.TeamEventReporter

class InviteEvents(private val eventReporter: TeamEventReporter) {

    fun importedContactsInitiated(invitedFrom: String) {
        eventReporter.sendEvent(IMPORTED_CONTACTS_INITIATED, mapOf(INVITED_FROM to invitedFrom))
    }

    /**
     * Single-invite shortcut that passes a count of 1 to the overload below.
     */
    fun inviteViaEmail(invitedFrom: String, contactsReadPermission: Boolean, inviteType: InviteType, ) {
        inviteViaEmail(invitedFrom, 1 , contactsReadPermission, inviteType)
    }

    // Send the event when you press "Invite" by manually entering contacts
    fun inviteViaEmail(
        inviteFrom: String,
        inviteCount: Int,
        contactsReadPermission: Boolean,
        inviteType: InviteType,
    ) {
        // The email event carries only invited_from; the count is sent only in invites_sent. For
        // example, inviteViaEmail("menu", 3, false, MANUAL) sends invite_via_email
        // {invited_from=menu}, then invites_sent with invite_count=3 and invite_type=manual.
        eventReporter.sendEvent(INVITE_VIA_EMAIL, mapOf(INVITED_FROM to inviteFrom))
        reportInvitesSent(inviteFrom, inviteCount, contactsReadPermission, inviteType)
    }

    // Send the event when you press "Invite" by selecting contacts from imported list
    fun importedContactsInvite(invitedFrom: String, numberOfInvites: Int, contactsReadPermission: Boolean, inviteType: InviteType) {
        // Unlike the email path, the imported-contacts event itself also carries
        // number_of_invites.
        eventReporter.sendEvent(IMPORTED_CONTACTS_INVITE, mapOf(INVITED_FROM to invitedFrom, NUMBER_OF_INVITES to numberOfInvites))
        reportInvitesSent(invitedFrom, numberOfInvites, contactsReadPermission, inviteType)
    }

    // Send the event when you press "Skip" on importing contacts to send invites
    fun importedContactsSkip(invitedFrom: String) {
        eventReporter.sendEvent(IMPORTED_CONTACTS_SKIP, mapOf(INVITED_FROM to invitedFrom))

        // ONBOARDING is "onboarding", the same text as PHONEBOOK_IMPORT_INVITE_SCREEN_ONBOARDING;
        // only on a match is invite_screen_action sent with invites_sent=false.
        if(invitedFrom == ONBOARDING) {
            eventReporter.sendEvent(INVITE_SCREEN_ACTION_EVENT, mapOf("invites_sent" to false))
        }
    }

    fun inviteUrlShare(invitedFrom: String){
        // Passes invitedFrom as a plain second argument rather than as an invited_from property.
        eventReporter.sendEvent(INVITE_URL_SHARE, invitedFrom)
    }

    fun inviteScreenOpened(invitedFrom: String, contactsCount: Int, phonebookPermissionAvailable: Boolean){
        eventReporter.sendEvent(INVITE_SCREEN_OPENED_EVENT,
            mapOf(INVITED_FROM to invitedFrom,
                CONTACTS_COUNT to contactsCount,
                PHONEBOOK_PERMISSION_AVAILABLE to phonebookPermissionAvailable)
        )
    }

    /**
     * Uses the literal property keys permission and source rather than companion constants.
     */
    fun phoneBookImportAttempted(source: String, permission: Boolean){
        eventReporter.sendEvent(MOBILE_IMPORT_CONTACTS,
            mapOf("permission" to permission, "source" to source))
    }

    /**
     * Here the caller's invitedFrom value is sent under the key source, not invited_from, and the
     * enum goes out as its lowercase string.
     */
    private fun reportInvitesSent(source: String, inviteCount: Int, contactsReadPermission: Boolean, inviteType: InviteType) {
        eventReporter.sendEvent(INVITES_SENT,
            mapOf(
                "contacts_read_permission" to contactsReadPermission,
                SOURCE to source,
                INVITE_COUNT to inviteCount,
                INVITE_TYPE to inviteType.string
            ))
    }

    /**
     * reportInvitesSent sends the string field as invite_type, not the enum name.
     */
    enum class InviteType(val string: String) {
        IMPORTED("imported"),
        MANUAL("manual")
    }

    companion object {
        const val INVITE_CONTACTS_ALLCONTACTS = "invite_contacts_allcontacts"
        const val INVITE_CONTACTS_CHATS = "invite_contacts_chats"
        const val SPECIAL_NOTFICATION = "invite_contacts_special_notification"

        const val START_NEW_CONVERSATION = "start_new_conversation"
        const val PHONEBOOK_IMPORT_INVITE_SCREEN_ONBOARDING = "onboarding"
        const val PHONEBOOK_IMPORT_INVITE_SCREEN_APP = "invite_Screen_client"
        const val PHONEBOOK_IMPORT_MAGIC_LIST = "magicList_search"

        const val APP = "app"

        const val MENU = "menu"
        const val ONBOARDING = "onboarding"
        const val SEARCH = "search"
        const val DEEPLINK = "deeplink"
        const val GROUP_CREATION = "group_creation"
        const val GROUP_ADDITION = "group_addition"

        const val NUMBER_OF_INVITES = "number_of_invites"
        /**
         * Private, unlike NUMBER_OF_INVITES above.
         */
        private const val INVITED_FROM = "invited_from"

        private const val IMPORTED_CONTACTS_INITIATED = "invite_imported_contacts_initiated"
        private const val IMPORTED_CONTACTS_INVITE = "invite_imported_contacts_invite"
        private const val IMPORTED_CONTACTS_SKIP = "invite_imported_contacts_skip"
        private const val INVITE_VIA_EMAIL = "invite_via_email"
        private const val INVITE_SCREEN_OPENED_EVENT = "invite_screen_opened"
        private const val CONTACTS_COUNT = "contacts_count"
        private const val INVITE_URL_SHARE = "invite_url_share"
        private const val MOBILE_IMPORT_CONTACTS = "mobile_import_contacts"
        private const val PHONEBOOK_PERMISSION_AVAILABLE = "phonebook_permission_available"
        private const val INVITES_SENT = "invites_sent"
        private const val INVITE_COUNT = "invite_count"
        private const val SOURCE = "source"
        private const val INVITE_TYPE = "invite_type"
        private const val INVITE_SCREEN_ACTION_EVENT = "invite_screen_action"
    }
}
