/*
 * Sends the device locale string given at creation to the server as an UpdateLocaleRequest through
 * ZeusClient. The call is made only when the JVM default locale has a non-empty language and the
 * stored locale string is non-empty. The request runs asynchronously and its outcome is only
 * logged.
 */
package to.go.melberio;

import android.text.TextUtils;

import dagger.assisted.Assisted;
import dagger.assisted.AssistedInject;

import java.util.Locale;

import olympus.clients.zeus.api.request.UpdateLocaleRequest;
import olympus.clients.zeus.client.ZeusClient;

import to.talk.exception.CrashOnExceptionCallback;
import to.talk.exception.CrashOnExceptionFutures;
import to.talk.logging.Logger;
import to.talk.logging.LoggerFactory;

/** Helps to update locale of the user:
 * - Store user's locale on the server
 * */
public class UserLocaleService {

  private static final Logger _logger = LoggerFactory.getTrimmer(UserLocaleService.class, "account");

  /**
   * Assisted factory: the caller passes the locale string while ZeusClient comes from injection.
   */
  public interface Factory {
    UserLocaleService create(String localeFromDevice);
  }

  private final ZeusClient _zeusClient;
  // raw text of device locale
  private final String _localeFromDevice;

  @AssistedInject
  public UserLocaleService(ZeusClient zeusClient,
      @Assisted String localeFromDevice) {
    _zeusClient = zeusClient;
    _localeFromDevice = localeFromDevice;
  }

  /** Sets user locale if the device language and the device locale are not empty */
  public void setLocaleIfSupported(String supportedLanguages) {
    // Used only as a gate; the value sent is _localeFromDevice, not this language.
    String localeSetInDevice = Locale.getDefault().getLanguage();
    if (TextUtils.isEmpty(localeSetInDevice)) {
      _logger.info("Not setting user's locale as language is empty : , {} ", localeSetInDevice);
      return;
    }
    _logger.debug("Locale from device : {} ", _localeFromDevice);
    if (!TextUtils.isEmpty(_localeFromDevice)) {
      UpdateLocaleRequest request = new UpdateLocaleRequest(_localeFromDevice, supportedLanguages);
      // There is no retry on failure; the outcome only reaches the log.
      CrashOnExceptionFutures.addCallback(_zeusClient.makeRequest(request), new CrashOnExceptionCallback<Void>() {
        @Override
        public void success(Void aVoid) {
          _logger.debug("User's locale is set : {}", _localeFromDevice);
        }

        @Override
        public void failure(Throwable e) {
          _logger.warn("Failed to set user's locale : {}", _localeFromDevice, e);
        }
      });
    } else {
      _logger.info("Not setting user's locale as it isnt supported : {} ", _localeFromDevice);
    }
  }

  /**
   * Returns the string given at creation, whether or not it was sent to the server.
   */
  public String getCurrentLocale() {
    return _localeFromDevice;
  }
}
