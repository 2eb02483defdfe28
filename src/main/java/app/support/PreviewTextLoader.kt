package app.support

import android.content.Context
import android.widget.TextView
import android.os.Handler
import android.os.Looper
import app.ui2.PositionProvider
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.LinkedBlockingQueue
import java.util.concurrent.ThreadPoolExecutor
import java.util.concurrent.TimeUnit

/**
 * 文本预览后台加载器：命中缓存时先回填文本，再把读取任务投递到线程池。
 */
object PreviewTextLoader {

    /** 执行加载任务的线程池，首次使用时创建。 */
    @JvmField
    // These are the values that app.dispatch3.ServiceSupplier kind 4, pdf.convert.handlers.ServiceProvider
    // kind 3 and app.callbacks3.SingletonProvider kind 4 return (classes of many unrelated kinds).
    val executorPrimary = lazy {
        ThreadPoolExecutor(1, 1, 0L, TimeUnit.MICROSECONDS, LinkedBlockingQueue(), ThreadPoolExecutor.CallerRunsPolicy())
    }

    /** 惰性创建的第二个执行器。 */
    @JvmField
    val executorSecondary = lazy { Handler(Looper.getMainLooper()) }

    /** 惰性创建的第三个执行器。 */
    @JvmField
    val executorTertiary = lazy { NullPositionProvider() }

    /** 文本缓存：键为文件路径，值为已读取的文本。 */
    @JvmField
    val textCache: ConcurrentHashMap<String, String> = ConcurrentHashMap()

    /**
     * 异步加载文本：缓存命中时先设置缓存文本，随后总是投递后台任务读取。
     * @param context 上下文
     * @param textView 目标视图
     * @param path 文件路径，同时作为缓存键
     */
    @JvmStatic
    fun loadTextAsync(
        token: Int,
        version: Long,
        positionGetter: PositionProvider,
        context: Context,
        textView: TextView,
        path: String
    ) {
        val cachedText = textCache[path]
        if (cachedText != null) {
            textView.text = cachedText
        }
        (executorPrimary.value as ThreadPoolExecutor).execute(
            TextLoadTask(token, version, positionGetter, context, textView, path)
        )
    }
}
