/*
 * Shows place predictions in a RecyclerView, one row per prediction with its main and secondary
 * text, and hands a tapped row to SearchLocationActivity.saveAddress. It works on the caller's
 * list itself and not on a copy, so clear empties that list too. The context must be that
 * activity, because the click handler casts to it.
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
import com.br.galrorex.mobdrivecliente.model.entity.travel.Prediction;
import com.br.galrorex.mobdrivecliente.utils.ClickGuard;
import com.google.android.gms.maps.model.LatLngBounds;

import java.util.ArrayList;
import java.util.List;

public class SearchLocationAdapter extends RecyclerView.Adapter<SearchLocationAdapter.ViewHolder> {

    private static final String TAG = "PlaceAutocomplete";
    private static final CharacterStyle STYLE_BOLD = new StyleSpan(Typeface.NORMAL);

    private Context context;
    private List<Prediction> autocompletePredictions;
    private LatLngBounds mBounds;

    /**
     * This initial empty list is replaced in the constructor by the caller's list.
     */
    private List<Prediction> mResultList = new ArrayList<>();

    public void setBounds(LatLngBounds bounds) {
        mBounds = bounds;
    }

    private Prediction getItem(int position) {
        return mResultList.get(position);
    }

    SearchLocationAdapter(Context context, LatLngBounds bounds, List<Prediction> autocompletePredictions) {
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

        // Get the current place.
        Prediction item = getItem(position);

        // Set the fullName and the address.

        holder.textView1.setText(item.getStructuredFormatting().getMainText());
        holder.textView2.setText(item.getStructuredFormatting().getSecondaryText());
    }

    /**
     * Reports the whole former range as removed so RecyclerView drops every row; for an empty list
     * the size is 0 and nothing changes.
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

            // getAdapterPosition is NO_POSITION while the row is being removed or laid out, so
            // such taps are ignored instead of indexing the list.
            itemView.setOnClickListener((v) -> {
                int position = this.getAdapterPosition();
                if (position != RecyclerView.NO_POSITION) {
                    Prediction item = SearchLocationAdapter.this.getItem(position);
                    ((SearchLocationActivity) context).saveAddress(item.getPlaceId(), item);
                }
            });

            ClickGuard.guard(itemView);
        }

    }
}
