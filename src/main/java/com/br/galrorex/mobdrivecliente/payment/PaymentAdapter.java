/*
 * Shows the user's payment methods in a RecyclerView and lets each card be made primary or deleted
 * from a popup menu. The adapter edits the list it was given in place and reports each change, and
 * the activity refills it through clear and addAll. Rows whose objectId is money or bonus are
 * built-in methods: they get a fixed label and icon, with no number, no more button and no
 * long-press menu. The primary row is drawn orange with white text and is stored as selectedCard
 * when bound. Menu choices reach the presenter as the card's objectId.
 */
package com.br.galrorex.mobdrivecliente.payment;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MenuInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.PopupMenu;
import androidx.recyclerview.widget.RecyclerView;

import com.br.galrorex.mobdrivecliente.R;
import com.br.galrorex.mobdrivecliente.application.TipoUberClienteApplication;
import com.br.galrorex.mobdrivecliente.model.entity.card.Card;
import com.br.galrorex.mobdrivecliente.utils.ClickGuard;
import com.br.galrorex.mobdrivecliente.utils.MobUtils;

import java.util.List;

public class PaymentAdapter extends RecyclerView.Adapter<PaymentAdapter.MViewHolder> {


    private PaymentPresenter presenter;
    private final Context context;
    private final List<Card> cards;
    /**
     * Assigned only when a primary row is bound and never reset, so it holds the last primary card
     * bound.
     */
    private Card selectedCard;

    PaymentAdapter(Context context, PaymentPresenter _presenter, List<Card> cards) {
        this.presenter = _presenter;
        this.context = context;
        this.cards = cards;
    }


    public void add(Card card) {
        insert(card, cards.size());
    }

    private void insert(Card card, int position) {
        cards.add(position, card);
        notifyItemInserted(position);

    }

    /**
     * position must be within 0 to size-1; the list changes before the RecyclerView is told, so
     * the counts agree.
     */
    public void remove(int position) {
        cards.remove(position);
        notifyItemRemoved(position);

    }

    /**
     * The size is taken first; after clear it would be 0, and no rows would be reported removed.
     */
    public void clear() {
        int size = cards.size();
        cards.clear();
        notifyItemRangeRemoved(0, size);
    }

    public void addAll(List<Card> items) {
        int lastIndex = cards.size();
        cards.addAll(lastIndex, items);
        notifyItemRangeInserted(lastIndex, items.size());
    }

    public Card getSelectedCard() {
        return selectedCard;
    }

