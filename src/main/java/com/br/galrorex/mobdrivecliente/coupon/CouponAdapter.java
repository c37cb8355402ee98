/*
 * RecyclerView adapter that draws one row per Discount. Each row shows the discount name, rendered
 * from HTML, and a date. The date comes from the discount's date object through
 * MobUtils.getConvertedDate and an ISO-style parse into a "dd MMM" pt-BR label, and createdAt is
 * used when there is no date object.
 */
package com.br.galrorex.mobdrivecliente.coupon;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.br.galrorex.mobdrivecliente.R;
import com.br.galrorex.mobdrivecliente.model.entity.coupon.Discount;
import com.br.galrorex.mobdrivecliente.utils.MobUtils;

import io.square1.richtextlib.ui.RichContentView;
import io.square1.richtextlib.v2.RichTextV2;
import io.square1.richtextlib.v2.content.RichTextDocumentElement;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class CouponAdapter extends RecyclerView.Adapter<CouponAdapter.MViewHolder>{

    private final Context context;
    private final List<Discount> discounts;

    class MViewHolder extends RecyclerView.ViewHolder{
        RichContentView friendText;
        TextView valueText;
        TextView dateText;
        MViewHolder(View view){
            super(view);
            friendText = view.findViewById(R.id.item_discount_friend);
            valueText = view.findViewById(R.id.item_discount_value);
            dateText = view.findViewById(R.id.item_discount_date);
        }
    }

    CouponAdapter(Context context, List<Discount> discounts){
        this.context = context;
        // Keeps the caller's list rather than a copy, so getItemCount and binding read that same
        // list.
        this.discounts = discounts;
    }

    @Override
    public MViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_discount, parent, false);
        return new MViewHolder(view);
    }

    @Override
    public void onBindViewHolder(MViewHolder holder, int position) {
        Discount discount = discounts.get(position);
        // The name is treated as HTML and turned into rich text by RichTextV2 for the
        // RichContentView.
        String html = discount.getName();

        RichTextDocumentElement doc = RichTextV2.textFromHtml(context, html);
        holder.friendText.setText(doc);
        if (discount.getDate() != null) {
            Locale ptBr = new Locale("pt", "BR");
            SimpleDateFormat apiFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'");
            SimpleDateFormat formatter = new SimpleDateFormat("dd MMM", ptBr);
            SimpleDateFormat hour = new SimpleDateFormat("HH:mm", ptBr);

            // Each step that fails only prints its stack trace and leaves strDate at the last
            // value it reached. When parsing fails, the row shows the converted string (or the raw
            // one if conversion also failed) instead of "dd MMM".
            String strDate = discount.getDate().getDate();

            try {
                strDate = MobUtils.getConvertedDate(strDate);
            } catch (Exception e) {
                e.printStackTrace();
            }
            try {
                Date date = apiFormat.parse(strDate);
                // A parse that succeeds gives a label in the day-and-abbreviated-month pt-BR form,
                // as "dd MMM" formats it.
                strDate = formatter.format(date);
            } catch (ParseException e) {
                e.printStackTrace();
            }
            holder.dateText.setText(strDate);
        } else {
            // Without a date object, the createdAt string is shown unformatted.
            holder.dateText.setText(discount.getCreatedAt());
        }
    }

    @Override
    public int getItemCount() {
        return discounts.size();
    }
}
