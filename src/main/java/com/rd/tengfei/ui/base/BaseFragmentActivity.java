package com.rd.tengfei.ui.base;

import androidx.lifecycle.LifecycleOwnerKt;

import com.rd.rdutils.CoroutinesKt;
import com.rd.rdutils.reposity.EventDispatcher;
import com.rd.rdutils.reposity.EventHandler;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlinx.coroutines.Job;

/**
 * Base of the activities that host fragments ({@link BaseFragment}, {@link BaseModelFragment}).
 */
public class BaseFragmentActivity extends BaseActivity {
    private final EventHandler eventHandler = new EventHandler();
    private Job eventJob;

    /**
     * Registers this screen's handlers of the app's events (EventDispatcher); the first call
     * starts collecting them, on the main thread, for as long as the screen lives.
     */
    public void addEvent(Function1<EventHandler, Unit> block) {
        block.invoke(eventHandler);
        if (eventJob == null) {
            eventJob = CoroutinesKt.launchMain(LifecycleOwnerKt.getLifecycleScope(this), (scope, continuation) ->
                    EventDispatcher.getInstance().getSendEvent().collect((event, cont) -> {
                        eventHandler.callEvent(event);
                        return Unit.INSTANCE;
                    }, continuation));
        }
    }
}
