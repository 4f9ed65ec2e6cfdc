/*
 * Feeds GetUserContactsRequest a series of fragment strings and reads the response it builds up.
 * Roster fragments add contacts in arrival order, a fragment with an unknown type is ignored, and
 * weight and version fragments mark the response and fill in its versions. Results taken midway
 * and after more fragments show that they accumulate. The versions received are then compared with
 * stored ones to check that a newer, equal or older result is chosen.
 */
package to.talk.mrs.request;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import to.go.talrolor.config.AppConfig;

import to.talk.mrs.models.MrsVersions;
import to.talk.mrs.response.GetUserContactsResponse;

/**
 * Contacts sync: the roster arrives in fragments that build up one response, and the versions of
 * the end marker decide whether the stored roster is newer, equal or behind.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class GetUserContactsRequestTest {

    @Test
    public void fragmentsBuildUpOneResponseAndVersionsCompare() {
        // AppConfig must be initialized before the request is built.
        AppConfig.init(RuntimeEnvironment.getApplication());
        GetUserContactsRequest request = new GetUserContactsRequest("guid-1", "127.0.0.1", new MrsVersions(), false, 100);

        request.processSubResponse("{\"responseType\":\"roster\",\"userContactList\":[{\"guid\":\"a\",\"fn\":\"Ann\"}]}");
        request.processSubResponse("{\"responseType\":\"roster\",\"userContactList\":[{\"guid\":\"b\",\"fn\":\"Bob\"}]}");
        // A fragment with an unrecognized responseType adds nothing, so only Ann and Bob are
        // counted.
        request.processSubResponse("{\"responseType\":\"something-else\",\"userContactList\":[{\"guid\":\"c\"}]}");
        // The result can be taken before the stream ends and reflects only the fragments seen so
        // far.
        GetUserContactsResponse beforeWeights = request.processSuccessfulResponse(null).get();
        assertEquals(2, beforeWeights.getUpdateContactsList().size());
        assertEquals("b", beforeWeights.getUpdateContactsList().get(1).getGuid());
        assertFalse(beforeWeights.isWeightFragmentPresent());

        // A weight fragment with an empty list still marks the weight fragment as present.
        request.processSubResponse("{\"responseType\":\"weight\",\"userContactList\":[]}");
        // The version fragment gives tv=3 for the team version and wv=2 for the weight version, as
        // the assertions below read them back.
        request.processSubResponse("{\"responseType\":\"version\",\"versions\":{\"tv\":3,\"fv\":1,\"iv\":0,\"wv\":2}}");
        GetUserContactsResponse response = request.processSuccessfulResponse(null).get();
        assertTrue(response.isWeightFragmentPresent());
        assertEquals(0, response.getWeightUpdateContactsList().size());
        MrsVersions received = response.getMrsVersions();
        assertEquals(3, received.getTeamVersion());
        assertEquals(2, received.getWeightVersion());

        // newer in one part and equal elsewhere: newer; the same: equal; behind in any part: older
        assertEquals(1, received.compareTo(new MrsVersions(2, 1, 0, 2)));
        assertEquals(0, received.compareTo(new MrsVersions(3, 1, 0, 2)));
        assertEquals(-1, received.compareTo(new MrsVersions(2, 1, 1, 2)));
    }
}
