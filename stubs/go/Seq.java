package go;

/**
 * Stand-in for gomobile's runtime class go.Seq (shipped inside the gomobile-built AAR of the chat
 * bridge, with its native library libgojni.so; neither is served by a registry). It keeps the Java
 * proxies of Go objects by reference number; the Go side itself is not here.
 */
public class Seq {
    /** A Java object that stands for a Go object. */
    public interface Proxy {
        int incRefnum();
    }

    private static final java.util.Map<Integer, Object> refs = new java.util.concurrent.ConcurrentHashMap<>();
    private static boolean loaded;

    private Seq() {
    }

    /** Loads the Go library once when it is on the device. */
    public static synchronized void touch() {
        if (loaded) return;
        loaded = true;
        try {
            System.loadLibrary("gojni");
        } catch (UnsatisfiedLinkError e) {
            System.err.println("go.Seq: libgojni not available: " + e.getMessage());
        }
    }

    public static void incGoRef(int refnum, Object obj) {
        refs.put(refnum, obj);
    }

    public static void trackGoRef(int refnum, Object obj) {
        refs.put(refnum, obj);
    }
}
