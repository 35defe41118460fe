/*
 * Directive header made of a namespace string and a name string, both null until set.
 */
package com.rd.rdhttp.bean.http.chatgpt;

/**
 * 指令头
 */
public class HeaderInfo {

    private String namespace;

    private String name;

    public String getNamespace() {
        return namespace;
    }

    public void setNamespace(String namespace) {
        this.namespace = namespace;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
