/*
 * Bottom sheet that shows one Fare's icon, price and capacity, read from the "category" argument
 * when its view is created. It closes itself when no fare is supplied. getInstance sets no
 * arguments, so callers must add a Bundle holding the Fare under "category" before showing it.
 */
package com.br.galrorex.mobdrivecliente.car_options;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.Guideline;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.br.galrorex.mobdrivecliente.R;
import com.br.galrorex.mobdrivecliente.model.entity.travel.Fare;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

public class BottomCarFragment extends BottomSheetDialogFragment {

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

    BottomSheetBehavior behavior;

    private Fare mFare;


    public BottomCarFragment() {
        // Required empty public constructor
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_car_options, container, false);
        ButterKnife.bind(this, view);

        // Without the key, mFare stays null and the sheet is dismissed below.
        if (getArguments() != null && getArguments().containsKey("category")) {
            mFare = getArguments().getParcelable("category");
        }

        //apply the data
        if(mFare != null) {
            imageView.setImageDrawable(mFare.getSelectedIcon());
            // Two decimals in the default locale, e.g. a price of 12.5 shows as "R$ 12.50", or "R$
            // 12,50" in a locale that uses commas.
            textValuePrice.setText(String.format("R$ %.2f", mFare.getPrice()));

            // Both the capacity value and its label are hidden when capacity is null or empty, so
            // no empty row remains.
            if(mFare.getCapacity() != null && !mFare.getCapacity().equals(""))
                textValueCapacity.setText(mFare.getCapacity());
            else{
                textValueCapacity.setVisibility(View.GONE);
                textCapacity.setVisibility(View.GONE);
            }

            // The time row stays visible but blank.
            textValueTime.setText("");

            // The back button is wired only when a fare was found; otherwise the sheet is already
            // closing.
            btnBack.setOnClickListener(v -> dismiss());
        }else{
            dismiss();
        }
        return view;
    }

    public static BottomCarFragment getInstance() {
        return new BottomCarFragment();
    }

}
