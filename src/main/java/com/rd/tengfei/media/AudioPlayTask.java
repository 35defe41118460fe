/*
 * Streams a raw PCM file to an AudioTrack on the AsyncTask worker thread, assuming 16 kHz, 16-bit
 * samples and the default output channel layout. doInBackground sizes one buffer from the platform
 * minimum, opens the file, starts the track and copies chunk by chunk until the stream reports
 * nothing more available. Errors are only printed, and the finally block frees both resources
 * whether or not playback finished.
 */
package com.rd.tengfei.media;

import android.media.AudioFormat;
import android.media.AudioManager;
import android.media.AudioTrack;
import android.os.AsyncTask;

import com.rd.rdutils.LogUtils;

import java.io.BufferedInputStream;
import java.io.Closeable;
import java.io.DataInputStream;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;

public class AudioPlayTask extends AsyncTask<Void, Integer, Void> {
    public String filePath;

    public AudioPlayTask(String filePath) {
        this.filePath = filePath;
    }

    @Override
    public Void doInBackground(Void... params) {
        DataInputStream dis = null;
        AudioTrack player = null;
        try {
            // The minimum size comes back in bytes and is reused both as the read chunk and as the
            // track's buffer size, so each read fills at most one track buffer.
            int bufferSize = AudioTrack.getMinBufferSize(16000, // 设置音频数据的采样
                    AudioFormat.CHANNEL_OUT_DEFAULT, // 设置输出声道为默认声道
                    AudioFormat.ENCODING_PCM_16BIT); // 设置⾳频数据块是8位还是16位
            LogUtils.logDebug("AudioPlayTask bufferSize:" + bufferSize);
            byte[] data = new byte[bufferSize];

            dis = new DataInputStream(new BufferedInputStream(new FileInputStream(filePath)));
            int i = 0;
            player = new AudioTrack(AudioManager.STREAM_MUSIC, 16000, AudioFormat.CHANNEL_OUT_DEFAULT, AudioFormat.ENCODING_PCM_16BIT, bufferSize, AudioTrack.MODE_STREAM);
            player.play();

            while (dis.available() > 0) {
                i = dis.read(data);

                // Only the i bytes actually read are written, so a short final chunk does not
                // replay stale bytes left from the previous pass.
                player.write(data, 0, i);
            }
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            // The input stream is closed and the track is released here.
            closeQuietly(dis);
            if (player != null) {
                player.release();
            }
        }
        return null;
    }

    /**
     * Accepts null so the finally block can call it even when opening the file failed.
     */
    public final void closeQuietly(Closeable closeable) {
        if (closeable != null) {
            try {
                closeable.close();
            } catch (IOException ex) {
                ex.printStackTrace();
            }
        }
    }

    @Override
    public void onPostExecute(Void a) {
        super.onPostExecute(a);
    }
}
