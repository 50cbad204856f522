/*
 * Drives the MCT page with simulated mouse drags and toolbar modes, then checks the page lists,
 * the selection, the explorer tree, the painting and the modified flag. placer picks a toolbar
 * mode and presses and releases at one point to place a component. operationAvecRegles then gives
 * the newest operation its rules and resizes it. The expected coordinates in the link, move and
 * delete tests follow from where the components were placed.
 */
package formes;

import static ihm.Simulateur.glisser;
import static ihm.Simulateur.souris;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import Outils.Parametre;

import ihm.Jmct;

import java.awt.Color;
import java.awt.Window;
import java.awt.event.MouseEvent;
import java.awt.image.BufferedImage;
import java.util.Arrays;

import javax.swing.AbstractButton;
import javax.swing.JToggleButton;

import jmct.Acteur;
import jmct.Commentaire;
import jmct.Evenement;
import jmct.Lien;
import jmct.LienCommentaire;
import jmct.Operation;
import jmct.Regle;
import jmct.Support;

import MenuPop.MenuPopPageMCT;

import org.junit.Test;

public class PageMCTTest {
    private Jmct frm = new Jmct();
    private PageMCT page = frm.getPage();

    private void placer(String mode, int x, int y) {
        frm.getBarOutil().setEtat(mode);
        // A press and release at the same point places a component of the current mode there.
        glisser(page, x, y, x, y);
    }

    private Operation operationAvecRegles(int x, int y, String... regles) {
        placer(Parametre.E_OPERATION, x, y);
        Operation op = page.getListeOperation().get(page.getListeOperation().size() - 1);
        op.modifierRegles(Arrays.asList(regles));
        // Resizing gives the rules their slots along the bottom before any test clicks on them.
        page.adapterTaille(op);
        return op;
    }

    @Test
    public void placerChaqueGenre() {
        placer(Parametre.E_OPERATION, 50, 50);
        placer(Parametre.E_EVENEMENT, 300, 50);
        placer(Parametre.E_ACTEUR, 50, 300);
        placer(Parametre.E_COMMENTAIRE, 300, 300);
        String[] supports = {"HUMAIN", "COURRIER", "DOCUMENT", "DOSSIER", "TEL", "FAX", "TELPORTABLE", "RESEAU", "BDD", "MAIL"};
        for (int i = 0; i < supports.length; i++) {
            placer(supports[i], 50 + 100 * i, 600);
        }
        assertEquals("Opération 1", page.getListeOperation().get(0).getNom());
        assertEquals("Evenement 1", page.getListeEvenement().get(0).getNom());
        assertEquals("Commentaire 1", page.getListeCommentaire().get(0).getNom());
        assertTrue(page.getListeExtrat().get(0) instanceof Acteur);
        // The actor and the ten supports share listeExtrat.
        assertEquals(11, page.getListeExtrat().size());
        // The last support is the eleventh entry of that list and carries the number 11.
        assertEquals("Mail 11", page.getListeExtrat().get(10).getNom());
        assertTrue(page.getListeExtrat().get(10) instanceof Support);
        assertEquals(50, page.getListeOperation().get(0).getX());
        assertTrue(page.getListeOperation().get(0).getWidth() > 0);
        assertEquals(1, frm.getExplorer().getOperationNode().getChildCount());
        // The actor node counts only the actor, not the supports.
        assertEquals(1, frm.getExplorer().getActeurNode().getChildCount());
        assertTrue(frm.isModifier());
    }

    @Test
    public void lierDeuxComposants() {
        placer(Parametre.E_OPERATION, 50, 50);
        placer(Parametre.E_EVENEMENT, 400, 50);
        frm.getBarOutil().setEtat(Parametre.E_LIEN);
        // A drag from inside the operation to inside the event creates a link whose source is the
        // operation.
        glisser(page, 55, 55, 405, 55);
        assertEquals(1, page.getListeLien().size());
        assertSame(page.getListeOperation().get(0), page.getListeLien().get(0).getSource());
        assertSame(page.getListeEvenement().get(0), page.getListeLien().get(0).getDestination());
    }

