/*
 * An emission rule drawn as a small box with its name, owned by one operation, which sets its
 * position and size. It starts at zero size until placerRegles lays it out, and its shadow and
 * gradient stay at their default of false.
 */
package jmct;

import Outils.Parametre;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.Rectangle;

/**
 * Regle d'emission d'une operation, placee par son operation le long de son bas.
 */
public class Regle extends ComposantMct {
    private Operation operation;
    private Color clFondRegle;
    private Color clCadreRegle;
    private Color clStringRegle;

    public Regle(Operation operation, String nom) {
        super(0, 0, 0, 0);
        this.operation = operation;
        setNom(nom);
        clFondRegle = Parametre.clFondRegle;
        clCadreRegle = Parametre.clCadreRegle;
        clStringRegle = Parametre.clStringRegle;
    }

    @Override
    public void paint(Graphics g) {
        peindreForme(g, new Rectangle(getX(), getY(), getWidth(), getHeight()), clFondRegle, clCadreRegle);
        // The baseline is 5 pixels above the bottom edge, so the name fits inside the band the
        // operation gives the rule.
        ecrireTexte(g, getNom(), getY() + getHeight() - 5, clStringRegle);
    }

    public Operation getOperation() {
        return operation;
    }
}
