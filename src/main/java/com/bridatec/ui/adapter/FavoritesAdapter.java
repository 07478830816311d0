/*
 * Binds Species records to species_view rows, each showing a title, a rating count and one remote
 * image, with per-row favorite toggling backed by SQLite_OpenHelper ("BD1", version 1). Each bind
 * reads whether the id is a favorite and makes either the add or the delete button visible to
 * match. The click handlers insert or delete the id, change the displayed count by one and swap
 * the buttons. Tapping the image or the view-more button opens DiseasesActivity with the id under
 * the "id" extra.
 */
package com.bridatec.ui.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import com.bridatec.R;
import com.bridatec.model.SQLite_OpenHelper;
import com.bridatec.model.Species;
import com.bridatec.ui.activity.DiseasesActivity;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;

public class FavoritesAdapter extends RecyclerView.Adapter<FavoritesAdapter.ViewHolder> {

    /**
     * Starts empty, so getItemCount is 0 until setDataSet replaces it. The list passed in is kept
     * by reference.
     */
    private ArrayList<Species> mDataSet;

    public FavoritesAdapter() {
        mDataSet = new ArrayList<Species>();
    }

    public void setDataSet(ArrayList<Species> dataSet) {
        mDataSet = dataSet;
        notifyDataSetChanged();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.species_view, parent, false);
        return new ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {
        final Species infoSpecies = mDataSet.get(position);
        // A one-element array lets the anonymous listeners change the count, because they can only
        // capture effectively final locals. Ratings at or below zero show as 0: for example, -3
        // shows "0" and 4 shows "4".
        final int[] rateNum = new int[1];
        if(infoSpecies.getCalificacion() > 0) {
            rateNum[0] = infoSpecies.getCalificacion();
        } else {
            rateNum[0] = 0;
        }

        final Button add_favorites = holder.btn_add_favorites;
        final Button delete_favorites = holder.btn_delete_favorites;
        // The database is queried on each bind. Zero from validateExistFavorite means not a
        // favorite, and any other value means present. Both buttons are set because a recycled
        // holder keeps its old visibility.
        SQLite_OpenHelper mydB = new SQLite_OpenHelper(holder.context, "BD1", null, 1);
        int check = mydB.validateExistFavorite(infoSpecies.getId());

        if(check == 0) {
            add_favorites.setVisibility(View.VISIBLE);
            delete_favorites.setVisibility(View.GONE);
        } else {
            delete_favorites.setVisibility(View.VISIBLE);
            add_favorites.setVisibility(View.GONE);
        }

        String imagen = infoSpecies.getImagen();
        // The image name is the sixth '/'-separated segment, cut at its first dot, and is rebuilt
        // as "<prefix>name.jpg?alt=media". For example, "a/b/c/d/e/rosa.png" yields "rosa". Fewer
        // than six segments throws ArrayIndexOutOfBoundsException.
        String splitArray[] = imagen.split("/");
        String speciesJPG = splitArray[5];
        String speciesSplit[] = speciesJPG.split("\\.");

        String strFirebase = holder.context.getResources().getString(R.string.firebaseimage);
        String imageURL = strFirebase + speciesSplit[0] + ".jpg?alt=media";

        holder.tvName.setText(infoSpecies.getTitulo());
        holder.tv_rate.setText(String.valueOf(rateNum[0]));
        Picasso.get().load(imageURL).fit().into(holder.ivSpecies);

        // Listeners are replaced on every bind, so each one refers to the record currently bound
        // to this holder.
        holder.ivSpecies.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(v.getContext(), DiseasesActivity.class);
                intent.putExtra("id", infoSpecies.getId());
                v.getContext().startActivity(intent);
            }
        });

        holder.btn_view_more.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(v.getContext(), DiseasesActivity.class);
                intent.putExtra("id", infoSpecies.getId());
                v.getContext().startActivity(intent);
            }
        });

        holder.btn_delete_favorites.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SQLite_OpenHelper mydB = new SQLite_OpenHelper(v.getContext(), "BD1", null, 1);
                mydB.deleteFavorite(infoSpecies.getId());
                // The count drops by one without checking the delete result, and only on screen.
                // infoSpecies is not modified, so a later rebind shows getCalificacion() again.
                rateNum[0]--;
                holder.tv_rate.setText(String.valueOf(rateNum[0]));
                add_favorites.setVisibility(View.VISIBLE);
                delete_favorites.setVisibility(View.GONE);
                Toast.makeText(v.getContext(), "Receta eliminada de tus favoritos.", Toast.LENGTH_LONG).show();
            }
        });

        holder.btn_add_favorites.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SQLite_OpenHelper mydB = new SQLite_OpenHelper(v.getContext(), "BD1", null, 1);
                // Only a successful insert raises the count and swaps the buttons. A false result
                // just shows the already-registered message, so repeated adds do not double-count.
                boolean success = mydB.insertFavorite(infoSpecies.getId());

                if (success) {
                    rateNum[0]++;
                    holder.tv_rate.setText(String.valueOf(rateNum[0]));
                    add_favorites.setVisibility(View.GONE);
                    delete_favorites.setVisibility(View.VISIBLE);
                    Toast.makeText(v.getContext(), "Receta agregada a tus favoritos, presiona la estrella " +
                            "y consultar tus favoritos.", Toast.LENGTH_LONG).show();
                } else {
                    Toast.makeText(v.getContext(), "Ya tienes registrada esta receta en tus favoritas", Toast.LENGTH_LONG).show();
                }
            }
        });

    }

    @Override
    public int getItemCount() {
        return mDataSet.size();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        public TextView tvName;
        public TextView tv_rate;
        public ImageView ivSpecies;
        public Button btn_view_more;
        public Button btn_add_favorites;
        public Button btn_delete_favorites;
        /**
         * The item view's context, used during binding for resources and database access.
         */
        public Context context;

        public ViewHolder(View itemView) {
            super(itemView);
            tvName = itemView.findViewById(R.id.tvSpeciesName);
            tv_rate = itemView.findViewById(R.id.tv_rate);
            ivSpecies = itemView.findViewById(R.id.ivSpecies);
            btn_view_more = itemView.findViewById(R.id.btn_view_more);
            btn_add_favorites = itemView.findViewById(R.id.btn_add_favorites);
            btn_delete_favorites = itemView.findViewById(R.id.btn_delete_favorites);
            context = itemView.getContext();
        }
    }
}
