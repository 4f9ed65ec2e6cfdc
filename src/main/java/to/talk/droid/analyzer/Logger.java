/*
 * Single-method sink for text messages, which CPUConsumptionTracker writes to.
 */
package to.talk.droid.analyzer;

public interface Logger {
    public void log(String msg);
}
