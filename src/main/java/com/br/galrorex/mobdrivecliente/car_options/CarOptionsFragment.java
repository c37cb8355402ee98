/*
 * Activity that shows one Fare passed in the launching Intent under "category". It loads the
 * fare's icon, prints its price, and fills capacity and time with fixed text, closing at once when
 * no fare was sent.
 */
package com.br.galrorex.mobdrivecliente.car_options;

import android.os.Bundle;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.constraintlayout.widget.Guideline;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.br.galrorex.mobdrivecliente.R;
import com.br.galrorex.mobdrivecliente.model.entity.travel.Fare;
import com.br.galrorex.mobdrivecliente.utils.MobUtils;

public class CarOptionsFragment extends AppCompatActivity {

    @BindView(R.id.imageView)
    ImageView imageView;
    @BindView(R.id.guideline)
    Guideline guideline;
    @BindView(R.id.text_price)
    TextView textPrice;
    @BindView(R.id.text_time)
    TextView textTime;
    @BindView(R.id.text_capacity)
    TextView textCapacity;
    @BindView(R.id.text_value_price)
    TextView textValuePrice;
    @BindView(R.id.text_value_time)
    TextView textValueTime;
    @BindView(R.id.text_value_capacity)
    TextView textValueCapacity;
    @BindView(R.id.text_description)
    TextView textDescription;
    @BindView(R.id.btn_back)
    Button btnBack;

    private Fare mFare;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.fragment_car_options);
        // Binding must follow setContentView, because the views are looked up in the content just
        // set.
        ButterKnife.bind(this);

        if (getIntent().getExtras() != null && getIntent().getExtras().containsKey("category")) {
            mFare = getIntent().getExtras().getParcelable("category");
        }

        //apply the data
        if(mFare != null) {
            // Unlike BottomCarFragment, which uses the drawable from getSelectedIcon, this loads
            // the icon value through MobUtils.
            MobUtils.loadImage(imageView, mFare.getIcon(), -1);
            // Same two-decimal format as BottomCarFragment, e.g. 8 becomes "R$ 8.00" in a locale
            // that uses periods.
            textValuePrice.setText(String.format("R$ %.2f", mFare.getPrice()));
            textValueCapacity.setText("1 - 4"); //todo change with real data
            textValueTime.setText("13:13"); //todo change with real data
        }else{
            // Ends the activity when the extras lack a fare.
            finish();
        }
    }
}
