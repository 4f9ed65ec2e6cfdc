/*
 * Builds Guava thread factories, each with its own counter for the name suffix. The second kind
 * also gives every thread Thread.MIN_PRIORITY. The prefix is part of a format string, so a '%' in
 * it is read as format syntax.
 */
package to.talk.utils.threading;

import com.google.common.util.concurrent.ThreadFactoryBuilder;

import java.util.concurrent.ThreadFactory;

/**
 * Thread factories whose threads are named after the pool, "prefix-0", "prefix-1" and so on.
 */
public class ThreadFactoryMaker {

    public static ThreadFactory get(String threadNamePrefix) {
        return new ThreadFactoryBuilder().setNameFormat(threadNamePrefix + "-%d").build();
    }

    public static ThreadFactory getLowPriorityThreadFactory(String threadNamePrefix) {
        return new ThreadFactoryBuilder().setNameFormat(threadNamePrefix + "-%d")
                .setPriority(Thread.MIN_PRIORITY).build();
    }
}
