package app.compat

import binding.BindingContext

import callbacks.IndexedCallback

import collections.EmptyItems

import continuations.Resumption

import handlers.HandlerSupport

import model.StateSnapshot

import pool.ConnectionPoolState

import provider.InstanceProvider

import providers.LazyProvider

import quality.SessionEvent
import quality.SessionPayloadTransformer

import resources.ContextColors

import scope.ScopeOwner

import sessions.TagSession

import streams.SharedValueStream
import streams.ValueCollector
import streams.ValueStream

import tags.DataTag
import tags.TagValueStore

import tasks.TaskQueueRunner

import transport.EventPriority
import transport.PayloadEncoding
import transport.TransportEvent
import transport.TransportRegistry

import updates.UpdateComponents

import viewsupport.InsetsListener
import viewsupport.ViewSupport
import viewsupport.WindowInsetsState

import android.content.Context
import android.graphics.Rect
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView

import androidx.appcompat.R
import androidx.appcompat.app.AppCompatDelegateImpl
import androidx.appcompat.widget.ViewUtils
import androidx.constraintlayout.widget.ConstraintLayout

import java.lang.reflect.Method
import java.util.LinkedHashMap
import java.util.LinkedHashSet
import java.util.concurrent.TimeUnit

class SessionInsetsHelper(val delegate: Any) : ValueStream, InsetsListener, InstanceProvider {

    /**
     * Creates the wrapped object that belongs to the given kind.
     */
    constructor(kind: Int) : this(
        when (kind) {
            // Kinds 5, 9 and 10 choose a pool state, a set or a map as the delegate. Every other
            // value gets an async handler on the main looper.
            5 -> ConnectionPoolState(TaskQueueRunner.shared, TimeUnit.MINUTES)
            9 -> LinkedHashSet<Any>()
            10 -> LinkedHashMap<Any, Any>()
            else -> HandlerSupport.createAsync(Looper.getMainLooper())
        }
    )

    constructor(tagValueStore: TagValueStore, owner: ScopeOwner) : this(tagValueStore)

    constructor(layout: ConstraintLayout, label: TextView) : this(label)

    override fun collect(collector: ValueCollector, continuation: Resumption): Any? {
        return SharedValueStream.collectFrom(delegate as SharedValueStream, collector, continuation)
    }

