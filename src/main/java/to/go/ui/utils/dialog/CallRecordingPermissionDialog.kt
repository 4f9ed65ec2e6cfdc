/*
 * Shows a dialog asking whether a call may be recorded and passes the yes/no answer to whoever
 * opened it. onCreate picks the listener: the target fragment if one is set, otherwise the hosting
 * activity. onCreateView inflates the layout and wires the deny and allow text views to that
 * listener. Because onCreate runs before onCreateView, the listener is always assigned before any
 * button can be tapped.
 */
package to.go.ui.utils.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import to.go.R

class CallRecordingPermissionDialog : CustomFragmentDialog() {

    /**
     * Contract the opener implements; it receives true when the user allows recording and false
     * when they deny it.
     */
    interface RecordingPermissionDialogListener {
        fun onCallRecordingPermissionResult(isAccepted: Boolean)
    }
    /**
     * Assigned only in onCreate, so the click handlers depend on onCreate having run.
     */
    private lateinit var recordingPermissionDialogListener: RecordingPermissionDialogListener

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
            try {
                //if targetFragment is not null then the Dialog was launched from a Fragment, else it was launched from the Activity
                val targetFragment = if (targetFragment != null) targetFragment else activity
                // The cast fails when the chosen host does not implement the interface, and that
                // failure is rethrown below as NotImplementedError.
                recordingPermissionDialogListener = targetFragment as RecordingPermissionDialogListener
            } catch (e: ClassCastException) {
                // The calling fragment activity does not implement the listener.
                throw NotImplementedError("Calling fragment/activity must implement " + RecordingPermissionDialogListener::class.java.name)
            }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?,
                             savedInstanceState: Bundle?): View? {
        removeTitle()
        // Touching outside does not close the dialog, so the user has to choose deny or allow.
        setCancelOnTouchOutside(false)
        val view = inflater.inflate(R.layout.call_recording_permission_dialog, container, false)

        view.findViewById<TextView>(R.id.deny_recording_textview).setOnClickListener { view ->
            dismiss()
            // Dismissal comes first, so the dialog is already closing when the listener acts on
            // the answer.
            recordingPermissionDialogListener.onCallRecordingPermissionResult(false)
        }

        view.findViewById<TextView>(R.id.allow_recording_textview).setOnClickListener{ view ->
            dismiss()
            recordingPermissionDialogListener.onCallRecordingPermissionResult(true)
        }

        return view
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

}
