package pdf.reader.pdfviewer.pdfeditor.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

import app.cache.ConfigKeys;
import app.cache.MultiTypeItem;
import app.ui2.ToolsItemClickListener;
import listeners.ToolClickListener;
import pdf.reader.pdfviewer.pdfeditor.R;

/**
 * The tools grid: a title row (item type 1, its string id in the item's index), a tool card (type 2,
 * its tool in the item's data) that tells the listener when tapped, and an empty end row (type 3).
 */
public class ToolsPageAdapter extends BaseQuickAdapter<MultiTypeItem, BaseViewHolder> {
    public final Context context;
    public final ToolClickListener toolClickListener;
    /** Set when the grid is shown in a dialog rather than on the tools page. */
    public boolean inDialog;

    public ToolsPageAdapter(Context context, List<MultiTypeItem> items, ToolClickListener listener) {
        super(items);
        this.context = context;
        this.toolClickListener = listener;
    }

    @Override
    public int getItemViewType(int position) {
        return items.get(position).getItemType();
    }

    @NonNull
    @Override
    public BaseViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        int layout = viewType == 1 ? R.layout.item_tools_title : viewType == 2 ? R.layout.item_tools_card : R.layout.item_tools_end;
        return new BaseViewHolder(LayoutInflater.from(context).inflate(layout, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull BaseViewHolder holder, int position) {
        MultiTypeItem item = items.get(position);
        if (item.itemType == 1) {
            ((TextView) holder.getView(R.id.tools_title_tv)).setText(item.index);
        } else if (item.itemType == 2) {
            TextView name = holder.getView(R.id.tools_name_tv);
            name.setText(toolName(item.data));
            holder.itemView.setOnClickListener(new ToolsItemClickListener(this, holder, item));
        }
    }

    /** Redraws the card of the tool whose key is given (its new-feature mark may have changed). */
    public void updateItem(String key) {
        for (int i = 0; i < items.size(); i++) {
            ConfigKeys tool = items.get(i).data;
            if (tool != null && tool.key.equals(key)) {
                notifyItemChanged(i);
            }
        }
    }

    private String toolName(ConfigKeys tool) {
        int id = context.getResources().getIdentifier("tool_" + tool.key.toLowerCase(java.util.Locale.ROOT), "string", context.getPackageName());
        return id != 0 ? context.getString(id) : tool.key;
    }

    /** The converter library's state on the page (0 ready, 1 loading, 2 failed; DeferredTaskRunner sets it). */
    public int state;

    public void setState(int state) {
        this.state = state;
        notifyDataSetChanged();
    }

    /** The tools' state the grid shows (0 idle, 1 running, 2 paused), set by the tools sheet. */
    public int status;

    public void setStatus(int status) {
        this.status = status;
        notifyDataSetChanged();
    }
}
