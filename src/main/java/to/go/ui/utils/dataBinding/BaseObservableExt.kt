/*
 * Lets code write observable += { value -> ... } to run a lambda with the current value on each
 * property change of ObservableBoolean, ObservableInt or ObservableField.
 */
package to.go.ui.utils.dataBinding

import androidx.databinding.Observable
import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableField
import androidx.databinding.ObservableInt

object BaseObservableExt {
    operator fun ObservableBoolean.plusAssign(listener: (Boolean) -> Unit) {
        addOnPropertyChangedCallback(object : Observable.OnPropertyChangedCallback() {
            override fun onPropertyChanged(sender: Observable, propertyId: Int) {
                // The value is read from the observable itself, not from sender or propertyId.
                listener(this@plusAssign.get())
            }
        })
    }

    operator fun ObservableInt.plusAssign(listener: (Int) -> Unit) {
        addOnPropertyChangedCallback(object : Observable.OnPropertyChangedCallback() {
            override fun onPropertyChanged(sender: Observable, propertyId: Int) {
                listener(this@plusAssign.get())
            }
        })
    }

    operator fun <T> ObservableField<T>.plusAssign(listener: (T) -> Unit) {
        addOnPropertyChangedCallback(object : Observable.OnPropertyChangedCallback() {
            override fun onPropertyChanged(sender: Observable, propertyId: Int) {
                // A null field value is skipped, so the listener never sees null.
                this@plusAssign.get()?.let(listener)
            }
        })
    }
}
