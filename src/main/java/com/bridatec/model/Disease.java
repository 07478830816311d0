/*
 * Plain holder for one recipe's detail fields, built by RecipeReader.readDisease from a JSON entry
 * and read through getters only. There are no setters, so every field keeps the value it was given
 * at construction.
 */
package com.bridatec.model;

/**
 * A recipe as the detail screen shows it. The text fields hold HTML.
 */
public class Disease {

    private int id;
    private String titulo;
    private String imagen;
    private String introduccion;
    private String ingredientes;
    private String preparacion;
    private String dificultad;

    /**
     * The arguments follow the order in which readDisease reads the keys. The strings are stored
     * as given, so any markup in them reaches the view unchanged.
     */
    public Disease(int id, String titulo, String imagen, String introduccion, String ingredientes,
                   String preparacion, String dificultad) {
        this.id = id;
        this.titulo = titulo;
        this.imagen = imagen;
        this.introduccion = introduccion;
        this.ingredientes = ingredientes;
        this.preparacion = preparacion;
        this.dificultad = dificultad;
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

    public String getIntroduccion() {
        return introduccion;
    }

    public String getIngredientes() {
        return ingredientes;
    }

    public String getPreparacion() {
        return preparacion;
    }

    public String getDificultad() {
        return dificultad;
    }
}
