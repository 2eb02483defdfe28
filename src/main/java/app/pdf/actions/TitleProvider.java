/*
 * Two-argument Kotlin function that ignores both arguments and returns a fixed string resource
 * from the owning activity.
 */
package app.pdf.actions;

import kotlin.jvm.functions.Function2;

public final class TitleProvider implements Function2 {
    public final BaseDocumentActivity owner;

    public TitleProvider(BaseDocumentActivity owner) {
        this.owner = owner;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        return owner.getString(2131952438);
    }
}
