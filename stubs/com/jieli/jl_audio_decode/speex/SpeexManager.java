/*
 * Stand-in for the JieLi audio decode SDK (jl_audio_decode vendor AAR, not served by any
 * registry): only the members the app calls. The stand-in watch sends 16-bit PCM, so the
 * "decoder" hands each block on as it is.
 */
package com.jieli.jl_audio_decode.speex;

import com.jieli.jl_audio_decode.callback.OnDecodeStreamCallback;
import com.jieli.jl_audio_decode.exceptions.SpeexException;

public class SpeexManager {
    private OnDecodeStreamCallback callback;

    public SpeexManager() throws SpeexException {
    }

    public boolean isDecodeStream() {
        return callback != null;
    }

    public void startDecodeStream(OnDecodeStreamCallback callback) {
        this.callback = callback;
        if (callback != null) callback.onStart();
    }

    public void writeAudioStream(byte[] data) {
        OnDecodeStreamCallback c = callback;
        if (c != null && data != null) c.onDecodeStream(data);
    }

    public void stopDecodeStream() {
        OnDecodeStreamCallback c = callback;
        callback = null;
        if (c != null) c.onComplete(null);
    }

    public void release() {
        callback = null;
    }
}
