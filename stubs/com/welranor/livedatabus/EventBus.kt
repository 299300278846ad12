// Stands in for the maker's keyed event bus (com.welranor.livedatabus.EventBus); Kotlin for the typed and untyped get.
package com.welranor.livedatabus

import android.os.Handler
import android.os.Looper
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import java.util.concurrent.CopyOnWriteArrayList

object EventBus {
    private val channels = HashMap<String, Observable<Any?>>()

    private fun channel(key: String) = synchronized(channels) { channels.getOrPut(key) { Observable() } }

    @JvmStatic
    fun get(key: String): Observable<Any?> = channel(key)

    @JvmStatic
    @JvmName("getTyped")
    @Suppress("UNCHECKED_CAST")
    fun <T> get(key: String): Observable<T> = channel(key) as Observable<T>
}

/** One key of the bus: a post reaches the active observers; an inactive one gets the last missed post when it starts again. */
class Observable<T> internal constructor() {
    private class Entry(val owner: LifecycleOwner?, val observer: Observer<Any?>) {
        var missed = false
        var value: Any? = null
    }

    private val entries = CopyOnWriteArrayList<Entry>()
    private val main = Handler(Looper.getMainLooper())

    fun post() = send(null)

    fun post(value: T) = send(value)

    private fun send(value: Any?) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            for (entry in entries) {
                if (entry.owner == null || entry.owner.lifecycle.currentState.isAtLeast(Lifecycle.State.STARTED)) {
                    entry.observer.onChanged(value)
                } else {
                    entry.missed = true
                    entry.value = value
                }
            }
        } else {
            main.post { send(value) }
        }
    }

    fun registerLifecycle(owner: LifecycleOwner, observer: Observer<T>) = add(owner, observer)

    @JvmName("registerLifecycleAs")
    fun <X> registerLifecycle(owner: LifecycleOwner, observer: Observer<X>) = add(owner, observer)

    fun registerForever(observer: Observer<T>) = add(null, observer)

    @Suppress("UNCHECKED_CAST")
    private fun add(owner: LifecycleOwner?, observer: Observer<*>) {
        if (owner?.lifecycle?.currentState == Lifecycle.State.DESTROYED) return
        val entry = Entry(owner, observer as Observer<Any?>)
        entries.add(entry)
        owner?.lifecycle?.addObserver(LifecycleEventObserver { _, event ->
            if (event == Lifecycle.Event.ON_DESTROY) entries.remove(entry)
            if (event == Lifecycle.Event.ON_START && entry.missed) {
                entry.missed = false
                entry.observer.onChanged(entry.value)
            }
        })
    }
}
