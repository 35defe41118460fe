/*
 * Describes one recording entry: an id, a name, a duration held as a string and a playing flag. It
 * is made Parcelable so it can be passed between Android components.
 */
package com.rd.rdbluetooth.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class RecordBean  implements Parcelable {

    public long id;//id
    public String name;//名称
    public String duration;//时长
    public boolean isPlaying;//是否正在播放



    public RecordBean() {
    }

    /**
     * Reads id, the playing byte, name and duration in the same order that writeToParcel writes
     * them. Changing one order without the other misreads every later field.
     */
    public RecordBean(Parcel in) {
        id = in.readLong();
        isPlaying = in.readByte() != 0;
        name = in.readString();
        duration = in.readString();
    }

    /**
     * Android calls this to rebuild RecordBean objects and arrays from a Parcel through the
     * constructor above.
     */
    public static final Creator<RecordBean> CREATOR = new Creator<RecordBean>() {
        @Override
        public RecordBean createFromParcel(Parcel in) {
            return new RecordBean(in);
        }

        @Override
        public RecordBean[] newArray(int size) {
            return new RecordBean[size];
        }
    };

    public String getDuration() {
        return duration;
    }

    public long getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public boolean isPlaying() {
        return isPlaying;
    }

    public void setDuration(String duration) {
        this.duration = duration;
    }

    public void setId(long id) {
        this.id = id;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPlaying(boolean playing) {
        isPlaying = playing;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(id);
        // The flag is written as 1 or 0 in a single byte, and the constructor treats any nonzero
        // byte as true.
        dest.writeByte((byte) (isPlaying ? 1 : 0));
        dest.writeString(name);
        dest.writeString(duration);
    }
}
