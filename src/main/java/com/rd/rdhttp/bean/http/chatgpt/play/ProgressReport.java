package com.rd.rdhttp.bean.http.chatgpt.play;

/**
 * The progress-report settings of a play stream of a DCS directive payload; the app reads none of its fields, so it holds none.
 */
public class ProgressReport {
}
