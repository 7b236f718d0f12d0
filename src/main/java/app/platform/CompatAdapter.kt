/*
 * Implements many small provider and callback interfaces in one class, with type selecting which
 * static value getValue returns. Most methods forward to one helper each. checkAccess and
 * checkAccessSecure go to AccessChecks, get to the JsonFieldReader entry point of the current
 * EntryRegistry, componentFor to a ServiceHolder built from the TabHelper lookup, and createHolder
 * to a new ItemHolder. trimStackTrace caps oversized stack traces, and isMainThread compares
 * loopers.
 */
package app.platform

import android.content.Context
import android.os.Looper
import androidx.camera.camera2.internal.compat.quirk.UseTorchAsFlashQuirk
import api.JsonFieldReader
import app.async.dispatch.QuirkList
import app.callback2.ListHolder
import app.callback2.ListProvider
import app.font.FontCallback
import app.tabs.TabHelper
import app.ui4.ChatDirectoryBinding
import com.google.android.gms.internal.measurement.zzpb
import com.google.android.gms.internal.measurement.zzpe
import com.google.android.gms.internal.measurement.zzph
import com.google.android.gms.internal.measurement.zzqc
import com.google.android.gms.internal.measurement.zzqo
import com.google.android.gms.internal.measurement.zzqr
import com.google.android.gms.internal.measurement.zzrg
import com.google.android.gms.internal.measurement.zzrj
import component.EntryRegistry
import core.model.ServiceHolder
import factory.ObjectFactory
import filter.ElementFilter
import holder.ItemHolder
import inject.InstanceProvider
import listeners.FileChangeListener
import module.AccessChecks
import module.VersionProvider
import serial.Serializer
import trace.StackTraceTrimmer

class CompatAdapter(@JvmField val type: Int) : StackTraceTrimmer, Serializer, ObjectFactory, ElementFilter, FileChangeListener, VersionProvider, FontCallback, InstanceProvider, ListProvider {

    /**
     * The registry argument is not stored. This form fixes type 15, which getValue treats as its
     * default case.
     */
    constructor(registry: EntryRegistry) : this(15)

    constructor(quirks: QuirkList) : this(1) {
        quirks.contains(UseTorchAsFlashQuirk::class.java)
    }

    override fun accept(r1: Any, r2: Any) {
    }

    override fun get(): Any {
        val reader = JsonFieldReader::class.java
        val instance = EntryRegistry.from(EntryRegistry.current()).entryPoint(reader) as JsonFieldReader
        com.bumptech.glide.d_2.d(instance)
        return instance
    }

    override fun checkAccess(context: Context, token: String): Int {
        return AccessChecks.checkAccess(context, token)
    }

    override fun checkAccessSecure(context: Context, token: String, useOpChecks: Boolean): Int {
        return AccessChecks.checkAccessSecure(context, token, useOpChecks)
    }

    /**
     * Accepts every element, so as a filter it never removes anything.
     */
    override fun isEnabled(element: Any): Boolean {
        return true
    }

    override fun componentFor(injector: ChatDirectoryBinding): Any {
        return ServiceHolder(injector.lookup(TabHelper::class.java))
    }

    companion object {
        @JvmStatic
        fun isMainThread(): Boolean {
            // A thread without a Looper gets null from myLooper, so it counts as not the main
            // thread.
            return Looper.myLooper() == Looper.getMainLooper()
        }
    }

    override fun trimStackTrace(stackArray: Array<StackTraceElement>): Array<StackTraceElement> {
        val maxFrameCount = 512 * 2
        // Arrays of up to 1024 frames are returned as they are, without a copy. Longer ones are
        // cut: for example, 1500 frames become frames 0 to 511 plus frames 988 to 1499.
        if (stackArray.size <= maxFrameCount) {
            return stackArray
        }
        // keep the first and the last 512 frames
        val trimmed = arrayOfNulls<StackTraceElement>(512 * 2)
        System.arraycopy(stackArray, 0, trimmed, 0, 512)
        // The tail copy starts at size minus 512 and lands at index 512, so the result is exactly
        // 1024 long with no gap.
        System.arraycopy(stackArray, stackArray.size - 512, trimmed, 512, 512)
        val result = trimmed
        @Suppress("UNCHECKED_CAST")
        result as Array<StackTraceElement>
        return result
    }

    override fun createHolder(): Any {
        return ItemHolder()
    }

    override fun onError(e: Throwable) {
    }

    override fun getValue(): Any {
        // Types 18 to 28 each read one static value, and types 18, 24 and 28 pass it through
        // toInt. Every other type, including 1 and 15 from the secondary constructors, reads
        // zzpb.zzan().
        when (this.type) {
            18 -> {
                ListHolder.values
                return zzpe.zza().toInt()
            }
            19 -> {
                ListHolder.values
                return zzrj.zzf()
            }
            20 -> {
                ListHolder.values
                return zzqr.zzj()
            }
            21 -> {
                return zzph.zzd()
            }
            22 -> {
                return zzqc.zzb()
            }
            23 -> {
                ListHolder.values
                return zzpb.zzam()
            }
            24 -> {
                ListHolder.values
                return zzpb.zzC().toInt()
            }
            25 -> {
                ListHolder.values
                return zzpb.zzv()
            }
            26 -> {
                return zzrg.zzb()
            }
            27 -> {
                ListHolder.values
                return zzqo.zzf()
            }
            28 -> {
                ListHolder.values
                return zzpb.zzj().toInt()
            }
            else -> {
                ListHolder.values
                return zzpb.zzan()
            }
        }
    }
}
