package com.rd.ffmpeg

class RdFfmpegLib {
    // JNI 方法声明：PCM 转 MP3，返回结果码
    external fun convertPcmToMp3(
        inputPath: String,
        outputPath: String,
        sampleRate: Int = 44100,// 默认44100（常用采样率）
        channels: Int = 2,  // 默认2（双声道）
        format: String = "s16le",// 默认s16le（16位有符号小端）
        bitrateKbps: Int = 128, // MP3码率（单位：kbps），默认128kbps
        encoderTag: String = "LAME3.100" // 编码器标签
    ): Int

    external fun fetchMp3Info(inputPath: String): String

    external fun fetchMp3Info2(inputPath: String): String

    external fun convertOggOpusToMp3(inputPath: String, outputPath: String): Int

    external fun convertOggOpusToMp3Mono(inputPath: String, outputPath: String): Int

    companion object {
        init {
            // This runs in the class's static initializer, so the library is loaded before any
            // external method is called.
            System.loadLibrary("rdffmpeg")  // 加载 librdffmpeg.so
        }
    }
}
