/*
 * Parses the bundled recipe JSON array and turns its entries into the model objects the screens
 * show: Species for the list screens and Disease for the detail screen. Both public methods
 * re-read and re-parse the whole resource on every call. Nothing is cached or shared between
 * calls.
 */
package com.bridatec.model;

import android.content.Context;

import com.bridatec.R;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.Scanner;

/**
 * Reads the recipes of res/raw/recetas.json.
 */
public class RecipeReader {

    /**
     * Reads the raw resource into one string and parses it as a top-level JSON array. An object at
     * the top level makes the JSONArray constructor throw JSONException.
     */
    private static JSONArray read(Context context) throws JSONException {
        InputStream in = context.getResources().openRawResource(R.raw.recetas);
        // The "\\A" delimiter matches only at the start of input, so a single next() returns the
        // whole stream as one token. On an empty resource next() throws NoSuchElementException,
        // not JSONException.
        Scanner scanner = new Scanner(in, "UTF-8").useDelimiter("\\A");
        String json = scanner.next();
        // Closing the Scanner also closes the resource stream it wraps.
        scanner.close();
        return new JSONArray(json);
    }

    /**
     * Makes one Species per entry, in file order, and the list screens show rows in this order. A
     * missing key or a wrong type in any entry aborts the whole read.
     */
    public static ArrayList<Species> readSpecies(Context context) {
        ArrayList<Species> list = new ArrayList<Species>();
        try {
            JSONArray recipes = read(context);
            for (int i = 0; i < recipes.length(); i++) {
                JSONObject r = recipes.getJSONObject(i);
                list.add(new Species(r.getInt("id"), r.getString("titulo"), r.getString("imagen"),
                        r.getInt("calificacion")));
            }
        } catch (JSONException e) {
            // Wraps the checked exception so callers in onCreate need no try block. The partly
            // filled list is dropped and the screen fails to start.
            throw new IllegalStateException(e);
        }
        return list;
    }

    /**
     * Gives the recipe with the id as a one-item list, or an empty list when there is none.
     */
    public static ArrayList<Disease> readDisease(Context context, int id) {
        ArrayList<Disease> list = new ArrayList<Disease>();
        try {
            JSONArray recipes = read(context);
            // Does not stop at the first match. Every entry with an equal id adds an item.
            for (int i = 0; i < recipes.length(); i++) {
                JSONObject r = recipes.getJSONObject(i);
                if (r.getInt("id") == id) {
                    // Passes the requested id instead of reading the key again; the check above
                    // makes the two equal.
                    list.add(new Disease(id, r.getString("titulo"), r.getString("imagen"),
                            r.getString("introduccion"), r.getString("ingredientes"),
                            r.getString("preparacion"), r.getString("dificultad")));
                }
            }
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
        return list;
    }
}
