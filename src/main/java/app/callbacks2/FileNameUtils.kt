package app.callbacks2

import ads.request.StringDecoder
import android.content.Context
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.google.firebase.components.ComponentContainer
import com.google.firebase.components.ComponentFactory
import androidx.lifecycle.viewmodel.CreationExtras
import app.platform.VersionComponent
import com.google.firebase.datatransport.TransportRegistrar
import kotlin.reflect.KClass

class FileNameUtils : VersionComponent.Extractor, ComponentFactory<Any?> {
    companion object {
        @JvmStatic
        fun getViewModel(
            provider: ViewModelProvider.Factory,
            classReference: KClass<out ViewModel>,
            extras: CreationExtras
        ): ViewModel {
            return provider.create(classReference.java, extras)
        }

        @JvmStatic
        fun joinStrings(first: String, second: String): String = "$first$second"

        /** The name with a decoded separator and the counter after it (a free name's next try). */
        @JvmStatic
        fun indexedName(separator: String, key: String, name: String, index: Int): String =
            name + StringDecoder.decode(separator, key) + index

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

        @JvmStatic
        fun concat(first: String, second: String): String = joinStrings(first, second)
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

    override fun create(container: ComponentContainer): Any? {
        return TransportRegistrar.a(container)
    }
}
