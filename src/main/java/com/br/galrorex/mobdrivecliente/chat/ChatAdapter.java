/*
 * RecyclerView adapter that works directly on the message list it is given. The list and the
 * notifications stay in step only when changes go through clear, addAll and add. Each row shows
 * the text and a time in one of two layouts: the current user's messages in one and everyone
 * else's in the other. The time comes from the text date, or, when the numeric date2 is positive,
 * from that value in seconds shifted by the device's present offset.
 */
package com.br.galrorex.mobdrivecliente.chat;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.br.galrorex.mobdrivecliente.R;
import com.br.galrorex.mobdrivecliente.application.TipoUberClienteApplication;
import com.br.galrorex.mobdrivecliente.model.entity.chat.Message;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import org.joda.time.DateTime;
import org.joda.time.DateTimeZone;

public class ChatAdapter extends RecyclerView.Adapter<ChatAdapter.MViewHolder> {

    private final Context context;
    /**
     * Shared with the caller, so ChatActivity's list and this one are the same object.
     */
    private final List<Message> messages;
    private ChatPresenter presenter;
    /**
     * Stays null without a current user; then no message matches it and all of them use the
     * other-sender layout.
     */
    private String userId;
    private Locale local = new Locale("pt", "BR");
    /**
     * The Z is a quoted literal, so strings are read in the device's default zone and not as UTC.
     */
    private SimpleDateFormat isoFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'"); //2018-10-11T03:34:13.994Z
    private SimpleDateFormat timeFormat = new SimpleDateFormat("HH:mm", local);

    //Construtor
    ChatAdapter(Context context, ChatPresenter presenter, List<Message> messages) {
        this.context = context;
        this.messages = messages;
        this.presenter = presenter;

        if (TipoUberClienteApplication.currentUser != null) userId = TipoUberClienteApplication.currentUser.getObjectId();
    }

    //Apagar dados
    public void clear() {
        // The size is taken before clearing, because after clear it would be 0 and no removal
        // would be notified.
        final int size = messages.size();
        messages.clear();
        notifyItemRangeRemoved(0, size);
    }

    //Adicionar uma lista de mensagens
    public void addAll(List<Message> postItems) {
        final int sizeInitial = messages.size();
        // Appended at the end: with 5 existing and 3 new items, positions 5 to 7 are notified.
        messages.addAll(sizeInitial, postItems);
        notifyItemRangeInserted(sizeInitial, postItems.size());
    }

    //Adicionar uma unica mensagem
    public void add(Message message) {
        int messageSize = messages.size();
        messages.add(messageSize, message);
        notifyItemInserted(messageSize);
    }

    @NonNull
    @Override
    public MViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.chat_item, parent, false);

        return new MViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull MViewHolder holder, int position) {
        Message message = messages.get(position);

        String messageHour = message.getDate();

        try {
            // Parsed and formatted in the same default zone, so the HH:mm digits of the string
            // come back unchanged: "T03:34:13.994Z" shows 03:34.
            Date dateIos = isoFormat.parse(messageHour);
            messageHour = timeFormat.format(dateIos);

            // date2 is treated as seconds; ChatInteractorImp scales millisecond values down before
            // they reach here.
            if (message.getDate2() > 0) {
                long millis = message.getDate2();
                Calendar now = Calendar.getInstance();
                // This is the offset at the present moment, raw plus daylight saving, in
                // milliseconds, and it is applied to every message whatever its own date.
                int offset = now.get(Calendar.ZONE_OFFSET) + now.get(Calendar.DST_OFFSET);
                // Integer division gives whole minutes. For example, -10800000 ms is -180 min.
                int offsetinmins =(offset)/(1000 * 60);
                // Converted back to milliseconds for Joda, then read in UTC so that getMinuteOfDay
                // gives the UTC minute.
                DateTime dt = new DateTime(millis * 1000);
                DateTime dt2 = dt.withZone(DateTimeZone.UTC);
                // Minuto local do dia a partir da hora UTC, mantido no intervalo 0-1439
                int localMinute = ((dt2.getMinuteOfDay() + offsetinmins) % 1440 + 1440) % 1440;
                // Example: UTC 01:05 at -180 min gives ((65 - 180) % 1440 + 1440) % 1440 = 1325, 22:05.
                messageHour = localMinute / 60 + ":" + String.format(local, "%02d", localMinute % 60);
            }
        } catch (ParseException e) {
            // On a parse failure messageHour keeps the raw date string and date2 is not used.
            e.printStackTrace();
        }

        // Both layouts' visibility is set on every bind because holders are reused for other rows.
        if (!message.getUser().equals(userId)) {
            holder.layoutProfessional.setVisibility(View.GONE);
            holder.layoutClient.setVisibility(View.VISIBLE);
            holder.messageClient.setText(message.getMessage());
            holder.hourClient.setText(messageHour);
        } else {
            holder.layoutProfessional.setVisibility(View.VISIBLE);
            holder.layoutClient.setVisibility(View.GONE);
            holder.messageProfessional.setText(message.getMessage());
            holder.hourProfessional.setText(messageHour);
        }
    }

    @Override
    public int getItemCount() {
        return messages.size();
    }

    class MViewHolder extends RecyclerView.ViewHolder {
        ViewGroup layoutClient;
        ViewGroup layoutProfessional;

        TextView messageClient;
        TextView messageProfessional;

        TextView hourClient;
        TextView hourProfessional;

        ViewGroup belowLayout;

        MViewHolder(View itemView) {
            super(itemView);
            layoutClient = itemView.findViewById(R.id.chat_white);
            layoutProfessional = itemView.findViewById(R.id.chat_black);

            messageClient = itemView.findViewById(R.id.chat_client_message);
            messageProfessional = itemView.findViewById(R.id.chat_professional_message);

            hourClient = itemView.findViewById(R.id.chat_client_hour);
            hourProfessional = itemView.findViewById(R.id.chat_professional_hour);

            belowLayout = itemView.findViewById(R.id.chat_item_below_layout);
        }

    }
}
