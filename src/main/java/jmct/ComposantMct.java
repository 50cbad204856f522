/*
 * Holds the position, size, name and display flags shared by every shape on the page, plus the
 * drawing helpers that subclasses call from paint. adapterTaille sizes a shape from its text,
 * peindreForme fills and outlines it with an optional shadow and gradient, and ecrireTexte centres
 * each text line on the current width. The centre fields are refreshed only by calculerCentre, so
 * callers must call it after any move or resize before reading getCentreX or getCentreY. contient
 * tests against the bounding rectangle, whatever the drawn shape is.
 */
package jmct;

import java.awt.Color;
import java.awt.GradientPaint;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Shape;
import java.awt.geom.AffineTransform;
import java.io.Serializable;

/**
 * Base de tout ce qui se place sur la page : position, taille, nom, selection, ombre et degrade.
 */
public abstract class ComposantMct implements Serializable {
    private int x;
    private int y;
    private int width;
    private int height;
    /**
     * This is a cached centre: the setters and deplacer do not update it, and only calculerCentre
     * does.
     */
    private int centreX;
    private int centreY;
    private String nom = "";
    private boolean selected;
    private boolean degradee;
    private boolean ombre;

    public ComposantMct(int x, int y, int w, int h) {
        this.x = x;
        this.y = y;
        this.width = w;
        this.height = h;
    }

    public ComposantMct(Point p, int w, int h) {
        this(p.getX(), p.getY(), w, h);
    }

    public abstract void paint(Graphics g);

    /**
     * Fixe la taille d'apres le texte, une ligne par "\n".
     */
    public void adapterTaille(Graphics g, String texte) {
        // The width is never less than 40 pixels, even for an empty text.
        int largeur = 40;
        // trim drops leading and trailing newlines, so they add no empty lines; an empty text
        // still counts as one line. Each line's width plus a 20-pixel margin competes for the
        // width.
        String[] lignes = texte.trim().split("\n");
        for (String ligne : lignes) {
            largeur = Math.max(largeur, g.getFontMetrics().stringWidth(ligne) + 20);
        }
        setWidth(largeur);
        // One extra line of height is added as margin. For example, two lines with a 15-pixel font
        // height give (2 + 1) * 15 = 45 pixels.
        setHeight((lignes.length + 1) * g.getFontMetrics().getHeight());
    }

    /**
     * Dessine l'ombre, le fond (degrade vers le blanc si demande) et le cadre de la forme.
     */
    protected void peindreForme(Graphics g, Shape forme, Color fond, Color cadre) {
        Graphics2D g2 = (Graphics2D) g;
        if (ombre) {
            g2.setColor(Color.GRAY);
            // The shadow is the same shape shifted 4 pixels right and down. It is filled before
            // the body, so the body covers all of it except that offset.
            g2.fill(AffineTransform.getTranslateInstance(4, 4).createTransformedShape(forme));
        }
        g2.setPaint(fond);
        if (degradee) {
            // The cyclic gradient runs from the fill colour at the component's top-left corner to
            // white at its bottom-right. It uses the component bounds, not the bounds of forme.
            g2.setPaint(new GradientPaint(x, y, fond, x + width, y + height, Color.WHITE, true));
        }
        g2.fill(forme);
        g2.setColor(cadre);
        g2.draw(forme);
    }

    /**
     * Ecrit le texte ligne par ligne, chaque ligne centree, la premiere ligne sur la ligne de base y.
     */
    protected void ecrireTexte(Graphics g, String texte, int y, Color couleur) {
        g.setColor(couleur);
        for (String ligne : texte.split("\n")) {
            // Each line is centred on the component width: a 60-pixel line in a 100-pixel shape
            // starts at x + 20. A line wider than the shape gets a negative offset and starts left
            // of x.
            g.drawString(ligne, x + (width - g.getFontMetrics().stringWidth(ligne)) / 2, y);
            // This changes only the parameter y, which hides the field of the same name; the
            // component's position is untouched.
            y += g.getFontMetrics().getHeight();
        }
    }

    public boolean contient(int px, int py) {
        // The edges are inclusive: a shape at x 50 with width 100 contains px from 50 through 150.
        return px >= x && px <= x + width && py >= y && py <= y + height;
    }

    public void deplacer(int dx, int dy) {
        x += dx;
        y += dy;
    }

    public void calculerCentre() {
        centreX = x + width / 2;
        centreY = y + height / 2;
    }

    public String toString() {
        return nom;
    }

    public int getX() {
        return x;
    }

    public int getY() {
        return y;
    }

    public void setX(int x) {
        this.x = x;
    }

    public void setY(int y) {
        this.y = y;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }

    public void setWidth(int width) {
        this.width = width;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    public int getCentreX() {
        return centreX;
    }

    public int getCentreY() {
        return centreY;
    }

    public void setCentreX(int centreX) {
        this.centreX = centreX;
    }

    public void setCentreY(int centreY) {
        this.centreY = centreY;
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

    public boolean isDegradee() {
        return degradee;
    }

    public void setDegradee(boolean degradee) {
        this.degradee = degradee;
    }

    public void setOmbre(boolean ombre) {
        this.ombre = ombre;
    }
}
