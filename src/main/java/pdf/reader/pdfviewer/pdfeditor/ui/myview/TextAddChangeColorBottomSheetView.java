package pdf.reader.pdfviewer.pdfeditor.ui.myview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;

import ads.request.StringDecoder;

import app.binding.PreviewBinding;

import androidx.viewbinding.ViewBinding;

import pdf.reader.pdfviewer.pdfeditor.R;
import pdf.reader.pdfviewer.pdfeditor.ui.base.BaseBottomSheetView;
import pdf.reader.pdfviewer.pdfeditor.ui.myview.preview.PreviewSeekBar;

import androidx.viewbinding.ViewBindings;

public class TextAddChangeColorBottomSheetView extends BaseBottomSheetView<PreviewBinding> {
    public static final int DEFAULT_VALUE = 0;
    public LinearLayout editLayout;


    public TextAddChangeColorBottomSheetView(Context context) {
        super(context);
    }

    public TextAddChangeColorBottomSheetView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public TextAddChangeColorBottomSheetView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @NonNull
    @Override
    public final ViewBinding inflateBinding(@NonNull LayoutInflater inflater, @NonNull BaseBottomSheetView parent) {
        View view = inflater.inflate(R.layout.layout_preview_add_text_tools, parent, false);
        parent.addView(view);
        int id = R.id.add_text_color_1;
        FrameLayout addTextColor1 = (FrameLayout) ViewBindings.findChildViewById(view, id);
        if (addTextColor1 != null) {
            id = R.id.add_text_color_10;
            FrameLayout addTextColor10 = (FrameLayout) ViewBindings.findChildViewById(view, id);
            if (addTextColor10 != null) {
                id = R.id.add_text_color_11;
                FrameLayout addTextColor11 = (FrameLayout) ViewBindings.findChildViewById(view, id);
                if (addTextColor11 != null) {
                    id = R.id.add_text_color_12;
                    FrameLayout addTextColor12 = (FrameLayout) ViewBindings.findChildViewById(view, id);
                    if (addTextColor12 != null) {
                        id = R.id.add_text_color_13;
                        FrameLayout addTextColor13 = (FrameLayout) ViewBindings.findChildViewById(view, id);
                        if (addTextColor13 != null) {
                            id = R.id.add_text_color_14;
                            FrameLayout addTextColor14 = (FrameLayout) ViewBindings.findChildViewById(view, id);
                            if (addTextColor14 != null) {
                                id = R.id.add_text_color_15;
                                FrameLayout addTextColor15 = (FrameLayout) ViewBindings.findChildViewById(view, id);
                                if (addTextColor15 != null) {
                                    id = R.id.add_text_color_2;
                                    FrameLayout addTextColor2 = (FrameLayout) ViewBindings.findChildViewById(view, id);
                                    if (addTextColor2 != null) {
                                        id = R.id.add_text_color_3;
                                        FrameLayout addTextColor3 = (FrameLayout) ViewBindings.findChildViewById(view, id);
                                        if (addTextColor3 != null) {
                                            id = R.id.add_text_color_4;
                                            FrameLayout addTextColor4 = (FrameLayout) ViewBindings.findChildViewById(view, id);
                                            if (addTextColor4 != null) {
                                                id = R.id.add_text_color_5;
                                                FrameLayout addTextColor5 = (FrameLayout) ViewBindings.findChildViewById(view, id);
                                                if (addTextColor5 != null) {
                                                    id = R.id.add_text_color_6;
                                                    FrameLayout addTextColor6 = (FrameLayout) ViewBindings.findChildViewById(view, id);
                                                    if (addTextColor6 != null) {
                                                        id = R.id.add_text_color_7;
                                                        FrameLayout addTextColor7 = (FrameLayout) ViewBindings.findChildViewById(view, id);
                                                        if (addTextColor7 != null) {
                                                            id = R.id.add_text_color_8;
                                                            FrameLayout addTextColor8 = (FrameLayout) ViewBindings.findChildViewById(view, id);
                                                            if (addTextColor8 != null) {
                                                                id = R.id.add_text_color_9;
                                                                FrameLayout addTextColor9 = (FrameLayout) ViewBindings.findChildViewById(view, id);
                                                                if (addTextColor9 != null) {
                                                                    id = R.id.add_text_color_scroll;
                                                                    HorizontalScrollView addTextColorScroll = (HorizontalScrollView) ViewBindings.findChildViewById(view, id);
                                                                    if (addTextColorScroll != null) {
                                                                        id = R.id.add_text_edit_ll;
                                                                        LinearLayout addTextEditLl = (LinearLayout) ViewBindings.findChildViewById(view, id);
                                                                        if (addTextEditLl != null) {
                                                                            id = R.id.add_text_seekbar;
                                                                            PreviewSeekBar addTextSeekbar = (PreviewSeekBar) ViewBindings.findChildViewById(view, id);
                                                                            if (addTextSeekbar != null) {
                                                                                id = R.id.add_text_size_tv;
                                                                                TextView addTextSizeTv = (TextView) ViewBindings.findChildViewById(view, id);
                                                                                if (addTextSizeTv != null) {
                                                                                    FrameLayout root = (FrameLayout) view;
                                                                                    id = R.id.add_text_zoom_in_img;
                                                                                    AppCompatImageView addTextZoomInImg = (AppCompatImageView) ViewBindings.findChildViewById(view, id);
                                                                                    if (addTextZoomInImg != null) {
                                                                                        id = R.id.add_text_zoom_out_img;
                                                                                        AppCompatImageView addTextZoomOutImg = (AppCompatImageView) ViewBindings.findChildViewById(view, id);
                                                                                        if (addTextZoomOutImg != null) {
                                                                                            id = R.id.paint_color;
                                                                                            LinearLayout paintColor = (LinearLayout) ViewBindings.findChildViewById(view, id);
                                                                                            if (paintColor != null) {
                                                                                                return new PreviewBinding(
                                                                                                        root, addTextColor1, addTextColor10, addTextColor11, addTextColor12,
                                                                                                        addTextColor13, addTextColor14, addTextColor15, addTextColor2, addTextColor3,
                                                                                                        addTextColor4, addTextColor5, addTextColor6, addTextColor7, addTextColor8,
                                                                                                        addTextColor9, addTextColorScroll, addTextSeekbar, addTextSizeTv, root,
                                                                                                        addTextZoomInImg, addTextZoomOutImg, paintColor
                                                                                                );
                                                                                            }
                                                                                        }
                                                                                    }
                                                                                }
                                                                            }
                                                                        }
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        String missingId = view.getResources().getResourceName(id);
        throw new NullPointerException(StringDecoder.decodeString("", "") + missingId);
    }

    @Override
    public final void initViews() {
        initContent();
        LinearLayout pickerContainer = (LinearLayout) findViewById(R.id.add_text_edit_ll);
        this.editLayout = pickerContainer;

    }

    @Override
    public final void setupListeners() {
        setOnSheetViewStateChangedListener(new TextAddChangeColorDismissListener(this));
    }

    public final void dismissSheet() {
        super.hideSheet();
    }


    public PreviewBinding getBinding() {
        return binding;
    }

    @Override
    public final boolean dispatchTouchEvent(MotionEvent event) {
        boolean isInside = isTouchInView(event, editLayout);
        if (isInside) {
            return super.dispatchTouchEvent(event);
        }
        if (event != null && event.getAction() == MotionEvent.ACTION_DOWN) {
            return false;
        }
        return super.dispatchTouchEvent(event);
    }

    public void setOnCallBackListener(ColorChangeListener listener) {

    }

    public interface ColorChangeListener {

    }
}
