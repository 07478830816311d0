/*
 * Detail screen: reuses the shared list layout and fills it with the single recipe named by the
 * "id" extra.
 */
package com.bridatec.ui.activity;

import android.app.Activity;
import android.os.Bundle;

import com.bridatec.model.RecipeReader;
import com.bridatec.ui.adapter.DiseaseAdapter;

/**
 * Shows the recipe whose id comes in the extra "id".
 */
public class DiseasesActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        DiseaseAdapter adapter = new DiseaseAdapter();
        // The adapter is attached before data arrives, so setDataSet on it updates a list that is
        // already on screen.
        SpeciesActivity.show(this, adapter);
        // A missing extra falls back to 0. If no recipe has the id, the list stays empty and the
        // screen shows no rows.
        adapter.setDataSet(RecipeReader.readDisease(this, getIntent().getIntExtra("id", 0)));
    }
}
