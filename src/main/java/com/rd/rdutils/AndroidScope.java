package com.rd.rdutils;

import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.Dispatchers;

/**
 * App-wide coroutine scopes that live as long as the process. Each has a SupervisorJob, so one
 * failed task doesn't cancel the others; a failure is logged.
 * scope/coroutineScope run on Dispatchers.Default, io on Dispatchers.IO, mainScope on the main thread.
 */
public class AndroidScope {
    public static final AndroidScope instance = new AndroidScope();

    private final CoroutineScope scope = createAndroidScope();
    private final CoroutineScope io = newScope(Dispatchers.getIO());
    private final CoroutineScope mainScope = newScope(Dispatchers.getMain());

    public static AndroidScope getInstance() {
        return instance;
    }

    private static CoroutineScope newScope(CoroutineDispatcher dispatcher) {
        return CoroutinesKt.supervisedScope(dispatcher);
    }

    /** A new independent scope on Dispatchers.Default, for a caller that cancels it on its own. */
    public CoroutineScope createAndroidScope() {
        return newScope(Dispatchers.getDefault());
    }

    public CoroutineScope getScope() {
        return scope;
    }

    public CoroutineScope getCoroutineScope() {
        return scope;
    }

    public CoroutineScope getIo() {
        return io;
    }

    public CoroutineScope getMainScope() {
        return mainScope;
    }
}
