/*
 * Inflates content_networks and binds its RecyclerView field with ButterKnife, keeping the
 * Unbinder that bind returns. That Unbinder is released in onDestroyView, so the bound fields only
 * hold views while the fragment's view exists.
 */
package com.br.galrorex.mobdrivecliente.networks;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.br.galrorex.mobdrivecliente.R;

import java.util.ArrayList;

public class NetworksFragment extends Fragment {

    @BindView(R.id.networks_recycler)
    RecyclerView recyclerView;
    ArrayList<String> list;
    NetworksAdapter adapter;
    Unbinder unbinder;
    LinearLayoutManager layoutManager;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.content_networks, container, false);
        unbinder = ButterKnife.bind(this, view);
        return view;

    }


    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);


    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // unbinder comes from onCreateView; once unbind runs, the bound view fields must not be
        // used until a new view is created.
        unbinder.unbind();
    }

}
