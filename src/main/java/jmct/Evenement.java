package jmct;

import Outils.Parametre;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.geom.Ellipse2D;

/**
 * Evenement du MCT, dessine en ellipse avec son nom et son etat (un des Parametre.Evt_*).
 */
public class Evenement extends ComposantMct {
    private String etat = Parametre.Evt_RIEN;
    private Color clFondEven;
    private Color clCadreEven;
    private Color clStringEven;

    public Evenement(Point p, String nom) {
        super(p, 0, 0);
        setNom(nom);
        setOmbre(Parametre.ombreEven);
        setDegradee(Parametre.degradeeEven);
        clFondEven = Parametre.clFondEven;
        clCadreEven = Parametre.clCadreEven;
        clStringEven = Parametre.clStringEven;
    }

    @Override
    public void paint(Graphics g) {
        peindreForme(g, new Ellipse2D.Double(getX(), getY(), getWidth(), getHeight()), clFondEven, clCadreEven);
        ecrireTexte(g, getNom() + "\n" + etat, getY() + g.getFontMetrics().getHeight() * 3 / 2, clStringEven);
    }

    /**
     * Une ligne de plus pour l'etat, et de la marge pour l'ellipse.
     */
    @Override
    public void adapterTaille(Graphics g, String texte) {
        super.adapterTaille(g, texte + "\n" + etat);
        setWidth(getWidth() + 30);
        setHeight(getHeight() + 10);
    }

    public String getEtat() {
        return etat;
    }

    public void setEtat(String etat) {
        this.etat = etat;
    }
}
