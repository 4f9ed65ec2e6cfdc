/*
 * Receives the value of a Producer's future once it succeeds.
 */
package EldaRel;

public interface ProducerCallback<T> {
  void onSuccess(T result);
}
