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
                val statement = (obj as SqlConnection).prepare(StringDecoder.decodeString("", ""))
                val list = ArrayList<SignPath>()
                try {
                    while (statement.hasRow()) {
                        val signPath = SignPath()
                        signPath.id = statement.getLong(0)
                        signPath.name = if (statement.isNull(1)) null else statement.getString(1)
                        signPath.left = statement.getLong(2).toInt()
                        signPath.top = statement.getLong(3).toInt()
                        signPath.right = statement.getLong(4).toInt()
                        signPath.bottom = statement.getLong(5).toInt()
                        signPath.imagePath = if (statement.isNull(6)) null else statement.getString(6)
                        signPath.thumbnailPath = if (statement.isNull(7)) null else statement.getString(7)
                        signPath.documentPath = if (statement.isNull(8)) null else statement.getString(8)
                        signPath.sourceUri = if (statement.isNull(9)) null else statement.getString(9)
                        signPath.locked = statement.getLong(10).toInt() != 0
                        signPath.deleted = statement.getLong(11).toInt() != 0
                        signPath.favorite = statement.getLong(12).toInt() != 0
                        signPath.synced = statement.getLong(13).toInt() != 0
                        signPath.sortOrder = statement.getLong(14).toInt()
                        signPath.revision = statement.getLong(15).toInt()
                        signPath.version = statement.getLong(16).toInt()
                        signPath.status = statement.getLong(17).toInt()
                        list.add(signPath)
                    }
                } finally {
                    statement.close()
                }
                list
            }
        }
}
