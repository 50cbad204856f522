/*
 * JUnit tests drive a Jmct window and its PageMCT page the way a user would: Ctrl key presses go
 * to the page's first key listener on the event thread, and modal dialogs are answered ahead of
 * time by Simulateur.repondre. Diagrams are saved to and read from a temporary folder. dessiner
 * fills the page with one element of each kind, so the reload tests can check that links point at
 * the reloaded objects themselves. Tests that write the static Parametre.clFondOp depend on
 * remettreParametre to put it back.
 */
package ihm;

import static ihm.Simulateur.fichier;
import static ihm.Simulateur.option;
import static ihm.Simulateur.repondre;
import static ihm.Simulateur.surEdt;
import static ihm.Simulateur.trouver;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import Outils.Parametre;

import formes.FormeConstruction;
import formes.PageMCT;

import java.awt.Color;
import java.awt.event.InputEvent;
import java.awt.event.KeyEvent;
import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;

import javax.imageio.ImageIO;
import javax.swing.JComponent;
import javax.swing.JFileChooser;
import javax.swing.JOptionPane;
import javax.swing.RepaintManager;
import javax.swing.SwingUtilities;
import javax.swing.tree.TreeNode;

import jmct.Acteur;
import jmct.Commentaire;
import jmct.Evenement;
import jmct.Lien;
import jmct.LienCommentaire;
import jmct.Operation;
import jmct.Point;
import jmct.Regle;
import jmct.Support;

