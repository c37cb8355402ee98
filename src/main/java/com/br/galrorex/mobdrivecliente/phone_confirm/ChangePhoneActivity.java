/*
 * Screen where the user types a replacement phone number and hands it back to the screen that
 * started it. On confirm, input shorter than 15 characters gets a toast and the screen stays open.
 * Otherwise the text goes into an Intent extra named "phone" with result code 1, and the screen
 * closes. Leaving by the back arrow gives no such result.
 */
package com.br.galrorex.mobdrivecliente.phone_confirm;

import android.content.Intent;
import android.os.Bundle;
import android.widget.Button;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.br.galrorex.mobdrivecliente.R;
import com.br.galrorex.mobdrivecliente.utils.BaseActivity;
import com.br.galrorex.mobdrivecliente.utils.ClickGuard;
import com.br.galrorex.mobdrivecliente.utils.MobUtils;
import com.vicmikhailau.maskededittext.MaskedEditText;

import java.util.Objects;

public class ChangePhoneActivity extends BaseActivity {

    @BindView(R.id.phone_change_imageview_back)
    ImageView back;

    @BindView(R.id.change_phone_edittext)
    MaskedEditText phoneEdittext;

    @BindView(R.id.change_phone_button)
    Button confirmButton;


    @Override
    protected int getLayoutResourceId() {
        return R.layout.activity_change_phone;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setSupportActionBar(findViewById(com.br.galrorex.projetoxcliente.R.id.toolbar));
        ButterKnife.bind(this);

        back.setOnClickListener(v -> onBackPressed());

        confirmButton.setOnClickListener(v -> {
            // The phone field's text must reach 15 characters; anything shorter is treated as
            // incomplete.
            if (Objects.requireNonNull(phoneEdittext.getText()).toString().length() < 15){
                MobUtils.showToast(this, getString(R.string.preencha_telefone_corretamente));
            }else{
                // Prepare data intent
                Intent data = new Intent();
                data.putExtra("phone", phoneEdittext.getText().toString());
                // Result code 1 is what PhoneConfirmActivity.onActivityResult checks before
                // reading "phone".
                setResult(1, data);
                finish();
            }
        });

        ClickGuard.guard(confirmButton);
    }
}
