/*
 * Assigns HelpActivity's three view fields by finding their ids in a view tree, and nulls them
 * again on unbind. The one-argument constructor searches the window's decor view, so the layout
 * must already be set. findRequiredViewAsType throws when an id is missing or the view has another
 * type.
 */
package com.br.galrorex.mobdrivecliente.help;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.br.galrorex.mobdrivecliente.R;

public class HelpActivity_ViewBinding implements Unbinder {
  private HelpActivity target;

  public HelpActivity_ViewBinding(HelpActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public HelpActivity_ViewBinding(HelpActivity target, View source) {
    this.target = target;

    target.helpRecycler = Utils.findRequiredViewAsType(source, R.id.help_recycler, "field 'helpRecycler'", RecyclerView.class);
    target.sendMessageButton = Utils.findRequiredViewAsType(source, R.id.help_send_message_button, "field 'sendMessageButton'", Button.class);
    target.buttonBack = Utils.findRequiredViewAsType(source, R.id.button_back, "field 'buttonBack'", ImageView.class);
  }

  @Override
  public void unbind() {
    HelpActivity target = this.target;
    // Unbinding works only once: target is cleared here, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.helpRecycler = null;
    target.sendMessageButton = null;
    target.buttonBack = null;
  }
}
