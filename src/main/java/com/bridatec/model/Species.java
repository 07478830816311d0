/*
 * Plain holder for the fields a list row needs, built by RecipeReader.readSpecies and read through
 * getters only.
 */
package com.bridatec.model;

/**
 * A recipe as the list screens show it: title, image URL and rating counter.
 */
public class Species {

    private int id;
    private String titulo;
    private String imagen;
    /**
     * Signed and unclamped here. A value below zero is kept as given, and each adapter decides how
     * to show it.
     */
    private int calificacion;

    public Species(int id, String titulo, String imagen, int calificacion) {
        this.id = id;
        this.titulo = titulo;
        this.imagen = imagen;
        this.calificacion = calificacion;
    }

    public int getId() {
        return id;
    }

    public String getTitulo() {
        return titulo;
    }

    public String getImagen() {
        return imagen;
    }

    public int getCalificacion() {
        return calificacion;
    }
}
