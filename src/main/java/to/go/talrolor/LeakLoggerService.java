/*
 * Extends LeakCanary's DisplayLeakService. After the default handling of each heap analysis, a
 * leak that was found and not excluded is logged as an error, with its description wrapped in a
 * Throwable. Every other result gives only a debug line.
 */
package to.go.talrolor;

import com.squareup.leakcanary.AnalysisResult;
import com.squareup.leakcanary.DisplayLeakService;
import com.squareup.leakcanary.HeapDump;

import to.talk.logging.Logger;
import to.talk.logging.LoggerFactory;

public class LeakLoggerService extends DisplayLeakService {
  private final static Logger _logger = LoggerFactory.getTrimmer(LeakLoggerService.class, "leakcanary");

  @Override
  protected void afterDefaultHandling(HeapDump heapDump, AnalysisResult result, String leakInfo) {
    if (!result.leakFound || result.excludedLeak) {
      _logger.debug("Leak not found or excluded leak");
    } else {
      _logger.error(new Throwable(leakInfo));
    }
  }
}
