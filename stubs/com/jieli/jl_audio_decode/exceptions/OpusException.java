/*
 * Stand-in for the JieLi audio decode SDK (jl_audio_decode vendor AAR, not served by any
 * registry): only the members the app calls. The stand-in watch sends 16-bit PCM, so the
 * "decoder" hands each block on as it is.
 */
package com.jieli.jl_audio_decode.exceptions;

public class OpusException extends Exception {
    public OpusException(String message) {
        super(message);
    }
}
