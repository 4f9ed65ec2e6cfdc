/*
 * Makes request ids of the form "android_" followed by a base-36 number drawn from 40 random bits,
 * using one shared Random.
 */
package olympus.clients.commons.xmpp;

import java.math.BigInteger;
import java.util.Random;

public class UniqueID
{

    public static final String NAME = "iq";
    public static final String QUERY = "query";

    private static final String ANDROID = "android";
    private static final String UNDERSCORE = "_";
    private static final Random _random = new Random();

    public static String generateUniqueId()
    {
        return ANDROID + UNDERSCORE + generateRandomString(40);
    }

    private static String generateRandomString(int length)
    {
        // new BigInteger(40, random) gives a value from 0 to 2^40-1, which takes at most 8 base-36
        // digits. Smaller values give fewer digits, so the id length varies.
        return new BigInteger(length, _random).toString(36);
    }
}
