/*
 * RecyclerView adapter that shows payment methods for CardsInflaterActivity from a list it changes
 * in place, telling the RecyclerView about each change. Rows whose objectId is "money" or "bonus"
 * are cash or bonus entries with no number and no menu; the other rows are cards with a masked
 * number and an overflow menu. The primary row is drawn in orange and remembered as the selected
 * card. Tapping a row calls the activity's selectCard. The menu asks the adapter's own presenter
 * to delete a card or make it primary, and the results go to the context as a PaymentView. The
 * context must therefore be a CardsInflaterActivity.
 */
package com.br.galrorex.mobdrivecliente.map;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.PopupMenu;
import androidx.recyclerview.widget.RecyclerView;

import com.br.galrorex.mobdrivecliente.R;
import com.br.galrorex.mobdrivecliente.application.TipoUberClienteApplication;
import com.br.galrorex.mobdrivecliente.model.entity.card.Card;
import com.br.galrorex.mobdrivecliente.payment.PaymentPresenter;
import com.br.galrorex.mobdrivecliente.payment.PaymentPresenterImp;
import com.br.galrorex.mobdrivecliente.payment.PaymentView;
import com.br.galrorex.mobdrivecliente.utils.ClickGuard;
import com.br.galrorex.mobdrivecliente.utils.MobUtils;

import java.util.List;

public class CardsInflaterAdapter extends RecyclerView.Adapter<CardsInflaterAdapter.MViewHolder> {

    private final Context context;
    private final List<Card> cards;
    /**
     * This presenter reports to the context cast to PaymentView, so delete and primary results
     * reach the activity's callbacks.
     */
    private PaymentPresenter presenter;

    boolean isFromMap;
    /**
     * The field is set while rows are bound, so it holds the last primary card bound and stays
     * null until one has been bound.
     */
    private Card selectedCard;


    public void add(Card card) {
        // Appending is an insert at the current size, so the notified position is the new last
        // index.
        insert(card, cards.size());

    }

    public void insert(Card card, int position) {
        cards.add(position, card);
        notifyItemInserted(position);

    }

    public void remove(int position) {
        cards.remove(position);
        notifyItemRemoved(position);
    }

    public void clear() {
        // The size is read before clearing; reading it afterwards would give 0, and no removal
        // would be reported.
        final int size = cards.size();
        cards.clear();
        notifyItemRangeRemoved(0, size);
    }

    public void addAll(final List<Card> items) {
        // Example: with 3 cards and 2 new items, the items go to positions 3 and 4, and the range
        // (3, 2) is reported.
        final int startIndex = cards.size();
        cards.addAll(startIndex, items);
        notifyItemRangeInserted(startIndex, items.size());
    }

    public CardsInflaterAdapter(Context context, List<Card> cards) {
        // The cast throws ClassCastException if the context is not a PaymentView.
        this.presenter = new PaymentPresenterImp((PaymentView) context);
        this.context = context;
        this.cards = cards;
    }

    public Card getSelectedCard() {
        return selectedCard;
    }

