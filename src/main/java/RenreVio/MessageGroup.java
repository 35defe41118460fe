/*
 * Java handle for a Go-side conversation record that holds an index, conversation and chat IDs, a
 * chat name, a group flag, a message count, the last message text and its timestamp. Every field
 * lives in Go and is read or written through native accessors, so the Java object keeps only a
 * reference number registered with Seq. MessageManager returns and stores these records, looked up
 * by conversation ID, chat JID or chat index. equals, hashCode and toString all go through the
 * same native getters, so each call crosses into Go.
 */
package RenreVio;

import go.Seq;

public final class MessageGroup implements Seq.Proxy {
    static {
        RenreVio_2.touch();
    }

    /**
     * Seq reference number naming the Go object; it is fixed for this proxy's lifetime, so every
     * native accessor reaches the same record.
     */
    private final int refnum;

    @Override
    public final int incRefnum() {
        Seq.incGoRef(refnum, this);
        return refnum;
    }

    /**
     * Wraps an existing Go object by its refnum, and trackGoRef ties that object's lifetime to
     * this proxy.
     */
    public MessageGroup(int refnum) {
        this.refnum = refnum;
        Seq.trackGoRef(refnum, this);
    }

    public MessageGroup() {
        // Allocates a fresh Go record through __New, then registers it the same way as the
        // wrapping constructor.
        this.refnum = __New();
        Seq.trackGoRef(refnum, this);
    }

    public final native void setIndex(long Index);

    public final native long getIndex();

    public final native void setConversationID(String ConversationID);

    public final native String getConversationID();

    public final native void setChatJID(String ChatJID);

    public final native String getChatJID();

    public final native void setChatName(String ChatName);

    public final native String getChatName();

    public final native void setIsGroup(boolean IsGroup);

    public final native boolean getIsGroup();

    public final native void setMessageCount(long MessageCount);

    public final native long getMessageCount();

    public final native void setLastMessage(String LastMessage);

    public final native String getLastMessage();

    public final native void setLastTimestamp(long LastTimestamp);

    public final native long getLastTimestamp();

    @Override
    public boolean equals(Object o) {
        if (o == null || !(o instanceof MessageGroup)) {
            return false;
        }
        MessageGroup that = (MessageGroup) o;
        // Fields are chained with &&, so the first mismatch skips the remaining native reads;
        // strings compare null-safely, so two null ChatNames count as equal.
        boolean eq = true;
        eq = eq && (this.getIndex() == that.getIndex());
        eq = eq && ((this.getConversationID() == null) ? (that.getConversationID() == null) : this.getConversationID().equals(that.getConversationID()));
        eq = eq && ((this.getChatJID() == null) ? (that.getChatJID() == null) : this.getChatJID().equals(that.getChatJID()));
        eq = eq && ((this.getChatName() == null) ? (that.getChatName() == null) : this.getChatName().equals(that.getChatName()));
        eq = eq && (this.getIsGroup() == that.getIsGroup());
        eq = eq && (this.getMessageCount() == that.getMessageCount());
        eq = eq && ((this.getLastMessage() == null) ? (that.getLastMessage() == null) : this.getLastMessage().equals(that.getLastMessage()));
        eq = eq && (this.getLastTimestamp() == that.getLastTimestamp());
        return eq;
    }

    @Override
    public int hashCode() {
        // Hashes the same eight fields that equals compares, boxing the primitives, so equal
        // records always hash equally.
        return java.util.Arrays.hashCode(new Object[]{getIndex(), getConversationID(), getChatJID(), getChatName(), getIsGroup(), getMessageCount(), getLastMessage(), getLastTimestamp()});
    }

    @Override
    public String toString() {
        StringBuilder b = new StringBuilder();
        b.append("MessageGroup").append("{");
        b.append("Index:").append(getIndex()).append(",");
        b.append("ConversationID:").append(getConversationID()).append(",");
        b.append("ChatJID:").append(getChatJID()).append(",");
        b.append("ChatName:").append(getChatName()).append(",");
        b.append("IsGroup:").append(getIsGroup()).append(",");
        b.append("MessageCount:").append(getMessageCount()).append(",");
        b.append("LastMessage:").append(getLastMessage()).append(",");
        // Each field appends a trailing comma, so the output ends like ",LastTimestamp:0,}".
        b.append("LastTimestamp:").append(getLastTimestamp()).append(",");
        return b.append("}").toString();
    }

    private static native int __New();
}
