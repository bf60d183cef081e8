package com.fenmevex.util;

import java.util.ArrayList;
import java.util.List;

/**
 * FILTRO PURO DE LÍNEAS DEL SCOREBOARD — sin tipos de MC ni del render, para
 * poder probarse sin levantar el juego.
 */
public final class ScoreboardLines {
    /** Cantidad máxima de líneas que se devuelven para dibujar. */
    public static final int MAX_LINES = 15;

    /** Lo mínimo que este filtro necesita de cada línea — separado del tipo real de MC. */
    public record Line(String name, int score) {}

    private ScoreboardLines() {}

    /**
     * Filtra y recorta una lista de líneas YA ordenada por puntaje ascendente:
     * descarta las que tienen nombre que empieza con "#" y devuelve hasta
     * {@link #MAX_LINES} líneas en orden listo para dibujar de arriba abajo
     * (mayor puntaje primero).
     */
    public static List<Line> visible(List<Line> ascending) {
        List<Line> kept = new ArrayList<>();
        for (Line l : ascending) {
            // Lines with a null name are kept; only names starting with "#" are dropped.
            if (l.name() == null || !l.name().startsWith("#")) kept.add(l);
        }
        // The highest scores sit at the end of the ascending input, so these are the last 15 kept;
        // from 20 kept, indexes 19 down to 5.
        int from = Math.max(0, kept.size() - MAX_LINES);
        List<Line> out = new ArrayList<>();
        // Walking backwards turns the order into descending score, which is top-to-bottom drawing
        // order.
        for (int i = kept.size() - 1; i >= from; i--) out.add(kept.get(i));
        return out;
    }

    /** Filas de ejemplo para la vista previa del editor. */
    public static List<Line> sample() {
        List<Line> l = new ArrayList<>();
        // The scores ascend, matching the input order visible() expects.
        l.add(new Line("Rank: Player", 0));
        l.add(new Line("Coins: 1,240", 1));
        l.add(new Line("Kills: 12", 2));
        l.add(new Line("scoreboard.example", 3));
        return l;
    }
}
