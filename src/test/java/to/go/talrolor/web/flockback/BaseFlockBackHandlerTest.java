package to.go.talrolor.web.flockback;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.net.Uri;
import android.os.Looper;
import android.webkit.WebView;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import to.go.talrolor.web.flockback.beans.FlockBackRequest;
import to.go.talrolor.web.flockback.methods.MethodHandlerWrapper;
import to.go.talrolor.web.flockback.methods.alphaTest.AlphaTestMethodHandler;
import to.go.talrolor.web.flockback.methods.methodVersions.MethodVersionsHandler;
import to.go.talrolor.web.flockback.methods.methodVersions.beans.Method;
import to.talk.ui.utils.BaseActivity;

/**
 * The flockback bridge: a page's flockback:// call is parsed, dispatched to the handler of its
 * method (or to the screen's unknown-method handler), and the answer reaches the page.
 */
@RunWith(RobolectricTestRunner.class)
// The handler needs no app start; the app's own Application is not in the build yet.
@Config(application = android.app.Application.class)
public class BaseFlockBackHandlerTest {
    private static final String PAGE = "http://127.0.0.1/page";

    /**
     * The handler only needs an activity instance, and this one is constructed directly, never
     * launched.
     */
    public static class HostActivity extends BaseActivity {
    }

    private WebView _webView;

    @Before
    public void setUp() {
        // A new WebView for each test means no earlier test's script can be taken as a reply.
        _webView = new WebView(RuntimeEnvironment.getApplication());
    }

    /**
     * The bucket sets which methods the page may call, and the known-method handlers are the same
     * in every test.
     */
    private BaseFlockBackHandler handler(Method.Bucket bucket, UnknownFlockBackHandler unknownHandler) {
        return new BaseFlockBackHandler(new HostActivity(), _webView, bucket, PAGE, unknownHandler,
                new MethodHandlerWrapper(new MethodVersionsHandler(), new AlphaTestMethodHandler()));
    }

    private static FlockBackRequest request(String json) {
        // The JSON is URI-encoded into the message parameter, as a page's link would carry it, and
        // get() assumes the parse succeeded.
        return FlockBackRequest.Companion.getFlockBackRequest("flockback://call?message=" + Uri.encode(json)).get();
    }

    /**
     * The JSON the page received last, or null when nothing was sent.
     */
    private JSONObject lastReply() throws Exception {
        // Replies are evaluated through the main thread, so its looper is drained before the
        // script is read.
        shadowOf(Looper.getMainLooper()).idle();
        String script = shadowOf(_webView).getLastEvaluatedJavascript();
        if (script == null) {
            return null;
        }
        String prefix = "window.flockback.receive(";
        assertTrue(script, script.startsWith(prefix) && script.endsWith(")"));
        // The reply JSON is whatever sits between the receive call's parentheses.
        return new JSONObject(script.substring(prefix.length(), script.length() - 1));
    }

    @Test
    public void knownMethodsAreAnsweredByTheirHandlersWithTheRequestId() throws Exception {
        BaseFlockBackHandler handler = handler(Method.Bucket.PUBLIC, new UnknownFlockBackHandler(_webView, Method.Bucket.PUBLIC));

        handler.handleFlockBack(request("{\"name\":\"alphaTest\",\"version\":\"1.0\",\"request\":\"r1\",\"payload\":{}}"));
        JSONObject reply = lastReply();
        assertEquals("alphaTest", reply.getString("name"));
        assertEquals("r1", reply.getString("request"));
        // This field is part of the fixed payload the alphaTest handler answers with.
        assertEquals("abcd", reply.getJSONObject("payload").getString("v1Field1"));
        assertFalse(reply.has("error"));

        // methodVersions needs no payload.
        handler.handleFlockBack(request("{\"name\":\"methodVersions\",\"version\":\"1.0\",\"request\":\"r2\"}"));
        reply = lastReply();
        assertEquals("r2", reply.getString("request"));
        JSONArray methods = reply.getJSONObject("payload").getJSONArray("result");
        List<String> names = new ArrayList<>();
        for (int i = 0; i < methods.length(); i++) {
            names.add(methods.getJSONObject(i).getString("name"));
            assertEquals("1.0", methods.getJSONObject(i).getJSONArray("versions").getString(0));
        }
        // The names are sorted because the test does not check the order of the method list.
        Collections.sort(names);
        assertEquals(java.util.Arrays.asList("alphaTest", "methodVersions", "upgradeClient"), names);
    }

