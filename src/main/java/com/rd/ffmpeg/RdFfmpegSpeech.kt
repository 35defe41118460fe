/*
 * Gives static, Java-callable entry points that forward to GoogleSpeechRecognizer to build
 * recognition sessions, either from a Config or from an MP3 file path with an Mp3Config, and also
 * to describe error codes and check permission and availability. The create methods return the
 * session as built, without calling start() here. The start variants build the same session and
 * call start() on it before returning it. The object holds no state, so every call is independent.
 */
package com.rd.ffmpeg

import android.content.Context

import com.rd.ffmpeg.google.GoogleSpeechRecognizer

object RdFfmpegSpeech {

    @JvmStatic
    @JvmOverloads
    fun createGoogleAsrSession(
        context: Context,
        config: GoogleSpeechRecognizer.Config = GoogleSpeechRecognizer.Config(),
        callback: GoogleSpeechRecognizer.Callback,
    ): GoogleSpeechRecognizer.Session {
        return GoogleSpeechRecognizer.createSession(context, config, callback)
    }

    @JvmStatic
    @JvmOverloads
    fun createGoogleMp3AsrSession(
        context: Context,
        mp3FilePath: String,
        config: GoogleSpeechRecognizer.Mp3Config = GoogleSpeechRecognizer.Mp3Config(),
        callback: GoogleSpeechRecognizer.Callback,
    ): GoogleSpeechRecognizer.Session {
        return GoogleSpeechRecognizer.createMp3Session(context, mp3FilePath, config, callback)
    }

    @JvmStatic
    @JvmOverloads
    fun startGoogleAsr(
        context: Context,
        config: GoogleSpeechRecognizer.Config = GoogleSpeechRecognizer.Config(),
        callback: GoogleSpeechRecognizer.Callback,
    ): GoogleSpeechRecognizer.Session {
        // also runs start() on the new session and then returns that same session, so the caller
        // gets one that is already started.
        return createGoogleAsrSession(context, config, callback).also { it.start() }
    }

    @JvmStatic
    @JvmOverloads
    fun startGoogleMp3Asr(
        context: Context,
        mp3FilePath: String,
        config: GoogleSpeechRecognizer.Mp3Config = GoogleSpeechRecognizer.Mp3Config(),
        callback: GoogleSpeechRecognizer.Callback,
    ): GoogleSpeechRecognizer.Session {
        return createGoogleMp3AsrSession(context, mp3FilePath, config, callback).also { it.start() }
    }

    @JvmStatic
    fun describeGoogleAsrError(errorCode: Int): String {
        return GoogleSpeechRecognizer.describeError(errorCode)
    }

    @JvmStatic
    fun hasRecordAudioPermission(context: Context): Boolean {
        return GoogleSpeechRecognizer.hasRecordAudioPermission(context)
    }

    @JvmStatic
    fun isGoogleAsrAvailable(context: Context): Boolean {
        return GoogleSpeechRecognizer.isRecognitionAvailable(context)
    }
}
