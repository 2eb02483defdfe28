package survey;

import com.google.android.spw.ss.model.baseModel.SheetModel;

/** Told a sheet read from a workbook (DispatchRunnable kind 9). */
public interface ModelHandler {
    void onModel(SheetModel model);
}
