/*
 * Inserts an element at the front (index 0) or end (index size) of a MutableList.
 */
package to.go.ui.utils

fun <T> MutableList<T>.addFirst(element: T) {
    this.add(0, element)
}

fun <T> MutableList<T>.addLast(element: T) {
    this.add(this.size, element)
}
