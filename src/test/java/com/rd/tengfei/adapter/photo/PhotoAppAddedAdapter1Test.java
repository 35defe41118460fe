/*
 * Checks that inserting a photo into the checkbox photo grid is announced to its observer. It
 * starts from one photo and inserts another at position 1, which must leave the announced row
 * count at two.
 */
package com.rd.tengfei.adapter.photo;

import static org.junit.Assert.assertEquals;

import android.app.Application;

import com.rd.rdbluetooth.bean.PhotoAlbumBean;
import com.rd.rdutils.AppProvider;
import com.rd.rdutils.mmkv.MMKVUtils;
import com.rd.tengfei.StartRunner;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;

/** The photo grid with a checkbox on every photo. */
@RunWith(RobolectricTestRunner.class)
public class PhotoAppAddedAdapter1Test {
    @Test
    public void anAddedPhotoIsShownAsANewCell() {
        Application app = RuntimeEnvironment.getApplication();
        AppProvider.init(app);
        MMKVUtils.getInstance().init(app);
        ArrayList<PhotoAlbumBean> photos = new ArrayList<>();
        photos.add(new PhotoAlbumBean());
        PhotoAppAddedAdapter1 adapter = new PhotoAppAddedAdapter1(app, photos, 240, 240);
        // The counter is attached before the insert, so shown[0] reflects what addItem announces
        // to observers.
        int[] shown = StartRunner.rowsShown(adapter);
        adapter.addItem(1, new PhotoAlbumBean());
        assertEquals(2, shown[0]);
    }
}
