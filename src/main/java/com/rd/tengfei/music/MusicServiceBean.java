/*
 * Holds a snapshot of music playback state (status, mode, volume, progress, title, plus a list of
 * MusicBean) and lets it pass between components as a Parcelable. writeToParcel and the Parcel
 * constructor work as a pair: they write and read the four ints and then the title in one fixed
 * sequence. CREATOR calls that constructor when Android rebuilds an instance.
 */
package com.rd.tengfei.music;

import android.os.Parcel;
import android.os.Parcelable;

import com.rd.rdbluetooth.bean.MusicBean;

import java.util.List;

public class MusicServiceBean implements Parcelable {
    public int status;
    public int mode;
    public int volume;
    public int progress;
    public String title;
    public List<MusicBean> musicList;

    public MusicServiceBean() {
    }

    /**
     * Reads fields back in exactly the order writeToParcel wrote them; swapping any two readInt
     * calls would silently shift values between fields, since a Parcel carries no field names.
     */
    public MusicServiceBean(Parcel parcel) {
        this.status = parcel.readInt();
        this.mode = parcel.readInt();
        this.volume = parcel.readInt();
        this.progress = parcel.readInt();

        this.title = parcel.readString();
    }

    public String getTitle() {
        return title;
    }

    public int getVolume() {
        return volume;
    }

    public int getStatus() {
        return status;
    }

    public int getMode() {
        return mode;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public List<MusicBean> getMusicList() {
        return musicList;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeInt(status);
        parcel.writeInt(mode);
        parcel.writeInt(volume);
        parcel.writeInt(progress);
        parcel.writeString(title);
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setVolume(int volume) {
        this.volume = volume;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setMode(int mode) {
        this.mode = mode;
    }

    public void setMusicList(List<MusicBean> musicList) {
        this.musicList = musicList;
    }

    public void setProgress(int progress) {
        this.progress = progress;
    }

    public int getProgress() {
        return progress;
    }

    /**
     * Required by the Parcelable contract; newArray only allocates, leaving each slot null.
     */
    public static final Creator<MusicServiceBean> CREATOR = new Creator<MusicServiceBean>() {
        @Override
        public MusicServiceBean createFromParcel(Parcel in) {
            return new MusicServiceBean(in);
        }

        @Override
        public MusicServiceBean[] newArray(int size) {
            return new MusicServiceBean[size];
        }
    };

}
