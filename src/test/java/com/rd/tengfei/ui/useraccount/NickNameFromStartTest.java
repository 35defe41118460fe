/*
 * Walks the app from its first screen to the nickname editor, then checks that clearing the field
 * and saving a retyped name stores that name. StartRunner launches the app, accepts the agreement,
 * binds, and clicks views by their id names. The local server is started before any screen opens.
 */
package com.rd.tengfei.ui.useraccount;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.rd.rdbluetooth.utils.BleSpUtils;
import com.rd.rdhttp.server.LocalServer;
import com.rd.tengfei.StartRunner;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Job, from the start: Me → personal data → nick name; her tap on Clear empties the field, and Save keeps the name she types. */
@RunWith(RobolectricTestRunner.class)
public class NickNameFromStartTest {

    @Test
    public void clearedNickNameIsRetypedAndSaved() throws Exception {
        LocalServer.start();
        Activity main = StartRunner.click(StartRunner.launch(), "bt_agree");
        StartRunner.bind(main);
        // Each StartRunner.click returns the activity it opened, so the calls chain from the main
        // screen through the Me tab to personal data and then to the nickname screen.
        Activity personal = StartRunner.click(StartRunner.click(main, "tab_me"), "mi_personal_data");
        NickNameActivity screen = (NickNameActivity) StartRunner.click(personal, "mi_nick_name");
        screen.binding.etNickName.setText("Walker");
        StartRunner.click(screen, "rl_clear");
        assertEquals("", screen.binding.etNickName.getText().toString());
        // With the field emptied by Clear, the counter reads 20.
        assertEquals("20", screen.binding.tvCount.getText().toString());
        screen.binding.etNickName.setText("Runner");
        // Save is the title bar's text view, so it is tapped directly through the binding.
        StartRunner.tap(screen.binding.titleBar.binding.titleText); // Save
        // The name must reach the user stored in BleSpUtils, not just the field, and the screen
        // must then be finishing.
        assertEquals("Runner", BleSpUtils.getInstance().getUser().getNickName());
        assertTrue(screen.isFinishing());
    }
}
