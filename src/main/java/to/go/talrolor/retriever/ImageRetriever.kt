/*
 * Hands BaseFileRetriever the injected Retriever, so image fetches use whichever retriever is
 * passed in. The class is open so that ChatImageRetriever can wrap get.
 */
package to.go.talrolor.retriever

import olympus.clients.cyclops.client.TeamCyclopsClient
import to.go.talbenor.TeamProfileService
import to.talk.droid.retriever.RetrievedData
import to.talk.droid.retriever.Retriever

open class ImageRetriever(
    teamCyclopsClient: TeamCyclopsClient,
    teamProfileService: TeamProfileService,
    private val retriever: Retriever<RetrievedData>
) : BaseFileRetriever(teamCyclopsClient, teamProfileService) {

    override fun getRetriever(): Retriever<RetrievedData> {
        return retriever
    }
}
