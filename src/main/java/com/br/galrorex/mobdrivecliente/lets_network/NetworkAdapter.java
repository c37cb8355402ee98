/*
 * Recycler adapter over a list of network users owned by the caller, inflating one row per user
 * with photo, name, label and amount. Rows are only appended in bulk or cleared. Each change is
 * reported as a ranged notification, so existing rows stay in place.
 */
package com.br.galrorex.mobdrivecliente.lets_network;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.br.galrorex.mobdrivecliente.R;
import com.br.galrorex.mobdrivecliente.model.entity.lets_network.User;
import com.br.galrorex.mobdrivecliente.utils.MobUtils;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

import org.fabiomsr.moneytextview.MoneyTextView;

public class NetworkAdapter extends RecyclerView.Adapter<NetworkAdapter.MViewHolder>{

    private final Context context;
    /**
     * Same list object the activity passes in, so changes made here are visible to it.
     */
    private final List<User> users;

    public NetworkAdapter(Context context, List<User> users) {
        this.context = context;
        this.users = users;

    }

    public void clear() {
        // The size is read before clearing because afterwards it is zero and the removal range
        // would be empty.
        final int size = users.size();
        users.clear();
        notifyItemRangeRemoved(0, size);
    }

    public void addAll(List<User> newUsers){
        // Appends at the current end: 10 rows plus 10 new ones inserts positions 10 to 19, and an
        // empty page notifies a range of length zero.
        int start = users.size();
        users.addAll(start, newUsers);
        notifyItemRangeInserted(start, newUsers.size());
    }


    @Override
    public MViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater layoutInflater = LayoutInflater.from(parent.getContext());
        View view = layoutInflater.inflate(R.layout.ganho_item, parent, false);
        return new MViewHolder(view);
    }

    @Override
    public void onBindViewHolder(MViewHolder holder, int position) {
        User user = users.get(position);
        // A missing photo, name, label or value clears what a recycled row showed before.
        MobUtils.loadImage(holder.photo, user.getProfileImage(), R.drawable.blankprofilepic );
        holder.name.setText(user.getName());
        holder.label.setText(user.getLabel());
        // A null value shows as 0 instead of throwing on unboxing.
        holder.value.setAmount(user.getValue() != null ? user.getValue().floatValue() : 0);

    }

    @Override
    public int getItemCount() {
        return users.size();
    }

    /**
     * Looks up its four views once per inflated row, so binding does no further searches.
     */
    class MViewHolder extends RecyclerView.ViewHolder {
        CircleImageView photo;
        TextView name, label;
        MoneyTextView value;
        MViewHolder(View itemView) {
            super(itemView);
            photo = itemView.findViewById(R.id.ganho_img);
            name = itemView.findViewById(R.id.ganho_name);
            label = itemView.findViewById(R.id.ganho_payment);
            value = itemView.findViewById(R.id.ganho_value);
        }
    }
}
