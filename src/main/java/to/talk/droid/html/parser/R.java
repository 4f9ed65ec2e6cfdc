package to.talk.droid.html.parser;

public final class R {
    private R() {}
}
