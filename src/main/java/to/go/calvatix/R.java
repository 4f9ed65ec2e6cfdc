package to.go.calvatix;

public final class R {

    private R() {}
}