    @Test
    public void lienDepuisUneRegleEtVersUnCommentaire() {
        Operation op = operationAvecRegles(50, 50, "OK", "Refus");
        placer(Parametre.E_COMMENTAIRE, 400, 50);
        placer(Parametre.E_ACTEUR, 400, 300);
        Regle refus = op.getListeRegle().get(1);
        frm.getBarOutil().setEtat(Parametre.E_LIEN);
        // Dragging from inside the Refus slot makes the rule, not its operation, the link's
        // source.
        glisser(page, refus.getX() + 2, refus.getY() + 2, 405, 305);
        // A link from the comment to the actor goes into the comment-link list.
        glisser(page, 405, 55, 405, 305);
        // Releasing over empty space, or inside the same actor on the next line, adds no link.
        glisser(page, 405, 305, 1500, 1500);
        glisser(page, 405, 305, 410, 310);
        assertEquals(1, page.getListeLien().size());
        assertSame(refus, page.getListeLien().get(0).getSource());
        assertEquals(1, page.getListeLienCommentaire().size());
        assertTrue(page.getListeLienCommentaire().get(0).getSource() instanceof Commentaire);
    }

    @Test
    public void selectionnerEtDeplacer() {
        Operation op = operationAvecRegles(50, 50, "OK");
        placer(Parametre.E_EVENEMENT, 400, 50);
        frm.getBarOutil().setEtat(Parametre.E_LIEN);
        glisser(page, 55, 55, 405, 55);
        frm.getBarOutil().setEtat(Parametre.E_SELECTION);
        // In selection mode, dragging the event moves it 200 pixels down.
        glisser(page, 405, 55, 405, 255);
        Evenement evt = page.getListeEvenement().get(0);
        assertSame(evt, page.getEvtSel());
        assertNull(page.getOpSel());
        assertEquals(250, evt.getY());
        // The centre is recomputed here because moving does not refresh it.
        page.getListeLien().get(0).getDestination().calculerCentre();
        assertEquals(250 + evt.getHeight() / 2, evt.getCentreY());

        Regle ok = op.getListeRegle().get(0);
        // Dragging a rule selects its operation with that rule and moves the whole operation 10
        // pixels right.
        glisser(page, ok.getX() + 2, ok.getY() + 2, ok.getX() + 12, ok.getY() + 2);
        assertSame(op, page.getOpSel());
        assertSame(ok, op.getCompSel());
        assertEquals(60, op.getX());
        // The rule moves with the operation and stays in the first slot.
        assertEquals(op.getX(), ok.getX());
        // A click on empty space clears every selection.
        glisser(page, 1500, 1500, 1500, 1500);
        assertNull(page.getOpSel());
        assertNull(page.getEvtSel());

        // Selecting the whole operation leaves no rule selected.
        op.setSelectedOperation(true);
        assertSame(op, page.getOpSel());
        assertNull(op.getCompSel());
    }

