package app.dialog2;

import android.view.Gravity;
import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.HashMap;

import ads.request.StringDecoder.AdHelpers;
import app.data2.ReaderSettings;
import app.support.DialogUtils;
import app.model2.StringPair;
import app.pdf.actions.BaseDialog;
import app.pdfviewer.ViewUtils;
import app.support.LocaleUtils;
import app.support.LogUtils2;
import app.support.PdfStrings;
import app.ui2.LanguageAdapter;
import pdf.reader.pdfviewer.pdfeditor.R;
import pdf.reader.pdfviewer.pdfeditor.ui.act.PdfReaderHomeActivity.HomeMenu.LanguageCallback;
import pdf.reader.pdfviewer.pdfeditor.utils.WrapContentLinearLayoutManager;

public final class LanguageDialog extends BaseDialog implements View.OnClickListener {
    public LanguageAdapter adapter;
    public LanguageCallback listener;
    public ArrayList items;
    public String selectedLanguage;
    public String initialLanguage;

    public LanguageDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    @Override
    public final void initView(ViewGroup view) {
        HashMap<String, String> hashMap = LocaleUtils.translations;
        int languageCount = hashMap.size() + 1;
        ArrayList arrayList = new ArrayList(languageCount);
        this.items = arrayList;
        arrayList.add(new StringPair("", getContext().getResources().getString(2131951842)));
        for (String code : LocaleUtils.strings) {
            this.items.add(new StringPair(code, hashMap.get(code)));
        }
        TextView textView = view.findViewById(R.id.tv_ok);
        RecyclerView recyclerView = view.findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new WrapContentLinearLayoutManager(this.activity, RecyclerView.VERTICAL, false));
        this.adapter = new LanguageAdapter(this.items);
        recyclerView.setAdapter(this.adapter);

        this.adapter.setItemClickListener(new ItemCallback(this, languageCount));

        textView.setOnClickListener(this);
    }

    @Override
    public final float getWidthRatio() {
        return 0.915f;
    }

    @Override
    public final boolean isCancelable() {
        return true;
    }

    @Override
    public final boolean isCanceledOnTouchOutside() {
        return true;
    }

    @Override
    public final int getLayoutId() {
        return R.layout.dialog_change_language;
    }

    @Override
    public final void show() {
        try {
            super.show();
            Activity activity = this.activity;
            if (activity != null && this.adapter != null) {
                this.selectedLanguage = this.initialLanguage = LocaleUtils.getSavedLanguage(activity);
                int selectedIndex = -1;
                for (int i = 0; i < this.items.size(); i++) {
                    StringPair pair = (StringPair) this.items.get(i);
                    AdHelpers.decodeString("", "");
                    AdHelpers.decodeString("", "");
                    String code = pair.first;
                    String tag = LogUtils2.TAG;
                    String text = PdfStrings.TAG;
                    ReaderSettings settings = ReaderSettings.INSTANCE;
                    if (code.equals(this.selectedLanguage)) {
                        selectedIndex = i;
                    }
                }
                this.adapter.setSelectedPosition(selectedIndex);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public final void dismiss() {
        try {
            super.dismiss();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public final void onStart() {
        DialogUtils.register(this);

        final Window window = getWindow();
        final int screenWidth = (int) ((double) Math.min(ViewUtils.getScreenWidth(getContext()), ViewUtils.getScreenHeight(getContext())) * 0.915f);
        final int screenHeight = (int) (Math.max(ViewUtils.getScreenWidth(getContext()), ViewUtils.getScreenHeight(getContext())) * 0.785);
        if (window != null) {
            window.setLayout(screenWidth, screenHeight);
            window.setGravity(Gravity.CENTER);
        }
    }

    @Override
    public final void onClick(View v) {
        if (v.getId() == R.id.tv_ok) {
            dismiss();
            LanguageCallback callback = this.listener;
            if (callback == null || this.selectedLanguage.equals(this.initialLanguage)) {
                return;
            }
            callback.onLanguageChanged(this.selectedLanguage);
        }
    }
}
