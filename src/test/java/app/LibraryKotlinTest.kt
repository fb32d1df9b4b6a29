/*
 * Robolectric tests of the compat and permission helpers. They cover AppSettingsAdapter built from
 * a type, from a manifest bundle and from the cached settings file, and its view-state JSON on
 * television versus other modes. They also cover SessionInsetsHelper keeping one session per tag,
 * and ListenerAdapter.then choosing its branch by kind. Two tests set static state,
 * OutputDeviceMonitor.status and DeviceState.uiModeManager, and leave it set afterwards.
 */
package app

import android.app.UiModeManager
import android.content.res.Configuration
import android.os.Bundle
import android.view.View
import app.compat.AppSettingsAdapter
import app.compat.SessionInsetsHelper
import app.permissions.ListenerAdapter
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import com.google.gson.JsonIOException
import com.google.gson.reflect.TypeToken
import devices.DeviceState
import model.StateSnapshot
import org.json.JSONArray
import org.junit.Assert.*
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import persistence.AppFiles
import tags.DataTag
import viewability.OutputDeviceMonitor
import viewabilitytypes.OutputDeviceStatus
import java.io.File
import java.util.EnumSet
import java.util.concurrent.CountDownLatch
import java.util.concurrent.TimeUnit

@RunWith(RobolectricTestRunner::class)
class LibraryKotlinTest {
    private val app = RuntimeEnvironment.getApplication()

    @Test
    fun appSettingsAdapterReadsEachSource() {
        // An EnumSet type that carries its element type is built empty. A raw EnumSet has no
        // element type, so construction throws JsonIOException.
        val set = AppSettingsAdapter(object : TypeToken<EnumSet<TimeUnit>>() {}.type).construct()
        assertEquals(EnumSet.noneOf(TimeUnit::class.java), set)
        assertThrows(JsonIOException::class.java) { AppSettingsAdapter(EnumSet::class.java).construct() }

        // Built from the application, the flag is unset and reads as null. A bundle with
        // firebase_sessions_enabled set to false reads as false.
        assertNull(AppSettingsAdapter(app).sessionsEnabled)
        val off = Bundle().apply { putBoolean("firebase_sessions_enabled", false) }
        assertEquals(false, AppSettingsAdapter(off).sessionsEnabled)

        // A missing settings file gives null and a valid JSON file is parsed. After the same file
        // is overwritten with broken JSON, the result is null rather than an exception.
        val files = AppFiles(app.filesDir)
        assertNull(AppSettingsAdapter(files).settingsJson)
        val settings = File(app.filesDir, "com.crashlytics.settings.json")
        settings.writeText("{\"cache_duration\":3600}")
        assertEquals(3600, AppSettingsAdapter(files).settingsJson!!.getInt("cache_duration"))
        settings.writeText("{broken")
        assertNull(AppSettingsAdapter(files).settingsJson)
    }

    @Test
    fun viewStateReportsNoOutputDeviceOnlyOnTelevision() {
        // The status is fixed at NOT_DETECTED, so only the UI mode changes the result below.
        OutputDeviceMonitor.status = OutputDeviceStatus.NOT_DETECTED
        val adapter = AppSettingsAdapter()
        val view = View(app)
        // With no UiModeManager, or in normal mode, noOutputDevice is false. Only television mode
        // makes it true.
        DeviceState.uiModeManager = null
        assertFalse(adapter.createViewState(view).getBoolean("noOutputDevice"))
        val uiMode = app.getSystemService(UiModeManager::class.java)
        DeviceState.uiModeManager = uiMode
        shadowOf(uiMode).setCurrentModeType(Configuration.UI_MODE_TYPE_NORMAL)
        assertFalse(adapter.createViewState(view).getBoolean("noOutputDevice"))
        shadowOf(uiMode).setCurrentModeType(Configuration.UI_MODE_TYPE_TELEVISION)
        val state = adapter.createViewState(view)
        assertTrue(state.getBoolean("noOutputDevice"))
        // The view was never laid out, so its reported width is 0.
        assertEquals(0, state.getInt("width"))
    }

    @Test
    fun sessionMapKeepsOneSessionPerTag() {
        val helper = SessionInsetsHelper(10)
        val tag = DataTag("card")
        // Before any session exists for the tag, the lookup gives null.
        assertNull(helper.getSessionIfActive(tag, null))
        val session = helper.createOrUpdateSession(tag, StateSnapshot(listOf("a")))
        assertEquals(listOf("a"), session.items)
        // DataTag is a data class, so a new instance with the same id finds the same session. A
        // null snapshot resets items to an empty list.
        assertSame(session, helper.createOrUpdateSession(DataTag("card"), null))
        assertEquals(emptyList<Any?>(), session.items)
        // A lookup with a snapshot also replaces the items. The revision ends at 3, one each for
        // the create, the update and this lookup.
        assertSame(session, helper.getSessionIfActive(tag, StateSnapshot(listOf("b"))))
        assertEquals(listOf("b"), session.items)
        assertEquals(3, session.revision)
        // A tag that was never used still gives null.
        assertNull(helper.getSessionIfActive(DataTag("other"), null))
    }

    @Test
    fun thenRunsTheBranchOfItsKind() {
        val latch = CountDownLatch(1)
        // Kind 12 counts the latch down and returns null.
        assertNull(ListenerAdapter(latch, 12).then(Tasks.forResult<Any?>(null)))
        assertEquals(0, latch.count)
        var ran = false
        // Kind 0 runs the Runnable and returns a completed Task.
        val done = ListenerAdapter(Runnable { ran = true }, 0).then(Tasks.forResult<Any?>(null)) as Task<*>
        assertTrue(ran && done.isComplete)

        // An empty activate.json is created first, so the failing case can show the file is kept.
        app.openFileOutput("activate.json", 0).close()
        val abt = h2.b_2()
        val cache = Z2.e_2(Z2.n_2(app, "activate.json"))
        val config = Y2.d_2(abt, cache)
        // Kind 3 on a failed task gives false and leaves activate.json in place.
        assertEquals(false, ListenerAdapter(config, 3).then(Tasks.forException<Any?>(Exception())))
        assertTrue(File(app.filesDir, "activate.json").exists())
        val activated = Z2.d_2(JSONArray("[{\"experimentId\":\"e1\"}]"))
        // On a successful task holding the activated experiments, it gives true and deletes
        // activate.json. The experiment id e1 then shows up in abt.
        assertEquals(true, ListenerAdapter(config, 3).then(Tasks.forResult<Any?>(activated)))
        assertFalse(File(app.filesDir, "activate.json").exists())
        assertNull(cache.c.result)
        assertEquals("e1", abt.experiments[0]["experimentId"])
    }
}
