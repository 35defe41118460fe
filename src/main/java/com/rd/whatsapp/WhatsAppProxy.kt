/*
 * Wraps the process-wide WAClient: construction initializes the kit once, runs the caller's setup
 * lambda, attaches an event listener and authenticates with the MAC address. Login and
 * authentication events are mapped to app codes, stored in the read-only flags, and passed to
 * loginStatusCallback or to the next queued authentication callback. Incoming JSON messages are
 * parsed, given an app type, matched by timestamp with audio files under dir/audio, and handed to
 * msgResponse as AppMessage values. getChatAudio searches the same audio folder for a message
 * fetched by id.
 */
package com.rd.whatsapp

import RenreVio.IWhatsAppClientEventDelegate
import RenreVio.WAClient
import android.media.MediaPlayer
import android.util.Log
import com.google.gson.Gson
import java.io.File
import java.io.IOException
import java.util.Locale
import java.util.concurrent.ConcurrentLinkedQueue
import kotlin.math.ceil

class WhatsAppProxy(
    private val mac: String,
    val dir: String,
    val isDebug: Boolean = false,
    private val initLambda: (WhatsAppProxy) -> Unit,
    val msgResponse: (AppMessage) -> Unit,
) {
    companion object {
        /**
         * Kept on the companion so initWAMobileKit runs once per process for the shared client. It
         * is set only after init succeeds, so a failed init is tried again by the next proxy.
         */
        private var isInit = false
        val innerClient = WAClient()
    }

    private val TAG = "WhatsAppProxy"

    var clientAuthenticateState = false
        private set

    var clientLogin = false
        private set

    /**
     * Every proxy shares the companion's single client, so listener and authentication calls from
     * any proxy act on that same instance.
     */
    val client = innerClient

    /**
     * Callbacks waiting for authentication results, served first in, first out: each
     * authentication event removes one, so each callback answers exactly one event, and an event
     * arriving with the queue empty only updates clientAuthenticateState.
     */
    val authenticateStateQueue = ConcurrentLinkedQueue<(Long, Long, String?) -> Unit>()

    var loginStatusCallback: ((Long, String?) -> Unit)? = null

    val gson = Gson()

    private val chatList = ArrayList<WAChat>()

    private val messageList = ArrayList<WhatsAppMessage>()

    init {
        Log.e(TAG, "Initializing WhatAppProxy with MAC: $mac isDebug:$isDebug")

        if (!isInit) {
            try {
                client.initWAMobileKit(dir, isDebug)
                isInit = true
            } catch (c: Exception) {
                Log.e(TAG, "Init WA mobile kit failed: ${c.message}")
            }
        }

        // Runs after kit init but before this proxy's listener is attached, so the lambda can set
        // loginStatusCallback or queue authentication callbacks ahead of setEventListener.
        initLambda(this)

        val observer = object : IWhatsAppClientEventDelegate {
            override fun onLoginStatusChanged(status: Long, code: String?) {
                // Map the SDK connection status to the app's login status
                var handleStatus = when (status) {
                    3L -> 4L
                    2L -> 1L
                    10L -> 2L
                    12L -> 3L
                    11L -> 5L
                    else -> 0L
                }

                // Only SDK status 3, mapped to 4, marks the client as logged in; for example
                // status 10 maps to 2 and clears the flag, and any unlisted status maps to 0.
                clientLogin = handleStatus == 4L

                loginStatusCallback?.let {
                    it(handleStatus, code)
                }
            }

            override fun onClientAuthenticateStateChanged(status: Long, code: Long, msg: String?) {
                // Status 1 triggers client setup before the state is mapped and reported; a
                // failure there is only printed and the event is still delivered.
                if (1L == status) {
                    try {
                        client.initWAClient()
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }

                // Map the SDK authentication state to the app's state
                val handleStatus = when (status) {
                    1L -> 1L
                    3L -> 3L
                    2L -> 2L
                    else -> 0L
                }

                // Only mapped status 1 counts as authenticated; statuses 2 and 3 pass through
                // unchanged and any other value becomes 0.
                clientAuthenticateState = handleStatus == 1L

                authenticateStateQueue.size
                val lambda = authenticateStateQueue.poll()
                lambda?.let {
                    it(handleStatus, code, msg)
                }
            }

            override fun onReceiveMessage(msg: String?) {
                if (msg == null) return
                // A Gson parse failure is not caught here and propagates out of the event
                // callback.
                val pbmsg = gson.fromJson(msg, WhatsAppMessage::class.java)
                handleMsg(pbmsg)
            }
        }

        client.setEventListener(observer)

        // Any exception from authentication or language setup is swallowed, so construction still
        // completes.
        try {
            // The MAC loses its colons and is uppercased before authentication, so "a1:b2:c3"
            // becomes "A1B2C3".
            val macNew = mac.replace(":", "").uppercase(Locale.ROOT)
            client.authClient(macNew)

            val lan = Locale.getDefault().language
            client.setPrefersLanguage(lan ?: "en")
        } catch (e: Exception) {
            e.message
        }
    }

    private fun getAudioDuration(audio: File): Int {
        var duration: Int = 0

        val mediaPlayer = MediaPlayer()
        try {
            mediaPlayer.setDataSource(audio.absolutePath)
            mediaPlayer.prepare()
            val durationLong = mediaPlayer.duration
            // Adds one second and rounds up to whole seconds: a 2500 ms clip gives ceil(3.5) = 4,
            // while a failed read leaves 0.
            duration = ceil((durationLong + 1000) / 1000.0).toInt()
        } catch (e: IOException) {
            Log.e(TAG, "Get audio duration failed: ${e.message}")
        } finally {
            // Releasing in finally frees the player whether or not prepare succeeded.
            mediaPlayer.release()
        }

        return duration
    }

    private fun handleMsg(msg: WhatsAppMessage) {
        val nChatIndex = msg.chatIndex
        val nMsgIndex = msg.messageIndex
        // Sender roles 0 and 2 count as received; every other role counts as sent by this user and
        // is passed on as 1.
        val bFromMe = if (msg.senderRole == 0 || msg.senderRole == 2) false else true

        // Map the SDK message type to the app's message type
        msg.convertMessageType = when (msg.messageType.toLong()) {
            4L -> 4L
            7L -> 7L
            6L -> 6L
            2L -> 2L
            8L -> 8L
            5L -> 5L
            1L -> 1L
            0L -> 0L
            3L -> 3L
            else -> 0L
        }

        msg.toString()

        when (msg.convertMessageType) {
            1L -> {
                msgResponse(
                    AppMessage(
                        msg,
                        ProtocolMessage(nChatIndex, if (bFromMe) 1 else 0, nMsgIndex)
                    )
                )
            }
            // Files are matched by a name starting with the message timestamp; an mp3, wav or m4a
            // file is reported with its duration, otherwise an ogg or opus file is reported with
            // its path and a target "<timestamp>.mp3" path in the same folder, and with neither
            // nothing is sent.
            4L -> {
                val outputDir = File("$dir/audio")
                try {
                    // A missing or unreadable folder makes listFiles return null, which becomes an
                    // empty list here.
                    val audios = (outputDir.listFiles()?.filter { f -> f.isFile }
                        ?: emptyList())
                    val inputAudios = audios.filter { sFile ->
                        sFile.name.startsWith("${msg.timestamp}") && (sFile.name.endsWith("mp3") || sFile.name.endsWith(
                            "wav"
                        ) || sFile.name.endsWith("m4a"))
                    }

                    val inputVoices =
                        audios.filter { sFile -> sFile.name.startsWith("${msg.timestamp}") && (sFile.name.endsWith("ogg") || sFile.name.endsWith("opus")) }
                    if (inputAudios.isNotEmpty()) {
                        // When several files match, the first in listFiles order is used, and that
                        // order is not sorted.
                        val inputAudio = inputAudios.first()

                        val duration = getAudioDuration(inputAudio)
                        msgResponse(
                            AppMessage(
                                msg,
                                ProtocolMessage(nChatIndex, if (bFromMe) 1 else 0, nMsgIndex, duration)
                            )
                        )
                    } else {
                        if (inputVoices.isNotEmpty()) {
                            val inputVoice = inputVoices.first()

                            msgResponse(
                                AppMessage(
                                    msg,
                                    ProtocolMessage(nChatIndex, if (bFromMe) 1 else 0, nMsgIndex),
                                    AudioMessage(
                                        inputVoice.absolutePath,
                                        File(
                                            outputDir,
                                            "${msg.timestamp}.mp3"
                                        ).absolutePath
                                    )
                                )
                            )
                        }
                    }
                } catch (e: Exception) {
                    Log.e(TAG, "Handle audio message failed: ${e.message}")
                }
            }
            0L -> return
            else -> {
                // Every remaining type is forwarded with a duration of 0.
                msgResponse(
                    AppMessage(
                        msg,
                        ProtocolMessage(nChatIndex, if (bFromMe) 1 else 0, nMsgIndex, 0)
                    )
                )
            }
        }
    }

    fun clear() {
        chatList.clear()
        messageList.clear()
    }

    fun getChatAudio(message: Int): String? {
        // Fetches the stored message JSON by id; a null or blank result returns null, otherwise
        // only its timestamp is read.
        val timestamp = client.getMessageObjectByMessageId(message.toLong())?.ifBlank { return null }
            ?.let { gson.fromJson(it, WhatsAppMessage::class.java).timestamp } ?: return null
        val outputDir = File("$dir/audio")

        val files = outputDir.listFiles()

        // Unlike handleMsg, any of the five audio extensions matches here, including ogg and opus
        // sources, and the first match wins; a missing folder or no match returns null.
        val inputAudios = files?.find { sFile ->
            sFile.isFile && sFile.name.startsWith("$timestamp") && (sFile.name.endsWith("mp3") || sFile.name.endsWith(
                "wav"
            ) || sFile.name.endsWith("opus") || sFile.name.endsWith("ogg") || sFile.name.endsWith("m4a"))
        }

        return inputAudios?.absolutePath
    }
}
