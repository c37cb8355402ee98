/*
 * Fragment version of the coupon screen. It shows the user's indication code and discount list and
 * shares the code through the same CouponPresenterImp. Views are bound in onCreateView and
 * released in onDestroyView through the kept Unbinder. Because of this, successListDiscounts
 * checks that the recycler still exists before touching views. Progress uses MobUtils'
 * fragment-manager based indicator instead of the activity's ivProgress line.
 */
package com.br.galrorex.mobdrivecliente.coupon;

import android.content.Intent;
import android.os.Bundle;
import android.transition.Fade;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.br.galrorex.mobdrivecliente.R;
import com.br.galrorex.mobdrivecliente.application.TipoUberClienteApplication;
import com.br.galrorex.mobdrivecliente.model.entity.coupon.Discount;
import com.br.galrorex.mobdrivecliente.model.entity.coupon.ListDiscounts;
import com.br.galrorex.mobdrivecliente.utils.ClickGuard;
import com.br.galrorex.mobdrivecliente.utils.MobUtils;

import java.util.ArrayList;
import java.util.Objects;

public class CouponFragment extends Fragment implements CouponView {

    @BindView(R.id.discounts_list)
    RecyclerView discountsRecycler;
    CouponAdapter adapter;
    ArrayList<Discount> discountsList;
    @BindView(R.id.discount_button)
    Button buttonShare;
    @BindView(R.id.discount_code)
    TextView codeText;
    @BindView(R.id.discount_total)
    TextView totalConfirmText;

    CouponPresenter presenter;

    Unbinder unbinder;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fade transitions are used for entering and leaving, and the fragment asks to take part
        // in the options menu.
        setEnterTransition(new Fade());
        setExitTransition(new Fade());
        setHasOptionsMenu(true);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_coupon, container, false);
        // The Unbinder is kept so onDestroyView can release the views bound here.
        unbinder = ButterKnife.bind(this, view);

        presenter = new CouponPresenterImp(this);
        if (TipoUberClienteApplication.currentUser != null) {
            codeText.setText(TipoUberClienteApplication.currentUser.getIndicationCode());
        }

        // requireNonNull throws if the fragment has no activity at this point, instead of passing
        // null to the layout manager.
        discountsRecycler.setLayoutManager(new LinearLayoutManager(Objects.requireNonNull(getActivity())));

        // The request starts as soon as the view is built. Its answer may come after the view is
        // destroyed.
        presenter.listUserDiscounts();

        buttonShare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                presenter.getText();
            }
        });
        ClickGuard.guard(buttonShare);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding nulls the bound fields. Callbacks that arrive later see a null recycler.
        unbinder.unbind();
    }

    @Override
    public void error(String message) {
        MobUtils.showToast(getActivity(), message);
    }

    @Override
    public void successListDiscounts(ListDiscounts discounts) {
        // Skips the update when the view is already unbound. The empty list is not toggled here.
        if (discountsRecycler != null) {
            discountsList = discounts.getDiscounts();
            adapter = new CouponAdapter(getActivity(), discountsList);
            discountsRecycler.setAdapter(adapter);
            // The suffix is fixed text whatever the count, as in "1 confirmados" or "5
            // confirmados".
            totalConfirmText.setText(discounts.getTotalDiscounts()+ " confirmados");
        }
    }

    @Override
    public void showProgress() {
        // Uses the host activity's support fragment manager, so the fragment must be attached when
        // a request starts.
        MobUtils.createProgress(getActivity().getSupportFragmentManager());
    }

    @Override
    public void hideProgress() {
        MobUtils.hideProgress();
    }

    @Override
    public void successGetText(String text) {
        Intent sendIntent = new Intent();
        sendIntent.setAction(Intent.ACTION_SEND);
        sendIntent.putExtra(Intent.EXTRA_TEXT, text);
        sendIntent.setType("text/plain");
        // Sent directly, without a chooser, unlike the activity.
        startActivity(sendIntent);
    }

    @Override
    public void successEditCode(String code) {

    }

}
