package pdf.reader.pdfviewer.pdfeditor.feature.app_widget.ui.activity

import android.content.Context
import android.content.Intent
import androidx.appcompat.app.AppCompatActivity
import java.io.Serializable

/** The guide to granting the home-screen widget permission, opened once the permission answer is in (ClickAction mode 1). */
class HomeScreenPermissionGuideActivity : AppCompatActivity() {
	companion object {
		@JvmStatic
		fun start(context: Context, request: Serializable?) =
			context.startActivity(Intent(context, HomeScreenPermissionGuideActivity::class.java).putExtra("request", request))
	}
}
