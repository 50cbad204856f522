/*
 * Links two components of the page with a straight line between their centres and draws its name
 * near the midpoint. The line is rebuilt from both ends each time it is used, so the link follows
 * its ends as they move. paint, contient and touche all work from the same source and destination
 * pair.
 */
package jmct;

import Outils.Parametre;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.geom.Line2D;
import java.io.Serializable;

/**
 * Lien entre deux composants de la page, trace de centre a centre avec son libelle au milieu.
 */
public class Lien implements Serializable {
    private ComposantMct source;
    private ComposantMct destination;
    private String nom = "";
    private boolean selected;
    private Color clLien;

    public Lien(ComposantMct source, ComposantMct destination) {
        this.source = source;
        this.destination = destination;
        clLien = Parametre.clLien;
    }

    public void paint(Graphics g) {
        Graphics2D g2 = (Graphics2D) g;
        // A selected link is drawn in blue, whatever colour is configured.
        g2.setColor(selected ? Color.BLUE : clLien);
        Line2D ligne = getLigne();
        g2.draw(ligne);
        // The label sits 3 pixels right of and 3 pixels above the centre of the line's bounding
        // box.
        g2.drawString(nom, (int) ligne.getBounds().getCenterX() + 3, (int) ligne.getBounds().getCenterY() - 3);
    }

    protected Line2D getLigne() {
        // The centres are refreshed here because components do not keep them current when moved or
        // resized.
        source.calculerCentre();
        destination.calculerCentre();
        return new Line2D.Double(source.getCentreX(), source.getCentreY(),
                destination.getCentreX(), destination.getCentreY());
    }

    public boolean contient(int x, int y) {
        // A click counts as a hit within 4 pixels of the segment between the centres, not of the
        // infinite line through them.
        return getLigne().ptSegDist(x, y) < 4;
    }

    /**
     * Vrai quand le composant est un bout du lien, ou une regle de l'operation qui en est un bout.
     */
    public boolean touche(ComposantMct comp) {
        // A link drawn from a rule also counts as touching that rule's operation. The rule list is
        // read when this is called, so rules removed earlier no longer count.
        return source == comp || destination == comp
                || comp instanceof Operation && (((Operation) comp).getListeRegle().contains(source)
                        || ((Operation) comp).getListeRegle().contains(destination));
    }

    public ComposantMct getSource() {
        return source;
    }

    public ComposantMct getDestination() {
        return destination;
    }

    public String getNom() {
        return nom;
    }

    public void setNom(String nom) {
        this.nom = nom;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
