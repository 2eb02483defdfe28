package result

import android.content.Intent

/** What a screen started for a result handed back: its result code and data. */
class ResultData(@JvmField val code: Int, @JvmField val data: Intent?)
