package go.RenreVio.gojni;

public final class R {
	private R() {}
}
