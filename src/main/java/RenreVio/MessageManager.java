/*
 * Java handle for a Go-side store of MessageGroup records, looked up by conversation ID, chat JID
 * or chat index and written with upsertGroup. The manager also hands out new message and chat
 * indexes. All state stays in Go, so the proxy carries only its Seq reference number.
 */
package RenreVio;

import go.Seq;

public final class MessageManager implements Seq.Proxy {
    static {
        RenreVio_2.touch();
    }

    private final int refnum;

    @Override
    public final int incRefnum() {
        Seq.incGoRef(refnum, this);
        return refnum;
    }

    public MessageManager(int refnum) {
        this.refnum = refnum;
        Seq.trackGoRef(refnum, this);
    }

    /**
     * Allocates a new Go-side manager. newMessageManager in RenreVio_2 also returns one.
     */
    public MessageManager() {
        this.refnum = __NewMessageManager();
        Seq.trackGoRef(refnum, this);
    }

    /**
     * Each lookup runs in Go, and the result arrives as a MessageGroup proxy.
     */
    public native MessageGroup getGroupInfoByConversation(String conversationID);

    public native MessageGroup getGroupInfoByChatJID(String chatJID);

    public native MessageGroup getGroupInfoByChatIndex(long chatIndex);

    public native void upsertGroup(MessageGroup group);

    public native long getNewMessageIndex();

    public native long getNewChatIndex();

    public native void clear();

    @Override
    public boolean equals(Object o) {
        if (o == null || !(o instanceof MessageManager)) {
            return false;
        }
        MessageManager that = (MessageManager) o;
        // No fields are compared, so any two MessageManager objects are equal, and hashCode is the
        // constant 1 that Arrays.hashCode gives an empty array.
        boolean eq = true;
        return eq;
    }

    @Override
    public int hashCode() {
        return java.util.Arrays.hashCode(new Object[]{});
    }

    @Override
    public String toString() {
        StringBuilder b = new StringBuilder();
        b.append("MessageManager").append("{");
        return b.append("}").toString();
    }

    private static native int __NewMessageManager();
}
