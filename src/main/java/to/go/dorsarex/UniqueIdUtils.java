package to.go.dorsarex;

import java.math.BigInteger;
import java.security.SecureRandom;
import java.util.Random;

public class UniqueIdUtils {
  private static final Random _random = new SecureRandom();
  private static final String ANDROID = "android";
  private static final String UNDERSCORE = "_";

  /**
   * Generates and returns a random ID with "android_" prefix, example: android_rg9m5nnjp7ql6f7ueppru4tffq2qpb7s1c0
   */
  public static String generateUniqueId() {
    // Yields "android_" plus up to 34 base-36 characters, since 175 random bits stay below 36^34.
    return ANDROID + UNDERSCORE + generateRandomString(175);
  }

  private static String generateRandomString(int randomBits) {
    // Leading zeros are dropped, so the suffix length varies and short values are possible.
    return new BigInteger(randomBits, _random).toString(36);
  }
}
