// Sets up the IPC controllers of MTK watches once; the wearable SDK stand-in (stubs/com/mediatek) needs
// no further IPC set-up, so initialize() only marks it done.
package com.rd.rdmtk.utils.ipc;

public final class IPCControllerFactory {
    private static final IPCControllerFactory INSTANCE = new IPCControllerFactory();
    private boolean initialized;

    public static IPCControllerFactory getInstance() {
        return INSTANCE;
    }

    public synchronized void initialize() {
        initialized = true;
    }

    public synchronized boolean isInitialized() {
        return initialized;
    }
}
