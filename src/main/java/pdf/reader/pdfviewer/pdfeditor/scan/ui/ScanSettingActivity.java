package pdf.reader.pdfviewer.pdfeditor.scan.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import app.binding.ScanSettingBinding;
import pdf.reader.pdfviewer.pdfeditor.utils.AppPrefs;
import ui.popup.SortPopup;

/**
 * The scan settings, opened from the camera's settings button: the crop mode (SortPopup, whose rows
 * run app.options.ModeSelectListener) and the filter (FilterPopup), each kept in AppPrefs.
 */
public class ScanSettingActivity extends AppCompatActivity {
    /** Read by the option listeners before they reach the screen (the class's static part). */
    public static int staticState;
    public static final int REQUEST_CODE = 1010;

    /** The crop mode: 0 none, 1 and 2 the two crop kinds (AppPrefs KEY_MODE_ENABLED, KEY_MODE_TYPE). */
    public int scanMode;
    /** The last chosen filter's event name. */
    public String filterName;
    private ScanSettingBinding binding;

    /** Opens the settings for a result, the way the camera does. */
    public static void start(Activity activity) {
        activity.startActivityForResult(new Intent(activity, ScanSettingActivity.class), REQUEST_CODE);
    }

    /** Hears the crop mode chosen in the SortPopup. */
    public static final class ModeListener {
        public final ScanSettingActivity this$0;

        public ModeListener(ScanSettingActivity activity) {
            this.this$0 = activity;
        }
    }

    public ScanSettingBinding getBinding() {
        return binding;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = (ScanSettingBinding) new app.ixmeren.SubView(this, 0).invoke();
        setContentView(binding.getRoot());
        scanMode = AppPrefs.getInt(this, 0, AppPrefs.KEY_MODE_ENABLED) == 0 ? 0 : AppPrefs.getInt(this, 1, AppPrefs.KEY_MODE_TYPE);
        binding.modeText.setText(getString(scanMode == 1 ? 2131951719 : scanMode == 2 ? 2131952255 : 2131951716));
        binding.backIv.setOnClickListener(v -> finish());
        binding.modeAnchor.setOnClickListener(v -> new SortPopup(this, binding.modeAnchor, scanMode, new ModeListener(this)));
        binding.modeText.setOnClickListener(v -> binding.modeAnchor.performClick());
        // The filter row: its arrow and its chosen filter's name open the filter drop-down (FilterPopup).
        binding.filterAnchor.setOnClickListener(v -> new app.ixmeren.ActivityActionHandler(this, 0).invoke(v));
        binding.filterText.setOnClickListener(v -> new app.notes.DispatchingFunction(this, 2).invoke(v));
    }

    @Override
    public void finish() {
        setResult(RESULT_OK);
        super.finish();
    }

    /** The filters the filter drop-down offers (DispatchingFunction kind 2 opens FilterPopup on them). */
    public final kotlin.Lazy<java.util.List<app.filtertype.FilterType>> filterOptions = kotlin.LazyKt.lazy(() -> app.filtertype.FilterType.Companion.allTypes());
}