    @Override
    public MViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.payment_item, parent, false);
        return new MViewHolder(v);
    }

    @Override
    public void onBindViewHolder(MViewHolder holder, int position) {


        final Card card = cards.get(position);

        // A null entry gets no styling or listeners from this bind, so a recycled holder keeps
        // what it showed before.
        if (card != null) {

            if (card.isPrimary()) {
                selectedCard = card;
                holder.cell.setBackgroundResource(R.color.mobTextOrange);
                holder.name.setTextColor(Color.WHITE);
                holder.number.setTextColor(Color.WHITE);
                // Built-in methods keep their icon's own colors, while card icons are tinted white
                // to stand out on orange.
                if(card.getObjectId().equals("money") || card.getObjectId().equals("bonus")){
                    holder.icon.clearColorFilter();
                }else {
                    holder.icon.setColorFilter(Color.WHITE);

                }
            } else {
                holder.cell.setBackgroundResource(R.color.mobWhite);
                // Other rows use a dark gray name, a light gray number and a light gray card icon
                // on white.
                holder.name.setTextColor(Color.argb(255, 54, 54, 54));
                holder.number.setTextColor(Color.argb(255, 204, 204, 204));
                if(card.getObjectId().equals("money") || card.getObjectId().equals("bonus")){
                    holder.icon.clearColorFilter();
                }else {

                    holder.icon.setColorFilter(Color.argb(255, 204, 204, 204));
                }
            }

            if(card.getObjectId().equals("money") || card.getObjectId().equals("bonus")){
                holder.number.setVisibility(View.GONE);
                holder.more.setVisibility(View.GONE);
                holder.name.setText(TipoUberClienteApplication.getAppContext().getString(R.string.dinheiro));
                // With the app language set to en, the resource label is overwritten by the
                // literal Cash.
                if (TipoUberClienteApplication.getLanguage() != null && TipoUberClienteApplication.getLanguage().equals("en")){
                    holder.name.setText("Cash");
                }
                holder.icon.setImageResource(R.drawable.ic_money);

                // A bonus row reuses the money setup and then overrides it. When the app_type
                // resource equals yes it takes the bonus label and icon; otherwise it shows the
                // card's own name with the money icon.
                if(card.getObjectId().equals("bonus")){

                    if (TipoUberClienteApplication.getAppContext().getResources().getString(R.string.app_type) .equals("yes") ) {
                        holder.name.setText(TipoUberClienteApplication.getAppContext().getString(R.string.bonus));
                        holder.icon.setImageResource(R.drawable.bonus);
                    } else {
                        holder.name.setText(card.getName());
                    }



                }
            }else {

                // Visibility is set back because a recycled holder may come from a money or bonus
                // row that hid these views.
                holder.number.setVisibility(View.VISIBLE);
                holder.more.setVisibility(View.VISIBLE);
                holder.number.setText(card.getNumberCrip());
                holder.icon.setImageResource(R.drawable.card_item);
                holder.name.setText(card.getName());

            }
            

            // Returning false leaves the long press unhandled, so built-in methods open no menu.
            holder.cell.setOnLongClickListener(v -> {
                if(card.getObjectId().equals("money") || card.getObjectId().equals("bonus")){
                    return false;
                }

                PopupMenu popup = new PopupMenu(context, v, Gravity.RIGHT, R.attr.actionOverflowMenuStyle, 0);
                MenuInflater inflater = popup.getMenuInflater();
                inflater.inflate(R.menu.menu_more, popup.getMenu());
                popup.setOnMenuItemClickListener(item -> {
                    switch (item.getItemId()) {
                        case R.id.primary:
                            // Here, choosing primary on the primary card does nothing, while the
                            // more button shows a toast for the same choice.
                            if (!card.isPrimary()) {
                                presenter.setPrimaryCard(card.getObjectId());
                            }
                            break;
                        case R.id.delete:
                            presenter.deleteCard(card.getObjectId());
                            break;
                    }
                    return true;
                });

                popup.show();

                return true;
            });


            // more is hidden on money and bonus rows, so this menu is only reachable on card rows.
            holder.more.setOnClickListener(v -> {

                PopupMenu popup = new PopupMenu(context, v, Gravity.RIGHT, R.attr.actionOverflowMenuStyle, 0);
                MenuInflater inflater = popup.getMenuInflater();
                inflater.inflate(R.menu.menu_more, popup.getMenu());
                popup.setOnMenuItemClickListener(item -> {
                    switch (item.getItemId()) {
                        case R.id.primary:
                            if (card.isPrimary()) {
                                MobUtils.showToast(context, "Esse cartão já é seu principal");
                            } else {
                                presenter.setPrimaryCard(card.getObjectId());
                            }
                            break;
                        case R.id.delete:
                            presenter.deleteCard(card.getObjectId());

                            break;
                    }
                    return true;
                });

                popup.show();

            });

        }

        ClickGuard.guard(holder.more);
    }


    @Override
    public int getItemCount() {
        return cards.size();
    }


    /**
     * Views are looked up once per inflated row; cell is the row background that takes the long
     * press and the primary color.
     */
    class MViewHolder extends RecyclerView.ViewHolder {
        TextView name;
        TextView number;
        ImageView more;
        ImageView icon;
        ViewGroup cell;

        MViewHolder(View v) {
            super(v);
            cell = v.findViewById(R.id.general_item_cell);
            icon = v.findViewById(R.id.general_item_imageview_icon);
            name = v.findViewById(R.id.general_item_textview_primarytext);
            number = v.findViewById(R.id.genral_item_textview_secondarytext);
            more = v.findViewById(R.id.generalitem_more);


        }
    }
}
