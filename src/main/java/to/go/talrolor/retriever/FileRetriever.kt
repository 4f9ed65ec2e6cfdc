/*
 * Concrete BaseFileRetriever that hands every disk check, download, mapping, cancel and delete to
 * the one Retriever given to its constructor.
 */
package to.go.talrolor.retriever

import olympus.clients.cyclops.client.TeamCyclopsClient
import to.go.talbenor.TeamProfileService
import to.talk.droid.retriever.RetrievedData
import to.talk.droid.retriever.Retriever

class FileRetriever(teamCyclopsClient: TeamCyclopsClient, teamProfileService:
TeamProfileService, private val retriever: Retriever<RetrievedData>) : BaseFileRetriever(teamCyclopsClient, teamProfileService) {

  override fun getRetriever(): Retriever<RetrievedData> {
    return retriever
  }
}
