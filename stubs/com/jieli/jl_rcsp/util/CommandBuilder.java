/*
 * Stand-in for the JieLi RCSP SDK (jl_rcsp vendor AAR, not served by any registry): only the
 * members the app calls.
 */
package com.jieli.jl_rcsp.util;

import com.jieli.jl_rcsp.model.command.custom.CustomCmd;

public final class CommandBuilder {
    private CommandBuilder() {
    }

    /** A custom command that waits for the watch's response (type 2). */
    public static CustomCmd buildCustomCmd(byte[] data) {
        return new CustomCmd(2, new CustomCmd.Data(data));
    }
}
