package RenreVio;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * The chat bridge's Go library (gomobile's libgojni.so, a WhatsApp client) is not in the tree and
 * can't load under Robolectric. This shadow stands in for its JNI half as a plain stand-in: the
 * bridge's licence check (authClient) is refused, so the client never logs in; calls that need
 * WhatsApp's servers throw, as the Go side does when it is not logged in.
 */
@Implements(WAClient.class)
public class ShadowWAClient {
    private static int refnums;
    /** The Go side's event listener, through which it reports states and messages. */
    public IWhatsAppClientEventDelegate delegate;

    @Implementation
    protected static int __New() {
        return ++refnums;
    }

    @Implementation
    protected void initWAMobileKit(String dirPath, boolean enableDatabaseLog) {
    }

    @Implementation
    protected void setEventListener(IWhatsAppClientEventDelegate delegate) {
        this.delegate = delegate;
    }

    @Implementation
    protected void authClient(String clientData) {
        if (delegate != null) {
            delegate.onClientAuthenticateStateChanged(RenreVio_2.WAClientStatusFailed, 0, "licence server not reachable");
        }
    }

    @Implementation
    protected void setPrefersLanguage(String langCode) {
    }

    @Implementation
    protected long getLoginStatus() {
        return RenreVio_2.WALoginStatusNotInitialized;
    }

    @Implementation
    protected void initWAClient() throws Exception {
        throw new Exception("not authenticated");
    }

    @Implementation
    protected void getQRCodeAsync() throws Exception {
        throw new Exception("not authenticated");
    }

    @Implementation
    protected void logout() {
    }

    @Implementation
    protected void cancelLogin() {
    }

    @Implementation
    protected void shutdownClient() {
    }

    @Implementation
    protected void sendTextMessageToChat(long chatIndex, String msgText) throws Exception {
        throw new Exception("not logged in");
    }

    @Implementation
    protected void sendAudioMessageToChat(long chatIndex, byte[] data) throws Exception {
        throw new Exception("not logged in");
    }

    @Implementation
    protected void clearAllMessages() {
    }

    @Implementation
    protected String getMessageObjectByMessageId(long messageIndex) {
        return "";
    }

    @Implementation
    protected String queryMessageByIndex(long messageIndex) {
        return "";
    }
}
