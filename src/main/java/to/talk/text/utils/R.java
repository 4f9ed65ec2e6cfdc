package to.talk.text.utils;

public final class R {

	private R() {

	}
}
