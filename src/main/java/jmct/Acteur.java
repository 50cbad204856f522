/*
 * Draws an actor as a rounded rectangle with its name near the top. It starts at 0x0 and takes its
 * size later from its name; shadow, gradient and colours come from Parametre when the actor is
 * created.
 */
package jmct;

import Outils.Parametre;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.geom.RoundRectangle2D;

/**
 * Acteur du MCT, un rectangle arrondi portant son nom.
 */
public class Acteur extends ComposantMct {
    private Color clFondActeur;
    private Color clCadreActeur;
    private Color clStringActeur;

    public Acteur(Point p, String nom) {
        super(p, 0, 0);
        setNom(nom);
        setOmbre(Parametre.ombreActeur);
        setDegradee(Parametre.degradeeActeur);
        // Copied at construction, so each actor keeps the colours that Parametre held when it was
        // created.
        clFondActeur = Parametre.clFondActeur;
        clCadreActeur = Parametre.clCadreActeur;
        clStringActeur = Parametre.clStringActeur;
    }

    @Override
    public void paint(Graphics g) {
        peindreForme(g, new RoundRectangle2D.Double(getX(), getY(), getWidth(), getHeight(), 20, 20),
                clFondActeur, clCadreActeur);
        // The baseline sits half a line below the top, plus the ascent: at y 100 with line height
        // 16 and ascent 12 it falls at 120.
        ecrireTexte(g, getNom(), getY() + g.getFontMetrics().getHeight() / 2 + g.getFontMetrics().getAscent(),
                clStringActeur);
    }
}
