/*
 * Holds one session start timestamp and turns it into a "time_spent" event with start, end and
 * duration properties when asked. TeamsEventsManager sets the start on foreground, then sends and
 * clears it on background; zero means no session is open.
 */
package to.go.talrolor;

import olympus.clients.medusa.events.MedusaEvent;

import to.go.talrolor.medusa.MedusaService;
import to.talk.logging.Logger;
import to.talk.logging.LoggerFactory;

public class TimeSpentEventManager {

  private static final String START = "start";
  private static final String END = "end";
  private static final String TIME = "time";

  private final static String TIME_SPENT_EVENT_NAME = "time_spent";

  private final static Logger _logger = LoggerFactory.getTrimmer(TimeSpentEventManager.class, "medusa");

  // Time in milliseconds
  private volatile long _startTime;

  public void setStartTimeWithCurrent() {
    _startTime = System.currentTimeMillis();
    _logger.debug("Updating start time: {}", _startTime);
  }

  public void sendTimeSpentEvent(MedusaService medusaService) {
    // Zero, the initial and cleared value, means no start was recorded, so nothing is sent.
    if (_startTime > 0) {
      medusaService.send(getTimeSpentEvent(_startTime));
    }
  }

  private static MedusaEvent getTimeSpentEvent(long _startTime) {
    MedusaEvent appOpenEvent = new MedusaEvent(TIME_SPENT_EVENT_NAME);

    long endTime = System.currentTimeMillis();

    _logger.debug("Creating time spent event, startTime: {} endTime: {}", _startTime, endTime);

    appOpenEvent.addCustomProperty(START, _startTime);
    appOpenEvent.addCustomProperty(END, endTime);
    // The duration is in milliseconds: for example, start 1,000 and end 4,000 give a time of
    // 3,000.
    appOpenEvent.addCustomProperty(TIME, endTime - _startTime);
    return appOpenEvent;
  }

  public void clearStartTime() {
    _logger.debug("Clearing start time");
    _startTime = 0;
  }
}
