/*
 * Routes callbacks from many unrelated listener interfaces to one stored target object. Every
 * method casts target to the type it needs and forwards to it, so an adapter only works through
 * the interface that matches its target; any other call throws ClassCastException. Only then()
 * reads kind: 3 finishes a config fetch, 12 counts down a latch, and any other value runs a
 * Runnable. onActivityResult carries the permission flow of a MultiplePermissionsRequester, taking
 * the granted, rationale or denied path and clearing the requester's d flag on each.
 */
package app.permissions

import U2.J
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.activity.result.ActivityResultCallback
import androidx.preference.Preference
import com.applovin.exoplayer2.l.p_2
import com.google.android.gms.appset.AppSetIdInfo
import com.google.android.gms.tasks.Continuation
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.OnSuccessListener
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import com.gallanex.voiceeffects.funnyvoice.Activity.AllAudioActivity
import com.gallanex.voiceeffects.funnyvoice.Activity.MainActivity
import com.yandex.mobile.ads.impl.oj
import com.zipoapps.permissions.MultiplePermissionsRequester
import com.zipoapps.premiumhelper.util.E_2
import com.zipoapps.premiumhelper.util.F_2
import org.json.JSONException
import v4.t_2
import java.util.concurrent.CountDownLatch

/**
 * Adapter serving several callback interfaces; [kind] selects the branch taken in [then].
 */
