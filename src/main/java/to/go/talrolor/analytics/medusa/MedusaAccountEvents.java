/*
 * Builds account and team-onboarding analytics events and hands them to MedusaAccountEventsService
 * for publishing. Each public send method creates an Event named after its screen or action and
 * may add one custom property, such as a team count or team id. It then tags the event with a
 * source property before publishing. Boolean isOnBoarding flags are mapped to ON_BOARDING or APP,
 * while the create-team methods take a Source directly. sendEvent is public too, so callers can
 * publish prebuilt events without the source tag.
 */
package to.go.talrolor.analytics.medusa;

import javax.inject.Inject;

import olympus.clients.proteus.medusa.request.Event;

public class MedusaAccountEvents
{
    private static final String DISCOVER_TEAM_SCREEN_EVENT = "discover_team_screen";
    private static final String DISCOVER_TEAM_CONTINUE_EVENT = "discover_team_continue";
    private static final String TEAM_JOINED_EVENT = "team_joined";
    private static final String KEY_TIME_WEBVIEW_LOAD = "time_webview_load";
    private static final String WEBIFIED_SCREEN_LOAD = "webified_screen_load";
    private static final String KEY_WEB_LOAD_EVENT_TYPE = "type";
    /**
     * Public, unlike the other keys, so code outside this class can read it; nothing in this class
     * uses it.
     */
    public static final String WEB_PAGE_EVENT_TYPE_DISCOVER_TEAMS = "discover_teams";
    private static final String CREATE_TEAM_PAGE_EVENT = "create_team_page";
    private static final String CREATE_TEAM_URL_PAGE_EVENT = "create_team_url_page";
    private static final String CREATE_TEAM_BUTTON_CLICK_EVENT = "create_team_button_click";
    private static final String TEAM_URL_UNAVAILABLE_EVENT = "team_url_unavailable";
    private static final String SHARE_URL_PAGE_EVENT = "share_url_page";
    private static final String SHARE_URL_CLICK_EVENT = "share_url_click";
    private static final String SHARE_URL_SKIP_EVENT = "share_url_skip";


    private static final String TEAM_COUNT = "team_count";
    private static final String KEY_SOURCE = "source";
    private static final String TEAMID = "teamid";

    private final MedusaAccountEventsService _medusaAccountEventsService;


    @Inject
    public MedusaAccountEvents(MedusaAccountEventsService medusaAccountEventsService)
    {
        _medusaAccountEventsService = medusaAccountEventsService;
    }


    /**
     * numberOfTeams goes into team_count, e.g. 3 gives team_count 3, before the source tag is
     * added.
     */
    public void sendDiscoverTeamScreenEvent(int numberOfTeams, boolean isOnBoarding)
    {
        Event event = new Event(DISCOVER_TEAM_SCREEN_EVENT);
        event.addCustomProperty(TEAM_COUNT, numberOfTeams);

        addSourceAndSendEvent(isOnBoarding, event);
    }

    public void sendDiscoverTeamContinueEvent(boolean isOnBoarding)
    {
        Event event = new Event(DISCOVER_TEAM_CONTINUE_EVENT);

        addSourceAndSendEvent(isOnBoarding, event);
    }

    public void sendTeamJoinedEvent(long teamId, boolean isOnBoarding)
    {
        Event event = new Event(TEAM_JOINED_EVENT);
        event.addCustomProperty(TEAMID, teamId);

        addSourceAndSendEvent(isOnBoarding, event);
    }

    public void sendCreateTeamPageEvent(Source source)
    {
        Event event = new Event(CREATE_TEAM_PAGE_EVENT);

        addSourceAndSendEvent(source, event);
    }

    public void sendCreateTeamUrlPageEvent(Source source)
    {
        Event event = new Event(CREATE_TEAM_URL_PAGE_EVENT);

        addSourceAndSendEvent(source, event);
    }

    public void sendCreateTeamButtonClickEvent(Source source)
    {
        Event event = new Event(CREATE_TEAM_BUTTON_CLICK_EVENT);

        addSourceAndSendEvent(source, event);
    }

    public void sendTeamUrlUnavailableEvent(Source source)
    {
        Event event = new Event(TEAM_URL_UNAVAILABLE_EVENT);

        addSourceAndSendEvent(source, event);
    }

    public void sendShareUrlPageEvent(boolean isOnBoarding)
    {
        Event event = new Event(SHARE_URL_PAGE_EVENT);

        addSourceAndSendEvent(isOnBoarding, event);
    }

    public void sendShareUrlClickEvent(boolean isOnBoarding)
    {
        Event event = new Event(SHARE_URL_CLICK_EVENT);

        addSourceAndSendEvent(isOnBoarding, event);
    }

    public void sendShareUrlSkipEvent(boolean isOnBoarding)
    {
        Event event = new Event(SHARE_URL_SKIP_EVENT);

        addSourceAndSendEvent(isOnBoarding, event);
    }

    /**
     * Always tagged ON_BOARDING because true is passed as the onboarding flag; change_password
     * carries isChangePassword as given.
     */
    public void sendSetPasswordScreenShownEvent(boolean isChangePassword)
    {
        Event event = new Event("set_password_screen");
        event.addCustomProperty("change_password", isChangePassword);
        addSourceAndSendEvent(true, event);
    }

    /**
     * The source property holds the constant's name(), e.g. "APP" for Source.APP.
     */
    private void addSourceAndSendEvent(Source source, Event event)
    {
        event.addCustomProperty(KEY_SOURCE, source.name());
        sendEvent(event);
    }

    /**
     * Publishes the event as is, with no source property; the service either sends it now or
     * stores it until an auth token exists.
     */
    public void sendEvent(Event event) {
        _medusaAccountEventsService.publishEvent(event);
    }

    /**
     * true maps to ON_BOARDING and false to APP, then the Source overload adds the property and
     * publishes.
     */
    private void addSourceAndSendEvent(boolean isOnBoarding, Event event)
    {
        Source source = isOnBoarding ? Source.ON_BOARDING : Source.APP;
        addSourceAndSendEvent(source, event);
    }


    /**
     * Where an event came from; each constant also stores a text form that getName returns.
     */
    public enum Source
    {
        ON_BOARDING("onboarding"),
        APP("within_client"),

        /**
         * The boolean mapping never picks these two, so callers must pass them to the Source
         * overloads themselves.
         */
        CAN_JOIN_TEAMS_ON_BOARDING("discover_team_page_onboarding"),
        CAN_JOIN_TEAMS_WITHIN_APP("discover_team_page_within_client");

        private final String _name;

        Source(String name)
        {
            _name = name;
        }

        public String getName()
        {
            return _name;
        }
    }
}
