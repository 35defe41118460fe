/*
 * Carries one song's file details, tag text, media ids and selection or playback flags, and lets
 * it travel between Android components as a Parcelable. writeToParcel and the Parcel constructor
 * must handle the fields in the same order and with the same types, because a Parcel is read back
 * by position. CREATOR hands the constructor to the framework. Fields are public and also have
 * getters and setters, so both paths change the same state.
 */
package com.rd.rdbluetooth.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class MusicBean implements Parcelable {

    public String name;//歌曲名称(id3v1)
    public String path;//歌曲路径
    public long size;//歌曲大小
    public boolean isWatchMusic;//是否是手表音乐
    public boolean isLocalMusicSelected;//是否被选中
    public boolean isWatchMusicSelected;//是否被选中删除
    public boolean isPlaying;//是否正在播放
    public int type;//歌曲文件类型;


    public int duration;//歌曲时间
    public String artist;//歌曲的艺术家
    public String title;//歌曲标题(id3v2)
    public String album;//歌曲的专辑名
    public String album_art;
    public long id;//歌曲id
    public int album_id;//专辑id


    public MusicBean() {
    }

    /**
     * Reads fields in exactly the sequence that writeToParcel writes them: id, artist, title,
     * album, album_art, path, duration, size, four flag bytes, name, type, album_id. If a field is
     * added or moved in one method but not the other, every later read lands on the wrong value.
     */
    public MusicBean(Parcel in) {
        id = in.readLong();
        artist = in.readString();
        title = in.readString();
        album = in.readString();
        album_art = in.readString();
        path = in.readString();
        duration = in.readInt();

        size = in.readLong();
        // Booleans travel as single bytes. Any nonzero byte reads back as true, and writeToParcel
        // only writes 0 or 1.
        isLocalMusicSelected = in.readByte() != 0;
        isWatchMusicSelected = in.readByte() != 0;
        isWatchMusic = in.readByte() != 0;
        isPlaying = in.readByte() != 0;
        name = in.readString();
        type = in.readInt();
        album_id =in.readInt();
    }

    /**
     * Static hook that Android uses to rebuild MusicBean objects and arrays from a Parcel. It
     * delegates to the Parcel constructor above.
     */
    public static final Creator<MusicBean> CREATOR = new Creator<MusicBean>() {
        @Override
        public MusicBean createFromParcel(Parcel in) {
            return new MusicBean(in);
        }

        @Override
        public MusicBean[] newArray(int size) {
            return new MusicBean[size];
        }
    };

    public String getAlbum() {
        return album;
    }

    public String getAlbum_art() {
        return album_art;
    }

    public int getAlbum_id() {
        return album_id;
    }

    public String getArtist() {
        return artist;
    }

    public int getDuration() {
        return duration;
    }

    public long getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getPath() {
        return path;
    }

    public long getSize() {
        return size;
    }

    public String getTitle() {
        return title;
    }

    public int getType() {
        return type;
    }

    public boolean isLocalMusicSelected() {
        return isLocalMusicSelected;
    }

    public boolean isPlaying() {
        return isPlaying;
    }

    public boolean isWatchMusic() {
        return isWatchMusic;
    }

    public boolean isWatchMusicSelected() {
        return isWatchMusicSelected;
    }

    public void setAlbum(String album) {
        this.album = album;
    }

    public void setAlbum_art(String album_art) {
        this.album_art = album_art;
    }

    public void setAlbum_id(int album_id) {
        this.album_id = album_id;
    }

    public void setArtist(String artist) {
        this.artist = artist;
    }

    public void setDuration(int duration) {
        this.duration = duration;
    }

    public void setId(long id) {
        this.id = id;
    }

    public void setLocalMusicSelected(boolean localMusicSelected) {
        isLocalMusicSelected = localMusicSelected;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public void setPlaying(boolean playing) {
        isPlaying = playing;
    }

    public void setSize(long size) {
        this.size = size;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setWatchMusic(boolean watchMusic) {
        isWatchMusic = watchMusic;
    }

    public void setWatchMusicSelected(boolean watchMusicSelected) {
        isWatchMusicSelected = watchMusicSelected;
    }

    @Override
    public int describeContents() {
        // Zero means the parcelled data holds no special objects such as file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Each write here pairs with a read of the same type at the same position in the Parcel
        // constructor.
        dest.writeLong(id);
        dest.writeString(artist);
        dest.writeString(title);
        dest.writeString(album);
        dest.writeString(album_art);
        dest.writeString(path);
        dest.writeInt(duration);

        dest.writeLong(size);
        // The flag order is local-selected, watch-selected, watch-music, then playing. It must
        // stay identical to the four readByte calls in the constructor.
        dest.writeByte((byte) (isLocalMusicSelected ? 1 : 0));
        dest.writeByte((byte) (isWatchMusicSelected ? 1 : 0));
        dest.writeByte((byte) (isWatchMusic ? 1 : 0));
        dest.writeByte((byte) (isPlaying ? 1 : 0));
        dest.writeString(name);
        dest.writeInt(type);
        dest.writeInt(album_id);
    }

}
