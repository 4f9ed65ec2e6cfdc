package to.talk.utils.event

//Add listener
operator fun <T> EventListeners<T>.plusAssign(eventHandler: EventHandler<T>) {
    addEventHandler(eventHandler)
}

//Add listener via lambda
operator fun <T> EventListeners<T>.plusAssign(eventHandler: (T) -> Unit) {
    // The lambda goes to its own addEventHandler overload rather than being wrapped here.
    addEventHandler(eventHandler)
}

//Removes existing listener
operator fun <T> EventListeners<T>.minusAssign(eventHandler: EventHandler<T>) {
    removeEventHandler(eventHandler)
}

/**
 * Removing by lambda relies on passing the same lambda instance that was added.
 */
operator fun <T> EventListeners<T>.minusAssign(eventHandler: (T) -> Unit) {
    removeEventHandler(eventHandler)
}
