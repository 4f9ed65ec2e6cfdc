/*
 * Drives ContactsService's versioned roster sync on its real stores, with the request service,
 * transport and team profile replaced by subclasses. Requests records each request with an unset
 * future, which the test completes with a chosen team version. Each expected follow-up fetch, or
 * the lack of one, is then checked by counting recorded requests. The collaborators are allocated
 * without running constructors, so every field they need is set by hand in setUp.
 */
package to.go.zentarel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.google.common.util.concurrent.ListenableFuture;
import com.google.common.util.concurrent.SettableFuture;

import java.lang.reflect.Field;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.Executor;
import java.util.concurrent.atomic.AtomicInteger;

import olympus.clients.commons.businessObjects.Jid;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import to.go.dorsarex.TransportService;
import to.go.talbenor.TeamProfileService;
import to.go.welvelix.OlympusRequestService;
import to.talk.kvstore.BasicKVStore;
import to.talk.mrs.models.MrsVersions;
import to.talk.mrs.request.GetUserContactsRequest;
import to.talk.mrs.response.GetUserContactsResponse;
import to.talk.utils.event.EventHandler;
import olympus.clients.commons.door.Request;

/**
 * Roster fetches by version: the first fetch asks from zero, a newer version is stored and fetched
 * on from, the same version again ends the catch-up (first roster fetched), a stale reply is
 * dropped without moving the version and without stopping later fetches. ContactsService runs on
 * its real stores; the request service, transport and team profile are stood in for at the edge.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class ContactsServiceVersionTest {

    /**
     * Each entry in sent pairs a request with the future returned for it, so reply(i, v) can
     * complete the i-th request later.
     */
    static class Requests extends OlympusRequestService {
        List<Object[]> sent;

        /**
         * Never runs: instances come from allocate, so the null arguments never reach the parent
         * constructor.
         */
        Requests() { super(null, null); }

        @Override
        @SuppressWarnings("unchecked")
        public <T> ListenableFuture<T> sendRequest(Request<?, ?, T> request) {
            SettableFuture<T> reply = SettableFuture.create();
            sent.add(new Object[]{request, reply});
            return reply;
        }
    }

    static class Transport extends TransportService {
        Transport() { super(null, null, null); }

        @Override
        public void addJsonListener(IJsonListener listener, Executor executor) { }
    }

    static class Profile extends TeamProfileService {
        /**
         * Holds the email-mask listener the service registers, so the test can fire a mask change
         * itself.
         */
        EventHandler<Boolean> emailMask;

        Profile() { super(null, null, null, null, null, null); }

        @Override
        public void addEmailMaskFetchedListener(EventHandler<Boolean> handler) { emailMask = handler; }

        @Override
        public void addPhoneMaskFetchedListener(EventHandler<Boolean> handler) { }

        @Override
        public Jid getUserJid() { return Jid.getJid("me@go.to"); }
    }

    private Requests _requests;
    private Profile _profile;
    private BasicKVStore _uiEvents;
    private ContactsService _contacts;

    @SuppressWarnings("unchecked")
    private static <T> T allocate(Class<T> type) throws Exception {
        Field unsafeField = Class.forName("sun.misc.Unsafe").getDeclaredField("theUnsafe");
        unsafeField.setAccessible(true);
        Object unsafe = unsafeField.get(null);
        return (T) unsafe.getClass().getMethod("allocateInstance", Class.class).invoke(unsafe, type);
    }

    @Before
    public void setUp() throws Exception {
        _requests = allocate(Requests.class);
        // Set by hand because allocation skipped any initialiser, and a copy-on-write list lets
        // the service thread add while the test reads.
        _requests.sent = new CopyOnWriteArrayList<>();
        _profile = allocate(Profile.class);
        _uiEvents = new BasicKVStore(RuntimeEnvironment.getApplication(), "me", "uiEvents");
        _contacts = new ContactsService(RuntimeEnvironment.getApplication(), allocate(Transport.class), _profile, _requests,
                null, "me", "go.to", _uiEvents);
        // init must run before syncing, since it registers the profile listeners that emailMask
        // captures.
        _contacts.init();
    }

    /**
     * The team version is read from the request's private mrsVersions field by reflection, because
     * the test has no getter for it.
     */
    private int teamVersionAsked(int request) throws Exception {
        Field field = GetUserContactsRequest.class.getDeclaredField("mrsVersions");
        field.setAccessible(true);
        return ((MrsVersions) field.get(_requests.sent.get(request)[0])).getTeamVersion();
    }

    @SuppressWarnings("unchecked")
    private void reply(int request, int teamVersion) {
        GetUserContactsResponse response = new GetUserContactsResponse();
        response.setMrsVersions(new MrsVersions(teamVersion, 0, 0, 0));
        ((SettableFuture<GetUserContactsResponse>) _requests.sent.get(request)[1]).set(response);
    }

    /**
     * Polls for up to 100 × 20 ms, about 2 s, and then requires exactly count requests, so an
     * extra request fails as surely as a missing one.
     */
    private void awaitRequests(int count) throws InterruptedException {
        for (int i = 0; i < 100 && _requests.sent.size() < count; i++) {
            Thread.sleep(20);
        }
        assertEquals(count, _requests.sent.size());
    }

    @Test
    public void theRosterIsFetchedOnFromEachNewerVersionAndAStaleReplyStopsNothing() throws Exception {
        final AtomicInteger firstRoster = new AtomicInteger();
        _contacts.subscribeToFirstRosterFetchEvent(new EventHandler<Void>() {
            @Override
            public void run(Void v) {
                firstRoster.incrementAndGet();
            }
        });

        // Trace: the first fetch asks from 0, and reply 5 is newer, so it is stored and fetched on
        // from 5. Reply 5 again matches the stored version, which ends the catch-up and fires the
        // first-roster event once.
        _contacts.syncContacts();
        awaitRequests(1);
        assertEquals(0, teamVersionAsked(0));
        reply(0, 5);
        awaitRequests(2);
        assertEquals(5, teamVersionAsked(1));
        assertEquals(0, firstRoster.get());
        reply(1, 5);
        for (int i = 0; i < 100 && firstRoster.get() == 0; i++) {
            Thread.sleep(20);
        }
        assertEquals(1, firstRoster.get());
        // The first fetch is also persisted in the uiEvents store under KEY_FIRST_ROSTER_FETCHED.
        assertTrue(_uiEvents.getBoolean(ContactsService.KEY_FIRST_ROSTER_FETCHED));

        // a lagging reply older than the stored version is dropped
        _contacts.syncContacts();
        awaitRequests(3);
        assertEquals(5, teamVersionAsked(2));
        // Reply 3 is older than the stored 5, so no follow-up fetch is expected within the 200 ms
        // wait.
        reply(2, 3);
        Thread.sleep(200);
        assertEquals(3, _requests.sent.size());

        // a change of the email mask refetches the whole roster from zero
        _profile.emailMask.run(true);
        awaitRequests(4);
        assertEquals(0, teamVersionAsked(3));
        assertFalse(firstRoster.get() > 1);
    }
}
