package com.rd.ffmpeg

import com.google.gson.Gson
import de.sciss.jump3r.mp3.BitStream
import de.sciss.jump3r.mp3.GainAnalysis
import de.sciss.jump3r.mp3.ID3Tag
import de.sciss.jump3r.mp3.Lame
import de.sciss.jump3r.mp3.MPEGMode
import de.sciss.jump3r.mp3.Presets
import de.sciss.jump3r.mp3.Quantize
import de.sciss.jump3r.mp3.QuantizePVT
import de.sciss.jump3r.mp3.Reservoir
import de.sciss.jump3r.mp3.Takehiro
import de.sciss.jump3r.mp3.VBRTag
import de.sciss.jump3r.mp3.Version
import de.sciss.jump3r.mpg.Common
import de.sciss.jump3r.mpg.Interface
import de.sciss.jump3r.mpg.MPGLib
import io.github.jaredmdobson.concentus.OpusDecoder
import java.io.ByteArrayOutputStream
import java.io.File

/**
 * Audio conversion for watch recordings and chat voice messages. The native library these methods
 * were declared against (librdffmpeg.so: FFmpeg + LAME) is not in the tree, so the same work is
 * done here: MP3 encoding by jump3r (a Java port of LAME), Opus decoding by Concentus, and the Ogg
 * container and MP3 frame headers read in this class. Conversions return 0 on success and -1 on
 * failure.
 */
class RdFfmpegLib {
    // PCM 转 MP3，返回结果码
    fun convertPcmToMp3(
        inputPath: String,
        outputPath: String,
        sampleRate: Int = 44100,// 默认44100（常用采样率）
        channels: Int = 2,  // 默认2（双声道）
        format: String = "s16le",// 默认s16le（16位有符号小端）
        bitrateKbps: Int = 128, // MP3码率（单位：kbps），默认128kbps
        encoderTag: String = "LAME3.100" // 编码器标签
    ): Int {
        if (format != "s16le") return -1
        return result { encodeMp3(File(inputPath).readBytes(), sampleRate, channels, bitrateKbps, File(outputPath)) }
    }

    fun fetchMp3Info(inputPath: String): String = fetchMp3Info2(inputPath)

    /** The MP3's format and duration as the JSON of Mp3InfoResponse; code -1 when no MP3 frame is found. */
    fun fetchMp3Info2(inputPath: String): String {
        val gson = Gson()
        val data = try {
            File(inputPath).readBytes()
        } catch (e: Exception) {
            return gson.toJson(Mp3InfoResponse(-1, "error", "cannot read $inputPath"))
        }
        // An ID3v2 tag is skipped by its syncsafe size.
        var pos = if (data.size > 10 && String(data, 0, 3, Charsets.US_ASCII) == "ID3") {
            10 + ((data[6].toInt() and 0x7F) shl 21 or (data[7].toInt() and 0x7F shl 14) or (data[8].toInt() and 0x7F shl 7) or (data[9].toInt() and 0x7F))
        } else 0
        var samples = 0L
        var bytes = 0L
        var sampleRate = 0
        var channels = 0
        while (pos + 4 <= data.size) {
            val b1 = data[pos + 1].toInt() and 0xFF
            val b2 = data[pos + 2].toInt() and 0xFF
            val version = (b1 shr 3) and 3 // 3: MPEG-1, 2: MPEG-2, 0: MPEG-2.5
            val bitrateIndex = b2 shr 4
            val rateIndex = (b2 shr 2) and 3
            if ((data[pos].toInt() and 0xFF) != 0xFF || (b1 and 0xE0) != 0xE0 || version == 1 || (b1 shr 1 and 3) != 1 ||
                bitrateIndex == 0 || bitrateIndex == 15 || rateIndex == 3
            ) {
                pos++
                continue
            }
            val rate = intArrayOf(44100, 48000, 32000)[rateIndex] shr (if (version == 3) 0 else if (version == 2) 1 else 2)
            val kbps = (if (version == 3) MPEG1_L3_KBPS else MPEG2_L3_KBPS)[bitrateIndex]
            val frameSamples = if (version == 3) 1152 else 576
            val length = frameSamples / 8 * kbps * 1000 / rate + ((b2 shr 1) and 1)
            sampleRate = rate
            channels = if ((data[pos + 3].toInt() and 0xC0) == 0xC0) 1 else 2
            samples += frameSamples
            bytes += length
            pos += length
        }
        if (samples == 0L) return gson.toJson(Mp3InfoResponse(-1, "error", "no mp3 frame in $inputPath"))
        val duration = samples.toDouble() / sampleRate
        return gson.toJson(
            Mp3InfoResponse(
                0, "success", "mp3 ${duration}s",
                Mp3InfoData(inputPath, sampleRate, channels, (bytes * 8 / duration).toLong(), duration, "mp3", "mp3")
            )
        )
    }

    fun convertOggOpusToMp3(inputPath: String, outputPath: String): Int = result {
        val (pcm, channels) = decodeOggOpus(inputPath)
        encodeMp3(toBytes(pcm), OPUS_RATE, channels, 64 * channels, File(outputPath))
    }

    /** As convertOggOpusToMp3, with the channels mixed down to one. */
    fun convertOggOpusToMp3Mono(inputPath: String, outputPath: String): Int = result {
        val (pcm, channels) = decodeOggOpus(inputPath)
        val mono = ShortArray(pcm.size / channels) { i -> (0 until channels).sumOf { pcm[i * channels + it].toInt() }.div(channels).toShort() }
        encodeMp3(toBytes(mono), OPUS_RATE, 1, 64, File(outputPath))
    }

