/*
 * Java handle for a Go-side client object. It covers initialization, QR code login, logout,
 * profile lookups, language preference, sending text and audio, and message lookup by index. All
 * work happens in Go behind native methods, and the proxy holds just a Seq reference number.
 * Methods declared with throws Exception surface Go errors as Java exceptions, while the others
 * declare none. setEventListener passes an IWhatsAppClientEventDelegate into Go.
 */
package RenreVio;

import go.Seq;

public final class WAClient implements Seq.Proxy {
    static {
        RenreVio_2.touch();
    }

    private final int refnum;

    @Override
    public final int incRefnum() {
        Seq.incGoRef(refnum, this);
        return refnum;
    }

    public WAClient(int refnum) {
        this.refnum = refnum;
        Seq.trackGoRef(refnum, this);
    }

    public WAClient() {
        this.refnum = __New();
        Seq.trackGoRef(refnum, this);
    }

    public native void initWAMobileKit(String dirPath, boolean enableDatabaseLog) throws Exception;

    public native void initWAClient() throws Exception;

    public native void getQRCodeAsync() throws Exception;

    public native void logout() throws Exception;

    public native long getLoginStatus() throws Exception;

    public native void cancelLogin() throws Exception;

    public native void shutdownClient() throws Exception;

    public native String getMyProfile() throws Exception;

    public native String getContactProfile(String userJID) throws Exception;

    public native String getGroupProfile(String userJID) throws Exception;

    public native void setPrefersLanguage(String langCode) throws Exception;

    public native void setEventListener(IWhatsAppClientEventDelegate delegate);

    public native void authClient(String clientData);

    /**
     * chatIndex is a long index of the kind that MessageManager.getGroupInfoByChatIndex accepts.
     */
    public native void sendTextMessageToChat(long chatIndex, String msgText) throws Exception;

    /**
     * The audio bytes are passed into Go as a Java byte array.
     */
    public native void sendAudioMessageToChat(long chatIndex, byte[] audioData) throws Exception;

    public native void clearAllMessages();

    public native String getMessageObjectByMessageId(long messageIndex);

    public native String queryMessageByIndex(long messageIndex);

    @Override
    public boolean equals(Object o) {
        if (o == null || !(o instanceof WAClient)) {
            return false;
        }
        WAClient that = (WAClient) o;
        boolean eq = true;
        // Nothing is compared, so any two WAClient objects are equal and all hash to 1.
        return eq;
    }

    @Override
    public int hashCode() {
        return java.util.Arrays.hashCode(new Object[]{});
    }

    @Override
    public String toString() {
        StringBuilder b = new StringBuilder();
        b.append("WAClient").append("{");
        return b.append("}").toString();
    }

    private static native int __New();
}
