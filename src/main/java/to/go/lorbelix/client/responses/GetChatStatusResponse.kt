/*
 * Models a chat status reply in which the JSON field cids maps each key to SidDetails, stored in
 * cid2SidMap.
 */
package to.go.lorbelix.client.responses

import com.bluelinelabs.logansquare.annotation.JsonField
import com.bluelinelabs.logansquare.annotation.JsonObject

@JsonObject
class GetChatStatusResponse constructor (cid2SidMap: HashMap<String, SidDetails> = HashMap()) {

    @field:JsonField(name = ["cids"])
    var cid2SidMap: HashMap<String, SidDetails> = cid2SidMap
}
