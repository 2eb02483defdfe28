package app.tasks2

import android.database.Cursor
import android.util.Base64
import backend.BackendRequest
import com.google.firebase.concurrent.ExecutorsRegistrar
import components.Transformer
import components.WorkerSpec
import java.util.ArrayList
import java.util.concurrent.ScheduledExecutorService
import mapping.PriorityMapper
import persistence.EventStore.QueryFunction

/**
 * Maps event-store query rows to BackendRequest objects and supplies the scheduled executor that
 * the query runs on.
 */
class CursorBackendMapper : Transformer, QueryFunction {
	override fun apply(input: Any?): Any {
		input as Cursor
		val result = ArrayList<BackendRequest>()
		// Rows are read from the cursor's current position onward, so an already-advanced cursor
		// yields fewer requests.
		while (input.moveToNext()) {
			// Column 1 must hold a backend name; a null value aborts the whole mapping rather than
			// skipping the row.
			val backendName = input.getString(1)
				?: throw NullPointerException("Null backendName")
			val priority = PriorityMapper.toPriority(input.getInt(2))
			// A null extras column stays null instead of decoding to an empty array.
			val blob = input.getString(3)
			result.add(
				BackendRequest(
					backendName,
					if (blob == null) null else Base64.decode(blob, 0),
					priority,
				),
			)
		}
		return result
	}

	override fun provideExecutor(spec: WorkerSpec?): ScheduledExecutorService {
		return ExecutorsRegistrar.c.get() as ScheduledExecutorService
	}

	companion object {
		fun append(value: Long, prefix: String): String {
			return StringBuilder(prefix).append(value).toString()
		}
		fun trimSuffix(suffixLength: Int, start: Int, text: String): String {
			// Drops start characters from the front and suffixLength from the end; for example,
			// "abc.tmp" with start 0 and suffixLength 4 gives "abc".
			return text.substring(start, text.length - suffixLength)
		}
		fun mapRange(value: Float, start: Float, scale: Float, offset: Float): Float {
			// Linear remap; for example, value 5, start 2, scale 3 and offset 1 gives (5-2)*3+1 =
			// 10.
			return (value - start) * scale + offset
		}
		fun appendAndInsert(builder: StringBuilder, value: Int, ch: Char): String {
			builder.append(value); builder.append(ch); return builder.toString()
		}
		fun requireNonNull(flag: Int) { if (flag == 0) throw NullPointerException() }
	}
}
