/*
 * Shows a receipt's fee lines in a RecyclerView, one row per FeeDetail with a name and a money
 * amount. The adapter works directly on the list passed in, so clear and addAll change the
 * caller's list too, and each notifies the view of the exact rows affected.
 */
package com.br.galrorex.mobdrivecliente.history.history_detail;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.br.galrorex.mobdrivecliente.R;
import com.br.galrorex.mobdrivecliente.model.entity.history.FeeDetail;

import java.util.List;

import org.fabiomsr.moneytextview.MoneyTextView;

public class HistoryReciboAdapter extends RecyclerView.Adapter<HistoryReciboAdapter.MViewHolder> {

	private final Context context;
	private final List<FeeDetail> fees;

	public HistoryReciboAdapter(Context context, List<FeeDetail> fees) {
		this.context = context;
		this.fees = fees;
	}
	public void clear() {
		// The size is read before clearing so the removal notice covers every row that was shown.
		int size = fees.size();
		fees.clear();
		notifyItemRangeRemoved(0, size);
	}
	public void addAll(List<FeeDetail> newItems) {
		int currentSize = fees.size();
		// New items are appended at the end, so the inserted range starts at the old size; for
		// example, 3 existing plus 2 new notifies positions 3 and 4.
		fees.addAll(currentSize, newItems);
		notifyItemRangeInserted(currentSize, newItems.size());
	}

	@NonNull
	@Override
	public HistoryReciboAdapter.MViewHolder onCreateViewHolder
		(@NonNull ViewGroup parent, int viewType) {
		View view = LayoutInflater.from(parent.getContext()).
			inflate(
				R.layout.history_item_fee,
				parent,
				false
			);

		return new HistoryReciboAdapter.MViewHolder(view);
	}

	@Override
	public void onBindViewHolder(@NonNull HistoryReciboAdapter.MViewHolder holder, int position) {
		FeeDetail fee = fees.get(position);
		// A null entry leaves the row's views untouched, so the row may still show a recycled
		// row's old text.
		if (fee != null) {
			holder.name.setText(fee.getName());
			// A null value shows zero rather than a recycled row's previous amount.
			holder.value.setAmount(fee.getValue() != null ? fee.getValue().floatValue() : 0);
		}
	}

	@Override
	public int getItemCount() {
		return fees.size();
	}

	class MViewHolder extends RecyclerView.ViewHolder {
		TextView name;
		MoneyTextView value;

		public MViewHolder(View v) {
			super(v);

			name = v.findViewById(R.id.recibo_total_constant);
			value = v.findViewById(R.id.recibo_travel_value);
		}
	}
}
