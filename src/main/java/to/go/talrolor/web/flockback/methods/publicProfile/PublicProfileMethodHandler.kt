/*
 * Answers a FlockBack public-profile request from a WebView with a contact's profile details.
 * handleMethod decodes the request payload for an id, looks up the cached contact for it, and
 * copies the contact's fields and the team's custom field definitions into a WebviewContactInfo.
 * If the invoking bucket is PUBLIC, custom fields, email and presence are removed before the info
 * is wrapped in a response and serialized. An undecodable payload, a missing id, an unknown
 * contact or a failed serialization sends a bad-request message to the WebView instead.
 */
package to.go.talrolor.web.flockback.methods.publicProfile

import EldaRel.Producer

import android.webkit.WebView

import olympus.clients.commons.businessObjects.JidParser
import olympus.clients.zeus.api.response.FieldsInfo

import to.go.talrolor.web.flockback.beans.FlockBackRequest
import to.go.talrolor.web.flockback.methods.methodVersions.beans.Method
import to.go.talrolor.web.flockback.methods.publicProfile.beans.PublicProfileRequestPayload
import to.go.talrolor.web.flockback.methods.publicProfile.beans.PublicProfileResponse
import to.go.talrolor.web.flockback.methods.publicProfile.beans.PublicProfileResponsePayload
import to.go.talrolor.web.flockback.util.FlockBackResponseCallbackUtil
import to.go.zentarel.ContactsService
import to.go.calbenex.ClientEventFactory
import to.go.talbenor.TeamProfileService
import to.go.ui.integrations.businessObjects.WebviewContactInfo
import to.talk.droid.json.util.JsonParser

class PublicProfileMethodHandler(
    private val contactsService: Producer<ContactsService>,
    private val jidParser: JidParser,
    private val teamProfileService: TeamProfileService
) {
    fun handleMethod(
        flockBackRequest: FlockBackRequest,
        invokingBucket: Method.Bucket,
        webView: WebView
    ) {
        var webviewContactInfo: WebviewContactInfo? = null
        // Without team custom field info, a default FieldsInfo is used so the contact info can
        // still be built.
        val fieldsInfo = teamProfileService.teamCustomFieldsInfo.or { FieldsInfo() }

        val payload = JsonParser.deserialize(
            flockBackRequest.payload,
            PublicProfileRequestPayload::class.java
        ).orNull()
        // A payload that fails to deserialize or has no id gives null here, which skips the lookup
        // and leads to the bad-request reply.
        val id = payload?.id
        if (id != null) {
            val contact =
                contactsService.get().getCachedContactForJid(
                    jidParser.safeParse(id),
                    ContactsService.CacheRepopulationStrategy.DB_AND_NETWORK
                )
                    .orNull()
            // With no cached contact for the id, the info stays null.
            if (contact != null) {
                webviewContactInfo = WebviewContactInfo(
                    ClientEventFactory.getPeerId(contact.jid),
                    contact.firstName,
                    contact.lastName,
                    contact.avatarUrl,
                    contact.email.orNull(),
                    contact.customFields,
                    fieldsInfo.fields,
                    contact.presence,
                    contact.isGuest,
                    contact.isDeactivated
                )
            }
        }
        // Callers in the PUBLIC bucket get only the basic profile: custom fields, email and
        // presence are cleared.
        if (webviewContactInfo != null && invokingBucket == Method.Bucket.PUBLIC) {
            webviewContactInfo!!.customFields = null
            webviewContactInfo!!.email = null
            webviewContactInfo!!.setPresence(null)
        }
        // Each of these steps stays null if the one before it did. A null at any point reaches the
        // error branch below.
        val responsePayload =
            if (webviewContactInfo != null) PublicProfileResponsePayload(webviewContactInfo) else null
        val publicProfileResponse =
            if (responsePayload != null) PublicProfileResponse(
                flockBackRequest.flockBackType,
                flockBackRequest.request,
                responsePayload
            ) else null
        val response =
            if (publicProfileResponse != null) JsonParser.serialize(publicProfileResponse)
                .orNull() else null
        if (response != null) {
            FlockBackResponseCallbackUtil.sendMessageToWebView(webView, response)
        } else {
            FlockBackResponseCallbackUtil.sendBadRequestErrorMessage(webView, flockBackRequest)
        }
    }
}
