package app.callbacks3

import android.content.Intent
import com.inmobi.media.gi
import com.inmobi.media.oi
import ads.request.StringDecoder
import db.entity.SignPath
import app.sqlite.SqlConnection
import java.util.ArrayList

class ResultMapper(val kind: Int) : (Any?) -> Any? {
    override fun invoke(obj: Any?): Any? =
        when (kind) {
            0 -> {
                (obj as Intent).putExtra(StringDecoder.decodeString("", ""), true)
                Unit
            }
            1 -> {
                gi.a(obj as oi)
            }
            else -> {
                val c = (obj as SqlConnection).prepare(StringDecoder.decodeString("", ""))
                val list = ArrayList<SignPath>()
                try {
                    while (c.hasRow()) {
                        val signPath = SignPath()
                        signPath.id = c.getLong(0)
                        signPath.name = if (c.isNull(1)) null else c.getString(1)
                        signPath.left = c.getLong(2).toInt()
                        signPath.top = c.getLong(3).toInt()
                        signPath.right = c.getLong(4).toInt()
                        signPath.bottom = c.getLong(5).toInt()
                        signPath.imagePath = if (c.isNull(6)) null else c.getString(6)
                        signPath.thumbnailPath = if (c.isNull(7)) null else c.getString(7)
                        signPath.documentPath = if (c.isNull(8)) null else c.getString(8)
                        signPath.sourceUri = if (c.isNull(9)) null else c.getString(9)
                        signPath.locked = c.getLong(10).toInt() != 0
                        signPath.deleted = c.getLong(11).toInt() != 0
                        signPath.favorite = c.getLong(12).toInt() != 0
                        signPath.synced = c.getLong(13).toInt() != 0
                        signPath.sortOrder = c.getLong(14).toInt()
                        signPath.revision = c.getLong(15).toInt()
                        signPath.version = c.getLong(16).toInt()
                        signPath.status = c.getLong(17).toInt()
                        list.add(signPath)
                    }
                } finally {
                    c.close()
                }
                list
            }
        }
}
