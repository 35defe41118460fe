package com.rd.rdhttp.bean.http.chatgpt.play;

/**
 * The audio of a play directive: its stream.
 */
public class AudioItem {

    private Stream stream;

    public Stream getStream() {
        return stream;
    }

    public void setStream(Stream stream) {
        this.stream = stream;
    }
}
