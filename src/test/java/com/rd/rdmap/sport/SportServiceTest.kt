/*
 * Starts SportService with the start action and a sport model, then checks that the saved track is
 * emptied and that one SportEvent with state 1 reaches EventDispatcher's sendEvent flow.
 */
package com.rd.rdmap.sport

import android.content.Intent
import com.amap.api.maps.model.LatLng
import com.rd.rdmap.sport.enums.SportModelEnum
import com.rd.rdmap.sport.event.SportEvent
import com.rd.rdutils.AppProvider
import com.rd.rdutils.mmkv.MMKVUtils
import com.rd.rdutils.reposity.EventDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** Starting a phone sport session begins an empty track and tells the sport screen it started. */
@RunWith(RobolectricTestRunner::class)
class SportServiceTest {
    @Test
    fun startCommandClearsTheTrackAndPostsStarted() {
        val app = RuntimeEnvironment.getApplication()
        AppProvider.init(app)
        MMKVUtils.getInstance().init(app)
        // A point is saved first so the empty check at the end shows the start command cleared it.
        SportTool.saveLocationPoints(listOf(LatLng(22.54, 113.93)))
        val posted = mutableListOf<SportEvent>()
        // Unconfined runs the collector in the calling thread up to its first suspension, so it is
        // already collecting before the service starts.
        val scope = CoroutineScope(Dispatchers.Unconfined)
        scope.launch { EventDispatcher.getInstance().sendEvent.collect { if (it is SportEvent) posted.add(it) } }

        val intent = Intent(app, SportService::class.java).setAction(SportTool.CONNECT_SPORT_ACTION_START)
            .putExtra(SportTool.KEY_SPORT_MODEL, SportModelEnum.values()[0])
        // startCommand(0, 1) calls onStartCommand with flags 0 and start id 1 on the created
        // service.
        Robolectric.buildService(SportService::class.java, intent).create().startCommand(0, 1)
        scope.cancel()

        assertTrue(SportTool.getLocationPoints().isEmpty())
        assertEquals(listOf(1), posted.map { it.state })
    }
}
