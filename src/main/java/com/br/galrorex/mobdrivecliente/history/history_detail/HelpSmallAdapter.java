/*
 * RecyclerView adapter that shows the titles of help items. Tapping a row opens HelpDetailActivity
 * with the item's title, body, objectId and voted flag as extras. clear and addAll change the
 * backing list and report the exact changed range, so the RecyclerView updates only those rows.
 */
package com.br.galrorex.mobdrivecliente.history.history_detail;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.br.galrorex.mobdrivecliente.R;
import com.br.galrorex.mobdrivecliente.help.HelpDetailActivity;
import com.br.galrorex.mobdrivecliente.model.entity.help.ListHelpItens;
import com.br.galrorex.mobdrivecliente.utils.ClickGuard;

import java.util.List;

public class HelpSmallAdapter extends RecyclerView.Adapter<HelpSmallAdapter.MViewHolder> {

    /**
     * Only the reference is stored, so clear and addAll change the caller's own list. Changes made
     * to it elsewhere need their own notify call.
     */
    private final List<ListHelpItens> helpItems;
    private final Context context;

    public HelpSmallAdapter(Context context, List<ListHelpItens> helpItems) {
        this.context = context;
        this.helpItems = helpItems;
    }

    public void clear(){
        // The size is read before clearing, because afterwards it would be zero. With 5 items this
        // notifies removal of positions 0 to 4.
        final int size = this.helpItems.size();
        this.helpItems.clear();
        notifyItemRangeRemoved(0, size);
    }

    public void addAll(List<ListHelpItens> list){
        // New items go at the end. With 4 existing items and 3 added, this notifies insertion at
        // positions 4 to 6.
        final int size = this.helpItems.size();
        this.helpItems.addAll(size, list);
        notifyItemRangeInserted(size, list.size());
    }

    @Override
    public MViewHolder onCreateViewHolder(ViewGroup parent, final int viewType) {
        View v = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.help_small_item, parent, false);

        return new MViewHolder(v);
    }

    @Override
    public void onBindViewHolder(MViewHolder holder, int position) {
        final ListHelpItens itens = this.helpItems.get(position);
        holder.title.setText(itens.getItem().getTitle());
        // The lambda captures this position's item, so a recycled holder gets a new listener for
        // whichever item it is bound to next.
        holder.cell.setOnClickListener(v -> {
            Intent intent = new Intent(this.context, HelpDetailActivity.class);
            intent.putExtra("title", itens.getItem().getTitle());
            intent.putExtra("body", itens.getItem().getBody());
            intent.putExtra("objectId", itens.getItem().getObjectId());
            intent.putExtra("voted", itens.getVoted());
            this.context.startActivity(intent);
        });

        ClickGuard.guard(holder.cell);
    }

    @Override
    public int getItemCount() {
        return this.helpItems.size();
    }

    /**
     * Finds the clickable row container and the title view once per holder, so each bind reuses
     * them.
     */
    class MViewHolder extends RecyclerView.ViewHolder {
        ViewGroup cell;
        TextView title;

        public MViewHolder(View itemView) {
            super(itemView);

            cell = itemView.findViewById(R.id.help_small_cell);
            title = itemView.findViewById(R.id.help_small_textview_primarytext);
        }
    }
}
