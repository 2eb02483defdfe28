package app.adjust;

import androidx.recyclerview.widget.RecyclerView;

import kotlin.Lazy;
import kotlin.LazyKt;

/** An image list adapter whose list is kept by an AsyncListDiffer (IndexedLambda kind 0 builds it), items compared by ItemDiffCallback (ValueProvider kind 0). */
public abstract class ImageAd<VH extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<VH> {
    public final Lazy<Object> diffCallback = LazyKt.lazy(new ValueProvider(0));
    public final Lazy<Object> differ = LazyKt.lazy(new IndexedLambda(this, 0));
}
