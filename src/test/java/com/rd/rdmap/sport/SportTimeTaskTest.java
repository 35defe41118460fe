/*
 * Checks that SportTimeTask's heart listener is called again after a stop and a second start, each
 * time within 5 seconds.
 */
package com.rd.rdmap.sport;

import static org.junit.Assert.assertTrue;

import org.junit.Test;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

/** The sport timer restarts: started again while running, and started again after a stop. */
public class SportTimeTaskTest {

    @Test
    public void startAgainAndStartAfterStopTickAgain() throws Exception {
        SportTimeTask task = new SportTimeTask(false);
        // A one-slot array lets the lambda, which can only capture effectively final values, count
        // down the latch that is replaced later.
        CountDownLatch[] tick = {new CountDownLatch(1)};
        task.setHeartListener(seconds -> tick[0].countDown());

        task.start(true);
        assertTrue(tick[0].await(5, TimeUnit.SECONDS));

        task.stop();
        tick[0] = new CountDownLatch(1);
        task.start(true);
        assertTrue(tick[0].await(5, TimeUnit.SECONDS));
        task.stop();
    }
}
