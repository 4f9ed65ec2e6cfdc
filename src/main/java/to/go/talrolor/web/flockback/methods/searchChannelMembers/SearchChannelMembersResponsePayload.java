/*
 * Carries the member list of a channel member search result, where each member pairs an
 * affiliation and contact info with a float score.
 */
package to.go.talrolor.web.flockback.methods.searchChannelMembers;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;

import java.util.List;

import to.go.pellevio.businessObjects.Affiliation;
import to.go.ui.integrations.businessObjects.WebviewContactInfo;

@JsonObject
public class SearchChannelMembersResponsePayload {
    /**
     * The JSON key is members while the field is _memberList; null means the key was absent or its
     * value was not an array.
     */
    @JsonField(name = "members") List<ChannelMember> _memberList;

    public SearchChannelMembersResponsePayload(List<ChannelMember> memberList) {
        _memberList = memberList;
    }

    public SearchChannelMembersResponsePayload() {
    }

    /**
     * Static, so the mapper can create members without an outer instance; the mapper uses the
     * no-arg constructor and then sets the fields directly.
     */
    @JsonObject
    public static class ChannelMember {
        @JsonField(name = "affiliation", typeConverter = Affiliation.AffiliationTypeConverter.class) Affiliation _affiliation;
        @JsonField(name = "user") WebviewContactInfo _webviewContactInfo;
        @JsonField(name = "score") float _score;

        public ChannelMember(Affiliation affiliation, WebviewContactInfo webviewContactInfo, float score) {
            _affiliation = affiliation;
            _webviewContactInfo = webviewContactInfo;
            _score = score;
        }

        public ChannelMember() {
        }
    }
}
