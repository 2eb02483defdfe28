/*
 * Gathers small, unrelated helpers. A TaggedHolder instance implements several single-method
 * interfaces with fixed answers, and only get() branches on kind. The companion holds shared
 * instances for kinds 6 to 13, plus static helpers. These copy page state, read little-endian
 * shorts, attach suppressed exceptions, check parse conditions, record file types in preview
 * settings, pad animator sets, format stack traces and build image filters. The helpers keep no
 * state between calls and do not depend on one another.
 */
package app.helpers

import android.animation.Animator
import android.animation.AnimatorSet
import android.animation.ValueAnimator
import android.content.Context
import androidx.fragment.app.FragmentActivity
import app.binding.ViewModelResolver
import app.files.FileMatcher
import filter.BlendFilterEffect
import filter.ContrastFilterEffect
import filter.FilterEffect
import filter.GpuFilterEffect
import filter.InvertFilterEffect
import filter.SoftFilterEffect
import app.filter.FallbackGpuFilter
import app.filter.GpuImageFilter
import app.filter.GpuImageNativeFilter
import app.filter.GpuOnlyFilter
import app.filter.NativeFilter
import app.filtertype.FilterType
import app.flags.FlagSource
import app.flags.FlagSupplier
import app.items.ItemHolder
import app.model2.PreviewSettings
import app.pagestate.PageState
import app.parsing.ParseFailure
import app.pdffiles.FileItem
import app.platform.PlatformSupport
import app.search.HomeItemsViewModel
import app.storage.FailureException
import app.storage.FailureHandler
import ads.request.StringDecoder
import app.support.FileTypeUtil
import java.io.File
import java.io.PrintWriter
import java.io.StringWriter
import java.util.ArrayList
import java.util.HashSet
import kotlin.math.max
import com.google.android.gms.ads.initialization.InitializationStatus
import com.google.android.gms.ads.rewarded.RewardItem
import com.google.android.gms.internal.measurement.zzoy
import com.google.android.gms.internal.measurement.zzqi
import com.google.android.gms.internal.measurement.zzql
import com.google.android.gms.measurement.internal.zzfx

/**
 * Whatever its kind, an instance accepts no file, reports an empty type, finds no lookup value and
 * reports an amount of 1.
 */