    /**
     * Lays out the action mode view and the status guard below the system bars.
     */
    override fun onApplyWindowInsets(view: View, insets: WindowInsetsState): WindowInsetsState {
        // The untouched top inset is kept so the insets are rebuilt only when the top value ends
        // up different.
        val originalTop = insets.getSystemWindowInsetTop()
        val appCompatDelegateImpl = delegate as AppCompatDelegateImpl
        var newTop = insets.getSystemWindowInsetTop()
        val actionModeView = appCompatDelegateImpl.x
        val showStatusGuard: Boolean

        // All margin and status-guard work needs an action mode view with margin layout params.
        // Without one, the guard is hidden.
        if (actionModeView != null && actionModeView.layoutParams is ViewGroup.MarginLayoutParams) {
            val mlp = appCompatDelegateImpl.x.layoutParams as ViewGroup.MarginLayoutParams
            val updateLayout: Boolean
            if (appCompatDelegateImpl.x.isShown) {
                // Both rects are allocated together on first use and reused on later dispatches.
                if (appCompatDelegateImpl.f0 == null) {
                    appCompatDelegateImpl.f0 = Rect()
                    appCompatDelegateImpl.g0 = Rect()
                }
                val insetsRect = appCompatDelegateImpl.f0
                val localInsets = appCompatDelegateImpl.g0
                insetsRect.set(
                    insets.getSystemWindowInsetLeft(), insets.getSystemWindowInsetTop(),
                    insets.getSystemWindowInsetRight(), insets.getSystemWindowInsetBottom()
                )
                val subDecor = appCompatDelegateImpl.D
                // When the method is unavailable or the call throws, insetsRect keeps the raw
                // system insets and the margins use those.
                val computeFitSystemWindows: Method? = ViewUtils.a
                if (computeFitSystemWindows != null) {
                    try {
                        computeFitSystemWindows.invoke(subDecor, insetsRect, localInsets)
                    } catch (ignored: Exception) {
                    }
                }
                val newTopInset = insetsRect.top
                val newLeftInset = insetsRect.left
                val newRightInset = insetsRect.right
                val rootInsets = ViewSupport.RootInsets.getRootWindowInsets(appCompatDelegateImpl.D)
                // Missing root insets count as zero left and right insets for the guard.
                val compatLeftInset = if (rootInsets == null) 0 else rootInsets.getSystemWindowInsetLeft()
                val compatRightInset = if (rootInsets == null) 0 else rootInsets.getSystemWindowInsetRight()
                val marginsChanged: Boolean
                // Margins are written only when they differ, so layoutParams is reassigned only on
                // a real change.
                if (mlp.topMargin == newTopInset && mlp.leftMargin == newLeftInset &&
                    mlp.rightMargin == newRightInset
                ) {
                    marginsChanged = false
                } else {
                    mlp.topMargin = newTopInset
                    mlp.leftMargin = newLeftInset
                    mlp.rightMargin = newRightInset
                    marginsChanged = true
                }
                val context: Context = appCompatDelegateImpl.m
                // The guard is created once and only when there is a top inset. It starts GONE,
                // and its visibility is settled at the end of this method.
                if (newTopInset > 0 && appCompatDelegateImpl.F_3 == null) {
                    val newGuard = View(context)
                    appCompatDelegateImpl.F_3 = newGuard
                    newGuard.visibility = View.GONE
                    // The guard spans the full width (-1), is as tall as the top margin, and has
                    // gravity 51, which is top-left. For example, a 63 px top inset gives a 63 px
                    // guard.
                    val statusGuardLayoutParams = FrameLayout.LayoutParams(-1, mlp.topMargin, 51)
                    statusGuardLayoutParams.leftMargin = compatLeftInset
                    statusGuardLayoutParams.rightMargin = compatRightInset
                    appCompatDelegateImpl.D.addView(appCompatDelegateImpl.F_3, -1, statusGuardLayoutParams)
                } else {
                    val existingGuard = appCompatDelegateImpl.F_3
                    if (existingGuard != null) {
                        val guardParams = existingGuard.layoutParams as ViewGroup.MarginLayoutParams
                        val height = guardParams.height
                        val topMargin = mlp.topMargin
                        // The guard is resized only when its height or side margins no longer
                        // match.
                        if (height != topMargin || guardParams.leftMargin != compatLeftInset ||
                            guardParams.rightMargin != compatRightInset
                        ) {
                            guardParams.height = topMargin
                            guardParams.leftMargin = compatLeftInset
                            guardParams.rightMargin = compatRightInset
                            appCompatDelegateImpl.F_3.layoutParams = guardParams
                        }
                    }
                }
                val statusGuard = appCompatDelegateImpl.F_3
                showStatusGuard = statusGuard != null
                // The background is chosen only while the guard is not yet visible, not on every
                // dispatch.
                if (showStatusGuard && statusGuard.visibility != View.VISIBLE) {
                    val guardView = appCompatDelegateImpl.F_3
                    // 0x2000 marks a light status bar
                    val layoutLight = (guardView.windowSystemUiVisibility and 0x2000) != 0
                    val color = if (layoutLight) {
                        ContextColors.getColor(context, R.color.abc_decor_view_status_guard_light)
                    } else {
                        ContextColors.getColor(context, R.color.abc_decor_view_status_guard)
                    }
                    guardView.setBackgroundColor(color)
                }
                // Unless K_3 is set, a shown guard takes over the top inset, so the top passed on
                // becomes 0.
                if (!appCompatDelegateImpl.K_3 && showStatusGuard) {
                    newTop = 0
                }
                updateLayout = marginsChanged
            } else if (mlp.topMargin != 0) {
                mlp.topMargin = 0
                showStatusGuard = false
                updateLayout = true
            } else {
                showStatusGuard = false
                updateLayout = false
            }
            if (updateLayout) {
                appCompatDelegateImpl.x.layoutParams = mlp
            }
        } else {
            showStatusGuard = false
        }
        val statusView = appCompatDelegateImpl.F_3
        if (statusView != null) {
            // The guard's visibility is synced on every dispatch, including the paths that never
            // touch its layout.
            statusView.visibility = (if (!showStatusGuard) View.GONE else View.VISIBLE)
        }
        // The original insets object is passed on when the top is unchanged.
        return ViewSupport.dispatchApplyWindowInsets(
            view,
            if (originalTop != newTop) {
                insets.replaceSystemWindowInsets(
                    insets.getSystemWindowInsetLeft(),
                    newTop,
                    insets.getSystemWindowInsetRight(), insets.getSystemWindowInsetBottom()
                )
            } else {
                insets
            }
        )
    }

    fun saveTag(context: BindingContext, value: String) {
        val dataTag: DataTag = context.root.dataTag
        val tagValueStore: TagValueStore = this.delegate as TagValueStore
        tagValueStore.update(dataTag, value)
    }

    /**
     * Returns the session kept for the tag, creating it when missing, and refreshes its items.
     */
    fun createOrUpdateSession(tag: DataTag, state: StateSnapshot?): TagSession {
        val delegate = this.delegate as LinkedHashMap<Any, Any>
        // Both session lookups lock the same map, so creating, replacing items and refreshing
        // happen as one step.
        synchronized(delegate) {
            val session = delegate.getOrPut(tag.id) { TagSession() } as TagSession
            // A null state sets the items to EmptyItems rather than keeping earlier ones.
            session.items = if (state != null) state.items else EmptyItems.INSTANCE
            session.refresh()
            return session
        }
    }

    /**
     * Unlike createOrUpdateSession, this never creates a session and returns null when none is
     * stored for the tag.
     */
    fun getSessionIfActive(tag: DataTag, state: StateSnapshot?): TagSession? {
        val delegate = this.delegate as LinkedHashMap<Any, Any>
        synchronized(delegate) {
            val session = delegate[tag.id] as TagSession?
            if (session != null) {
                session.items = if (state != null) state.items else EmptyItems.INSTANCE
                session.refresh()
            }
            return session
        }
    }

    fun sendSessionQuality(event: SessionEvent) {
        val provider: LazyProvider = this.delegate as LazyProvider
        // The registry is fetched through the lazy provider on every send.
        val registry = provider.get() as TransportRegistry
        val sessionTransport = registry.getTransport(
            "FIREBASE_APPQUALITY_SESSION",
            PayloadEncoding("json"),
            SessionPayloadTransformer(this)
        )
        sessionTransport.schedule(TransportEvent(event, EventPriority.DEFAULT), IndexedCallback(27))
    }

    override fun provide(): Any {
        val context: Context = ((delegate as UpdateComponents).contextSource as com.airbnb.lottie.c_2).a
        return com.google.android.play.core.appupdate.j_2(context)
    }
}
