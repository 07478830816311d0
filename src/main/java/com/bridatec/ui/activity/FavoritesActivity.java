/*
 * Favourites screen: reads every recipe, keeps only those with a stored row in the favourites
 * database, and shows them with the shared layout.
 */
package com.bridatec.ui.activity;

import android.app.Activity;
import android.os.Bundle;

import com.bridatec.model.RecipeReader;
import com.bridatec.model.SQLite_OpenHelper;
import com.bridatec.model.Species;
import com.bridatec.ui.adapter.FavoritesAdapter;

import java.util.ArrayList;

/**
 * Lists the recipes stored as favourites.
 */
public class FavoritesActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        FavoritesAdapter adapter = new FavoritesAdapter();
        SpeciesActivity.show(this, adapter);

        // The name "BD1" and version 1 must match every other helper in the app and tests, or this
        // screen reads a different database.
        SQLite_OpenHelper mydB = new SQLite_OpenHelper(this, "BD1", null, 1);
        ArrayList<Species> favorites = new ArrayList<Species>();
        // Runs one query per recipe, and each query opens and closes the database. The favourites
        // keep the file order, not the order in which they were added.
        for (Species species : RecipeReader.readSpecies(this)) {
            if (mydB.validateExistFavorite(species.getId()) != 0) {
                favorites.add(species);
            }
        }
        adapter.setDataSet(favorites);
    }
}
