/*
 * A link with a comment at one end, drawn like any other link but with a dashed stroke.
 */
package jmct;

import java.awt.BasicStroke;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Stroke;

/**
 * Lien dont un bout est un commentaire, trace en pointille.
 */
public class LienCommentaire extends Lien {

    public LienCommentaire(ComposantMct source, ComposantMct destination) {
        super(source, destination);
    }

    @Override
    public void paint(Graphics g) {
        Graphics2D g2 = (Graphics2D) g;
        Stroke trait = g2.getStroke();
        // A 1-pixel stroke with a dash pattern of 5 pixels on and 5 pixels off.
        g2.setStroke(new BasicStroke(1, BasicStroke.CAP_BUTT, BasicStroke.JOIN_MITER, 10, new float[] {5, 5}, 0));
        super.paint(g);
        // Restores the previous stroke so that later drawing on the same Graphics is not dashed.
        g2.setStroke(trait);
    }
}
