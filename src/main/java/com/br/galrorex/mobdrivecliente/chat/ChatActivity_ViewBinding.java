/*
 * Looks up each bound view of ChatActivity by id and stores it in the matching field, and unbind
 * clears them all again. The one-argument constructor searches the window's decor view, so the
 * layout must already be set. A missing id or a view of another type fails the lookup, and the
 * quoted field name goes into the error.
 */
package com.br.galrorex.mobdrivecliente.chat;

import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.br.galrorex.mobdrivecliente.R;
import com.google.android.material.textfield.TextInputEditText;

public class ChatActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; null means the bindings are already cleared.
   */
  private ChatActivity target;

  @UiThread
  public ChatActivity_ViewBinding(ChatActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ChatActivity_ViewBinding(ChatActivity target, View source) {
    this.target = target;

    target.nameDriver = Utils.findRequiredViewAsType(source, R.id.chat_toolbar_driver, "field 'nameDriver'", TextView.class);
    target.backButton = Utils.findRequiredViewAsType(source, R.id.button_back, "field 'backButton'", ImageView.class);
    target.chatRecycler = Utils.findRequiredViewAsType(source, R.id.chat_recycler, "field 'chatRecycler'", RecyclerView.class);
    target.commentInput = Utils.findRequiredViewAsType(source, R.id.comment_input, "field 'commentInput'", TextInputEditText.class);
    target.sendCont = Utils.findRequiredViewAsType(source, R.id.send_cont, "field 'sendCont'", ImageButton.class);
    target.chatLayout = Utils.findRequiredViewAsType(source, R.id.chat_layout, "field 'chatLayout'", ViewGroup.class);
    target.prevButton1 = Utils.findRequiredViewAsType(source, R.id.prev_button_1, "field 'prevButton1'", Button.class);
    target.prevButton2 = Utils.findRequiredViewAsType(source, R.id.prev_button_2, "field 'prevButton2'", Button.class);
    target.prevButton3 = Utils.findRequiredViewAsType(source, R.id.prev_button_3, "field 'prevButton3'", Button.class);
  }

  @Override
  public void unbind() {
    ChatActivity target = this.target;
    // A second unbind throws instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields, so this binding keeps no reference to the activity afterwards.
    this.target = null;

    target.nameDriver = null;
    target.backButton = null;
    target.chatRecycler = null;
    target.commentInput = null;
    target.sendCont = null;
    target.chatLayout = null;
    target.prevButton1 = null;
    target.prevButton2 = null;
    target.prevButton3 = null;
  }
}
