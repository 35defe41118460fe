/*
 * Declares a static sendMessage method whose body does nothing with its argument.
 */
package com.rd.rdutils.chatgpt;

public class BaiduChatGPTUtils {

    public static void sendMessage(String message) {
    }
}
