/*
 * Java handle for a Go-side error value that holds a numeric code and a message, both stored in Go
 * and reached through native accessors. equals, hashCode and toString read those two fields, so
 * two proxies for different Go objects with the same code and message compare equal.
 */
package RenreVio;

import go.Seq;

public final class WAError implements Seq.Proxy {
    static {
        RenreVio_2.touch();
    }

    private final int refnum;

    @Override
    public final int incRefnum() {
        Seq.incGoRef(refnum, this);
        return refnum;
    }

    public WAError(int refnum) {
        this.refnum = refnum;
        Seq.trackGoRef(refnum, this);
    }

    public WAError() {
        this.refnum = __New();
        Seq.trackGoRef(refnum, this);
    }

    public final native void setCode(long Code);

    public final native long getCode();

    public final native void setMessage(String Message);

    public final native String getMessage();

    @Override
    public boolean equals(Object o) {
        if (o == null || !(o instanceof WAError)) {
            return false;
        }
        WAError that = (WAError) o;
        boolean eq = true;
        // Code is compared first, and the null-safe Message check runs only when the codes match.
        eq = eq && (this.getCode() == that.getCode());
        eq = eq && ((this.getMessage() == null) ? (that.getMessage() == null) : this.getMessage().equals(that.getMessage()));
        return eq;
    }

    @Override
    public int hashCode() {
        return java.util.Arrays.hashCode(new Object[]{getCode(), getMessage()});
    }

    @Override
    public String toString() {
        StringBuilder b = new StringBuilder();
        b.append("WAError").append("{");
        b.append("Code:").append(getCode()).append(",");
        // Output looks like WAError{Code:2,Message:text,}, with a comma before the closing brace.
        b.append("Message:").append(getMessage()).append(",");
        return b.append("}").toString();
    }

    private static native int __New();
}
