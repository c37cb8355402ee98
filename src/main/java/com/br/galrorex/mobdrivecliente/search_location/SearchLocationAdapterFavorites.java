/*
 * Lists recent addresses, with the address-and-number line above the neighborhood and city, and
 * reports a tap to SearchLocationActivity.onRecentAddressSelected by position only. The positions
 * therefore have to stay aligned with the list the activity received. Like the prediction adapter,
 * it keeps the caller's list without copying, so clear empties that list as well.
 */
package com.br.galrorex.mobdrivecliente.search_location;

import android.content.Context;
import android.graphics.Typeface;
import android.text.style.CharacterStyle;
import android.text.style.StyleSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.br.galrorex.mobdrivecliente.R;
import com.br.galrorex.mobdrivecliente.model.entity.travel.Address;
import com.br.galrorex.mobdrivecliente.utils.ClickGuard;
import com.google.android.gms.maps.model.LatLngBounds;

import java.util.ArrayList;

public class SearchLocationAdapterFavorites extends RecyclerView.Adapter<SearchLocationAdapterFavorites.ViewHolder> {

    private static final String TAG = "PlaceAutocomplete";
    private static final CharacterStyle STYLE_BOLD = new StyleSpan(Typeface.NORMAL);

    private Context context;
    private ArrayList<Address> autocompletePredictions;
    private LatLngBounds mBounds;

    private ArrayList<Address> mResultList = new ArrayList<>();

    public void setBounds(LatLngBounds bounds) {
        mBounds = bounds;
    }

    private Address getItem(int position) {
        return mResultList.get(position);
    }

    SearchLocationAdapterFavorites(Context context, LatLngBounds bounds, ArrayList<Address> autocompletePredictions) {
        this.context = context;
        this.autocompletePredictions = autocompletePredictions;
        mBounds = bounds;
        mResultList = autocompletePredictions;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_search_location, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // Both lines read straight from the Address at this position; a null text leaves the
        // TextView empty.
        holder.textView1.setText(mResultList.get(position).getAddressNumber());
        holder.textView2.setText(mResultList.get(position).getNeighborhoodCity());
    }

    /**
     * Reports the whole former range as removed; a size of 0 makes the call do nothing.
     */
    public void clear() {
        int size = mResultList.size();
        mResultList.clear();
        this.notifyItemRangeRemoved(0, size);
    }

    @Override
    public int getItemCount() {
        return mResultList.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        private TextView textView1;
        private TextView textView2;

        public ViewHolder(View itemView) {
            super(itemView);
            textView1 = itemView.findViewById(R.id.item_search_text1);
            textView2 = itemView.findViewById(R.id.item_search_text2);

            // Rows being removed report NO_POSITION and are ignored; the position that is sent
            // equals the index in the activity's addresses list, because the same list backs both.
            itemView.setOnClickListener((v) -> {
                int position = this.getAdapterPosition();
                if (position != RecyclerView.NO_POSITION) {
                    SearchLocationAdapterFavorites.this.getItem(position);
                    ((SearchLocationActivity) context).onRecentAddressSelected(position);
                }
            });

            ClickGuard.guard(itemView);
        }

    }
}