class TaggedHolder(@JvmField val kind: Int) : InitializationStatus, RewardItem, FlagSupplier, FlagSource,
    FailureHandler, FileMatcher, ItemHolder {
    override fun accept(file: File?): Boolean {
        return false
    }

    override fun getType(): String {
        return ""
    }

    /**
     * Rethrows the given failure instead of recovering, so it reaches the caller unchanged; a null
     * argument becomes a NullPointerException through !!.
     */
    override fun handle(exception: FailureException?): Any {
        throw exception!!
    }

    override fun lookup(s1: String?, s2: String?): String? {
        return null
    }

    override fun getAmount(): Int {
        return 1
    }

    /**
     * Kinds 7 to 12 each select one static call, after first reading the same static field. Every
     * other kind, including 6 and 13 from the companion, takes the else branch.
     */
    override fun get(): Any {
        return when (kind) {
            7 -> {
                zzfx.a
                zzoy.zze()
            }
            8 -> {
                zzfx.a
                zzoy.zzL()
            }
            9 -> {
                zzfx.a
                zzoy.zzV()
            }
            10 -> {
                zzfx.a
                zzqi.zzb()
            }
            11 -> {
                zzfx.a
                zzoy.zzj()
            }
            12 -> {
                zzfx.a
                // toInt() makes kind 12 return an Int.
                zzoy.zzai().toInt()
            }
            else -> {
                zzfx.a
                zzql.zzc()
            }
        }
    }

    companion object {
        /**
         * Shared instances, one per kind. TAG_6 and TAG_13 both reach the else branch of get().
         */
        @JvmField
        val TAG_6 = TaggedHolder(6)


        @JvmField
        val TAG_7 = TaggedHolder(7)


        @JvmField
        val TAG_8 = TaggedHolder(8)


        @JvmField
        val TAG_9 = TaggedHolder(9)


        @JvmField
        val TAG_10 = TaggedHolder(10)
        /**
         * Assigns seven page properties from src to dst one by one; any PageState field not listed
         * keeps dst's value.
         */
        @JvmStatic
        fun copyFrom(dst: PageState, src: PageState) {
            dst.pageWidth = src.pageWidth
            dst.pageHeight = src.pageHeight
            dst.pageColor = src.pageColor
            dst.isDarkMode = src.isDarkMode
            dst.isInverted = src.isInverted
            dst.isLocked = src.isLocked
            dst.pageScales = src.pageScales
        }


        @JvmField
        val TAG_11 = TaggedHolder(11)


        @JvmField
        val TAG_12 = TaggedHolder(12)


        @JvmField
        val TAG_13 = TaggedHolder(13)

        /**
         * Masking with 255 stops sign extension, so byte -1 reads as 255. Example: bytes 0x34,
         * 0x12 at offset give 0x34 or (0x12 shl 8) = 0x1234 = 4660. The result lies in 0..65535,
         * and offset + 1 must be a valid index.
         */
        @JvmStatic
        fun readUnsignedShortLE(offset: Int, bytes: ByteArray): Int {
            return (bytes[offset].toInt() and 255) or ((bytes[offset + 1].toInt() and 255) shl 8)
        }

        /**
         * Java's Throwable.addSuppressed rejects self-suppression with IllegalArgumentException;
         * the identity check keeps that case from being passed on.
         */
        @JvmStatic
        fun addSuppressedIfDifferent(e: Throwable, exception: Throwable) {
            if (e !== exception) {
                PlatformSupport.instance.addSuppressed(e, exception)
            }
        }

        @JvmStatic
        @Throws(ParseFailure::class)
        fun requireCondition(error: String?, isValid: Boolean) {
            if (!isValid) {
                throw ParseFailure.create(null, error)
            }
        }

        /**
         * Ignores directories, disabled thumbnails, file types -1 and 2, and types already in
         * favorites. A type already in page set 1 is only added to favorites and saved. A new type
         * is added to both the page set and favorites, saved, and then pushed to the activity's
         * HomeItemsViewModel.
         */
        @JvmStatic
        fun initViewModelOnce(activity: FragmentActivity, file: FileItem) {
            if (file.isDirectory()) return
            val context = activity.applicationContext
            val settings = PreviewSettings.getInstance(context)

            if (!settings.showThumbnails) return

            val currentType = FileTypeUtil.getFileType(file)
            if (currentType == -1 || currentType == 2) return

            val favPages = settings.favorites
            // Membership is tested on a HashSet copy, so favPages itself is untouched until the
            // add calls below.
            if (HashSet<Int?>(favPages).contains(currentType)) return

            val pageSet = settings.getPageSet(1)

            // This branch returns without notifying the view model; only types new to page set 1
            // reach it.
            if (pageSet.contains(currentType)) {
                favPages.add(currentType)
                settings.saveSettings(context)
                return
            }

            // Add type to page set
            pageSet.add(currentType)
            settings.putPageSet(1, pageSet)
            favPages.add(currentType)
            settings.saveSettings(context)

            // Settings are already saved here, so if this step throws, the failure is swallowed
            // and the stored settings and the view model can disagree.
            try {
                val owner = activity
                val provider = ViewModelResolver(
                    owner.viewModelStore,
                    owner.defaultViewModelProviderFactory,
                    owner.defaultViewModelCreationExtras
                )
                val modelClass = HomeItemsViewModel::class
                val qualifiedName = modelClass.qualifiedName
                    ?: throw IllegalArgumentException("Local and anonymous classes can not be ViewModels")
                (provider.getViewModel(
                    modelClass,
                    "androidx.lifecycle.ViewModelProvider.DefaultKey:$qualifiedName"
                ) as HomeItemsViewModel).pendingTypes.setValue(pageSet)

            } catch (ignored: Exception) {
            }
        }
        /**
         * Mutates the caller's list by inserting the padding animator at index 0. An empty list
         * yields a single animator lasting 0 ms.
         */
        @JvmStatic
        fun playAnimatorsTogether(animatorSet: AnimatorSet, animations: ArrayList<Animator>) {
            var duration: Long = 0
            val count = animations.size
            for (i in 0 until count) {
                val animator = animations[i]
                // Tracks the latest end time. Example: (delay 100, duration 300) and (delay 0,
                // duration 250) give max(400, 250) = 400.
                duration = max(
                    duration,
                    animator.startDelay + animator.duration
                )
            }
            // A 0-to-0 animator lasting that latest end time, so the set spans at least as long as
            // its longest-ending child.
            val dummy = ValueAnimator.ofInt(0, 0)
            dummy.duration = duration
            animations.add(0, dummy)
            animatorSet.playTogether(animations)
        }

        @JvmStatic
        fun stackTraceToString(throwable: Throwable): String {
            val stringWriter = StringWriter()
            val printWriter = PrintWriter(stringWriter)
            throwable.printStackTrace(printWriter)
            // PrintWriter buffers, so flushing ensures the whole trace reaches the StringWriter
            // before it is read.
            printWriter.flush()
            return stringWriter.toString()
        }
        @JvmStatic
        fun createFilter(filterType: FilterType, context: Context): FilterEffect {
            // Being an expression, this when must cover every FilterType, so a new constant fails
            // to compile until it gets a branch.
            val filter: FilterEffect = when (filterType) {
                FilterType.SOFT_GLASS -> {
                    StringDecoder.decode("Um8vdBF4dA==", "1Q1At9EY")
                    SoftFilterEffect(context)
                }

                FilterType.FROSTED_GLASS -> {
                    // FROSTED_GLASS and XSEPIA both build FallbackGpuFilter; only XSEPIA passes
                    // its type to the constructor.
                    FallbackGpuFilter(context)
                }

                FilterType.NATIVE_INVERT -> {
                    StringDecoder.decode("Um9edCd4dA==", "68U7G5oD")
                    NativeFilter(context)
                }

                FilterType.NATIVE_MATRIX -> {
                    StringDecoder.decode("N28DdFx4dA==", "EvTm99Yu")
                    GpuImageFilter(context)
                }

                FilterType.NATIVE_MATRIX_TEXT -> {
                    StringDecoder.decode("L29fdAh4dA==", "YFL1milH")
                    GpuImageNativeFilter(context)
                }

                FilterType.NATIVE_CONTRAST -> {
                    StringDecoder.decode("Gm8GdAx4dA==", "hFlhoMN2")
                    ContrastFilterEffect(context)
                }

                // NATIVE_INVERT builds NativeFilter, while this constant builds
                // InvertFilterEffect.
                FilterType.NATIVE_INVERT_SHADER -> {
                    StringDecoder.decode("Um9edCd4dA==", "uHfPk5YF")
                    InvertFilterEffect(context)
                }

                FilterType.NATIVE_GLES2 -> {
                    StringDecoder.decode("Gm8GdAx4dA==", "Jg4DLtld")
                    GpuFilterEffect(context)
                }

                FilterType.BLEND_FILTER -> {
                    StringDecoder.decode("Nm86dDR4dA==", "NqUTQUN7")
                    BlendFilterEffect(context)
                }

                FilterType.XSEPIA -> {
                    FallbackGpuFilter(context, FilterType.XSEPIA)
                }

                FilterType.GPU_ONLY -> {
                    StringDecoder.decode("IW9adCh4dA==", "w9B4MCID")
                    GpuOnlyFilter(context)
                }
            }
            return filter
        }
    }
}
