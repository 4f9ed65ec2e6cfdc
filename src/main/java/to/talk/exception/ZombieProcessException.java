/*
 * Unchecked exception that carries this process's pid, another process's pid (which may be null)
 * and the list of foreground pids. UncaughtExceptionHandler reads these to decide which process to
 * kill. The message is prefixed with a fixed explanation.
 */
package to.talk.exception;

import java.util.List;

public class ZombieProcessException extends RuntimeException
{

    private final Integer _myPid;
    private final Integer _otherPid;
    private final List<Integer> _foregroundPids;

    public ZombieProcessException(String message, int myPid, Integer othePid, List<Integer> foregroundPids)
    {
        super("possible another instance running issue. " + message);
        _myPid = myPid;
        _otherPid = othePid;
        _foregroundPids = foregroundPids;
    }

    public Integer getMyPid()
    {
        return _myPid;
    }

    public Integer getOtherPid()
    {
        return _otherPid;
    }

    public List<Integer> getForegroundPids()
    {
        return _foregroundPids;
    }
}
