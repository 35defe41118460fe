/*
 * Package-level entry point for the Go bindings. Its static initializer starts Seq and runs the Go
 * package init, and every proxy class calls touch so that this happens before its own native
 * methods run. It also holds the numeric codes for message types, sender roles, login status and
 * client status. A static factory returns a MessageManager, and a nested class is the Java proxy
 * for a Go-side event delegate.
 */
package RenreVio;

import go.Seq;

public abstract class RenreVio_2 {
    /**
     * The constructor is private and the class is abstract, so the type is never instantiated.
     */
    private RenreVio_2() {
    }

    // touch is called from the other classes to initialize this package.
    public static void touch() {
    }

    static {
        // Seq is started before _init, which is the package's first native call into Go.
        Seq.touch();
        _init();
    }

    private static native void _init();

    public static final long MessageTypeUnknown = 0L;
    public static final long MessageTypeText = 1L;
    public static final long MessageTypeImage = 2L;
    public static final long MessageTypeVideo = 3L;
    public static final long MessageTypeAudio = 4L;
    public static final long MessageTypeSticker = 5L;
    public static final long MessageTypeDocument = 6L;
    public static final long MessageTypeContact = 7L;
    public static final long MessageTypeLocation = 8L;
    public static final long MessageSenderRoleMe = 0L;
    public static final long MessageSenderRoleOther = 1L;
    public static final long MessageSenderRoleSDK = 2L;
    /**
     * Login status codes jump from 3 to 10, and the QR code states use 10 to 12.
     */
    public static final long WALoginStatusNotInitialized = 0L;
    public static final long WALoginStatusDisconnected = 1L;
    public static final long WALoginStatusNotLoggedIn = 2L;
    public static final long WALoginStatusLoggedIn = 3L;
    public static final long WALoginStatusQRCodeAvailable = 10L;
    public static final long WALoginStatusQRCodeTimeout = 11L;
    public static final long WALoginStatusQRCodeScanned = 12L;
    public static final long WAClientStatusNotAuthenticated = 0L;
    public static final long WAClientStatusAuthenticated = 1L;
    public static final long WAClientStatusFailed = 2L;
    public static final long WAClientStatusBlocked = 3L;

    public static native MessageManager newMessageManager();
    /**
     * Java face of a Go object that implements IWhatsAppClientEventDelegate. Each callback is
     * native and forwards into Go, and the refnum keeps that Go object reachable.
     */
    public static final class proxyIWhatsAppClientEventDelegate implements Seq.Proxy, IWhatsAppClientEventDelegate {
        private final int refnum;

        @Override
        public final int incRefnum() {
            Seq.incGoRef(refnum, this);
            return refnum;
        }

        public proxyIWhatsAppClientEventDelegate(int refnum) {
            this.refnum = refnum;
            Seq.trackGoRef(refnum, this);
        }

        public native void onLoginStatusChanged(long statusCode, String msg);
        public native void onClientAuthenticateStateChanged(long statusCode, long failReason, String msg);
        public native void onReceiveMessage(String sMsgObj);
    }

}
