/*
 * Wraps one delegate whose type sets which members work. The members cover a shared-flow view, a
 * tag value store, a tag-session map, a lazy transport provider and an update-components source.
 * Each member casts `delegate` to its expected type and throws ClassCastException otherwise. The
 * session methods share the LinkedHashMap built for kind 10. They lock on that map, so concurrent
 * callers see one session per tag id.
 */
package app.compat

import binding.BindingContext

import callbacks.IndexedCallback

import model.StateSnapshot

import pool.ConnectionPoolState

import provider.InstanceProvider

import providers.LazyProvider

import quality.SessionEvent
import quality.SessionPayloadTransformer

import scope.ScopeOwner

import sessions.TagSession

import tags.DataTag
import tags.TagValueStore

import tasks.TaskQueueRunner

import updates.UpdateComponents

import android.content.Context
import android.os.Looper
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.os.HandlerCompat

import com.google.android.datatransport.Encoding
import com.google.android.datatransport.Event
import com.google.android.datatransport.TransportFactory

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.SharedFlow

import java.util.LinkedHashMap
import java.util.LinkedHashSet
import java.util.concurrent.TimeUnit

class SessionInsetsHelper(val delegate: Any) : Flow<Any?>, InstanceProvider {

    /**
     * Creates the wrapped object that belongs to the given kind.
     */
    constructor(kind: Int) : this(
        when (kind) {
            // Example: kind 10 gives the map the session methods need, and kind 9 a set. Any
            // unlisted number, such as 0, gives an async Handler on the main looper.
            5 -> ConnectionPoolState(TaskQueueRunner.shared, TimeUnit.MINUTES)
            9 -> LinkedHashSet<Any>()
            10 -> LinkedHashMap<Any, Any>()
            else -> HandlerCompat.createAsync(Looper.getMainLooper())
        }
    )

    /**
     * Only the store is kept; `owner` is ignored.
     */
    constructor(tagValueStore: TagValueStore, owner: ScopeOwner) : this(tagValueStore)

    /**
     * Only the label becomes the delegate; the layout is ignored.
     */
    constructor(layout: ConstraintLayout, label: TextView) : this(label)

    override suspend fun collect(collector: FlowCollector<Any?>) {
        (delegate as SharedFlow<Any?>).collect(collector)
    }

    fun saveTag(context: BindingContext, value: String) {
        // The value is stored under the data tag of the context's root.
        val dataTag: DataTag = context.root.dataTag
        val tagValueStore: TagValueStore = this.delegate as TagValueStore
        tagValueStore.update(dataTag, value)
    }

    /**
     * Returns the session kept for the tag, creating it when missing, and refreshes its items.
     */
    fun createOrUpdateSession(tag: DataTag, state: StateSnapshot?): TagSession {
        val delegate = this.delegate as LinkedHashMap<Any, Any>
        synchronized(delegate) {
            // getOrPut inserts a new session only when the tag id is absent. Later calls for the
            // same id reuse that session.
            val session = delegate.getOrPut(tag.id) { TagSession() } as TagSession
            // A null state sets the items to an empty list rather than keeping earlier ones.
            session.items = if (state != null) state.items else emptyList()
            session.refresh()
            return session
        }
    }

    /**
     * Unlike `createOrUpdateSession`, this never inserts: an unknown tag id returns null and
     * leaves the map unchanged.
     */
    fun getSessionIfActive(tag: DataTag, state: StateSnapshot?): TagSession? {
        val delegate = this.delegate as LinkedHashMap<Any, Any>
        synchronized(delegate) {
            val session = delegate[tag.id] as TagSession?
            if (session != null) {
                session.items = if (state != null) state.items else emptyList()
                session.refresh()
            }
            return session
        }
    }

    fun sendSessionQuality(event: SessionEvent) {
        val provider: LazyProvider = this.delegate as LazyProvider
        // The transport factory is fetched through the lazy provider on every send.
        val transportFactory = provider.get() as TransportFactory
        // Each send requests a JSON-encoded transport named FIREBASE_APPQUALITY_SESSION, whose
        // payload transformer receives this helper.
        val sessionTransport = transportFactory.getTransport(
            "FIREBASE_APPQUALITY_SESSION",
            SessionEvent::class.java,
            Encoding.of("json"),
            SessionPayloadTransformer(this)
        )
        sessionTransport.schedule(Event.ofData(event), IndexedCallback(27))
    }

    override fun provide(): Any {
        // Requires an UpdateComponents delegate whose context source has exactly this cast type. A
        // new instance is built from its context on every call.
        val context: Context = ((delegate as UpdateComponents).contextSource as com.airbnb.lottie.c_2).a
        return com.google.android.play.core.appupdate.j_2(context)
    }
}
