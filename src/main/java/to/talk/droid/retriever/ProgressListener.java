/*
 * Callback that receives progress updates as a float percentage.
 */
package to.talk.droid.retriever;

public interface ProgressListener {
  void onProgress(final float percent);
}
