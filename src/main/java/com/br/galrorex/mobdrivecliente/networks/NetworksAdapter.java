/*
 * Shows UserNetwork rows in a RecyclerView, each inflated from item_network with a date, a name
 * and a money amount. The adapter keeps the list it was given and edits it in place. So clear, add
 * and addAll change that same list and then report the changed range to the RecyclerView, which
 * can then animate just those rows.
 */
package com.br.galrorex.mobdrivecliente.networks;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.br.galrorex.mobdrivecliente.R;
import com.br.galrorex.mobdrivecliente.model.entity.networks.UserNetwork;

import java.util.List;

import org.fabiomsr.moneytextview.MoneyTextView;

public class NetworksAdapter extends RecyclerView.Adapter<NetworksAdapter.ViewHolder> {

    private Context context;
    private List<UserNetwork> list;

    public NetworksAdapter(Context context, List<UserNetwork> list) {
        this.context = context;
        this.list = list;
    }

    /**
     * The size is read before clearing; read afterwards it would be 0, and no removed rows would
     * be reported.
     */
    public void clear() {
        int size = list.size();
        list.clear();
        notifyItemRangeRemoved(0, size);
    }


    /**
     * The parameter hides the field, so this.list is the stored list. With 3 rows shown and 2 new
     * ones, positions 3 and 4 are reported as a range starting at 3 with length 2.
     */
    public void addAll(List<UserNetwork> list) {
        int lastIndex = this.list.size();
        this.list.addAll(lastIndex, list);
        notifyItemRangeInserted(lastIndex, list.size());
    }

    public void add(UserNetwork object) {
        int lastIndex = this.list.size();
        this.list.add(lastIndex, object);
        notifyItemInserted(lastIndex);
    }

    @Override
    public int getItemCount() {
        // A null list counts as no rows.
        if (list != null)
            return list.size();
        return 0;
    }


    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_network, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {

        UserNetwork network = list.get(position);

        // A layout without the date view is not written to. A row with no date shows an empty
        // date next to its own name and value.
        if (holder.date != null) {
            holder.date.setText(network.getDate() != null ? network.getDate().getNetworkDate() : "");
            holder.name.setText(network.getName());
            holder.value.setAmount(network.getValue().floatValue());
        }

    }


    class ViewHolder extends RecyclerView.ViewHolder {

        TextView date;
        TextView name;
        MoneyTextView value;

        ViewHolder(View itemView) {
            super(itemView);

            date = itemView.findViewById(R.id.item_network_date);
            name = itemView.findViewById(R.id.item_network_name);
            value = itemView.findViewById(R.id.item_network_value);
        }
    }


}
