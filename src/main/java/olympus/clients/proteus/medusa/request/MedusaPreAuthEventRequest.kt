/*
 * Builds a Medusa request whose JSON body holds an event and an entity, sent to
 * publishPreAuthEvents with a response typed as Void.
 */
package olympus.clients.proteus.medusa.request

import com.google.gson.GsonBuilder
import com.google.gson.annotations.SerializedName

/**
 * A request for the Medusa pre-auth events.
 */
class MedusaPreAuthEventRequest(
        @SerializedName("event")
        internal val event: Event,

        @SerializedName("entity")
        internal val entity: String

) : MedusaRequest<Void>() {

    override fun getRequestJsonBuilder(): GsonBuilder {

        val builder = GsonBuilder()
        // Without this registration, Gson would serialize Event by reflection instead of through
        // its own adapter.
        builder.registerTypeAdapter(Event::class.java, Event.EventTypeAdapter())
        return builder
    }

    override fun getRequestSpecificPath(): String {
        return "publishPreAuthEvents"
    }

    override fun getResponseClass(): Class<Void> {
        return Void::class.java
    }
}
