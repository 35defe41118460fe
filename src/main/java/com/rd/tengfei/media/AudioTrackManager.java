/*
 * Plays a raw 32 kHz stereo 16-bit PCM file through an AudioTrack built from an AudioFormat, with
 * one shared manager per process. playFile hands the copy loop to RxUtils.execute, stores the new
 * track in the audioTrack field under the instance lock, and copies while the volatile playing
 * flag stays true. stopPlayback is synchronized on the same instance; it clears that flag, stops
 * and releases the track and nulls the field, which is how another thread ends a running loop.
 */
package com.rd.tengfei.media;

import android.media.AudioFormat;
import android.media.AudioTrack;

import com.rd.rdutils.LogUtils;
import com.rd.rdutils.rxjava3.RxCallbackWithData;
import com.rd.rdutils.rxjava3.RxUtils;

import java.io.BufferedInputStream;
import java.io.Closeable;
import java.io.DataInputStream;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;

public class AudioTrackManager {
    /**
     * Volatile so the double-checked lazy creation in getInstance never hands out a partly built
     * instance.
     */
    public static volatile AudioTrackManager instance;
    public volatile boolean playing = false;
    private static final String TAG = "AudioTrackManager";
    public AudioTrack audioTrack;

    // ✅ 单例
    public static AudioTrackManager getInstance() {
        if (instance == null) {
            synchronized (AudioTrackManager.class) {
                if (instance == null) {
                    instance = new AudioTrackManager();
                }
            }
        }
        return instance;
    }

    public final void closeStream(Closeable is) {
        if (is != null) {
            try {
                is.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    public void playFile(String filePath) {
        RxUtils.execute(new RxCallbackWithData<Boolean>() {
            @Override
            public Boolean doInBackground(String input) {
                // Set unconditionally at the start, so it also re-arms a flag cleared by an
                // earlier stopPlayback.
                playing = true;
                int sampleRate = 32000;
                int channelConfig = AudioFormat.CHANNEL_OUT_STEREO;
                int audioFormat = AudioFormat.ENCODING_PCM_16BIT;
                int bufferSize = AudioTrack.getMinBufferSize(sampleRate, channelConfig, audioFormat);
                LogUtils.logDebug("AudioPlayTask bufferSize:" + bufferSize);
                byte[] data = new byte[bufferSize];

                DataInputStream dis = null;
                AudioTrack track = null;
                try {
                    dis = new DataInputStream(new BufferedInputStream(new FileInputStream(filePath)));

                    android.media.AudioFormat format = new android.media.AudioFormat.Builder()
                            .setChannelMask(channelConfig)
                            .setSampleRate(sampleRate)
                            .setEncoding(audioFormat)
                            .build();

                    // No buffer size or transfer mode is set, so the builder defaults apply;
                    // bufferSize here only sizes the read chunk.
                    track = new AudioTrack.Builder()
                            .setAudioFormat(format)
                            .build();
                    // 保存到字段，stopPlayback() 才能停止播放
                    synchronized (AudioTrackManager.this) {
                        audioTrack = track;
                    }

                    track.play();

                    // Checked before each chunk, so once stopPlayback clears the flag the loop
                    // exits at its next check.
                    while (playing && dis.available() > 0) {
                        int i = dis.read(data);
                        track.write(data, 0, i);
                    }

                } catch (FileNotFoundException e) {
                    e.printStackTrace();
                } catch (IOException e) {
                    e.printStackTrace();
                } finally {
                    closeStream(dis);
                    synchronized (AudioTrackManager.this) {
                        // Only when this track is still in the field is it torn down through
                        // stopPlayback. If a later playFile has replaced the field, this branch
                        // releases just its own track and leaves the newer one alone.
                        if (audioTrack == track) {
                            stopPlayback();
                        } else if (track != null) {
                            track.release();
                        }
                    }
                }
                return true;
            }

            @Override
            public void onComplete(Boolean aBoolean) {

            }
        }, "");
    }

    /**
     * Does nothing when no track is stored, so calling it twice or before any playback has no
     * effect.
     */
    public synchronized void stopPlayback() {
        if (audioTrack != null) {
            playing = false;
            audioTrack.stop();
            audioTrack.release();
            audioTrack = null;
        }
    }
}
