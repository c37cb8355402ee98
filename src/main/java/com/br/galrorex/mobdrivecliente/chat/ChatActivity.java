/*
 * Chat screen for the current travel. It binds the views, shows the driver's name and gives a
 * ChatAdapter a list that grows as ChatPresenterImp reports each message of the travel's chat. On
 * open it marks the chat as read and starts observing. It stops observing when the back button is
 * pressed or the screen is destroyed. Typed text and the labels of the three preset buttons go to
 * the presenter with the same travelId.
 */
package com.br.galrorex.mobdrivecliente.chat;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.br.galrorex.mobdrivecliente.R;
import com.br.galrorex.mobdrivecliente.application.TipoUberClienteApplication;
import com.br.galrorex.mobdrivecliente.model.entity.chat.Message;
import com.br.galrorex.mobdrivecliente.utils.BaseActivity;
import com.br.galrorex.mobdrivecliente.utils.ClickGuard;
import com.br.galrorex.mobdrivecliente.utils.MobUtils;
import com.google.android.material.textfield.TextInputEditText;

import java.util.ArrayList;
import java.util.Objects;

import net.yslibrary.android.keyboardvisibilityevent.KeyboardVisibilityEvent;

public class ChatActivity extends BaseActivity implements ChatView {

    @BindView(R.id.chat_toolbar_driver)
    TextView nameDriver;
    @BindView(R.id.button_back)
    ImageView backButton;
    @BindView(R.id.chat_recycler)
    RecyclerView chatRecycler;
    @BindView(R.id.comment_input)
    TextInputEditText commentInput;
    @BindView(R.id.send_cont)
    ImageButton sendCont;
    @BindView(R.id.chat_layout)
    ViewGroup chatLayout;
    @BindView(R.id.prev_button_1)
    Button prevButton1;
    @BindView(R.id.prev_button_2)
    Button prevButton2;
    @BindView(R.id.prev_button_3)
    Button prevButton3;

    /**
     * Created in onCreate before the adapter and the click handlers, all of which use it.
     */
    ChatPresenter presenter;

    ArrayList<Message> messages;
    ChatAdapter adapter;

    /**
     * Stays null when there is no current travel, and is then passed as is to every presenter
     * call.
     */
    String travelId;

    @Override
    protected int getLayoutResourceId() {
        return R.layout.activity_chat;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must run before any bound view field is read below, because until then those fields are
        // null.
        ButterKnife.bind(this);

        getWindow().setBackgroundDrawable(getDrawable(R.drawable.chat_bg));
        chatRecycler.setLayoutManager(new LinearLayoutManager(this));

        presenter = new ChatPresenterImp(this);
        messages = new ArrayList<>();

        // travelId is set only when a travel is current, and the driver's name also needs a driver
        // on that travel.
        if (TipoUberClienteApplication.currentTravel != null) {
            if (TipoUberClienteApplication.currentTravel.getDriver() != null) {
                nameDriver.setText(TipoUberClienteApplication.currentTravel.getDriver().getName());
            }
            travelId = MobUtils.getCurrentTravelId();
        }

        // The lambda reads adapter only when the keyboard opens, so registering it before adapter
        // is assigned a few lines below works. Opening the keyboard scrolls the list to its last
        // message.
        KeyboardVisibilityEvent.setEventListener(this, isOpen -> {
            if (isOpen) {
                chatRecycler.scrollToPosition(adapter.getItemCount() - 1);
            }
        });

        adapter = new ChatAdapter(this, presenter, messages);
        chatRecycler.setAdapter(adapter);

        // Marks the chat as read first, then subscribes; stored and new messages all arrive
        // through newMessage.
        presenter.setMessageRead(travelId);
        presenter.startObserveNewMessages(travelId);

        sendCont.setOnClickListener(v -> {
            // requireNonNull throws if the field has no Editable, and an empty text sends nothing.
            if (!Objects.requireNonNull(commentInput.getText()).toString().isEmpty()) {
                presenter.sendMessage(commentInput.getText().toString(), travelId);
                // The field is cleared only after the text has been handed to the presenter.
                commentInput.setText("");
            }
        });

        backButton.setOnClickListener(v -> {
            presenter.stopObserveNewMessages();
            onBackPressed();
        });

        // Each preset button sends its current label as the message text.
        prevButton1.setOnClickListener(v -> sendMessageFromButton(prevButton1.getText().toString()));
        prevButton2.setOnClickListener(v -> sendMessageFromButton(prevButton2.getText().toString()));
        prevButton3.setOnClickListener(v -> sendMessageFromButton(prevButton3.getText().toString()));
        ClickGuard.guard(sendCont, new View[]{backButton});
    }

    @Override
    protected void onDestroy() {
        // Observation is stopped here as well, for exits that do not go through the back button's
        // handler.
        presenter.stopObserveNewMessages();
        super.onDestroy();
    }

    void sendMessageFromButton(String message) {
        presenter.sendMessage(message, travelId);
    }

    @Override
    public void newMessage(Message message) {
        // Appends at the end and scrolls so the newest message is visible.
        adapter.add(message);
        chatRecycler.scrollToPosition(adapter.getItemCount() - 1);
    }
}
