/*
 * Keeps one process-wide logger that forwards events to a LogSender supplied through configure.
 * getInstance creates the instance lazily through SingletonHolder. Until configure is called,
 * logConfig and logSender are null, so log sends nothing and the getters return null and false.
 * log ignores a null event, runs prepareEvent, then passes the event's tag and its toString text
 * to the sender.
 */
package com.kwai.adclient.kscommerciallogger;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.kwai.adclient.kscommerciallogger.api.LogConfig;
import com.kwai.adclient.kscommerciallogger.api.LogSender;
import com.kwai.adclient.kscommerciallogger.model.LogEvent;

import org.json.JSONObject;

public final class CommercialLogger {
    private LogConfig logConfig;
    private LogSender logSender;
    private JSONObject extraJson;
    private boolean isDebug = false;

    private boolean reportEnabled = false;

    /**
     * Delegates to the private no-argument constructor; SingletonHolder calls this one with 0.
     */
    public CommercialLogger(byte unused) {
        this();
    }

    /**
     * Each call replaces all five settings. extraJson may be null, and the stored values are read
     * back by getExtraJson, isDebug and isReportEnabled.
     */
    public final void configure(@NonNull LogConfig logConfig, @NonNull LogSender logSender, @Nullable JSONObject extraJson, boolean isDebug, boolean reportEnabled) {
        this.logConfig = logConfig;
        this.logSender = logSender;
        this.extraJson = extraJson;
        this.isDebug = isDebug;
        this.reportEnabled = reportEnabled;
    }

    private CommercialLogger() {
    }

    public final void log(LogEvent logEvent) {
        if (logEvent == null) {
            return;
        }
        prepareEvent(logEvent);
        LogSender logSender = this.logSender;
        if (logSender != null) {
            logSender.send(logEvent.getTag(), logEvent.toString());
        }
    }

    public static CommercialLogger getInstance() {
        return SingletonHolder.getInstance();
    }

    /**
     * Does anything only when a LogConfig has been set. It reads the type, subtype and time, and
     * passes the message and extra through LogFormatter.format.
     */
    private void prepareEvent(@NonNull LogEvent logEvent) {
        if (this.logConfig != null) {
            if (logEvent.getType() != null) {
                String value = logEvent.getType().value;
            }
            if (logEvent.getSubType() != null) {
                logEvent.getSubType().getValue();
            }
            logEvent.getTime();
            LogFormatter.format(logEvent.getMessage());
            LogFormatter.format(logEvent.getExtra());
        }
    }

    public final JSONObject getExtraJson() {
        return this.extraJson;
    }

    public final boolean isReportEnabled() {
        return this.reportEnabled;
    }

    public final boolean isDebug() {
        return this.isDebug;
    }

    public static final class SingletonHolder {

        private static CommercialLogger instance;

        public static CommercialLogger getInstance() {
            // The instance is created on the first call and returned unchanged after that.
            if (instance == null) {
                instance = new CommercialLogger((byte) 0);
            }
            return instance;
        }
    }
}
