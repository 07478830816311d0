/*
 * Launcher screen listing every recipe. It also owns show, the layout setup that all three screens
 * call before handing their adapter its data.
 */
package com.bridatec.ui.activity;

import android.app.Activity;
import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bridatec.R;
import com.bridatec.model.RecipeReader;
import com.bridatec.ui.adapter.SpeciesAdapter;

/**
 * The launcher: lists every recipe.
 */
public class SpeciesActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        SpeciesAdapter adapter = new SpeciesAdapter();
        show(this, adapter);
        // Each launch re-reads the JSON, so the list reflects the resource and not any earlier
        // session.
        adapter.setDataSet(RecipeReader.readSpecies(this));
    }

    /**
     * Sets the layout that all three screens share and hands the adapter to its list.
     */
    static void show(Activity activity, RecyclerView.Adapter<?> adapter) {
        // The content view must be set before findViewById, or the lookup finds no list.
        activity.setContentView(R.layout.recycler);
        RecyclerView recyclerView = activity.findViewById(R.id.recyclerView);
        // Without a layout manager RecyclerView lays out no rows at all.
        recyclerView.setLayoutManager(new LinearLayoutManager(activity));
        recyclerView.setAdapter(adapter);
    }
}
