/*
 * Renders the current effect to a WAV file through the render listener callbacks. onRenderStart
 * sets the activity's rendering flag and shows the loading dialog. render stops playback and
 * builds a timestamped file under the public Music directory. It then renders the file sample
 * through a new processing chain. onRenderFinished clears rendering and checks the activity's
 * interrupted flag. It either scans the file and opens CreationActivity, or releases resources.
 */
package com.gallanex.voiceeffects.funnyvoice.Activity

import E6.n_2

import android.app.Dialog
import android.content.Intent
import android.media.MediaScannerConnection
import android.os.Environment

import com.gallanex.voiceeffects.funnyvoice.ModelClass.EffectObject

import java.io.File
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

import nl.ralnoza.mwengine.core.AudioRenderer
import nl.ralnoza.mwengine.core.ProcessingChain
import nl.ralnoza.mwengine.core.SampleEvent
import nl.ralnoza.mwengine.core.SampleManager

import render.RenderListener

class EffectRenderController(val activity: EffectActivity, val effect: EffectObject) : RenderListener {
    override fun onRenderStart() {
        // rendering is set true here and cleared only in onRenderFinished.
        activity.rendering.set(true)
        activity.showLoadingDialog()
    }

    override fun render() {
        activity.sampleEvent.stop()
        activity.sampleEvent.resetPosition()
        activity.engine.stop()
        try {
            // Waits 200 ms after stopping the engine. Any exception from the sleep is swallowed
            // and rendering goes on.
            Thread.sleep(200)
        } catch (ignored: Exception) {
        }

        // construct a new file name
        val date = Date()
        val format = SimpleDateFormat("yyyy-MM-dd HH-mm-ss", Locale.getDefault())
        // The prefix is followed directly by the local time, which uses hyphens instead of colons.
        // ".wav" is appended below to form audioTitle.
        val fileName = "Voice_Changer" + format.format(date)
        val directory = File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_MUSIC).toString() + "/Voice Changer")
        if (!directory.exists()) {
            directory.mkdirs()
        }
        activity.audioTitle = fileName + ".wav"
        activity.audioFile = File(directory, activity.audioTitle)
        activity.previewEvent = SampleEvent()
        activity.previewEvent.setSample(
            SampleManager.getSample(
                "file_sample"
            )
        )
        // The event plays forward unless the effect is reversed. Its rate is the effect rate times
        // the activity rate, so 1.5 × 0.8 gives 1.2.
        activity.previewEvent.setPlaybackDirection(!effect.isReverse)
        activity.previewEvent.setPlaybackRate(effect.rate * activity.playbackRate)
        activity.previewEvent.resetPosition()
        activity.previewEvent.setNotifyPlaybackPosition(false) // note we don't want to receive events
        // The old chain is deleted and nulled before a new one is made, so the activity holds only
        // one.
        if (activity.processingChain != null) {
            activity.processingChain!!.delete()
            activity.processingChain = null
        }
        activity.processingChain = ProcessingChain()
        activity.applyEffects(effect, activity.processingChain, true)
        AudioRenderer.renderEvent(activity.audioFile.absolutePath, activity.previewEvent, activity.processingChain)
    }

    override fun onRenderFinished() {
        activity.rendering.set(false)
        // When interrupted is set, no scan happens and the loading dialog is left as is. Only
        // releaseResources runs.
        if (!activity.interrupted.get()) {
            // The lambda runs once the scan completes. It dismisses the dialog if there is one and
            // registers a lifecycle callback built from n_2 and the activity's name. It then
            // starts CreationActivity and finishes this activity.
            MediaScannerConnection.scanFile(
                activity, arrayOf(activity.audioFile.absolutePath), null
            ) { _, _ ->
                val loadingDialog: Dialog? = activity.loadingDialog
                if (loadingDialog != null)
                    loadingDialog.dismiss()
                val intent = Intent(activity, CreationActivity::class.java)
                val premiumHelperInstance = com.zipoapps.premiumhelper.e_2.a_2.a()
                premiumHelperInstance.n.g = true
                val h = n_2(premiumHelperInstance, 1)
                val activityName = activity.javaClass.simpleName
                activity.application.registerActivityLifecycleCallbacks(
                    com.zipoapps.premiumhelper.util.c_2(
                        activity, activityName!!, h
                    )
                )
                com.zipoapps.premiumhelper.e_2.a_2.a().n.g = true
                activity.startActivity(intent)
                activity.finish()
            }
        } else {
            activity.releaseResources()
        }
    }
}
