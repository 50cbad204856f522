/*
 * Drives the property and search dialogs of the MCT page through the popup menu, the explorer tree
 * and direct construction, then checks the components they change. Each test starts from an
 * operation with rules OK and Refus, an event, an actor and a comment. There are two links from
 * the rules and one dashed link from the comment, and everything is sized and listed in the
 * explorer. A dialog handler is registered with repondre before the call that opens the modal
 * dialog.
 */
package formes;

import static ihm.Simulateur.repondre;
import static ihm.Simulateur.surEdt;
import static ihm.Simulateur.trouver;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import Outils.Parametre;

import ihm.Jmct;

import java.awt.event.ActionEvent;
import java.awt.event.MouseEvent;
import java.util.Arrays;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JList;
import javax.swing.JTextField;
import javax.swing.tree.TreePath;

import jmct.Acteur;
import jmct.Commentaire;
import jmct.ComposantMct;
import jmct.Evenement;
import jmct.Lien;
import jmct.LienCommentaire;
import jmct.Operation;
import jmct.Regle;

import MenuPop.MenuPopPageMCT;

import org.junit.Test;

public class FormesTest {
    /**
     * These fields are rebuilt for every test, since JUnit 4 creates a new instance for each test
     * method.
     */
    private Jmct frm = new Jmct();
    private PageMCT page = frm.getPage();
    private Operation op = new Operation(new jmct.Point(50, 50), "Op");
    private Evenement evt = new Evenement(new jmct.Point(400, 50), "Evt");
    private Acteur acteur = new Acteur(new jmct.Point(50, 300), "Acteur");
    private Commentaire comm = new Commentaire(new jmct.Point(400, 300), "Note");

    public FormesTest() {
        // The rules are created first because the links below take those rule objects as sources.
        op.modifierRegles(Arrays.asList("OK", "Refus"));
        page.getListeOperation().add(op);
        page.getListeEvenement().add(evt);
        page.getListeExtrat().add(acteur);
        page.getListeCommentaire().add(comm);
        page.getListeLien().add(new Lien(op.getListeRegle().get(0), evt));
        page.getListeLien().add(new Lien(op.getListeRegle().get(1), acteur));
        page.getListeLienCommentaire().add(new LienCommentaire(comm, acteur));
        // Each component is sized through the page before any test compares widths.
        for (ComposantMct comp : page.getComposants()) {
            page.adapterTaille(comp);
        }
        // Rebuilds the explorer tree so it lists the components that were added directly to the
        // page lists.
        frm.getExplorer().initialiserTree();
    }

    private void menu(String commande) {
        // Runs a popup menu command by name, as if it had been chosen from the page's menu.
        surEdt(() -> new MenuPopPageMCT(page).actionPerformed(new ActionEvent(page, 0, commande)));
    }

    /**
     * Ouvre Propriete sur la selection, verifie la fenetre ouverte, y tape le texte et fait OK.
     */
    private void propriete(Class<?> attendue, String texte) {
        // A one-element array lets the lambda hand back the dialog it received.
        JDialog[] ouverte = new JDialog[1];
        repondre(d -> {
            ouverte[0] = d;
            ((FormePropriete) d).jTextNom.setText(texte);
            ((FormePropriete) d).jBtOk.doClick();
        });
        menu("propriete");
        assertSame(attendue, ouverte[0].getClass());
        // Clears the selection so that the next step acts only on the component it selects.
        page.setSelectedFalseAll();
    }

    @Test
    public void proprieteOuvreLaBonneFenetre() {
        op.setSelectedOperation(true);
        propriete(FormeOperation.class, "Traiter\ncommande");
        // The rule is picked after setSelected, because setSelected clears any selected rule.
        op.setSelected(true);
        op.setCompSel(op.getListeRegle().get(1));
        propriete(FormeRegle.class, "Refus motivé");
        acteur.setSelected(true);
        propriete(FormeActeur.class, "Client");
        comm.setSelected(true);
        propriete(FormeCommentaire.class, "Une\nnote");
        page.getListeLien().get(0).setSelected(true);
        propriete(FormeLien.class, "envoie");
        page.getListeLienCommentaire().get(0).setSelected(true);
        propriete(FormeLienCommentaire.class, "explique");

        assertEquals("Traiter\ncommande", op.getNom());
        assertEquals("Refus motivé", op.getListeRegle().get(1).getNom());
        assertEquals("Client", acteur.getNom());
        // The actor's new name must also reach its node in the explorer.
        assertEquals("Client", frm.getExplorer().getActeurNode().getChildAt(0).toString());
        assertEquals("Une\nnote", comm.getNom());
        assertEquals("envoie", page.getListeLien().get(0).getNom());
        assertEquals("explique", page.getListeLienCommentaire().get(0).getNom());
        // Pressing OK in the dialogs marks the document as modified.
        assertTrue(frm.isModifier());
    }

