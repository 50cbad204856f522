/*
 * An integer position handed to component constructors, with no setters once it is built.
 */
package jmct;

import java.io.Serializable;

/**
 * Position d'un composant sur la page.
 */
public class Point implements Serializable {
    private int x;
    private int y;

    public Point(int x, int y) {
        this.x = x;
        this.y = y;
    }

    public int getX() {
        return x;
    }

    public int getY() {
        return y;
    }
}
