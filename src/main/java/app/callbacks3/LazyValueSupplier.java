package app.callbacks3;

import com.inmobi.media.Rg;
import com.inmobi.media.Vi;

import java.util.ArrayList;

import ads.request.StringDecoder;
import app.billing.config.BillingConfig;
import app.util.ListUtils;
import kotlin.collections.MapsKt;
import kotlinx.coroutines.flow.FlowKt;
import kotlinx.coroutines.flow.MutableStateFlow;
import app.function.NoArgFunction;
import app.support.LocalizedStrings;
import kotlin.Pair;
import pdf.reader.pdfviewer.pdfeditor.ReaderApplication;

public final class LazyValueSupplier implements NoArgFunction {
    public final int kind;

    public LazyValueSupplier(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object invoke() {
        switch (kind) {
            case 0:
                return ReaderApplication.getInstance().getResources().getStringArray(2130903041);
            case 1:
                return ListUtils.listOf(new String[]{""});
            case 2:
                return Rg.a();
            case 3:
                return Vi.a();
            case 4:
                BillingConfig.INSTANCE.getClass();
                return FlowKt.asStateFlow((MutableStateFlow) BillingConfig.premiumFlow.getValue());
            case 5:
                return MapsKt.mapOf(new Pair(StringDecoder.AdHelpers.decodeString("", ""), LocalizedStrings.keyOne), new Pair(StringDecoder.AdHelpers.decodeString("", ""), LocalizedStrings.keyTwo), new Pair(StringDecoder.AdHelpers.decodeString("", ""), LocalizedStrings.keyThree), new Pair(StringDecoder.AdHelpers.decodeString("", ""), LocalizedStrings.keyFour), new Pair(StringDecoder.AdHelpers.decodeString("", ""), LocalizedStrings.keyFive), new Pair(StringDecoder.AdHelpers.decodeString("", ""), LocalizedStrings.keySix), new Pair(StringDecoder.AdHelpers.decodeString("", ""), LocalizedStrings.keySeven), new Pair(StringDecoder.AdHelpers.decodeString("", ""), LocalizedStrings.keyEight), new Pair(StringDecoder.AdHelpers.decodeString("", ""), LocalizedStrings.keyNine), new Pair(StringDecoder.AdHelpers.decodeString("", ""), LocalizedStrings.keyTen));
            default:
                return new ArrayList();
        }
    }
}