    @Test
    public void evenementEtSonEtat() {
        evt.setSelected(true);
        // The width before renaming, used to check that the event grows to fit its longer name.
        int largeur = evt.getWidth();
        repondre(d -> {
            ((FormeEvenement) d).jTextNom.setText("Commande reçue du client");
            ((FormeEvenement) d).jCbEtat.setSelectedItem(Parametre.Evt_ATTENTE);
            ((FormeEvenement) d).jBtOk.doClick();
        });
        menu("propriete");
        assertEquals("Commande reçue du client", evt.getNom());
        assertEquals(Parametre.Evt_ATTENTE, evt.getEtat());
        assertTrue(evt.getWidth() > largeur);
    }

    @Test
    public void annulerNeChangeRien() {
        acteur.setSelected(true);
        repondre(d -> {
            ((FormeActeur) d).jTextNom.setText("Autre");
            ((FormeActeur) d).jBtAnnuler.doClick();
        });
        menu("propriete");
        assertEquals("Acteur", acteur.getNom());
        // Cancelling leaves the document unmodified.
        assertFalse(frm.isModifier());
    }

    @Test
    public void reglesGardeesAjouteesEtRetirees() {
        // Keeps the OK rule object to check that the same object survives the edit.
        Regle ok = op.getListeRegle().get(0);
        repondre(d -> {
            ((FormeOperation) d).jTextSync.setText("A ET B");
            ((FormeOperation) d).jTextRegles.setText("Nouvelle\nOK\n");
            ((FormeOperation) d).jBtOk.doClick();
        });
        surEdt(() -> new FormeOperation(frm, true, op, page).setVisible(true));
        assertEquals("A ET B", op.getCondition());
        assertEquals(2, op.getListeRegle().size());
        assertEquals("Nouvelle", op.getListeRegle().get(0).getNom());
        assertSame(ok, op.getListeRegle().get(1));
        assertNotSame(ok, op.getListeRegle().get(0));
        // The link from Refus goes away with its rule, while the link from OK stays attached to
        // the same object.
        assertEquals(1, page.getListeLien().size());
        assertSame(ok, page.getListeLien().get(0).getSource());
        // Nouvelle is first in the list, so its slot lies left of OK's.
        assertTrue(op.getListeRegle().get(0).getX() < ok.getX());
    }

    @Test
    public void doubleClicDansLExplorateur() {
        FormePropriete[] ouverte = new FormePropriete[1];
        repondre(d -> {
            ouverte[0] = (FormePropriete) d;
            ouverte[0].jTextNom.setText("Commande");
            ouverte[0].jBtOk.doClick();
        });
        // The path runs from the root to the operation node to its first child.
        TreePath chemin = new TreePath(new Object[] {frm.getExplorer().getTree().getModel().getRoot(),
            frm.getExplorer().getOperationNode(), frm.getExplorer().getOperationNode().getChildAt(0)});
        frm.getExplorer().getTree().setSelectionPath(chemin);
        // A click count of 2 with button 1 at (5, 5) makes this a double click on the selected
        // node.
        surEdt(() -> frm.getExplorer().getTree().dispatchEvent(new MouseEvent(frm.getExplorer().getTree(),
                MouseEvent.MOUSE_CLICKED, 0, 0, 5, 5, 2, false, MouseEvent.BUTTON1)));
        assertTrue(ouverte[0] instanceof FormeOperation);
        assertEquals("Commande", op.getNom());
    }

    @Test
    public void chercherSelectionneLeComposant() {
        int[] trouves = new int[1];
        repondre(d -> {
            // The upper-case text ACT must match only Acteur among Op, Evt, Acteur and Note.
            trouver(d, JTextField.class).setText("ACT");
            trouves[0] = trouver(d, JList.class).getModel().getSize();
            trouver(d, JList.class).setSelectedIndex(0);
            trouver(d, JButton.class, "OK").doClick();
        });
        menu("chercher");
        assertEquals(1, trouves[0]);
        assertTrue(acteur.isSelected());
        assertSame(acteur, page.getCompSel());
    }

    @Test
    public void chercherSansResultat() {
        FormeRecherche form = new FormeRecherche(frm, true, page);
        // Before any search the list shows all four components; links are not listed.
        assertEquals(4, trouver(form.getContentPane(), JList.class).getModel().getSize());
        int[] trouves = new int[1];
        repondre(d -> {
            trouver(d, JTextField.class).setText("zzz");
            trouves[0] = trouver(d, JList.class).getModel().getSize();
            trouver(d, JButton.class, "OK").doClick();
        });
        surEdt(() -> form.setVisible(true));
        assertEquals(0, trouves[0]);
        // isResultFermer stays false when OK is pressed with nothing found.
        assertFalse(form.isResultFermer());
    }
}
