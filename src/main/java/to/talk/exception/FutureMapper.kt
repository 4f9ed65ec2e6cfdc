/*
 * Runs subclass-supplied success and failure mappers through internal entry points that catch any
 * throwable they raise, log a warning, pass it to UncaughtExceptionHandler.terminateApp and then
 * return null.
 */
package to.talk.exception

import to.talk.logging.LoggerFactory

abstract class FutureMapper<U, V> {

  companion object {

    private val logger = LoggerFactory.getTrimmer(CrashOnExceptionFunction::class.java, "exception")
  }

  internal fun onSuccess(source: U?): V? {
    return try {
      success(source)
    } catch (throwable: Throwable) {
      logger.warn("Received exception while executing success mapper")
      UncaughtExceptionHandler.getInstance().terminateApp(throwable)
      null
    }
  }

  internal fun onFailure(throwable: Throwable): V? {
    return try {
      failure(throwable)
    } catch (throwable: Throwable) {
      logger.warn("Received exception while executing failure mapper")
      UncaughtExceptionHandler.getInstance().terminateApp(throwable)
      null
    }
  }


  /**
   * Subclasses implement these; calling them through onSuccess and onFailure adds the crash
   * handling.
   */
  abstract fun success(source: U?): V?
  abstract fun failure(throwable: Throwable): V?
}