class ListenerAdapter(
    val target: Any,
    val kind: Int
) : ActivityResultCallback<Any?>,
    OnCompleteListener<Void>,
    Preference.OnPreferenceClickListener,
    Continuation<Any?, Any?>,
    t_2.a_2,
    p_2.a_2,
    com.applovin.exoplayer2.e.a_2.d_2,
    com.applovin.exoplayer2.c.i_2.a_2,
    oj.a_2,
    OnSuccessListener<Any?>,
    MainActivity.PermissionCallback {

    /**
     * Forwards the three longs unchanged and in the same order to the static e_2.a, together with
     * target cast to e_2.
     */
    override fun a(
        first: Long,
        second: Long,
        third: Long
    ) {
        com.monetization.ads.exo.offline.e_2.a(
            target as com.monetization.ads.exo.offline.e_2,
            first,
            second,
            third
        )
    }

    /**
     * Always returns true, so the click counts as handled. Target must be a Context, and the F_2.n
     * step runs only when that context is an Activity.
     */
    override fun onPreferenceClick(preference: Preference): Boolean {
        val context = target as Context
        com.zipoapps.premiumhelper.d_2.a()
        (context as? Activity)?.let {
            F_2.n(it, com.zipoapps.premiumhelper.e_2.a_2.a().i.i(L5.b_2.z))
        }
        return true
    }

    /**
     * Runs the stored function only when the bundle's RESULT int is exactly 13627834. A missing
     * key reads as 0, so the callback is skipped.
     */
    fun handleResult(bundle: Bundle) {
        @Suppress("UNCHECKED_CAST")
        val callback = target as () -> Unit
        if (bundle.getInt("RESULT") == 13627834) callback()
    }

    override fun invoke() {
        val activity = target as MainActivity
        activity.startActivity(Intent(activity, AllAudioActivity::class.java))
    }

    override fun invoke(listener: Any?) {
        com.applovin.exoplayer2.a.a_2.b0(
            target as com.applovin.exoplayer2.a.b_2.a_2,
            listener as com.applovin.exoplayer2.a.b_2
        )
    }

    /**
     * An empty map passes all{} and takes the granted path. A map such as {CAMERA=true,
     * RECORD_AUDIO=false} fails that test and goes on to the rationale check.
     */
    override fun onActivityResult(result: Any?) {
        @Suppress("UNCHECKED_CAST")
        val results = result as Map<String, Boolean>
        val multiplePermissionsRequester = target as MultiplePermissionsRequester

        if (results.values.all { it }) {
            multiplePermissionsRequester.f?.invoke(multiplePermissionsRequester)
            com.zipoapps.premiumhelper.e_2.a_2.a().k
            // Each name in e is passed to E_2.a with the string "true".
            multiplePermissionsRequester.e.forEach { permissionName ->
                E_2.a(permissionName, "true")
            }
            multiplePermissionsRequester.d = false
            return
        }

        val requestedPermissions = results.keys.toTypedArray()
        // If a rationale would be shown for any requested permission, neither f nor h runs, and
        // only d is cleared.
        if (PermissionUtils.shouldShowAnyRationale(multiplePermissionsRequester.c, requestedPermissions)) {
            multiplePermissionsRequester.d = false
            return
        }

        // h gets the full result map and !d as its third argument, which
        // PermissionResultDialogLambda reads as permissionsDenied.
        multiplePermissionsRequester.h?.invoke(
            multiplePermissionsRequester,
            results,
            !multiplePermissionsRequester.d
        )
        // d ends false on all three paths.
        multiplePermissionsRequester.d = false
    }

    /**
     * The task's outcome is not checked, so target is handed to J.a whether the task succeeded or
     * failed.
     */
    override fun onComplete(task: Task<Void>) {
        J.a(target as Intent)
    }

    override fun onSuccess(result: Any?) {
        val vungleNetworkCallback = target as com.vungle.ads.internal.platform.a_2
        com.vungle.ads.internal.platform.a_2.b(vungleNetworkCallback, result as AppSetIdInfo)
    }

    override fun releaseOutputBuffer(outputBuffer: com.applovin.exoplayer2.c.i_2) {
        val decoder = target as com.applovin.exoplayer2.i.c_2
        com.applovin.exoplayer2.i.c_2.a(decoder, outputBuffer as com.applovin.exoplayer2.i.k_2)
    }

    /**
     * Only kinds 3 and 12 have their own branches, so every other kind needs a Runnable target.
     */
    override fun then(task: Task<Any?>): Any? {
        return when (kind) {
            3 -> {
                val remoteConfig = target as Y2.d_2
                // task.result is read only inside the success branch, because a failed Task throws
                // from getResult.
                val succeeded = task.isSuccessful
                if (succeeded) {
                    val fetchedConfigsCache = remoteConfig.c
                    // c is replaced with a completed task under fetchedConfigsCache's lock. The file
                    // is then deleted under storageClient's lock, and both happen before any parsing.
                    synchronized(fetchedConfigsCache) {
                        fetchedConfigsCache.c = Tasks.forResult(null)
                    }

                    val storageClient = fetchedConfigsCache.b
                    synchronized(storageClient) {
                        storageClient.a.deleteFile(storageClient.b)
                    }

                    // A successful task with a null result still clears the cache and the file,
                    // but it skips the experiment update.
                    if (task.result != null) {
                        val abtExperiments = (task.result as Z2.d_2).d
                        val firebaseAbt = remoteConfig.a
                        if (firebaseAbt != null) {
                            try {
                                // JSON and h2.a_2 errors from this update are swallowed, so they
                                // don't change the value the branch returns.
                                firebaseAbt.a(Y2.d_2.b(abtExperiments))
                            } catch (e: JSONException) {
                            } catch (e: h2.a_2) {
                            }
                        }
                    }
                }
                // The branch returns the task's success as a Boolean, which is true even when the
                // experiment update failed.
                succeeded
            }

            12 -> {
                val countDownLatch = target as CountDownLatch
                countDownLatch.countDown()
                // null becomes the continuation's result.
                null
            }

            else -> {
                val runnable = target as Runnable
                runnable.run()
                // After running the Runnable on the calling thread, the branch returns a Task that
                // is already complete with a null result.
                Tasks.forResult(null)
            }
        }
    }

    override fun timeUsToTargetTime(timeUs: Long): Long {
        val segmentIndex = target as com.applovin.exoplayer2.e.p_2
        return segmentIndex.a(timeUs)
    }
}
