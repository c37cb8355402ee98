/*
 * RecyclerView adapter that shows each help item's title in a help_item row. Tapping a row opens
 * HelpDetailActivity with that item's title, body, objectId and voted value. The constructor keeps
 * the given list by reference, so clear and addAll change the caller's list and then notify
 * exactly the range that changed.
 */
package com.br.galrorex.mobdrivecliente.help;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.br.galrorex.mobdrivecliente.R;
import com.br.galrorex.mobdrivecliente.model.entity.help.ListHelpItens;
import com.br.galrorex.mobdrivecliente.utils.ClickGuard;

import java.util.List;

public class HelpAdapter extends RecyclerView.Adapter<HelpAdapter.MViewHolder> {


    private final Context context;
    private final List<ListHelpItens> helpItems;

    HelpAdapter(Context context, List<ListHelpItens> helpItems) {
        this.context = context;
        this.helpItems = helpItems;
    }

    public void clear() {
        // The size is read before clearing because it is 0 afterwards; with 5 items this reports
        // positions 0 to 4 as removed.
        final int size = helpItems.size();
        helpItems.clear();
        notifyItemRangeRemoved(0, size);
    }

    public void addAll(List<ListHelpItens> list) {
        final int size = helpItems.size();
        // Appends at the old end. With 3 items and 2 new ones, they go in at index 3 and positions
        // 3 to 4 are reported as inserted.
        helpItems.addAll(size, list);
        notifyItemRangeInserted(size, list.size());
    }


    @Override
    public MViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        View view = inflater.inflate(R.layout.help_item, parent, false);
        return new MViewHolder(view);
    }

    @Override
    public void onBindViewHolder(MViewHolder holder, int position) {

        ListHelpItens itens = helpItems.get(position);

        holder.title.setText(itens.getItem().getTitle());

        // The listener is reset on every bind because holders are recycled. The lambda captures
        // this position's item, so a reused row opens the item it now shows.
        holder.cell.setOnClickListener(v -> {
            Intent intent = new Intent(context, HelpDetailActivity.class);
            intent.putExtra("title", itens.getItem().getTitle());
            intent.putExtra("body", itens.getItem().getBody());
            intent.putExtra("objectId", itens.getItem().getObjectId());
            // HelpDetailActivity reads this as 1 for a yes vote, 2 for a no vote, and anything
            // else as not yet voted.
            intent.putExtra("voted", itens.getVoted());
            context.startActivity(intent);
        });

        ClickGuard.guard(holder.cell);
    }

    @Override
    public int getItemCount() {
        return helpItems.size();
    }

    class MViewHolder extends RecyclerView.ViewHolder {

        ViewGroup cell;
        TextView title;

        MViewHolder(View itemView) {
            super(itemView);
            cell = itemView.findViewById(R.id.helpitem_cell);
            title = itemView.findViewById(R.id.helpitem_textview_primarytext);

        }

    }
}
