/*
 * Wraps one object and lets it act as whichever of several roles fits it: WebView provider
 * factory, Gson object constructor, event logger, Runnable, or a reader of meta-data and cached
 * settings. Each constructor chooses what is wrapped, and each member casts `target` to the one
 * type it needs. A member called on an adapter holding some other type throws ClassCastException.
 * No state is shared between members, so the call order does not matter.
 */
package app.compat

import analytics.EventLogger

import connector.EventConnector

import devices.DeviceState

import fileutils.StreamUtils

import persistence.AppFiles

import viewability.GeometryJson
import viewability.OutputDeviceMonitor

import viewabilitytypes.DeviceCategory
import viewabilitytypes.OutputDeviceStatus

import webview.WebViewFactory

import android.app.UiModeManager
import android.content.Context
import android.content.pm.PackageManager
import android.content.res.Configuration
import android.os.Bundle
import android.util.Log
import android.view.View
import android.webkit.WebView
import android.widget.Toast

import com.gallanex.voiceeffects.funnyvoice.Activity.TextToVoiceActivity
import com.gallanex.voiceeffects.funnyvoice.R

import com.google.gson.JsonIOException
import com.google.gson.internal.ObjectConstructor

import java.io.File
import java.io.FileInputStream
import java.lang.reflect.ParameterizedType
import java.lang.reflect.Type
import java.util.EnumSet
import java.util.WeakHashMap

import org.chromium.support_lib_boundary.StaticsBoundaryInterface
import org.chromium.support_lib_boundary.WebViewProviderBoundaryInterface
import org.chromium.support_lib_boundary.WebViewProviderFactoryBoundaryInterface
import org.chromium.support_lib_boundary.util.BoundaryInterfaceReflectionUtil
import org.json.JSONException
import org.json.JSONObject

/**
 * Holds a single object and exposes it through whichever of the implemented interfaces fits it.
 */
