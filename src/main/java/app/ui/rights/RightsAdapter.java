package app.ui.rights;

import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Space;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;

import ads.request.StringDecoder.AdHelpers;
import app.billing.callbacks.BaseSubscriptionActivity;

import java.util.ArrayList;

import pdf.reader.pdfviewer.pdfeditor.R;

public final class RightsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public BaseSubscriptionActivity context;
    public  ArrayList rightsTexts;
    public  ArrayList rightsIcons;


    public final int getItemCount() {
        return this.rightsTexts.size();
    }

    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        RightsViewHolder holder = (RightsViewHolder) viewHolder;

        int pos;
        if ((pos = holder.getAdapterPosition()) != -1) {                                    // Used to check current position
            CharSequence text = (CharSequence) this.rightsTexts.get(position);
            TextView rightsText = holder.rightsText;
            rightsText.setText(text);

            int icon = (Integer) this.rightsIcons.get(position);
            holder.rightsIcon.setImageResource(icon);

            String COLOR_CODE = AdHelpers.decodeString("", "");            // Col Code

            rightsText.setTextColor(Color.parseColor(COLOR_CODE));


            if (pos < this.rightsTexts.size() - 1) {
                holder.spaceView.setVisibility(View.VISIBLE);
            } else {
                holder.spaceView.setVisibility(View.GONE);
            }
        }

    }

    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new RightsViewHolder(LayoutInflater.from(this.context).inflate(R.layout.item_subscription_rights, parent, false));
    }

    public static final class RightsViewHolder extends RecyclerView.ViewHolder {

        public final View rootLayout;

        public final Space spaceView;

        public final AppCompatImageView rightsIcon;
        public final TextView rightsText;

        public RightsViewHolder(View view) {
            super(view);

            this.rootLayout = view.findViewById(R.id.root_ll);
            this.rightsText = view.findViewById(R.id.rights_tv);
            this.rightsIcon = view.findViewById(R.id.rights_iv);
            this.spaceView = view.findViewById(R.id.space_view);
        }
    }
}
