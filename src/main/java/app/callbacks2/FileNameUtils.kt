package app.callbacks2

import ads.request.StringDecoder
import android.content.Context
import androidx.lifecycle.g0_2
import androidx.lifecycle.k0_2
import app.components.ComponentCreator
import app.components.ComponentProvider
import app.extras.ExtrasBundle
import app.platform.VersionComponent
import app.reflect.ClassMapping
import com.google.firebase.datatransport.TransportRegistrar
import kotlin.jvm.internal.d_2

class FileNameUtils : VersionComponent.Extractor, ComponentCreator {
    companion object {
        @JvmStatic
        fun getViewModel(
            provider: k0_2,
            classReference: d_2,
            extras: ExtrasBundle
        ): g0_2 {
            return provider.a(ClassMapping.resolve(classReference), extras)
        }

        @JvmStatic
        fun joinStrings(first: String, second: String): String = "$first$second"

        @JvmStatic
        fun joinFour(first: String, second: String, third: String, fourth: String): String =
            StringBuilder(first).append(second).append(third).append(fourth).toString()

        @JvmStatic
        fun appendLocalized(first: String, second: String, builder: StringBuilder, value: Int): String =
            builder.append(StringDecoder.decode(first, second))
                .append(value)
                .toString()

        @JvmStatic
        fun appendPair(firstNumber: Int, secondNumber: Int, firstText: String, secondText: String, builder: StringBuilder) {
            builder.append(firstNumber)
                .append(firstText)
                .append(secondNumber)
                .append(secondText)
        }
    }

    override fun getDeviceType(context: Context): String {
        val sdkInt = android.os.Build.VERSION.SDK_INT
        return if (context.packageManager.hasSystemFeature("android.hardware.type.television")) {
            "tv"
        } else if (context.packageManager.hasSystemFeature("android.hardware.type.watch")) {
            "watch"
        } else if (context.packageManager.hasSystemFeature("android.hardware.type.automotive")) {
            "auto"
        } else {
            if (sdkInt >= 26 && context.packageManager.hasSystemFeature("android.hardware.type.embedded")) {
                "embedded"
            } else {
                ""
            }
        }
    }

    override fun getComponents(container: ComponentProvider): Any? {
        return TransportRegistrar.a(container)
    }
}
