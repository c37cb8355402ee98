/*
 * Assigns HelpFragment's recycler and send button from the inflated view passed in and clears both
 * on unbind. The fragment keeps this as its Unbinder and calls it in onDestroyView.
 */
package com.br.galrorex.mobdrivecliente.help;

import android.view.View;
import android.widget.Button;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.br.galrorex.mobdrivecliente.R;

public class HelpFragment_ViewBinding implements Unbinder {
  private HelpFragment target;

  public HelpFragment_ViewBinding(HelpFragment target, View source) {
    this.target = target;

    target.helpRecycler = Utils.findRequiredViewAsType(source, R.id.help_recycler, "field 'helpRecycler'", RecyclerView.class);
    target.sendMessageButton = Utils.findRequiredViewAsType(source, R.id.help_send_message_button, "field 'sendMessageButton'", Button.class);
  }

  @Override
  public void unbind() {
    HelpFragment target = this.target;
    // Unbinding works only once: target is cleared here, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.helpRecycler = null;
    target.sendMessageButton = null;
  }
}
