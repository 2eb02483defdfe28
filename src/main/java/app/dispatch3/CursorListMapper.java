package app.dispatch3;

import static ads.request.StringDecoder.AdHelpers.decodeString;
import static app.data.PdfHelper.getColumnIndexOrThrow;

import app.function.Callback;
import app.pdffiles.FileItem;
import app.sqlite.SqlConnection;
import app.sqlite.SqlStatement;

import com.inmobi.media.I2_2;
import com.inmobi.media.y3_2;

import java.util.ArrayList;

public final class CursorListMapper implements Callback {
    public final int kind;

    public CursorListMapper(final int kind) { this.kind = kind; }

    @Override
    public Object invoke(final Object shared) {
        try {
            switch (kind) {
                case 0: return y3_2.a((I2_2) shared);
                default: {
                    final SqlStatement st = ((SqlConnection) shared).prepare(decodeString("", ""));
                    try {
                        final int cProjectId = getColumnIndexOrThrow(st, decodeString("", ""));
                        final int cAppId = getColumnIndexOrThrow(st, decodeString("", ""));
                        final int cInAppType = getColumnIndexOrThrow(st, decodeString("", ""));
                        final int cPriceMicros = getColumnIndexOrThrow(st, decodeString("", ""));
                        final int cCurrency = getColumnIndexOrThrow(st, decodeString("", ""));
                        final int cPrice = getColumnIndexOrThrow(st, decodeString("", ""));
                        final int cPeriod = getColumnIndexOrThrow(st, decodeString("", ""));
                        final int cValidUntil = getColumnIndexOrThrow(st, decodeString("", ""));
                        final int cInitialValidUntil = getColumnIndexOrThrow(st, decodeString("", ""));
                        final int cEntitlementId = getColumnIndexOrThrow(st, decodeString("", ""));
                        final int cEntitlementIdWide = getColumnIndexOrThrow(st, decodeString("", ""));
                        final int cAutoRenewing = getColumnIndexOrThrow(st, decodeString("", ""));
                        final int cAutoRenewPolicy = getColumnIndexOrThrow(st, decodeString("", ""));
                        final int cPaymentState = getColumnIndexOrThrow(st, decodeString("", ""));
                        final int cGrantedTokenBalance = getColumnIndexOrThrow(st, decodeString("", ""));
                        final int cPendingPayment = getColumnIndexOrThrow(st, decodeString("", ""));
                        final int cShouldConsume = getColumnIndexOrThrow(st, decodeString("", ""));
                        final int cConsumed = getColumnIndexOrThrow(st, decodeString("", ""));
                        final int cShouldAcknowledge = getColumnIndexOrThrow(st, decodeString("", ""));
                        final int cLastSynced = getColumnIndexOrThrow(st, decodeString("", ""));
                        final int cNextRetry = getColumnIndexOrThrow(st, decodeString("", ""));
                        final int cSyncAttempts = getColumnIndexOrThrow(st, decodeString("", ""));
                        final int cIsMock = getColumnIndexOrThrow(st, decodeString("", ""));
                        final int cLastPollUtc = getColumnIndexOrThrow(st, decodeString("", ""));
                        final int cLastPollSerial = getColumnIndexOrThrow(st, decodeString("", ""));
                        final int cOriginalPurchaseUtc = getColumnIndexOrThrow(st, decodeString("", ""));
                        final int cLatestPurchaseUtc = getColumnIndexOrThrow(st, decodeString("", ""));
                        final int cGraceUntilUtc = getColumnIndexOrThrow(st, decodeString("", ""));
                        final int cLivePollLastUtc = getColumnIndexOrThrow(st, decodeString("", ""));
                        final ArrayList<FileItem> list = new ArrayList<>();
                        while (st.hasRow()) {
                            final FileItem item = new FileItem();
                            item.id = st.getLong(cProjectId);
                            item.createdAt = st.getLong(cAppId);
                            item.type = (int) st.getLong(cInAppType);
                            item.size = st.getLong(cPriceMicros);
                            item.name = st.isNull(cCurrency) ? null : st.getString(cCurrency);
                            item.status = (int) st.getLong(cPrice);
                            item.path = st.isNull(cPeriod) ? null : st.getString(cPeriod);
                            item.pageCount = (int) st.getLong(cValidUntil);
                            item.openedAt = st.getLong(cInitialValidUntil);
                            item.modifiedAt = st.getLong(cEntitlementId);
                            item.addedAt = st.getLong(cEntitlementIdWide);
                            item.extraText1 = st.isNull(cAutoRenewing) ? null : st.getString(cAutoRenewing);
                            item.extraText2 = st.isNull(cAutoRenewPolicy) ? null : st.getString(cAutoRenewPolicy);
                            item.extraText3 = st.isNull(cPaymentState) ? null : st.getString(cPaymentState);
                            item.extraText4 = st.isNull(cGrantedTokenBalance) ? null : st.getString(cGrantedTokenBalance);
                            item.extraFlag1 = (int) st.getLong(cPendingPayment) != 0;
                            item.extraFlag2 = (int) st.getLong(cShouldConsume) != 0;
                            item.extraFlag3 = (int) st.getLong(cConsumed) != 0;
                            item.extraFlag4 = (int) st.getLong(cShouldAcknowledge) != 0;
                            item.extraCount1 = (int) st.getLong(cLastSynced);
                            item.extraCount2 = (int) st.getLong(cNextRetry);
                            item.extraCount3 = (int) st.getLong(cSyncAttempts);
                            item.extraCount4 = (int) st.getLong(cIsMock);
                            item.extraTime1 = st.getLong(cLastPollUtc);
                            item.extraTime2 = st.getLong(cLastPollSerial);
                            item.extraTime3 = st.getLong(cOriginalPurchaseUtc);
                            item.extraTime4 = st.getLong(cLatestPurchaseUtc);
                            item.sortOrder = (int) st.getLong(cGraceUntilUtc);
                            item.updatedAt = st.getLong(cLivePollLastUtc);
                            list.add(item);
                        }
                        return list;
                    } finally {
                        st.close();
                    }
                }
            }
        } catch (final Throwable t) {
            throw rethrow(t);
        }
    }

    /* Rethrows any checked exception unchanged, without wrapping it. */
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(final Throwable thrown) throws T {
        throw (T) thrown;
    }
}