    companion object {
        private const val OPUS_RATE = 48000
        private val MPEG1_L3_KBPS = intArrayOf(0, 32, 40, 48, 56, 64, 80, 96, 112, 128, 160, 192, 224, 256, 320)
        private val MPEG2_L3_KBPS = intArrayOf(0, 8, 16, 24, 32, 40, 48, 56, 64, 80, 96, 112, 128, 144, 160)

        private fun result(block: () -> Unit): Int = try {
            block()
            0
        } catch (e: Exception) {
            e.printStackTrace()
            -1
        }

        /**
         * 16-bit little-endian PCM to MP3 through jump3r's mp3 package, wired as its LameEncoder wires it;
         * LameEncoder itself takes javax.sound.sampled.AudioFormat, which Android lacks.
         */
        private fun encodeMp3(pcm: ByteArray, sampleRate: Int, channels: Int, kbps: Int, out: File) {
            val lame = Lame()
            val ga = GainAnalysis(); val bs = BitStream(); val p = Presets(); val qupvt = QuantizePVT(); val qu = Quantize()
            val vbr = VBRTag(); val ver = Version(); val id3 = ID3Tag(); val rv = Reservoir(); val tak = Takehiro()
            val mpg = MPGLib(); val intf = Interface(); val common = Common()
            lame.setModules(ga, bs, p, qupvt, qu, vbr, ver, id3, mpg)
            bs.setModules(ga, mpg, ver, vbr)
            id3.setModules(bs, ver)
            p.setModules(lame)
            qu.setModules(bs, rv, qupvt, tak)
            qupvt.setModules(tak, rv, lame.enc.psy)
            rv.setModules(bs)
            tak.setModules(qupvt)
            vbr.setModules(lame, bs, ver)
            mpg.setModules(intf, common)
            intf.setModules(vbr, common)
            val gfp = lame.lame_init()
            gfp.num_channels = channels
            gfp.in_samplerate = sampleRate
            gfp.mode = if (channels == 1) MPEGMode.MONO else MPEGMode.JOINT_STEREO
            gfp.brate = kbps
            gfp.quality = 5 // middle of 0 (best) .. 9
            id3.id3tag_init(gfp)
            gfp.write_id3tag_automatic = false
            gfp.findReplayGain = true
            require(lame.lame_init_params(gfp) >= 0) { "mp3 encoder refused $sampleRate Hz, $channels ch, $kbps kbps" }
            val frames = pcm.size / 2 / channels
            // Samples scaled to the full int range, as the encoder's int input expects.
            val left = IntArray(frames) { (pcm[2 * it * channels].toInt() and 0xFF shl 16) or (pcm[2 * it * channels + 1].toInt() shl 24) }
            val right = if (channels == 1) left else IntArray(frames) { (pcm[2 * it * 2 + 2].toInt() and 0xFF shl 16) or (pcm[2 * it * 2 + 3].toInt() shl 24) }
            val buffer = ByteArray(frames * 5 / 4 + 7200)
            val mp3 = ByteArrayOutputStream()
            mp3.write(buffer, 0, lame.lame_encode_buffer_int(gfp, left, right, frames, buffer, 0, buffer.size))
            mp3.write(buffer, 0, lame.lame_encode_flush(gfp, buffer, 0, buffer.size))
            lame.lame_close(gfp)
            out.writeBytes(mp3.toByteArray())
        }

        /** The packets of an Ogg stream in order; a packet may span pages (lacing value 255 continues it). */
        private fun oggPackets(data: ByteArray): List<ByteArray> {
            val packets = ArrayList<ByteArray>()
            val packet = ByteArrayOutputStream()
            var pos = 0
            while (pos + 27 <= data.size) {
                require(String(data, pos, 4, Charsets.US_ASCII) == "OggS") { "not an Ogg page at $pos" }
                val segments = data[pos + 26].toInt() and 0xFF
                var body = pos + 27 + segments
                for (i in 0 until segments) {
                    val lace = data[pos + 27 + i].toInt() and 0xFF
                    packet.write(data, body, lace)
                    body += lace
                    if (lace < 255) {
                        packets.add(packet.toByteArray())
                        packet.reset()
                    }
                }
                pos = body
            }
            return packets
        }

        /** Interleaved 48 kHz samples and the channel count, the encoder's pre-skip removed. */
        private fun decodeOggOpus(path: String): Pair<ShortArray, Int> {
            val packets = oggPackets(File(path).readBytes())
            val head = packets.first()
            require(String(head, 0, 8, Charsets.US_ASCII) == "OpusHead") { "not an Opus stream" }
            val channels = head[9].toInt() and 0xFF
            val preSkip = (head[10].toInt() and 0xFF) or ((head[11].toInt() and 0xFF) shl 8)
            val decoder = OpusDecoder(OPUS_RATE, channels)
            val frame = ShortArray(5760 * channels)
            val pcm = ArrayList<Short>()
            // Packet 0 is the header, packet 1 the tags.
            for (packet in packets.drop(2)) {
                val n = decoder.decode(packet, 0, packet.size, frame, 0, 5760, false)
                for (i in 0 until n * channels) pcm.add(frame[i])
            }
            return pcm.drop(minOf(pcm.size, preSkip * channels)).toShortArray() to channels
        }

        private fun toBytes(pcm: ShortArray): ByteArray = ByteArray(pcm.size * 2).also {
            for (i in pcm.indices) {
                it[2 * i] = pcm[i].toInt().toByte()
                it[2 * i + 1] = (pcm[i].toInt() shr 8).toByte()
            }
        }
    }
}
