/*
 * Stand-in for the JieLi RCSP SDK (jl_rcsp vendor AAR, not served by any registry): only the
 * members the app calls.
 */
package com.jieli.jl_rcsp.model.command.custom;

import com.jieli.jl_rcsp.model.base.CommandBase;

/** The custom command (id 255): type 2 and 3 expect a response; param and response carry data. */
public class CustomCmd extends CommandBase<CustomCmd.Data, CustomCmd.Data> {
    public static final int ID = 255;
    private int type;

    public CustomCmd(int type, Data param) {
        super(ID, param);
        this.type = type;
    }

    public int getType() {
        return type;
    }

    public static class Data {
        private final byte[] data;

        public Data(byte[] data) {
            this.data = data;
        }

        public byte[] getData() {
            return data;
        }
    }
}
