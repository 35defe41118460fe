/*
 * Stand-in for the JieLi RCSP SDK (jl_rcsp vendor AAR, not served by any registry): only the
 * members the app calls.
 */
package com.jieli.jl_rcsp.model.base;

/** One RCSP command: its id, the parameter sent, the status and the response received. */
public class CommandBase<P, R> {
    private final int id;
    private P param;
    private R response;
    private int status;

    public CommandBase(int id, P param) {
        this.id = id;
        this.param = param;
    }

    public int getId() {
        return id;
    }

    public P getParam() {
        return param;
    }

    public void setParam(P param) {
        this.param = param;
    }

    public R getResponse() {
        return response;
    }

    public void setResponse(R response) {
        this.response = response;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }
}