    @Override
    public MViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.payment_item, parent, false);
        return new MViewHolder(view);
    }

    @Override
    public void onBindViewHolder(MViewHolder holder, int position) {
        final Card card = cards.get(position);
        if (card != null) {

            // Both branches set the background, both text colours and the icon tint, because
            // holders are reused. A recycled row would otherwise keep the previous row's look.
            if (card.isPrimary()) {
                selectedCard = card;
                holder.cell.setBackgroundResource(R.color.mobTextOrange);
                holder.name.setTextColor(Color.WHITE);
                holder.number.setTextColor(Color.WHITE);
                // Money and bonus icons keep their own colours, and only the card icon is tinted
                // white.
                if (card.getObjectId().equals("money") || card.getObjectId().equals("bonus")) {
                    holder.icon.clearColorFilter();
                } else {
                    holder.icon.setColorFilter(Color.WHITE);
                }
            } else {

                holder.cell.setBackgroundResource(R.color.mobWhite);
                // Non-primary rows use a dark grey name and a light grey number and card icon.
                holder.name.setTextColor(Color.argb(255, 54, 54, 54));
                holder.number.setTextColor(Color.argb(255, 204, 204, 204));
                if (card.getObjectId().equals("money") || card.getObjectId().equals("bonus")) {
                    holder.icon.clearColorFilter();
                } else {
                    holder.icon.setColorFilter(Color.argb(255, 204, 204, 204));
                }
            }
            // Visibility is set in both branches so a reused holder never shows a stale number or
            // menu.
            if (!card.getObjectId().equals("money") && !card.getObjectId().equals("bonus")) {
                holder.number.setVisibility(View.VISIBLE);
                holder.more.setVisibility(View.VISIBLE);
                holder.number.setText(card.getNumberCrip());
                holder.icon.setImageResource(R.drawable.card_item);
                holder.name.setText(card.getName());
            } else {
                holder.number.setVisibility(View.GONE);
                holder.more.setVisibility(View.GONE);
                // The label comes from a string resource and is replaced by "Cash" only when the
                // app language is exactly "en".
                holder.name.setText(TipoUberClienteApplication.getAppContext().getString(R.string.dinheiro));
                if (TipoUberClienteApplication.getLanguage() != null) {
                    if (TipoUberClienteApplication.getLanguage().equals("en")) {
                        holder.name.setText("Cash");
                    }
                }
                holder.icon.setImageResource(R.drawable.ic_money);
                // A bonus row gets the bonus label and icon only when the app_type resource reads
                // "yes". Otherwise it shows the card's own name with the money icon.
                if (card.getObjectId().equals("bonus") ) {
                    if(TipoUberClienteApplication.getAppContext().getResources().getString(R.string.app_type).equals("yes")){
                        holder.name.setText(TipoUberClienteApplication.getAppContext().getString(R.string.bonus));
                        holder.icon.setImageResource(R.drawable.bonus);
                    }else{
                        holder.name.setText(card.getName());
                    }
                }
            }
            holder.cell.setOnClickListener(v -> {
                ((CardsInflaterActivity) context).selectCard(card);
            });
            holder.more.setOnClickListener(view -> {
                PopupMenu popup = new PopupMenu(context, view, Gravity.RIGHT, R.attr.actionOverflowMenuStyle, 0);
            popup.getMenuInflater().inflate(R.menu.menu_more, popup.getMenu());
            popup.setOnMenuItemClickListener(item -> {
                switch (item.getItemId()) {
                    case R.id.delete:
                        presenter.deleteCard(card.getObjectId());
                        break;
                    case R.id.primary:
                        // A card that is already primary gets a toast instead of a server request.
                        if (card.isPrimary()) {
                            MobUtils.showToast(context, "Esse cartão já é seu principal");
                        }else{
                            presenter.setPrimaryCard(card.getObjectId());
                        }
                        break;
                }
                // Returning true marks every menu click as handled, including items that match no
                // case.
                return true;
            }
            );
            popup.show();
        });
    }
        ClickGuard.guard(holder.more);
}

    @Override
    public int getItemCount() {
        // The count follows the backing list, so the notify calls above must match each change to
        // it.
        return cards.size();
    }

    /**
     * Holds the row's view lookups, done once when the row view is created rather than on every
     * bind.
     */
    class MViewHolder extends RecyclerView.ViewHolder {

        ViewGroup cell;
        ImageView icon;
        TextView name;
        TextView number;
        ImageView more;

        public MViewHolder(View itemView) {
            super(itemView);
            cell = itemView.findViewById(R.id.general_item_cell);
            icon = itemView.findViewById(R.id.general_item_imageview_icon);
            name = itemView.findViewById(R.id.general_item_textview_primarytext);
            number = itemView.findViewById(R.id.genral_item_textview_secondarytext);
            more = itemView.findViewById(R.id.generalitem_more);
        }
    }
}
