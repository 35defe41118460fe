/*
 * Three distinct int codes, 1 to 3, for the AI request kinds.
 */
package com.rd.tengfei.manager;

public interface IWatchAI {

    /**
     * 提问
     */
    int CHATGPT = 1;

    /**
     * 播放
     */
    int CHATGPT_PLAY = 2;

    /**
     * 图片生成
     */
    int CHATGPT_IMAGE = 3;
}
