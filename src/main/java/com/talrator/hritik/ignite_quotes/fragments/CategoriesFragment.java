/*
 * Inflates fragment_categories and fills its rv_categories_list with a CategoriesAdapter in a grid
 * layout, building both from the fragment's current context.
 */
package com.talrator.hritik.ignite_quotes.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.talrator.hritik.ignite_quotes.R;
import com.talrator.hritik.ignite_quotes.adapters.CategoriesAdapter;

public class CategoriesFragment extends Fragment
{




    /**
     * The public no-argument constructor lets the framework recreate the fragment.
     */
    public CategoriesFragment()
    {

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        View v = inflater.inflate(R.layout.fragment_categories, container, false);
        RecyclerView rv = v.findViewById(R.id.rv_categories_list);
        CategoriesAdapter adapter = new CategoriesAdapter(getContext());
        rv.setAdapter(adapter);
        // The second argument is the span count, giving two categories per row.
        rv.setLayoutManager(new GridLayoutManager(getContext(), 2));
        return v;
    }
}
