/*
 * Builds an AlertDialog whose content is an inflated progress layout showing the given message.
 * create only builds the dialog, while show builds it and then displays it. Cancelling is allowed
 * only if cancelable is set, and it reports to the optional cancel listener.
 */
package to.go.ui.utils.dialog

import android.content.Context
import android.content.DialogInterface
import android.view.LayoutInflater

import androidx.appcompat.app.AlertDialog

import to.go.solrovan.ProgressDialogBinding

object ProgressDialog {

    /**
     * Generates Java overloads, so Java callers can leave out the trailing cancelListener.
     */
    @JvmOverloads
    fun show(context: Context, title: CharSequence?, message: CharSequence, isIndeterminate: Boolean, cancelable: Boolean, cancelListener: DialogInterface.OnCancelListener? = null): AlertDialog {
        return create(context, title, message, isIndeterminate, cancelable, cancelListener).also {
            it.show()
        }
    }

    /**
     * Returns a dialog that is not yet shown, so the caller must call show on it.
     */
    fun create(context: Context, title: CharSequence?, message: CharSequence, isIndeterminate: Boolean, cancelable: Boolean, cancelListener: DialogInterface.OnCancelListener? = null): AlertDialog {
        val progressDialogBinding = ProgressDialogBinding.inflate(LayoutInflater.from(context))

        progressDialogBinding.messageView.text = message

        return AlertDialog.Builder(context).apply {
            setView(progressDialogBinding.root)
            setCancelable(cancelable)
            // A null listener is accepted, and then cancelling only closes the dialog.
            setOnCancelListener(cancelListener)
        }.create()
    }
}
