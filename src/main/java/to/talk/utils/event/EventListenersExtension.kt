package to.talk.utils.event

//Add listener
operator fun <T> EventListeners<T>.plusAssign(eventHandler: EventHandler<T>) {
    addEventHandler(eventHandler)
}

//Add listener via lambda
operator fun <T> EventListeners<T>.plusAssign(eventHandler: (T) -> Unit) {
    // The lambda is wrapped in a handler that equals any other wrapper of the same lambda.
    addEventHandler(LambdaEventHandler(eventHandler))
}

//Removes existing listener
operator fun <T> EventListeners<T>.minusAssign(eventHandler: EventHandler<T>) {
    removeEventHandler(eventHandler)
}

/**
 * Removing by lambda relies on passing the same lambda instance that was added.
 */
operator fun <T> EventListeners<T>.minusAssign(eventHandler: (T) -> Unit) {
    removeEventHandler(LambdaEventHandler(eventHandler))
}

private data class LambdaEventHandler<T>(val lambda: (T) -> Unit) : EventHandler<T> {
    override fun run(result: T) = lambda(result)
}
