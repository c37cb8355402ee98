/*
 * Firebase Realtime Database implementation of the chat storage. startObserveNewMessages points
 * dataMessages at chat/{travelId}/messages and attaches a child listener that converts each
 * message's date2 to seconds before passing it on. sendMessage pushes to that same reference, so
 * it only works after observation has started. setMessageRead flags the current user under
 * chat/{travelId}/users, and stopObserveNewMessages detaches the listener.
 */
package com.br.galrorex.mobdrivecliente.chat;

import androidx.annotation.NonNull;

import com.br.galrorex.mobdrivecliente.application.TipoUberClienteApplication;
import com.br.galrorex.mobdrivecliente.model.entity.chat.Message;
import com.br.galrorex.mobdrivecliente.model.entity.chat.SendMessageModel;
import com.google.firebase.database.ChildEventListener;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ServerValue;
import com.google.gson.internal.bind.util.ISO8601Utils;

import java.util.Calendar;
import java.util.GregorianCalendar;

public class ChatInteractorImp implements ChatInteractor {

    private FirebaseDatabase firebaseDB;
    /**
     * Null until startObserveNewMessages runs; while it is null, sendMessage reports an error.
     */
    private DatabaseReference dataMessages;

    /**
     * Kept so that the same listener can be removed later.
     */
    private ChildEventListener eventMessages;

    ChatInteractorImp() {
        firebaseDB = FirebaseDatabase.getInstance();
    }

    @Override
    public void sendMessage(String message, String travelId, onFinishedListener listener) {
        if (dataMessages != null) {
            String user = TipoUberClienteApplication.currentUser.getObjectId();
            // The shifted instant from convertTimeToUtc, written as an ISO-8601 string with
            // milliseconds.
            String date = ISO8601Utils.format(convertTimeToUtc(Calendar.getInstance()).getTime(), true);
            // ServerValue.TIMESTAMP is filled in by the server with epoch milliseconds, which is
            // why incoming date2 values are checked by length.
            SendMessageModel messageModel = new SendMessageModel(date, message, user, ServerValue.TIMESTAMP);
            // push adds a child under a new unique key, and the attached listener then reports it
            // back through onChildAdded like any other message.
            dataMessages.push().setValue(messageModel);
        } else {
            listener.error("Erro ao enviar mensagem");
        }
    }

    @Override
    public void startObserveNewMessages(String travelId, onFinishedListener listener) {
        if (firebaseDB != null) {
            try {

                dataMessages = firebaseDB.getReference().child("chat").child(travelId).child("messages");
                // Firebase calls onChildAdded once for each existing child and then once for each
                // new one, so history and live messages take the same path.
                eventMessages = dataMessages.addChildEventListener(new ChildEventListener() {
                    @Override
                    public void onChildAdded(@NonNull DataSnapshot dataSnapshot, String previousChildKey) {
                        // getValue returns null for a snapshot with no data, and that null is
                        // still passed to the listener.
                        Message message = dataSnapshot.getValue(Message.class);

                        // Datas com mais de 10 digitos estao em milissegundos; converte para segundos
                        if (message != null && message.getDate2() != 0 && (message.getDate2()+"").length() > 10) {
                            // A 13-digit millisecond value divided by 1000 leaves 10 digits of
                            // seconds.
                            message.setDate2(message.getDate2() / 1000);
                        }
                        listener.newMessage(message);
                    }

                    @Override
                    public void onChildChanged(@NonNull DataSnapshot dataSnapshot, String previousChildKey) {

                    }

                    @Override
                    public void onChildRemoved(@NonNull DataSnapshot dataSnapshot) {

                    }

                    @Override
                    public void onChildMoved(@NonNull DataSnapshot dataSnapshot, String previousChildKey) {

                    }

                    @Override
                    public void onCancelled(@NonNull DatabaseError databaseError) {

                    }
                });
            } catch (Exception error){
                // The catch covers only building the reference and attaching the listener.
                listener.error("Ocorreu algum erro. Tente novamente");
            }
        }
    }

    @Override
    public void stopObserveNewMessages(onFinishedListener listener) {
        // Does nothing if observation never started.
        if (dataMessages != null && eventMessages != null) {
            dataMessages.removeEventListener(eventMessages);
        }
    }

    @Override
    public void setMessageRead(String travelId, onFinishedListener listener) {
        try {
            if (TipoUberClienteApplication.currentUser != null && firebaseDB != null) {
                String userId = TipoUberClienteApplication.currentUser.getObjectId();
                // Sets chat/{travelId}/users/{userId}/isRead to true; without a current user
                // nothing is written.
                firebaseDB.getReference().child("chat").child(travelId).child("users").child(userId).child("isRead").setValue(true);
            }
        } catch (Exception error){
            listener.error("Ocorreu um erro. Tente novamente");
        }
    }

    /**
     * Returns a new calendar whose instant is moved by the zone's offset at that moment and leaves
     * the input unchanged. With an offset of -10800000 ms the result is 3 hours earlier.
     */
    private static Calendar convertTimeToUtc(Calendar cal){
        int tz = cal.getTimeZone().getOffset(cal.getTimeInMillis());
        GregorianCalendar utc = new GregorianCalendar();
        utc.setTimeInMillis(cal.getTimeInMillis());
        utc.add(Calendar.MILLISECOND, tz);
        return utc;
    }
}