import mythread.ThreadOuvrir;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class JmctTest {
    @Rule
    public TemporaryFolder dossier = new TemporaryFolder();
    /**
     * JUnit builds a new instance for each test, so each test gets a fresh window; page and fondOp
     * are read from it in the field initializers, before any test writes the static.
     */
    private Jmct frm = new Jmct();
    private PageMCT page = frm.getPage();
    private Color fondOp = Parametre.clFondOp;

    /**
     * Restores the shared static after each test; enregistrerPuisOuvrir leaves it set by the file
     * it reads, which would otherwise leak into later tests such as TacheTest that compare against
     * it.
     */
    @After
    public void remettreParametre() {
        Parametre.clFondOp = fondOp;
    }

    /**
     * Runs inside invokeAndWait, so a dialog opened by the shortcut blocks this call until the
     * Timer started by repondre closes it; repondre must therefore be called before touche.
     */
    private void touche(int code, char lettre) {
        surEdt(() -> page.getKeyListeners()[0].keyPressed(new KeyEvent(page, KeyEvent.KEY_PRESSED, 0,
                InputEvent.CTRL_DOWN_MASK, code, lettre)));
    }

    /**
     * Une operation a deux regles et une condition, un evenement en attente, un acteur, un
     * support, un commentaire, un lien depuis une regle et un lien commentaire.
     */
    private void dessiner() {
        Operation op = new Operation(new Point(50, 50), "Op");
        op.setCondition("A ET B");
        op.modifierRegles(Arrays.asList("OK", "Refus"));
        Evenement evt = new Evenement(new Point(400, 50), "Evt");
        evt.setEtat(Parametre.Evt_ATTENTE);
        Commentaire comm = new Commentaire(new Point(400, 300), "Note");
        page.getListeOperation().add(op);
        page.getListeEvenement().add(evt);
        page.getListeExtrat().add(new Acteur(new Point(50, 300), "Client"));
        page.getListeExtrat().add(new Support(new Point(200, 300), "Fax", Parametre.E_FAX));
        page.getListeCommentaire().add(comm);
        // The link starts at the second rule, not at the operation, so the reload test can check
        // that a rule-level link source is rebuilt.
        page.getListeLien().add(new Lien(op.getListeRegle().get(1), evt));
        page.getListeLienCommentaire().add(new LienCommentaire(comm, evt));
        // The lists were filled directly, so the explorer tree is rebuilt from them; the modified
        // flag makes new and close ask whether to save.
        frm.getExplorer().initialiserTree();
        frm.setModifier(true);
    }

    @Test
    public void fenetreJointe() {
        assertEquals("JMCT : ", frm.getTitle());
        assertSame(frm, page.getFrm());
        assertSame(page, frm.getBarOutil().getPage());
        assertSame(page, frm.getExplorer().getPage());
        TreeNode racine = (TreeNode) frm.getExplorer().getTree().getModel().getRoot();
        assertEquals("MCT", racine.toString());
        // The root holds exactly three category nodes, in this order.
        assertEquals("[Opérations, Evenement, Acteurs]", java.util.Collections.list(racine.children()).toString());
        assertTrue(page.getKeyListeners()[0] instanceof dallaNex.ActionKey);
    }

    @Test
    public void enregistrerPuisOuvrir() throws Exception {
        dessiner();
        // Red is what gets written; switching to blue afterwards lets the check at 121 show that
        // opening the file puts the saved colour back into the shared static.
        Parametre.clFondOp = Color.RED;
        String chemin = dossier.newFile("essai.mct").getPath();
        frm.sauvegarderFlux(chemin);
        Parametre.clFondOp = Color.BLUE;

        Jmct autre = new Jmct();
        // ouvrirMCD is called directly on the test thread, so the page is complete when it returns
        // and no polling is needed.
        new ThreadOuvrir(autre, chemin).ouvrirMCD(chemin, new FormeConstruction(autre, true));
        PageMCT lue = autre.getPage();
        Operation op = lue.getListeOperation().get(0);
        assertEquals("A ET B", op.getCondition());
        assertEquals("Refus", op.getListeRegle().get(1).getNom());
        // assertSame, not assertEquals: the reloaded link must reference the reloaded rule object
        // itself.
        assertSame(op.getListeRegle().get(1), lue.getListeLien().get(0).getSource());
        assertSame(lue.getListeEvenement().get(0), lue.getListeLien().get(0).getDestination());
        assertEquals(Parametre.Evt_ATTENTE, lue.getListeEvenement().get(0).getEtat());
        assertEquals(2, lue.getListeExtrat().size());
        assertSame(lue.getListeCommentaire().get(0), lue.getListeLienCommentaire().get(0).getSource());
        assertEquals(Color.RED, Parametre.clFondOp);
        // Two extras were read back, but only the actor appears under the actor node.
        assertEquals(1, autre.getExplorer().getActeurNode().getChildCount());
        assertEquals("JMCT : " + chemin, autre.getTitle());
        assertEquals(chemin, autre.getCheminFichier());
        assertFalse(autre.isModifier());
    }

    @Test
    public void nouveauApresEnregistrerNeRedemandePasLeFichier() throws Exception {
        dessiner();
        File f = new File(dossier.getRoot(), "diagramme.mct");
        // Only the file chooser of Ctrl+S is answered here. The later Ctrl+N gets a single Yes
        // answer, so if it opened a second chooser nothing would close it and the call would
        // block.
        repondre(fichier(f));
        touche(KeyEvent.VK_S, 's');
        assertEquals("JMCT : " + f.getPath(), frm.getTitle());
        assertFalse(frm.isModifier());

        page.getListeOperation().get(0).setNom("Modifiee");
        frm.setModifier(true);
        repondre(option(JOptionPane.YES_OPTION));
        touche(KeyEvent.VK_N, 'n');
        assertTrue(page.getComposants().isEmpty());
        assertEquals("", frm.getCheminFichier());
        // The save after Ctrl+N went to the path remembered from the first save, which the file's
        // ISO-8859-1 text shows.
        assertTrue(new String(Files.readAllBytes(f.toPath()), "ISO-8859-1").contains("Modifiee"));
    }

    @Test
    public void nouveauSansEnregistrer() {
        dessiner();
        repondre(option(JOptionPane.NO_OPTION));
        touche(KeyEvent.VK_N, 'n');
        assertTrue(page.getComposants().isEmpty());
        assertEquals(0, frm.getExplorer().getOperationNode().getChildCount());
        assertFalse(frm.isModifier());
    }

    @Test
    public void ouvrirParCtrlO() throws Exception {
        dessiner();
        File f = dossier.newFile("ouvert.mct");
        frm.sauvegarderFlux(f.getPath());
        Jmct autre = new Jmct();
        // Toute retouche d'un composant hors du fil des evenements est relevee.
        boolean[] horsEdt = new boolean[1];
        // Flags any dirty region added off the event thread while the file is opened; the open
        // runs outside the key handler, which is why the test polls below.
        RepaintManager.setCurrentManager(new RepaintManager() {
            @Override
            public void addDirtyRegion(JComponent c, int x, int y, int w, int h) {
                horsEdt[0] |= !SwingUtilities.isEventDispatchThread();
                super.addDirtyRegion(c, x, y, w, h);
            }
        });
        repondre(fichier(f));
        surEdt(() -> autre.getPage().getKeyListeners()[0].keyPressed(new KeyEvent(autre.getPage(),
                KeyEvent.KEY_PRESSED, 0, InputEvent.CTRL_DOWN_MASK, KeyEvent.VK_O, 'o')));
        // Waits at most 100 × 50 ms = 5 s for the opening to set the path.
        for (int i = 0; i < 100 && autre.getCheminFichier().isEmpty(); i++) {
            Thread.sleep(50);
        }
        // Put back before the assertions, so a failing assertion cannot leave the flagging manager
        // installed.
        RepaintManager.setCurrentManager(null);
        assertEquals(f.getPath(), autre.getCheminFichier());
        assertEquals(1, autre.getPage().getListeOperation().size());
        assertFalse(horsEdt[0]);
    }

    @Test
    public void ouvrirUnFichierQuiNEstPasUnMct() throws Exception {
        File f = dossier.newFile("texte.mct");
        Files.write(f.toPath(), "pas un diagramme".getBytes());
        String[] message = new String[1];
        // Saves the error dialog's text for the check below, then closes the dialog with OK.
        repondre(d -> {
            message[0] = trouver(d, JOptionPane.class).getMessage().toString();
            trouver(d, JOptionPane.class).setValue(JOptionPane.OK_OPTION);
        });
        // Run on the event thread so that the error dialog from ouvrirMCD blocks there until the
        // Timer answers it.
        surEdt(() -> new ThreadOuvrir(frm, f.getPath()).ouvrirMCD(f.getPath(), new FormeConstruction(frm, true)));
        assertTrue(message[0].contains("Une exception est survenue lors de l'ouveture"));
        assertEquals("", frm.getNomFichier());
        assertEquals("JMCT : ", frm.getTitle());
    }

    @Test
    public void fermerEnregistreAvecLExtension() {
        dessiner();
        frm.pack();
        File f = new File(dossier.getRoot(), "ferme");
        // Yes to saving, then a name without extension; the check below expects ".mct" added,
        // while prefixNom leaves a name already ending in ".mct" unchanged.
        repondre(option(JOptionPane.YES_OPTION), fichier(f));
        touche(KeyEvent.VK_Q, 'q');
        assertTrue(new File(dossier.getRoot(), "ferme.mct").exists());
        assertFalse(frm.isDisplayable());
        assertEquals("b.mct", frm.prefixNom("b.mct"));
    }

    @Test
    public void fermerAnnuleGardeLaFenetre() throws Exception {
        dessiner();
        frm.pack();
        File existant = dossier.newFile("existe.mct");
        // First Ctrl+Q: Yes, then the chooser is cancelled. Second Ctrl+Q: Yes, an existing file
        // is chosen, and the dialog after it is answered No. The window stays open and still
        // modified, and the file stays empty.
        repondre(option(JOptionPane.YES_OPTION), d -> trouver(d, JFileChooser.class).cancelSelection(),
                option(JOptionPane.YES_OPTION), fichier(existant), option(JOptionPane.NO_OPTION));
        touche(KeyEvent.VK_Q, 'q');
        assertTrue(frm.isDisplayable());
        touche(KeyEvent.VK_Q, 'q');
        assertTrue(frm.isDisplayable());
        assertTrue(frm.isModifier());
        assertEquals(0, existant.length());
        // The window is still open here, so the test closes it itself.
        frm.dispose();
    }

    @Test
    public void exporterEnJpeg() throws Exception {
        dessiner();
        // The exported JPEG takes its size from the page, 300 × 200 here.
        page.setSize(300, 200);
        File f = new File(dossier.getRoot(), "page.jpg");
        Parametre.exporteImageFlux(page, f.getPath());
        assertEquals(300, ImageIO.read(f).getWidth());
        assertEquals(200, ImageIO.read(f).getHeight());
    }
}
