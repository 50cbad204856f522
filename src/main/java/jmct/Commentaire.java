/*
 * A free multi-line note drawn as a box in the comment colours, with its name written centred line
 * by line from the top; shadow, gradient and colours are read from Parametre once, at
 * construction.
 */
package jmct;

import Outils.Parametre;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.Rectangle;

/**
 * Commentaire libre de plusieurs lignes.
 */
public class Commentaire extends ComposantMct {
    private Color clFondCom;
    private Color clCadreCom;
    private Color clStringCom;

    public Commentaire(Point p, String nom) {
        // Width and height start at 0, so the box stays empty until adapterTaille sets its size.
        super(p, 0, 0);
        setNom(nom);
        setOmbre(Parametre.ombreCom);
        setDegradee(Parametre.degradeeCom);
        clFondCom = Parametre.clFondCom;
        clCadreCom = Parametre.clCadreCom;
        clStringCom = Parametre.clStringCom;
    }

    @Override
    public void paint(Graphics g) {
        peindreForme(g, new Rectangle(getX(), getY(), getWidth(), getHeight()), clFondCom, clCadreCom);
        // The first baseline is one font height below the top, so the first line sits inside the
        // box.
        ecrireTexte(g, getNom(), getY() + g.getFontMetrics().getHeight(), clStringCom);
    }
}