    @Test
    public void supprimerAvecSesLiensEtSonNoeud() {
        Operation op = operationAvecRegles(50, 50, "OK");
        placer(Parametre.E_EVENEMENT, 400, 50);
        placer(Parametre.E_COMMENTAIRE, 400, 300);
        frm.getBarOutil().setEtat(Parametre.E_LIEN);
        Regle ok = op.getListeRegle().get(0);
        // Creates links from rule OK to the event, from the comment to the operation, and from the
        // event to the comment; the last two are comment links.
        glisser(page, ok.getX() + 2, ok.getY() + 2, 405, 55);
        glisser(page, 405, 305, 55, 55);
        glisser(page, 405, 55, 405, 305);
        frm.getBarOutil().setEtat(Parametre.E_SELECTION);
        // A click on the operation body selects the operation.
        glisser(page, 55, 55, 55, 55);
        // Resets the flag so the later assertion shows that deleting sets it.
        frm.setModifier(false);
        page.supprimerSelected();
        assertTrue(page.getListeOperation().isEmpty());
        assertTrue(page.getListeLien().isEmpty());
        // The comment link to the operation is removed, while the one between the event and the
        // comment stays.
        assertEquals(1, page.getListeLienCommentaire().size());
        assertEquals(0, frm.getExplorer().getOperationNode().getChildCount());
        assertTrue(frm.isModifier());

        page.effacerAll();
        assertTrue(page.getComposants().isEmpty());
        assertTrue(page.getListeLienCommentaire().isEmpty());
        // Reads the count through the tree model to check that the model itself was emptied.
        assertEquals(0, frm.getExplorer().getTree().getModel().getChildCount(frm.getExplorer().getActeurNode()));
    }

    @Test
    public void explorateurGardeLesSeulsActeurs() {
        placer(Parametre.E_ACTEUR, 50, 50);
        // A support placed with the Humain mode is not listed under actors after the tree is
        // rebuilt.
        placer(Parametre.E_HUMAIN, 300, 50);
        frm.getExplorer().initialiserTree();
        assertEquals(1, frm.getExplorer().getActeurNode().getChildCount());
        assertEquals("Acteur 1", frm.getExplorer().getActeurNode().getChildAt(0).toString());
    }

    @Test
    public void grilleSuitSonBouton() {
        page.setSize(200, 200);
        // With the grid shown, the pixel at (40, 5) is not white.
        assertNotEquals(Color.WHITE.getRGB(), pixel(40, 5));
        // The grid toggle is the last component of the main toolbar.
        AbstractButton grille = (AbstractButton) frm.getBarOutil().getBarPrincipale()
                .getComponent(frm.getBarOutil().getBarPrincipale().getComponentCount() - 1);
        grille.doClick();
        assertFalse(frm.getBarOutil().isAfficheGrille());
        assertEquals(Color.WHITE.getRGB(), pixel(40, 5));
    }

    private int pixel(int x, int y) {
        BufferedImage image = new BufferedImage(200, 200, BufferedImage.TYPE_INT_RGB);
        // Paints the page off screen into a 200 by 200 RGB image and reads back one pixel.
        page.paint(image.getGraphics());
        return image.getRGB(x, y);
    }

    @Test
    public void faxQuitteLeGroupeDesModes() {
        JToggleButton fax = null;
        JToggleButton humain = null;
        // The two buttons are found by their tooltips in the extra toolbar.
        for (java.awt.Component c : frm.getBarOutil().getBarExtra().getComponents()) {
            if (c instanceof JToggleButton && "Fax".equals(((JToggleButton) c).getToolTipText())) {
                fax = (JToggleButton) c;
            }
            if (c instanceof JToggleButton && "Humain".equals(((JToggleButton) c).getToolTipText())) {
                humain = (JToggleButton) c;
            }
        }
        fax.doClick();
        assertEquals("FAX", frm.getBarOutil().getEtat());
        humain.doClick();
        // Clicking Humain leaves Fax unselected, as exclusive mode buttons would.
        assertFalse(fax.isSelected());
    }

    @Test
    public void clicDroitMontreLeMenu() {
        // The frame must be showing for the popup to appear.
        frm.setVisible(true);
        try {
            souris(page, MouseEvent.MOUSE_PRESSED, 100, 100, MouseEvent.BUTTON3);
            boolean montre = false;
            for (Window w : Window.getWindows()) {
                // Checks every window for one that is showing and contains the page's popup menu.
                montre |= w.isShowing() && ihm.Simulateur.trouver(w, MenuPopPageMCT.class) != null;
            }
            assertTrue(montre);
        } finally {
            // Disposes of the frame even when the assertion fails, so no window lingers into other
            // tests.
            frm.dispose();
        }
    }
}
