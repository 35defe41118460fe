package com.rd.rdutils.rxjava3;

/** What an RxTimer does when it fires; number is the tick count RxJava hands on. */
public interface RxTimerAction {
    void action(long number);
}
