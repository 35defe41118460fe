/*
 * Builds lists of MusicBean entries for local MP3 files in two ways. Querying the Android media
 * store yields full metadata and drops small and duplicate tracks. Walking folders on disk yields
 * only title and path. The folder walkers share one pattern: files passing isMp3File are added,
 * subdirectories recurse through scanDirectory, and a folder that cannot be listed gives an empty
 * list. Two small helpers format a millisecond duration and read an album art path from the media
 * store.
 */
package com.rd.rdpresenter.utils;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.provider.MediaStore;
import android.text.TextUtils;

import com.rd.rdbluetooth.bean.MusicBean;
import com.rd.rdutils.FileUtils;
import com.rd.rdutils.LogUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class MusicUtils {
    /**
     * 查询媒体库中的 MP3 音乐，去除过小的文件和重复项
     */
    public static List<MusicBean> queryLocalMusic(Context context) {
        List<MusicBean> list = new ArrayList<>();
        ContentResolver resolver = context.getContentResolver();
        // The fifth argument is the sort order, so all audio rows come back ordered by IS_MUSIC;
        // only the extension check below narrows them.
        Cursor cursor = resolver.query(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, null, null, null, MediaStore.Audio.Media.IS_MUSIC);
        if (cursor != null) {
            // The try/finally closes the cursor even when getColumnIndexOrThrow throws for a
            // missing column.
            try {
            while (cursor.moveToNext()) {
                int columnIndex = cursor.getColumnIndexOrThrow(MediaStore.Audio.Media.DATA);
                String path = cursor.getString(columnIndex);
                // Lowercasing makes this check case-insensitive, so "A.MP3" passes here, unlike in
                // isMp3File, which the folder scans use.
                if (path == null || !path.toLowerCase(Locale.ENGLISH).endsWith(".mp3")) {
                    // 不是 MP3 文件，跳过
                    continue;
                }
                MusicBean musicBean = new MusicBean();
                columnIndex = cursor.getColumnIndexOrThrow(MediaStore.Audio.Media.ARTIST);
                musicBean.setArtist(cursor.getString(columnIndex));
                columnIndex = cursor.getColumnIndexOrThrow(MediaStore.Audio.Media.ALBUM);
                musicBean.setAlbum(cursor.getString(columnIndex));
                musicBean.setPath(path);
                // The title is the text between the last "/" and the last "."; for
                // "/sdcard/Music/Band - Song.mp3" it is "Band - Song". Since the path ends in
                // ".mp3", lastIndex is never negative here.
                int firstIndex = path.lastIndexOf("/");
                int lastIndex = path.lastIndexOf(".");
                if (lastIndex >= 0) {
                    musicBean.setTitle(path.substring(firstIndex + 1, lastIndex));
                } else {
                    musicBean.setTitle(path.substring(firstIndex + 1, path.length()));
                }
               LogUtils.logDebug("MusicUtils path:" + musicBean.getPath());
                LogUtils.logDebug("MusicUtils title:" + musicBean.getTitle());
                columnIndex = cursor.getColumnIndexOrThrow(MediaStore.Audio.Media.DURATION);
                musicBean.setDuration(cursor.getInt(columnIndex));
                columnIndex = cursor.getColumnIndexOrThrow(MediaStore.Audio.Media.SIZE);
                musicBean.setSize(cursor.getLong(columnIndex));
                // Only files over 800000 bytes are kept; smaller rows are dropped silently.
                if (musicBean.getSize() > 800000L) {
                    String tit=musicBean.getTitle();
                    // The text before the first "-" replaces the stored artist and is not trimmed,
                    // so "Band - Song" gives "Band " with its trailing space.
                    if (tit.contains("-")){
                        String mArr=tit.split("-")[0];
                        musicBean.setArtist(mArr);
                    }
                    // Runs after the artist override, so duplicates are judged on the derived
                    // artist; each check scans the whole list.
                    if (isDuplicate(list,musicBean)){
                        continue;
                    }
                    list.add(musicBean);

                }
            }
            } finally {
                cursor.close();
            }
        }
        return list;
    }
    /**
     * 判断是否存在相同的音乐文件
     *
     * @return true 存在重复  false 不存在重复
     */
    public static boolean isDuplicate(List<MusicBean> list, MusicBean musicBean) {
        if (list == null || list.isEmpty()) {
            return false;
        }
        for (MusicBean bean : list) {
            // Two beans match only when title, artist and size all agree; TextUtils.equals treats
            // two nulls as equal.
            if (TextUtils.equals(bean.getTitle(),musicBean.getTitle())&&TextUtils.equals(bean.getArtist(), musicBean.getArtist())&&bean.getSize()==musicBean.getSize()) {
                return true;
            }
        }
        return false;
    }
    /**
     * 扫描Music文件夹
     *
     * @param context
     * @return 文件夹中的歌曲集合
     */
    public static List<MusicBean> scanMusicFolder(Context context) {
        List<MusicBean> musicList = new ArrayList<>();
        String path = FileUtils.getDumpDir(context) + "/Music";
        File musicFolder = new File(path);
        // listFiles returns null when the folder is missing or is not a directory, and the method
        // then returns an empty list.
        File[] files = musicFolder.listFiles();
        if (files == null) {
            return musicList;
        }
        for (File file : files) {
            String fileName = file.getName();
            // Beans from folder scans get only a title and a path; artist, album, duration and
            // size are not set.
            if (file.isFile() && isMp3File(fileName)) {
                MusicBean music = new MusicBean();
                // 设置歌曲名称，去除扩展名
                music.setTitle(fileName.substring(0, fileName.length() - 4));
                // 设置本地路径
                music.setPath(file.getAbsolutePath());
                // 将歌曲信息添加到列表中
                musicList.add(music);
            }else if (file.isDirectory()){
                // Nested folders recurse through scanDirectory, which applies the same rules at
                // every depth.
                List<MusicBean> list = scanDirectory(file);
                if (list!=null&&!list.isEmpty()){
                    musicList.addAll(list);
                }
            }
        }
        return musicList;
    }

    /**
     * Does the same walk as scanMusicFolder but can start from any folder; results keep listFiles
     * order, with a subfolder's tracks inserted where that subfolder appears.
     */
    public static List<MusicBean> scanDirectory(File path){
        List<MusicBean> musicList = new ArrayList<>();
        File musicFolder = path;
        File[] files = musicFolder.listFiles();
        if (files == null) {
            return musicList;
        }
        for (File file : files) {
            String fileName = file.getName();
            if (file.isFile() && isMp3File(fileName)) {
                MusicBean music = new MusicBean();
                // 设置歌曲名称，去除扩展名
                music.setTitle(fileName.substring(0, fileName.length() - 4));
                // 设置本地路径
                music.setPath(file.getAbsolutePath());
                // 将歌曲信息添加到列表中
                musicList.add(music);
            }else if (file.isDirectory()){
                List<MusicBean> list = scanDirectory(file);
                if (list!=null&&!list.isEmpty()){
                    musicList.addAll(list);
                }
            }
        }
        return musicList;
    }

    //判断是否是Mp3文件
    public static boolean isMp3File(String fileName) {
        // The check is case-sensitive, so "song.MP3" is rejected.
        if (fileName == null || TextUtils.isEmpty(fileName)) {
            return false;
        }
        return fileName.endsWith(".mp3");
    }

    public static String queryAlbumArt(Context context) {
        String albumArtPath = null;
        // 查询专辑封面和专辑名
        String[] projection = {MediaStore.Audio.Albums.ALBUM_ART, MediaStore.Audio.Albums.ALBUM};
        Cursor cursor = context.getContentResolver().query(MediaStore.Audio.Albums.EXTERNAL_CONTENT_URI, projection, null, null, null);
        if (cursor != null) {
            // Each row overwrites albumArtPath, so the result is the value from the last row, or
            // null when the cursor is null or empty.
            if (cursor.moveToFirst()) {
                do {
                    // 获取专辑封面路径和专辑名
                    albumArtPath = cursor.getString(0);
                    String albumName = cursor.getString(1);
                } while (cursor.moveToNext());
            }
            cursor.close();
        }
        return albumArtPath;
    }

    /**
     * Counts whole seconds only, and minutes are not capped at 60: 185000 ms gives s=185 and
     * second 5, so "3:05", while 3725000 gives "62:05".
     */
    public static String formatDuration(int millisecond) {
        int s = millisecond / 1000;
        int second = s % 60;
        if (second < 10) {
            return s / 60 + ":0" + second;
        } else {
            return s / 60 + ":" + second;
        }
    }

    /**
     * 在目录下查找名称包含 browser 的子目录并扫描其中的音乐
     */
    public static List<MusicBean> findMusicInBrowserDir(Context context, String path) {
        File dir = new File(path);
        if (!dir.exists()) {
            return null;
        }
        File[] files = dir.listFiles();
        if (files == null) {
            return null;
        }
        // Only the first entry in listFiles order whose lowercase name contains "browser" is
        // scanned; null means a missing folder, a folder that cannot be listed, or no match.
        for (File file : files) {
            String name = file.getName();
            if (name.toLowerCase(Locale.ENGLISH).contains("browser")) {
                // If the match is a file, scanMusicDir finds that it exists but cannot list it,
                // and returns an empty list.
                return scanMusicDir(context, path + "/" + name);
            }
        }
        return null;
    }

    public static List<MusicBean> scanMusicDir(Context context, String path) {
        File dir = new File(path);
        // Null signals a missing path, while an existing path that cannot be listed gives an empty
        // list; callers must handle both.
        if (!dir.exists()) {
            return null;
        }
        List<MusicBean> musicList = new ArrayList<>();
        File[] files = dir.listFiles();
        if (files == null) {
            return musicList;
        }
        for (File file : files) {
            String fileName = file.getName();
            if (file.isFile() && isMp3File(fileName)) {
                MusicBean music = new MusicBean();
                // 设置歌曲名称，去除扩展名
                music.setTitle(fileName.substring(0, fileName.length() - 4));
                // 设置本地路径
                music.setPath(file.getAbsolutePath());
                // 将歌曲信息添加到列表中
                musicList.add(music);
            }else if (file.isDirectory()){
                List<MusicBean> list = scanDirectory(file);
                if (list!=null&&!list.isEmpty()){
                    musicList.addAll(list);
                }
            }
        }
        return musicList;
    }
}
