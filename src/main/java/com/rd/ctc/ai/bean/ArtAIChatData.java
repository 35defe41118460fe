/*
 * Holds the payload of a chat reply as a plain mutable bean: answer and reasoning_content text, a
 * part string, an index, a trace_id, a moduleErrInfo string and an untyped function_call.
 * ArtAIChatRes carries it in its data field, and each getter returns the stored value as is, null
 * for unset strings and 0 for an unset index.
 */
package com.rd.ctc.ai.bean;

public class ArtAIChatData {

    /**
     * Typed as Object, so whatever structure is stored comes back uncast and callers must check
     * its runtime type before use.
     */
    private Object function_call;
    private int index;
    private String moduleErrInfo;
    private String part;
    private String reasoning_content;
    private String trace_id;
    private String answer;

    public String getAnswer() {
        return answer;
    }

    public Object getFunction_call() {
        return function_call;
    }

    public int getIndex() {
        return index;
    }

    public String getModuleErrInfo() {
        return moduleErrInfo;
    }

    public String getPart() {
        return part;
    }

    public String getReasoning_content() {
        return reasoning_content;
    }

    public String getTrace_id() {
        return trace_id;
    }

    public void setAnswer(String answer) {
        this.answer = answer;
    }

    public void setFunction_call(Object function_call) {
        this.function_call = function_call;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public void setModuleErrInfo(String moduleErrInfo) {
        this.moduleErrInfo = moduleErrInfo;
    }

    public void setPart(String part) {
        this.part = part;
    }

    public void setReasoning_content(String reasoning_content) {
        this.reasoning_content = reasoning_content;
    }

    public void setTrace_id(String trace_id) {
        this.trace_id = trace_id;
    }

}
