/*
 * Holds a remote registration reply: the audio_key text and a nested IrKey object. Both stay null
 * until set, and the class has getters and setters only.
 */
package com.rd.rdhttp.bean.http.remotecontrol;

/**
 * <p>遥控器注册协议</p>
 */

public class RegisterRes {
    private String audio_key;//命令词随机ID

    private IrKey ir_key;

    public String getAudio_key() {
        return audio_key;
    }

    public IrKey getIr_key() {
        return ir_key;
    }

    public void setAudio_key(String audio_key) {
        this.audio_key = audio_key;
    }

    public void setIr_key(IrKey ir_key) {
        this.ir_key = ir_key;
    }
}
