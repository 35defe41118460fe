/*
 * Wraps a single DirectiveInfo; getDirective returns null until one is set.
 */
package com.rd.rdhttp.bean.http.chatgpt;

/**
 * 一条 DCS 指令
 */
public class DcsInfo {

    private DirectiveInfo directive;

    public DirectiveInfo getDirective() {
        return directive;
    }

    public void setDirective(DirectiveInfo directive) {
        this.directive = directive;
    }
}
