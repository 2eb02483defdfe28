package pdf.reader.pdfviewer.pdfeditor.feature.app_widget.ui.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import app.adjust.IndexedLambda
import app.binding.ButtonBarBinding
import java.io.Serializable

/** The guide to granting the home-screen widget permission, opened once the permission answer is in (ClickAction mode 1). */
class HomeScreenPermissionGuideActivity : AppCompatActivity() {
	companion object {
		@JvmStatic
		fun start(context: Context, request: Serializable?) =
			context.startActivity(Intent(context, HomeScreenPermissionGuideActivity::class.java).putExtra("request", request))
	}

	/** The guide's views (IndexedLambda's last kind inflates them). */
	val binding by lazy { IndexedLambda(this, 11).invoke() as ButtonBarBinding }

	override fun onCreate(savedInstanceState: Bundle?) {
		super.onCreate(savedInstanceState)
		setContentView(binding.root)
	}
}
