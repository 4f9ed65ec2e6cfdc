/*
 * Records whether the work-email prompt was shown and publishes one pre-auth event for each step
 * of it: the bucket decision, accept, decline, the changed email and a failed metadata fetch. Each
 * public method builds an Event with its own action name and optional flag. sendEvent then adds
 * the current account email's domain, when there is one, and publishes through
 * MedusaPreAuthEventService. The shown flag is the only state; it is held in a BasicKVStore opened
 * with the given prefix, and hasWorkEmailPromptBeenShown reads it back.
 */
package to.go.ui.signup;

import android.content.Context;

import com.google.common.base.Optional;

import olympus.clients.commons.businessObjects.EmailId;
import olympus.clients.proteus.medusa.request.Event;

import to.go.melberio.AccountService;
import to.go.talrolor.analytics.medusa.MedusaPreAuthEventService;
import to.talk.kvstore.BasicKVStore;
import to.talk.logging.Logger;
import to.talk.logging.LoggerFactory;

/**
 * Keeps track of the prompt that asks a user who signed up with a free-mail address (and has no
 * team to join) to use a work email instead, and reports each step of it as a pre-auth event.
 * Whether the prompt was shown is kept in the account's store, so it survives a restart of signup.
 */
public class WorkEmailPromptHandler {
    private static final Logger _logger = LoggerFactory.getTrimmer(WorkEmailPromptHandler.class, "sign-up");
    /**
     * Store name and key together locate the shown flag; changing either means flags saved under
     * the old names are no longer read.
     */
    private static final String STORE_NAME = "workEmailPrompt";
    private static final String KEY_PROMPT_SHOWN = "promptShown";

    /**
     * Each public method uses exactly one of these action names, and they are sent as written.
     */
    private static final String ACTION_BUCKET_DECIDED = "work_email_prompt_bucket";
    private static final String ACTION_ACCEPTED = "work_email_prompt_accepted";
    private static final String ACTION_DECLINED = "work_email_prompt_declined";
    private static final String ACTION_EMAIL_CHANGED = "work_email_prompt_email_changed";
    private static final String ACTION_METADATA_FETCH_FAILED = "work_email_prompt_metadata_failed";

    private static final String PROPERTY_PROMPTED = "prompted";
    private static final String PROPERTY_FREE_DOMAIN = "free_domain";
    private static final String PROPERTY_DOMAIN = "domain";

    private final BasicKVStore _store;
    private final MedusaPreAuthEventService _medusaPreAuthEventService;
    private final AccountService _accountService;

    public WorkEmailPromptHandler(Context context, String storePrefix,
                                  MedusaPreAuthEventService medusaPreAuthEventService,
                                  AccountService accountService) {
        _store = new BasicKVStore(context, storePrefix, STORE_NAME);
        _medusaPreAuthEventService = medusaPreAuthEventService;
        _accountService = accountService;
    }

    public boolean hasWorkEmailPromptBeenShown() {
        // Returns false when nothing was ever stored under this prefix.
        return _store.getBoolean(KEY_PROMPT_SHOWN, false);
    }

    /**
     * Called once the remote config has decided whether this user sees the prompt; a user who
     * sees it is remembered so the next email entered is reported as a change.
     */
    public void promptedForEmailBucketDecided(boolean prompted) {
        _logger.debug("work email prompt bucket decided, prompted: {}", prompted);
        // Only true is written, so a later false decision never clears a flag that is already set.
        if (prompted) {
            _store.putBoolean(KEY_PROMPT_SHOWN, true);
        }
        sendEvent(new Event(ACTION_BUCKET_DECIDED).addCustomProperty(PROPERTY_PROMPTED, prompted));
    }

    public void changeToWorkEmailAccepted() {
        sendEvent(new Event(ACTION_ACCEPTED));
    }

    public void changeToWorkEmailDeclined() {
        sendEvent(new Event(ACTION_DECLINED));
    }

    /**
     * Reports the email entered after the prompt, and whether it is still on a free-mail domain.
     */
    public void sendEmailChangedEvent(boolean isFreeDomain) {
        // The flag is sent as given; the domain property is added separately in sendEvent.
        sendEvent(new Event(ACTION_EMAIL_CHANGED).addCustomProperty(PROPERTY_FREE_DOMAIN, isFreeDomain));
    }

    public void accountMetadatFetchFailed() {
        sendEvent(new Event(ACTION_METADATA_FETCH_FAILED));
    }

    private void sendEvent(Event event) {
        // The domain is read when the event is sent, not when it was built; with no email yet, the
        // event goes out without the domain property.
        Optional<EmailId> email = _accountService.getEmail();
        if (email.isPresent()) {
            event.addCustomProperty(PROPERTY_DOMAIN, email.get().getDomainName());
        }
        _medusaPreAuthEventService.publishEvent(event);
    }
}
