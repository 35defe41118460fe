/*
 * Runs the city queries against the database under Robolectric: a trimmed name search with its
 * count, lookup by geoname id, and paging of the full list in name order.
 */
package com.rd.tengfei.utils

import com.rd.rdutils.AppProvider
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** World-clock cities: the shipped time_zone.db copied out of the assets, searched and paged. */
@RunWith(RobolectricTestRunner::class)
class WorldClockDbManagerTest {

    @Test
    fun citySearchFindsTheCityWithItsTimeZone() {
        // Done before the manager is first used; each test repeats it because either test may run
        // first.
        AppProvider.init(RuntimeEnvironment.getApplication())
        val manager = WorldClockDbManager.getInstance()
        val db = manager.openDatabase()
        // use closes the database when the block ends, also when an assertion throws.
        db.use {
            // The padded query is trimmed, so it behaves as plain Londo, and exactly one city
            // matches.
            assertEquals(1, manager.countCities(it, " Londo "))
            val found = manager.listCitiesLocalized(it, 1, 100, "Londo")
            assertEquals(listOf("London"), found.map { c -> c.cityName })
            assertEquals(found, manager.listCitiesLocalized(it, 1, 100, " Londo "))
            assertEquals("Europe/London", found[0].timezone)

            val byId = manager.findCityById(it, found[0].geonameId)!!
            assertEquals("London", byId.cityName)
            // An empty id finds nothing and gives null rather than throwing.
            assertNull(manager.findCityById(it, ""))
        }
    }

    @Test
    fun pagesFollowOneAnotherInNameOrder() {
        AppProvider.init(RuntimeEnvironment.getApplication())
        val manager = WorldClockDbManager.getInstance()
        manager.openDatabase().use {
            val all = manager.countAllCities(it)
            // Page 0 returns the same rows as page 1, as checked at the end, so pages count from 1
            // and page 2 is the next hundred.
            val first = manager.listCitiesLocalized(it, 0, 100)
            val second = manager.listCitiesLocalized(it, 2, 100)
            assertEquals(100, first.size)
            // More than 200 cities means page 2 is not empty, so second.first() exists.
            assertTrue(all > 200)
            assertTrue(first.last().asciiname <= second.first().asciiname)
            assertEquals(first, manager.listCitiesLocalized(it, 1, 100))
        }
    }
}
