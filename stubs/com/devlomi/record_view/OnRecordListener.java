// Stand-in for com.devlomi.record_view (record-view, not served by Maven Central): what RecordView
// tells its listener about one press of the RecordButton.
package com.devlomi.record_view;

public interface OnRecordListener {
    void onStart();

    void onCancel();

    /** recordTime: milliseconds from press to release. */
    void onFinish(long recordTime);

    /** Released within a second of the press; recordTime in milliseconds. */
    void onLessThanSecond(long recordTime);
}
