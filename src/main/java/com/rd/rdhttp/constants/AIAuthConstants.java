/*
 * Exposes the channel ID and channel secret key as shared string constants.
 */
package com.rd.rdhttp.constants;

public class AIAuthConstants {
    public static final String CHANNEL_ID = "YOUR_CHANNEL_ID";
    public static final String CHANNEL_SECRET_KEY = "YOUR_CHANNEL_SECRET_KEY";
}
