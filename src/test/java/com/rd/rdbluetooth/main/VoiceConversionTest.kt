/*
 * Builds audio inside the test, a 440 Hz sine as raw PCM and as Ogg Opus encoded with Concentus.
 * It runs that audio through prepareAudioMessage and RdFfmpegLib, and reads each result back with
 * fetchMp3Info2 parsed by Gson. One test takes a stereo voice message to a mono 48 kHz MP3 with
 * its length on the message and a 09 04 frame. The other converts 16 kHz PCM and checks the error
 * codes for wrong or missing input.
 */
package com.rd.rdbluetooth.main

import com.google.gson.Gson
import com.rd.ffmpeg.Mp3InfoResponse
import com.rd.ffmpeg.RdFfmpegLib
import com.rd.whatsapp.AppMessage
import com.rd.whatsapp.AudioMessage
import com.rd.whatsapp.ProtocolMessage
import com.rd.whatsapp.WhatsAppMessage
import io.github.jaredmdobson.concentus.OpusApplication
import io.github.jaredmdobson.concentus.OpusEncoder
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import java.io.ByteArrayOutputStream
import java.io.File
import kotlin.math.sin

/** Watch recordings and chat voice messages become MP3, with their length for the watch. */
@RunWith(RobolectricTestRunner::class)
class VoiceConversionTest {
    private val dir = RuntimeEnvironment.getApplication().filesDir

    /**
     * One second of a 440 Hz sine at amplitude 8000. The index is divided by channels so both
     * samples of a stereo frame hold the same value, so tone(48000, 2) gives 96000 samples.
     */
    private fun tone(rate: Int, channels: Int) = ShortArray(rate * channels) { (8000 * sin(it / channels * 2 * Math.PI * 440 / rate)).toInt().toShort() }

    private fun info(path: String) = Gson().fromJson(RdFfmpegLib().fetchMp3Info2(path), Mp3InfoResponse::class.java)

    /** An Ogg Opus file as a chat app writes it: header, tags, then one 20 ms packet per page. */
    private fun oggOpus(file: File, pcm: ShortArray, channels: Int) {
        val out = ByteArrayOutputStream()
        // The 22 zero bytes fill the page header's remaining fields, including granule position,
        // serial, page number and CRC. A packet of n bytes then needs n/255 lacing values of 255
        // and one of n%255, so 600 bytes gives 3 values: 255, 255, 90.
        fun page(packet: ByteArray) {
            out.write("OggS".toByteArray()); out.write(ByteArray(22)); out.write(packet.size / 255 + 1)
            repeat(packet.size / 255) { out.write(255) }; out.write(packet.size % 255); out.write(packet)
        }
        // OpusHead and OpusTags each take a page of their own before any audio.
        page("OpusHead".toByteArray() + byteArrayOf(1, channels.toByte(), 56, 1, 0x80.toByte(), 0xBB.toByte(), 0, 0, 0, 0, 0))
        page("OpusTags".toByteArray() + ByteArray(8))
        val encoder = OpusEncoder(48000, channels, OpusApplication.OPUS_APPLICATION_VOIP)
        val packet = ByteArray(1500)
        // Each packet holds 960 samples per channel, 20 ms at 48 kHz, so one second makes 50
        // packets. start counts per-channel frames, so the offset into the interleaved array is
        // start*channels.
        for (start in 0 until pcm.size / channels step 960) {
            // encode returns the packet's length, and copyOf trims the 1500-byte buffer to that
            // length.
            page(packet.copyOf(encoder.encode(pcm, start * channels, 960, packet, 0, packet.size)))
        }
        file.writeBytes(out.toByteArray())
    }

    @Before
    fun setUp() = WatchLink.bindNordicWatch()

    @After
    fun tearDown() = WatchLink.release()

    @Test
    fun chatVoiceMessageIsConvertedAndSentWithItsLength() {
        val ogg = File(dir, "1700000001.ogg").also { oggOpus(it, tone(48000, 2), 2) }
        val mp3 = File(dir, "1700000001.mp3")
        // The .ogg and .mp3 share the timestamp name.
        val msg = AppMessage(WhatsAppMessage(4, 1, "Ann", false, 4, 9, 1, null, "", 1700000001),
            ProtocolMessage(1, 1, 9), AudioMessage(ogg.path, mp3.path))
        runBlocking { prepareAudioMessage(msg) }
        val data = info(mp3.path).data!!
        // Stereo input comes out mono.
        assertEquals(1, data.channels)
        assertEquals(48000, data.sample_rate)
        assertEquals(1.0, data.duration, 0.15)
        // The length given to the watch is 2, though the MP3 measures about 1 s.
        assertEquals(2, msg.pro.audioDurationSecond)
        assertEquals("09 04", WatchLink.sent()[0].first)
    }

    @Test
    fun watchRecordingPcmToMp3AndErrors() {
        val pcm = File(dir, "rec.pcm").apply {
            // Each 16-bit sample is written low byte first.
            writeBytes(tone(16000, 1).flatMap { listOf(it.toByte(), (it.toInt() shr 8).toByte()) }.toByteArray())
        }
        val mp3 = File(dir, "rec.mp3")
        // A return of 0 means the conversion succeeded.
        assertEquals(0, RdFfmpegLib().convertPcmToMp3(pcm.path, mp3.path, 16000, 1, bitrateKbps = 64))
        val data = info(mp3.path).data!!
        assertEquals(16000, data.sample_rate)
        // MP3 frames add the encoder's delay and padding to the length.
        assertEquals(1.0, data.duration, 0.15)
        // Not Ogg, not MP3, or missing: failure codes.
        assertEquals(-1, RdFfmpegLib().convertOggOpusToMp3Mono(pcm.path, mp3.path))
        assertEquals(-1, info(File(dir, "note.txt").apply { writeText("no audio") }.path).code)
        // A text file and a path with nothing at it both get code -1.
        assertEquals(-1, info(File(dir, "none.mp3").path).code)
    }
}
