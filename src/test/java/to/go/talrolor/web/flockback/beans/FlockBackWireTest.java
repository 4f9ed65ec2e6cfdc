package to.go.talrolor.web.flockback.beans;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;

import java.net.URLEncoder;
import java.util.Arrays;
import java.util.Collections;

import to.go.talrolor.web.flockback.methods.methodVersions.beans.Method;
import to.go.talrolor.web.flockback.methods.methodVersions.beans.MethodVersionResponse;
import to.go.talrolor.web.flockback.methods.methodVersions.beans.MethodVersionsResponsePayload;
import to.talk.droid.json.util.JsonParser;

/**
 * The flockback wire format: what a page's flockback:// link carries, which method versions and
 * buckets a page may call, and the JSON replies the page gets.
 */
public class FlockBackWireTest {

    private static String link(String message) throws Exception {
        // URLEncoder writes a space as a plus sign, so the a b query also checks that the plus
        // decodes back to a space.
        return "flockback://call?message=" + URLEncoder.encode(message, "UTF-8");
    }

    @Test
    public void linksCarryTheMethodVersionRequestIdAndRawPayload() throws Exception {
        FlockBackRequest request = FlockBackRequest.Companion.getFlockBackRequest(
                link("{\"name\":\"search\",\"version\":\"1.0\",\"request\":7,\"payload\":{\"query\":\"a b\"}}")).get();
        assertEquals("search", request.getFlockBackType());
        assertEquals("1.0", request.getVersion());
        // A numeric request id comes back as text, so 7 reads as the string 7.
        assertEquals("7", request.getRequest());
        // The payload is kept as raw JSON text and is parsed here only to check it.
        assertEquals("a b", new JSONObject(request.getPayload()).getString("query"));

        // A message without a payload still parses, with a null payload.
        assertNull(FlockBackRequest.Companion.getFlockBackRequest(link("{\"name\":\"alphaTest\"}")).get().getPayload());
        assertFalse(FlockBackRequest.Companion.getFlockBackRequest("flockback://call").isPresent());
        assertFalse(FlockBackRequest.Companion.getFlockBackRequest(link("not json")).isPresent());
        assertFalse("no method name", FlockBackRequest.Companion.getFlockBackRequest(link("{\"version\":\"1.0\"}")).isPresent());
    }

    @Test
    public void aPageMayCallItsBucketsMethodsInASupportedVersion() {
        Method webified = new Method("teamList", Collections.singletonList("1.2"), Method.Bucket.WEBIFIED);
        assertTrue(Method.checkVersionAndBucketValidity("1.2", Method.Bucket.WEBIFIED, webified));
        // Versions compare as major and minor. With 1.2 supported, a request with the same major
        // and an equal or lower minor is accepted.
        assertTrue("an older minor is served", Method.checkVersionAndBucketValidity("1.1", Method.Bucket.WEBIFIED, webified));
        // A bare major is accepted too, here 1 against 1.2.
        assertTrue(Method.checkVersionAndBucketValidity("1", Method.Bucket.WEBIFIED, webified));
        assertFalse("a newer minor is not", Method.checkVersionAndBucketValidity("1.3", Method.Bucket.WEBIFIED, webified));
        // A different major is refused whatever its minor.
        assertFalse(Method.checkVersionAndBucketValidity("2.0", Method.Bucket.WEBIFIED, webified));
        // A WEBIFIED method is refused to RESTRICTED and PUBLIC pages alike.
        assertFalse(Method.checkVersionAndBucketValidity("1.0", Method.Bucket.RESTRICTED, webified));
        assertFalse(Method.checkVersionAndBucketValidity("1.0", Method.Bucket.PUBLIC, webified));

        Method publicMethod = new Method("search", Arrays.asList("1.0", "2.1"), Method.Bucket.PUBLIC);
        // 2.0 is served because 2.1 is supported, while 1.0 matches directly, so each supported
        // version is checked on its own.
        assertTrue(Method.checkVersionAndBucketValidity("2.0", Method.Bucket.PUBLIC, publicMethod));
        assertTrue("a more trusted page may call it", Method.checkVersionAndBucketValidity("1.0", Method.Bucket.RESTRICTED, publicMethod));
        // A missing or non-numeric version is refused.
        assertFalse(Method.checkVersionAndBucketValidity(null, Method.Bucket.WEBIFIED, publicMethod));
        assertFalse(Method.checkVersionAndBucketValidity("one", Method.Bucket.WEBIFIED, publicMethod));
        // A version with more than two parts does not parse, and both major and minor come back as
        // -1.
        assertEquals(new Method.MajorMinorVersion(-1, -1), Method.getMajorMinorVersion("1.2.3"));
    }

    @Test
    public void repliesEchoTheMethodAndRequestWithTheirPayloadOrError() throws Exception {
        JSONObject error = new JSONObject(JsonParser.serialize(
                new FlockBackErrorResponse("search", "r1", new FlockBackError("BadRequest", "invalid json"))).get());
        assertEquals("search", error.getString("name"));
        assertEquals("r1", error.getString("request"));
        assertEquals("BadRequest", error.getJSONObject("error").getString("name"));
        assertEquals("invalid json", error.getJSONObject("error").getString("message"));
        // An error reply has no payload field.
        assertFalse(error.has("payload"));

        JSONObject versions = new JSONObject(JsonParser.serialize(new MethodVersionResponse("methodVersions", "r2",
                new MethodVersionsResponsePayload(Arrays.asList(
                        new Method("alphaTest", Collections.singletonList("1.0"), Method.Bucket.PUBLIC))))).get());
        assertEquals("r2", versions.getString("request"));
        JSONArray methods = versions.getJSONObject("payload").getJSONArray("result");
        assertEquals("alphaTest", methods.getJSONObject(0).getString("name"));
        assertEquals("1.0", methods.getJSONObject(0).getJSONArray("versions").getString(0));

        // The object is deserialised from raw JSON, and serialising the reply must carry its
        // result unchanged under payload.
        FlockBackResponseWithObjectPayload.PayloadForObject cached = JsonParser.unSafeDeserialize(
                "{\"result\":{\"id\":5,\"name\":\"Team\"}}", FlockBackResponseWithObjectPayload.PayloadForObject.class);
        JSONObject reply = new JSONObject(JsonParser.serialize(new FlockBackResponseWithObjectPayload("teamList", "r3", cached)).get());
        assertEquals("Team", reply.getJSONObject("payload").getJSONObject("result").getString("name"));
        assertEquals("teamList", reply.getString("name"));
    }
}
