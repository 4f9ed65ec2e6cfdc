package to.go.belrivio;

public final class R {
    private R() {
    }
}
