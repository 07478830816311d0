/*
 * Binds a list of Disease records to disease_view rows, each showing a title, two remote images
 * and four HTML-formatted text sections. On each bind it asks SQLite_OpenHelper (database "BD1",
 * version 1) whether the record's id is already a favorite, and shows exactly one of the add and
 * delete buttons to match. The click listeners then insert or delete the id and swap the buttons.
 * Rows come in through setDataSet, which replaces the held list and rebinds everything.
 */
package com.bridatec.ui.adapter;

import android.content.Context;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import com.bridatec.R;
import com.bridatec.model.Disease;
import com.bridatec.model.SQLite_OpenHelper;
import com.bridatec.model.UlTagHandler;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;

public class DiseaseAdapter extends RecyclerView.Adapter<DiseaseAdapter.ViewHolder> {

    /**
     * Starts empty, so getItemCount returns 0 until setDataSet is called. The caller's list is
     * held by reference, not copied.
     */
    private ArrayList<Disease> mDataSet;

    public DiseaseAdapter() {
        mDataSet = new ArrayList<Disease>();
    }

    public void setDataSet(ArrayList<Disease> dataSet) {
        mDataSet = dataSet;
        notifyDataSetChanged();
    }

    @Override
    public DiseaseAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // create a new view
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.disease_view, parent, false);
        return new ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(DiseaseAdapter.ViewHolder holder, final int position) {
        final Disease infoDisease = mDataSet.get(position);
        final Button add_favorites = holder.btn_add_favorites;
        final Button delete_favorites = holder.btn_delete_favorites;
        // Favorite state is read from the database on every bind rather than cached, so a rebound
        // row reflects what is currently stored.
        SQLite_OpenHelper mydB = new SQLite_OpenHelper(holder.context, "BD1", null, 1);
        int check = mydB.validateExistFavorite(infoDisease.getId());

        // Zero means the id is not stored as a favorite; any other value counts as present. Both
        // buttons are set every time because a recycled holder keeps the visibility of the row it
        // showed last.
        if(check == 0) {
            add_favorites.setVisibility(View.VISIBLE);
            delete_favorites.setVisibility(View.GONE);
        } else {
            delete_favorites.setVisibility(View.VISIBLE);
            add_favorites.setVisibility(View.GONE);
        }

        String imagen = infoDisease.getImagen();
        // The file name is taken from the sixth '/'-separated segment, so imagen needs at least
        // six segments or indexing throws ArrayIndexOutOfBoundsException. For example,
        // "a/b/c/d/e/rosa.png" gives "rosa.png", and splitting on a literal dot then gives "rosa".
        String splitArray[] = imagen.split("/");
        String speciesJPG = splitArray[5];
        String speciesSplit[] = speciesJPG.split("\\.");

        String strFirebase = holder.context.getResources().getString(R.string.firebaseimage);
        // Both URLs put the R.string.firebaseimage prefix before the base name and always end in
        // .jpg, whatever the original extension was. The detail URL adds "a" to the name, so
        // "rosa" gives "<prefix>rosa.jpg?alt=media" and "<prefix>rosaa.jpg?alt=media".
        String imageURL = strFirebase + speciesSplit[0] + ".jpg?alt=media";
        String imageDetalleURL = strFirebase + speciesSplit[0] + "a.jpg?alt=media";

        holder.tvName.setText(infoDisease.getTitulo());
        Picasso.get().load(imageURL).fit().into(holder.ivSpecies);
        holder.tvIntroduccion.setText(Html.fromHtml(infoDisease.getIntroduccion()));
        // Only the ingredients go through a UlTagHandler, which handles tags Html.fromHtml does
        // not handle itself. No image getter is passed.
        holder.tvIngredientes.setText(Html.fromHtml(infoDisease.getIngredientes(), null, new UlTagHandler()));
        Picasso.get().load(imageDetalleURL).into(holder.ivDetalle);
        holder.tvPreparacion.setText(Html.fromHtml(infoDisease.getPreparacion()));
        holder.tvDificultad.setText(Html.fromHtml(infoDisease.getDificultad()));

        // Listeners are reassigned on every bind. This replaces the listeners of the record the
        // recycled holder showed before, and the new ones capture this record's id and this button
        // pair.
        holder.btn_delete_favorites.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SQLite_OpenHelper mydB = new SQLite_OpenHelper(v.getContext(), "BD1", null, 1);
                // The delete result is not checked: the buttons swap and the toast appears
                // whatever the database reports.
                mydB.deleteFavorite(infoDisease.getId());
                add_favorites.setVisibility(View.VISIBLE);
                delete_favorites.setVisibility(View.GONE);
                Toast.makeText(v.getContext(), "Receta eliminada de tus favoritos.", Toast.LENGTH_LONG).show();
            }
        });

        holder.btn_add_favorites.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SQLite_OpenHelper mydB = new SQLite_OpenHelper(v.getContext(), "BD1", null, 1);
                // A false result leaves the buttons unchanged and only shows the
                // already-registered message.
                boolean success = mydB.insertFavorite(infoDisease.getId());

                if (success) {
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
        public ImageView ivSpecies;
        public ImageView ivDetalle;
        public TextView tvIntroduccion;
        public TextView tvIngredientes;
        public TextView tvPreparacion;
        public TextView tvDificultad;
        public Button btn_add_favorites;
        public Button btn_delete_favorites;
        /**
         * Taken from the item view when the holder is created. Binding uses it for string
         * resources and the database helper.
         */
        public Context context;

        public ViewHolder(View itemView) {
            super(itemView);
            tvName = itemView.findViewById(R.id.tvSpeciesName);
            ivSpecies = itemView.findViewById(R.id.ivSpecies);
            ivDetalle = itemView.findViewById(R.id.ivDetalle);
            tvIntroduccion = itemView.findViewById(R.id.tvIntroduccion);
            tvIngredientes = itemView.findViewById(R.id.tvIngredientes);
            tvPreparacion = itemView.findViewById(R.id.tvPreparacion);
            tvDificultad = itemView.findViewById(R.id.tvDificultad);
            btn_add_favorites = itemView.findViewById(R.id.btn_add_favorites);
            btn_delete_favorites = itemView.findViewById(R.id.btn_delete_favorites);

            context = itemView.getContext();
        }
    }

}