    @Test
    public void unknownMethodsGoToTheScreensHandlerOnlyWhenItClaimsThem() throws Exception {
        final List<String> handled = new ArrayList<>();
        // The screen claims only this name, at version 1.0, in the WEBIFIED bucket.
        final Method screenMethod = new Method("channel_edited", Collections.singletonList("1.0"), Method.Bucket.WEBIFIED);
        UnknownFlockBackHandler screenHandler = new UnknownFlockBackHandler(_webView, Method.Bucket.WEBIFIED) {
            @Override
            public void handleUnknownFlockBack(FlockBackRequest flockBackRequest) {
                handled.add(flockBackRequest.getFlockBackType() + ":" + flockBackRequest.getPayload());
            }

            @Override
            public boolean checkMethodValidity(FlockBackRequest flockBackRequest) {
                // The claim uses the same version and bucket check as known methods, against the
                // bucket the handler was made with.
                return screenMethod.getName().equals(flockBackRequest.getFlockBackType())
                        && Method.checkVersionAndBucketValidity(flockBackRequest.getVersion(), getInvokingBucket(), screenMethod);
            }
        };
        BaseFlockBackHandler handler = handler(Method.Bucket.WEBIFIED, screenHandler);

        handler.handleFlockBack(request("{\"name\":\"channel_edited\",\"version\":\"1.0\",\"request\":\"r3\",\"payload\":{\"status\":200}}"));
        // The payload reaches the screen as its raw JSON text.
        assertEquals(Collections.singletonList("channel_edited:{\"status\":200}"), handled);
        // The bridge sends nothing for a claimed call, and the screen's handler here sends nothing
        // either.
        assertNull(lastReply());

        // An unknown name, or the screen's method in a version it does not answer, is refused.
        handler.handleFlockBack(request("{\"name\":\"noSuchMethod\",\"version\":\"1.0\",\"request\":\"r4\"}"));
        JSONObject reply = lastReply();
        assertEquals("r4", reply.getString("request"));
        assertEquals("BadRequest", reply.getJSONObject("error").getString("name"));
        // 2.0 has a newer major than the claimed 1.0, so the check fails and the call is refused.
        handler.handleFlockBack(request("{\"name\":\"channel_edited\",\"version\":\"2.0\",\"request\":\"r5\"}"));
        assertEquals("r5", lastReply().getString("request"));
        // Neither refused call reached the screen's handler.
        assertEquals(1, handled.size());
    }

    @Test
    public void aKnownMethodInAnUnsupportedVersionIsRefusedWithoutReachingItsHandler() throws Exception {
        BaseFlockBackHandler handler = handler(Method.Bucket.PUBLIC, new UnknownFlockBackHandler(_webView, Method.Bucket.PUBLIC));
        // The methodVersions reply lists alphaTest at 1.0, so a 2.0 call must be refused before
        // its handler runs.
        handler.handleFlockBack(request("{\"name\":\"alphaTest\",\"version\":\"2.0\",\"request\":\"r6\"}"));
        JSONObject reply = lastReply();
        assertEquals("r6", reply.getString("request"));
        assertEquals("BadRequest", reply.getJSONObject("error").getString("name"));
        // A refusal carries the error alone, with no payload.
        assertFalse(reply.has("payload"));
    }
}
