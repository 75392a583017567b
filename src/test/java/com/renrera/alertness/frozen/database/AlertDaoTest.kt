/*
 * Tests the Room DAOs on a fresh in-memory database per test, with main-thread queries allowed so
 * the calls run inline. One test saves, replaces and deletes an area. The other loads a history
 * page between two times, then the latest alert of a friend at a point.
 */
package com.renrera.alertness.frozen.database

import androidx.paging.PagingSource
import androidx.room.Room
import androidx.test.core.app.ApplicationProvider
import androidx.test.ext.junit.runners.AndroidJUnit4
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith

@RunWith(AndroidJUnit4::class)
class AlertDaoTest {
    private val db = Room.inMemoryDatabaseBuilder(ApplicationProvider.getApplicationContext(), DatabaseManager::class.java)
        .allowMainThreadQueries().build()

    @After fun close() = db.close()

    @Test fun savesEditsAndDeletesAnArea() {
        val areas = db.alertAreaDao()
        areas.insertArea(AlertArea(title = "School", lat = 1.5, lng = 2.5, isLeave = false))
        val saved = areas.getAll().single()
        // isEnter is not passed, so the true here is its default value.
        assertEquals(listOf("School", 1.5, 2.5, true, false), with(saved) { listOf(title, lat, lng, isEnter, isLeave) })
        // Inserting a copy with the same areaId replaces the row instead of adding one, as the
        // single-element list below requires.
        areas.insertArea(saved.copy(title = "Old school"))
        assertEquals(listOf(saved.areaId to "Old school"), areas.getAll().map { it.areaId to it.title })
        areas.deleteArea(saved.areaId)
        assertEquals(0, areas.getAll().size)
    }

    @Test fun historyBetweenTwoTimesNewestFirstAndLastStateOfAFriend() = runBlocking {
        val alerts = db.alertDao()
        listOf(100L to true, 150L to false, 200L to true).forEach { (t, enter) ->
            alerts.insertAlert(AlertInfo(alertTime = t, nickName = "Ann", lat = 1.0, lng = 2.0, isEnter = enter))
        }
        val page = alerts.getAlertsBetween(99, 200).load(PagingSource.LoadParams.Refresh(null, 10, false))
        // 100 and 150 lie inside 99..200 but 200 is left out, so the upper bound is exclusive. The
        // rows come newest first.
        assertEquals(listOf(150L, 100L), (page as PagingSource.LoadResult.Page).data.map { it.alertTime })
        assertEquals(listOf(200L), alerts.getAlertsNear(0, "Ann", 1.0, 2.0)!!.map { it.alertTime })
    }
}
