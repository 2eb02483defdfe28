package app.dialog2;

public final class ItemCallback {
    public final LanguageDialog owner;
    public final int count;

    public ItemCallback(final LanguageDialog ownerParam, final int countParam) {
        this.owner = ownerParam;
        this.count = countParam;
    }
}
