/*
 * Pairs a HeaderInfo with a payload typed as Object, so readers must cast the payload to whatever
 * type they expect.
 */
package com.rd.rdhttp.bean.http.chatgpt;

public class DirectiveInfo {
    private HeaderInfo header;
    private Object payload;

    public HeaderInfo getHeader() {
        return header;
    }

    public Object getPayload() {
        return payload;
    }

    public void setHeader(HeaderInfo header) {
        this.header = header;
    }

    public void setPayload(Object payload) {
        this.payload = payload;
    }
}
