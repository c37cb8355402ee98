/*
 * Fragment form of the help list. It inflates fragment_help, binds the recycler and the
 * send-message button, and fades in and out. onViewCreated creates the presenter with this
 * fragment as its HelpView, and each onStart asks for the items again. successListItens wraps the
 * result in a new HelpAdapter that uses the hosting activity as its context. The send button opens
 * ContactUsActivity. The Unbinder taken in onCreateView is released in onDestroyView, which nulls
 * the view fields.
 */
package com.br.galrorex.mobdrivecliente.help;

import android.content.Intent;
import android.os.Bundle;
import android.transition.Fade;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.br.galrorex.mobdrivecliente.R;
import com.br.galrorex.mobdrivecliente.help.contact_us.ContactUsActivity;
import com.br.galrorex.mobdrivecliente.model.entity.help.ListHelpItens;
import com.br.galrorex.mobdrivecliente.utils.ClickGuard;
import com.br.galrorex.mobdrivecliente.utils.MobUtils;

import java.util.ArrayList;

public class HelpFragment extends Fragment implements HelpView {

    HelpPresenter presenter;
    ArrayList<ListHelpItens> listHelp;
    HelpAdapter adapter;
    Unbinder unbinder;

    @BindView(R.id.help_recycler)
    RecyclerView helpRecycler;

    @BindView(R.id.help_send_message_button)
    Button sendMessageButton;

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setEnterTransition(new Fade());
        setExitTransition(new Fade());
        // Registers the fragment to take part in the host's options menu.
        this.setHasOptionsMenu(true);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_help, container, false);
        // Keeps the Unbinder so onDestroyView can clear the fields tied to this view.
        unbinder = ButterKnife.bind(this, view);

        sendMessageButton.setText("Enviar mensagem");

        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {

        // Created here, and not in onCreate, but still before onStart calls it, since
        // onViewCreated always runs first.
        presenter = new HelpPresenterImp(this);
        helpRecycler.setLayoutManager(new LinearLayoutManager(getActivity()));

        sendMessageButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(), ContactUsActivity.class);
                startActivity(intent);
            }
        });

        ClickGuard.guard(sendMessageButton);
        super.onViewCreated(view, savedInstanceState);
    }

    @Override
    public void onStart() {
        // Runs on every start, so the list loads again whenever the fragment becomes visible.
        presenter.listHelpItens();
        super.onStart();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // After this, helpRecycler is null, and a list that arrives later is stored without being
        // attached.
        unbinder.unbind();
    }

    @Override
    public void successListItens(ArrayList<ListHelpItens> listHelp) {
        this.listHelp = listHelp;
        adapter = new HelpAdapter(getActivity(), this.listHelp);
        // The recycler is null once the view is destroyed; the list and adapter are still kept.
        if (this.helpRecycler != null) {
            this.helpRecycler.setAdapter(adapter);
        }
    }

    @Override
    public void showProgress() {

    }

    @Override
    public void hideProgress() {
        MobUtils.hideProgress();
    }

    @Override
    public void error(String message) {
        MobUtils.showToast(getActivity(), message);
    }

    @Override
    public void successSendFeedback(String message) {

    }
}
