/*
 * Binds Travel records to history_item rows for the history list screens. Each row shows origin,
 * destination, start day and hour. It then shows either the fare and the user rating or a reason
 * for cancellation. Tapping a row opens HistoryDetailActivity for that travel. The adapter keeps
 * the caller's list by reference, so clear and addAll change that list directly and then send
 * range notifications for exactly the rows affected.
 */
package com.br.galrorex.mobdrivecliente.history;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import com.br.galrorex.mobdrivecliente.R;
import com.br.galrorex.mobdrivecliente.history.history_detail.HistoryDetailActivity;
import com.br.galrorex.mobdrivecliente.model.entity.travel.Travel;
import com.br.galrorex.mobdrivecliente.rateLib.StarRatingBar;
import com.br.galrorex.mobdrivecliente.utils.ClickGuard;
import com.br.galrorex.mobdrivecliente.utils.MobUtils;

import java.text.DecimalFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.List;
import java.util.Locale;

import org.fabiomsr.moneytextview.MoneyTextView;

public class HistoryAdapter extends RecyclerView.Adapter<HistoryAdapter.MViewHolder> {

    private final Context context;
    /**
     * The list passed in, not a copy; changes made through it by the screen are the rows shown.
     */
    private final List<Travel> histories;

    public HistoryAdapter(Context context, List<Travel> histories) {
        this.context = context;
        this.histories = histories;
    }

    public void clear() {
        // Size is read before clearing so the removal notification covers exactly the old rows.
        final int size = histories.size();
        histories.clear();
        notifyItemRangeRemoved(0, size);
    }

    public void addAll(List<Travel> histories) {
        // New rows go after the current ones: with 10 rows and a page of 10, items land at 10..19
        // and insertion of 10 items from position 10 is notified.
        final int size = this.histories.size();
        this.histories.addAll(size, histories);
        notifyItemRangeInserted(size, histories.size());
    }

    @Override
    public MViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.history_item, parent, false);
        return new MViewHolder(view);
    }

    @Override
    public void onBindViewHolder(MViewHolder holder, int position) {
        Travel travel = histories.get(position);

        // Used for display only, giving Portuguese month abbreviations and 24-hour time; the
        // parser below uses the default locale.
        Locale ptBr = new Locale("pt", "BR");

        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'");

        SimpleDateFormat dayMonthFormat = new SimpleDateFormat("dd MMM", ptBr);
        SimpleDateFormat hourFormat = new SimpleDateFormat("HH:mm", ptBr);

        // The same timestamp is kept twice, one copy for the day and month label and one for the
        // hour.
        String startDate = travel.getStartDate().getDate();
        String outputDateStr = travel.getStartDate().getDate();

        // Only travels carrying an apiVersion go through MobUtils.getConvertedDate; if that
        // throws, the stack trace is printed and the raw string is parsed instead.
        if (travel.getApiVersion() != null) {
            try {
                startDate = MobUtils.getConvertedDate(startDate);
                outputDateStr = MobUtils.getConvertedDate(outputDateStr);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        // A ParseException skips every setter in this block, including origin, destination and the
        // price format, so the holder keeps what it last showed.
        try {
            String month  = dayMonthFormat.format(format.parse(outputDateStr));
            String hour = hourFormat.format(format.parse(startDate));

            // Prices are shown with two decimals, e.g. 12.5 as 12.50.
            holder.price.setDecimalFormat(new DecimalFormat("0.00"));

            holder.origin.setText(travel.getOrigin().getAddress());
            holder.destiny.setText(travel.getDestination().getAddress());
            holder.month.setText(month);
            holder.hour.setText(hour);
        } catch (ParseException e) {
            e.printStackTrace();
        }

        if (travel.getStatus().equals("cancelled")) {
            if (travel.getCancelBy() != null) {
                // Each known canceller gets its own message and any other value gets a generic
                // one; a null cancelBy leaves the label's previous text.
                switch (travel.getCancelBy()) {
                    case "system":
                        holder.cancelledTextView.setText(context.getString(R.string.viagem_nao_atendida_adapter));
                        break;
                    case "passenger":
                        holder.cancelledTextView.setText(context.getString(R.string.cancelada_pelo_passageiro_adapter));
                        break;
                    case "driver":
                        holder.cancelledTextView.setText(context.getString(R.string.cancelada_pelo_motorista_adapter));
                        break;
                    default:
                        holder.cancelledTextView.setText(context.getString(R.string.corrida_cancelada_adapter));
                        break;
                }
            }

            // A cancelled row shows no fare or stars, uses the red path line and shows the reason
            // label.
            holder.price.setVisibility(View.GONE);
            holder.starRatingBar.setVisibility(View.GONE);
            holder.pathLine.setImageResource(R.drawable.path_line_red);
            holder.cancelledTextView.setVisibility(View.VISIBLE);
        } else {
            if (histories != null) {
                if (travel.isHidePayment()) {
                    // INVISIBLE rather than GONE keeps the fare's space, so hidden-payment rows
                    // keep the same layout as others.
                    holder.price.setVisibility(View.INVISIBLE);
                } else {
                    holder.price.setVisibility(View.VISIBLE);
                }
            } else {
                holder.price.setVisibility(View.VISIBLE);
            }

            // Visibility is restored on every bind because a holder may come from a cancelled row,
            // which hid these views.
            holder.starRatingBar.setVisibility(View.VISIBLE);
            holder.cancelledTextView.setVisibility(View.GONE);
            holder.pathLine.setImageResource(R.drawable.path_line);
            holder.month.setVisibility(View.VISIBLE);
            holder.hour.setVisibility(View.VISIBLE);

            // A rating of zero or less shows the no-rate label in place of the stars.
            if (travel.getUserRate().floatValue() > 0.0F) {
                holder.starRatingBar.setVisibility(View.VISIBLE);
                holder.noRate.setVisibility(View.GONE);
                holder.starRatingBar.setRating(travel.getUserRate().floatValue());
            } else {
                holder.starRatingBar.setVisibility(View.GONE);
                holder.noRate.setVisibility(View.VISIBLE);
            }

            holder.price.setAmount((float) travel.getValue());
        }

        // The click opens the detail screen with the travel id under the extra key objectId.
        holder.cell.setOnClickListener(view -> {
            Intent intent = new Intent(context, HistoryDetailActivity.class);
            intent.putExtra("objectId", travel.getTravelId());
            context.startActivity(intent);
        });

        ClickGuard.guard(holder.cell);
    }

    @Override
    public int getItemCount() {
        return histories.size();
    }

    /**
     * Looks up each row's views once when it is inflated, so binding only sets their contents.
     */
    class MViewHolder extends RecyclerView.ViewHolder {

        TextView cancelledTextView;
        MoneyTextView price;
        StarRatingBar starRatingBar;
        TextView month, hour, noRate;
        ImageView pathLine;
        AppCompatTextView origin, destiny;
        ViewGroup cell;

        public MViewHolder(View view) {
            super(view);

            cancelledTextView = view.findViewById(R.id.history_item_cancelled_textview);
            price = view.findViewById(R.id.item_price);
            starRatingBar = view.findViewById(R.id.history_item_star);
            month = view.findViewById(R.id.item_month);
            hour = view.findViewById(R.id.item_hour);
            pathLine = view.findViewById(R.id.path_line);
            origin = view.findViewById(R.id.origin_text);
            destiny = view.findViewById(R.id.destination_text);
            cell = view.findViewById(R.id.history_item);
            noRate = view.findViewById(R.id.history_item_no_rate);
        }
    }
}
