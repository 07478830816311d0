/*
 * Robolectric tests that drive the three screens through their real layouts, the bundled JSON and
 * the favourites database. They click row buttons and check the texts, toasts, started intents and
 * stored rows. Helpers find a row by adapter position and read or click its views by id, so a test
 * may only use positions laid out after setup. An intent captured from one screen is replayed by
 * building the next activity with it.
 */
package com.bridatec.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.text.Spanned;
import android.text.style.BulletSpan;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bridatec.R;
import com.bridatec.model.SQLite_OpenHelper;
import com.bridatec.model.Species;
import com.bridatec.ui.activity.DiseasesActivity;
import com.bridatec.ui.activity.FavoritesActivity;
import com.bridatec.ui.activity.SpeciesActivity;
import com.bridatec.ui.adapter.FavoritesAdapter;
import com.bridatec.ui.adapter.SpeciesAdapter;
import com.squareup.picasso.PicassoProvider;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class RecipesTest {

    /**
     * These must equal the toast texts exactly. getTextOfLatestToast compares against the most
     * recent toast only.
     */
    private static final String ADDED = "Receta agregada a tus favoritos, presiona la estrella y consultar tus favoritos.";
    private static final String REMOVED = "Receta eliminada de tus favoritos.";

    /** Does the host's part: Robolectric creates no provider from the manifest. */
    @Before
    public void setUp() {
        // Rows load images through Picasso, which gets its context from this provider. It must
        // exist before any activity binds a row.
        Robolectric.setupContentProvider(PicassoProvider.class, "com.bridatec.com.squareup.picasso");
    }

    private static <T extends Activity> T start(Class<T> screen, Intent intent) {
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    private static RecyclerView list(Activity activity) {
        return activity.findViewById(R.id.recyclerView);
    }

    private static View row(Activity activity, int position) {
        // findViewHolderForAdapterPosition returns null for a position that is not laid out, so an
        // off-screen row fails here with NullPointerException.
        return list(activity).findViewHolderForAdapterPosition(position).itemView;
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    private static void click(View row, int id) {
        row.findViewById(id).performClick();
    }

    private static boolean shows(View row, int id) {
        return row.findViewById(id).getVisibility() == View.VISIBLE;
    }

    private static int stored(Activity activity, int id) {
        // A separate helper on the same "BD1" database, so the assertion checks what was stored
        // and not what the screen shows.
        return new SQLite_OpenHelper(activity, "BD1", null, 1).validateExistFavorite(id);
    }

    @Test
    public void listShowsEveryRecipe() {
        SpeciesActivity activity = start(SpeciesActivity.class, null);

        // getChildCount counts laid-out rows. It equals the recipe count only because all three
        // fit on screen.
        assertEquals(3, list(activity).getChildCount());
        assertEquals("Mole poblano", text(row(activity, 0), R.id.tvSpeciesName));
        assertEquals("12", text(row(activity, 0), R.id.tv_rate));
        assertEquals("Tacos al pastor", text(row(activity, 2), R.id.tvSpeciesName));
        // The last recipe in the file has rating 0, which the later tests use to check values at
        // and below zero.
        assertEquals("0", text(row(activity, 2), R.id.tv_rate));
    }

    @Test
    public void addAndRemoveFavoriteOnTheList() {
        SpeciesActivity activity = start(SpeciesActivity.class, null);
        View row = row(activity, 1);
        assertTrue(shows(row, R.id.btn_add_favorites) && !shows(row, R.id.btn_delete_favorites));

        click(row, R.id.btn_add_favorites);
        assertEquals(1, stored(activity, 2));
        assertEquals("8", text(row, R.id.tv_rate));
        assertTrue(shows(row, R.id.btn_delete_favorites) && !shows(row, R.id.btn_add_favorites));
        assertEquals(ADDED, ShadowToast.getTextOfLatestToast());

        // A second add hits the primary key. Nothing new is stored, a different toast appears and
        // the counter stays at 8.
        click(row, R.id.btn_add_favorites);
        assertEquals("Ya tienes registrada esta receta en tus favoritas", ShadowToast.getTextOfLatestToast());
        assertEquals(1, stored(activity, 2));
        assertEquals("8", text(row, R.id.tv_rate));

        // Removing takes the counter from 8 back to the file's 7 and swaps the buttons back.
        click(row, R.id.btn_delete_favorites);
        assertEquals(0, stored(activity, 2));
        assertEquals("7", text(row, R.id.tv_rate));
        assertTrue(shows(row, R.id.btn_add_favorites) && !shows(row, R.id.btn_delete_favorites));
        assertEquals(REMOVED, ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void rowOpensTheDetailOfItsRecipe() {
        SpeciesActivity activity = start(SpeciesActivity.class, null);
        // The click only records the intent. The detail screen is then built by hand from that
        // intent.
        click(row(activity, 0), R.id.ivSpecies);
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(DiseasesActivity.class.getName(), intent.getComponent().getClassName());

        DiseasesActivity detail = start(DiseasesActivity.class, intent);
        View recipe = row(detail, 0);
        assertEquals("Mole poblano", text(recipe, R.id.tvSpeciesName));
        Spanned ingredients = (Spanned) ((TextView) recipe.findViewById(R.id.tvIngredientes)).getText();
        // The text is split on runs of line breaks, because the item and list breaks can leave
        // blank lines between items.
        assertEquals(Arrays.asList("Chile ancho", "Chocolate", "Pollo"),
                Arrays.asList(ingredients.toString().trim().split("\n+")));
        // The three BulletSpans show that these items were drawn by the framework's own list
        // handling, not as the handler's bullet characters.
        assertEquals(3, ingredients.getSpans(0, ingredients.length(), BulletSpan.class).length);

        click(recipe, R.id.btn_add_favorites);
        assertEquals(1, stored(detail, 1));
        assertTrue(shows(recipe, R.id.btn_delete_favorites) && !shows(recipe, R.id.btn_add_favorites));
        click(recipe, R.id.btn_delete_favorites);
        assertEquals(0, stored(detail, 1));
        assertEquals(REMOVED, ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void starOpensTheFavorites() {
        SpeciesActivity activity = start(SpeciesActivity.class, null);
        click(row(activity, 0), R.id.btn_add_favorites);
        click(row(activity, 2), R.id.btn_add_favorites);
        // The star on row 1, which is not a favourite itself, is what starts the next screen here.
        click(row(activity, 1), R.id.iv_icon_favorites);
        Intent intent = shadowOf(activity).getNextStartedActivity();

        FavoritesActivity favorites = start(FavoritesActivity.class, intent);
        // Only the two stored recipes appear, in file order: Mole poblano before Tacos al pastor.
        assertEquals(2, list(favorites).getChildCount());
        View pastor = row(favorites, 1);
        assertEquals("Mole poblano", text(row(favorites, 0), R.id.tvSpeciesName));
        assertEquals("Tacos al pastor", text(pastor, R.id.tvSpeciesName));
        assertEquals("0", text(pastor, R.id.tv_rate));

        click(pastor, R.id.btn_view_more);
        // View-more passes recipe id 3 in the "id" extra that DiseasesActivity reads.
        assertEquals(3, shadowOf(favorites).getNextStartedActivity().getIntExtra("id", 0));

        click(pastor, R.id.btn_delete_favorites);
        assertEquals(0, stored(favorites, 3));
        // On a row that is already bound the counter goes below zero. The floor checked in the
        // last test applies to how a freshly bound row shows its rating.
        assertEquals("-1", text(pastor, R.id.tv_rate));
        click(pastor, R.id.btn_add_favorites);
        assertEquals(1, stored(favorites, 3));
        assertEquals("0", text(pastor, R.id.tv_rate));
        assertEquals(ADDED, ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void onlyTheFavoritesFloorARatingBelowOneAtZero() {
        // A recipe with rating -2, made up in the test rather than read from the file, swapped
        // into both adapters.
        ArrayList<Species> negative = new ArrayList<Species>(Arrays.asList(
                new Species(2, "Guacamole", "https://example.com/recetas/img/guacamole.png", -2)));

        SpeciesActivity species = start(SpeciesActivity.class, null);
        ((SpeciesAdapter) list(species).getAdapter()).setDataSet(negative);
        // setDataSet only schedules a relayout. Idling the main looper runs it, so the new row is
        // bound before it is read.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("-2", text(row(species, 0), R.id.tv_rate));

        FavoritesActivity favorites = start(FavoritesActivity.class, null);
        ((FavoritesAdapter) list(favorites).getAdapter()).setDataSet(negative);
        shadowOf(Looper.getMainLooper()).idle();
        // The same -2 shows as 0 on the favourites screen, while the full list showed -2.
        assertEquals("0", text(row(favorites, 0), R.id.tv_rate));
    }
}