class AppSettingsAdapter(val target: Any) :
    WebViewFactory,
    ObjectConstructor<Any>,
    EventLogger,
    Runnable {

    /**
     * Wraps a new, empty WeakHashMap, whose entries can drop away once their keys are no longer
     * strongly referenced elsewhere.
     */
    constructor() : this(WeakHashMap<Any, Any>())

    /**
     * Wraps the app's own meta-data bundle. When the manifest declares none, Bundle.EMPTY is
     * wrapped instead, so `sessionsEnabled` returns null rather than failing on a null target.
     */
    constructor(context: Context) : this(
        context.packageManager
            .getApplicationInfo(context.packageName, PackageManager.GET_META_DATA)
            .metaData ?: Bundle.EMPTY
    )

    /**
     * Wraps the settings file under `files.root`, which `settingsJson` later reads.
     */
    constructor(files: AppFiles) : this(File(files.root, "com.crashlytics.settings.json"))

    override fun getWebViewFeatures(): Array<String> {
        // Works only when the adapter was built around a WebViewProviderFactoryBoundaryInterface;
        // the same holds for `createWebView` and `getStatics`.
        return (target as WebViewProviderFactoryBoundaryInterface).getSupportedFeatures()
    }

    /**
     * Builds a zero-sized view state that reports whether a TV device has no output device.
     */
    fun createViewState(view: View): JSONObject {
        // Stays false unless a TV device reports NOT_DETECTED.
        var noOutputDevice = false
        val state = GeometryJson.create(0, 0, 0, 0)
        val uiModeManager: UiModeManager? = DeviceState.uiModeManager
        val category: DeviceCategory
        if (uiModeManager != null) {
            val currentModeType = uiModeManager.currentModeType
            // Example: UI_MODE_TYPE_TELEVISION gives CTV, NORMAL gives MOBILE, and any other mode,
            // such as a watch, gives OTHER.
            category = if (currentModeType == Configuration.UI_MODE_TYPE_NORMAL) {
                DeviceCategory.MOBILE
            } else if (currentModeType == Configuration.UI_MODE_TYPE_TELEVISION) {
                DeviceCategory.CTV
            } else {
                DeviceCategory.OTHER
            }
        } else {
            category = DeviceCategory.OTHER
        }
        // Only CTV consults the monitor. Every other category is forced to UNKNOWN, so a phone
        // always reports false.
        val status = if (category != DeviceCategory.CTV) OutputDeviceStatus.UNKNOWN else OutputDeviceMonitor.status
        when (status) {
            OutputDeviceStatus.NOT_DETECTED -> noOutputDevice = true
            else -> {}
        }
        try {
            // A JSONException is swallowed, and the state is returned without the flag.
            state.put("noOutputDevice", noOutputDevice)
        } catch (ignored: JSONException) {
        }
        return state
    }

    override fun createWebView(webView: WebView): WebViewProviderBoundaryInterface? {
        // Adapts the raw object returned by the factory into a proxy that implements the boundary
        // interface.
        return BoundaryInterfaceReflectionUtil.castToSuppLibClass(
            WebViewProviderBoundaryInterface::class.java,
            (target as WebViewProviderFactoryBoundaryInterface).createWebView(webView)
        )
    }

    override fun logEvent(bundle: Bundle) {
        (target as EventConnector).logEvent("clx", "_ae", bundle)
    }

    /**
     * Creates an empty EnumSet for the element type of the wrapped parameterized type.
     */
    override fun construct(): Any {
        val type = target as Type
        if (type is ParameterizedType) {
            // Example: for EnumSet<Color>, the first type argument is Color.class, so an empty
            // EnumSet of Color is returned.
            val elementType = type.actualTypeArguments[0]
            if (elementType is Class<*>) {
                @Suppress("UNCHECKED_CAST")
                return EnumSet.noneOf(elementType as Class<Nothing>)
            }
        }
        // Reached for a raw EnumSet type or for a type argument that is not a plain Class, such as
        // a wildcard.
        throw JsonIOException("Invalid EnumSet type: " + type.toString())
    }

    /**
     * Reads firebase_sessions_enabled from the application meta-data; null when it is not set.
     */
    val sessionsEnabled: Boolean?
        get() {
            val bundle = target as Bundle
            var firebaseSessionsEnabled: Boolean? = null
            // getBoolean returns false for a missing key. The containsKey check lets an absent key
            // give null instead of false.
            if (bundle.containsKey("firebase_sessions_enabled")) {
                firebaseSessionsEnabled = bundle.getBoolean("firebase_sessions_enabled")
            }
            return firebaseSessionsEnabled
        }

    /**
     * Reads the cached settings file; null when it is missing or cannot be parsed.
     */
    val settingsJson: JSONObject?
        get() {
            var json: JSONObject? = null
            Log.isLoggable("FirebaseCrashlytics", Log.DEBUG)
            var fileInputStream: FileInputStream? = null
            // Any failure, including a bad cast, an I/O error or malformed JSON, falls through and
            // leaves `json` null.
            try {
                val settingsFile = target as File
                if (settingsFile.exists()) {
                    fileInputStream = FileInputStream(settingsFile)
                    json = JSONObject(StreamUtils.readFully(fileInputStream))
                } else {
                    Log.isLoggable("FirebaseCrashlytics", Log.VERBOSE)
                }
            } catch (ignored: Exception) {
            } finally {
                // Closes the stream whether parsing succeeded or threw.
                StreamUtils.closeQuietly(fileInputStream)
            }
            return json
        }

    /**
     * The text-to-voice input filter's callback: tells the user the text was cut at the limit.
     */
    override fun run() {
        val activity = target as TextToVoiceActivity
        // Stores the toast on the activity before showing it, so the activity keeps a reference to
        // the current toast.
        activity.toast = Toast.makeText(activity, R.string.tts_text_too_long, Toast.LENGTH_SHORT)
        activity.toast.show()
    }

    override fun getStatics(): StaticsBoundaryInterface? {
        // Same proxy adaptation as `createWebView`, applied to the statics object.
        return BoundaryInterfaceReflectionUtil.castToSuppLibClass(
            StaticsBoundaryInterface::class.java,
            (target as WebViewProviderFactoryBoundaryInterface).getStatics()
        )
    }
}
