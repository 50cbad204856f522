/*
 * Toggling a Tache's detail shows an empty name and then gives back the saved name. Painting into
 * a 200 × 100 image puts the operation background at y = 12 and the task background at y = 60,
 * each compared with the Parametre colours.
 */
package jmct;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import Outils.Parametre;

import java.awt.image.BufferedImage;

import org.junit.Test;

public class TacheTest {

    @Test
    public void detailMasqueEtRendLeNom() {
        Tache tache = new Tache(new Point(10, 10), 120, 60, "Op");
        tache.setNom("Saisir");
        tache.affecterAfficherDetail();
        assertEquals("", tache.getNom());
        assertFalse(tache.isAfficheDetail());
        tache.affecterAfficherDetail();
        assertEquals("Saisir", tache.getNom());

        BufferedImage image = new BufferedImage(200, 100, BufferedImage.TYPE_INT_RGB);
        tache.paint(image.getGraphics());
        assertEquals(Parametre.clFondOp.getRGB(), image.getRGB(100, 12));
        assertEquals(Parametre.clFondTache.getRGB(), image.getRGB(100, 60));
    }
}
