/*
 * Recognizes an audio file from a path string by wrapping it in a File and running
 * VoskFileRecognizer.recognizeZhVad with the given model directory and one fixed VadConfig. Any
 * exception from the recognizer propagates, and @Throws makes Java callers handle it.
 */
package com.rd.ffmpeg.speech

import android.content.Context

import java.io.File

object AudioRecognizer {
    @Throws(Exception::class)
    fun recognizeAudioFile(
        context: Context,
        modelDir: File,
        filePath: String,
    ): VoskFileRecognizer.RecognitionResult {
        return VoskFileRecognizer.recognizeZhVad(
            modelDir = modelDir,
            inputFile = File(filePath),
            config = VoskFileRecognizer.VadConfig(
                frameMs = 20,
                startFrames = 1200,
                endSilenceMs = 450,
                padFrames = 260,
                maxSegmentMs = 10_000,
                minSegmentMs = 120,
                mergeGapMs = 180,
                stripLeadingNoise = true,
                noiseBaseMs = 220,
                noiseThresholdFloor = 3200,
                startRatioBand = 1.6,
                startRatioDb = 120,
            ),
        )
    }

}
