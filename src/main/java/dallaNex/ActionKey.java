/*
 * Handles the keyboard shortcuts of the main Jmct window: Delete removes the selected elements
 * after confirmation, and Ctrl with S, O, N or Q saves, opens, starts a new diagram or closes.
 * Every action works only through the Jmct it holds, reading and updating its file name, file
 * path, modified flag and page. Before a document with unsaved changes is replaced or the window
 * is closed, the user is offered a save. When no file is known, the save picks one with a chooser
 * filtered on .mct and asks before overwriting an existing file. Opening itself is handed to a
 * ThreadOuvrir.
 */
package dallaNex;

import ihm.Jmct;

import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.io.File;

import javax.swing.JFileChooser;
import javax.swing.JOptionPane;
import javax.swing.filechooser.FileNameExtensionFilter;

import mythread.ThreadOuvrir;

/**
 * Classe qui regroupe actions clavier. Constructeur une instance de Jmct
 *
 */
public class ActionKey implements KeyListener {

    /**
     * The window every shortcut acts on; it must be set before the first key event, or the
     * shortcuts throw NullPointerException.
     */
    private Jmct frm;

    public ActionKey(Jmct frm) {
        this.frm = frm;
    }

    public Jmct getFrm() {
        return frm;
    }

    public void setFrm(Jmct frm) {
        this.frm = frm;
    }

    ///enregistre les modifications
    private void enregistrer() {
        // An empty name means the document has never been saved, so a path is chosen first;
        // otherwise it is saved in place with no dialog. Cancelling the chooser or refusing to
        // replace an existing file leaves the document marked modified. The chosen path is stored
        // as typed, with no extension added.
        if (frm.getNomFichier().length() == 0) {
            JFileChooser fileCh = new JFileChooser();
            FileNameExtensionFilter filtre = new FileNameExtensionFilter("Fichier MCT", "mct");
            fileCh.setFileFilter(filtre);
            if (fileCh.showSaveDialog(frm) == JFileChooser.APPROVE_OPTION) {
                File fil = new File(fileCh.getSelectedFile().getAbsolutePath());
                if (!fil.exists()) {
                    String nomFile = fileCh.getSelectedFile().getAbsolutePath();
                    frm.sauvegarderFlux(nomFile);
                    // The name is stored before the title is rebuilt because the title reads it
                    // back from the window.
                    frm.setNomFichier(nomFile);
                    frm.setTitle("JMCT : " + frm.getNomFichier());
                    frm.setModifier(false);
                } else if (JOptionPane.showConfirmDialog(frm, "Le fichier existe.\n Voulez vous le remplacer ?", "Modification ", JOptionPane.YES_NO_OPTION) == JOptionPane.YES_OPTION) {
                    frm.sauvegarderFlux(fileCh.getSelectedFile().getAbsolutePath());
                    frm.setNomFichier(fileCh.getSelectedFile().getAbsolutePath());
                    frm.setTitle("JMCT : " + frm.getNomFichier());
                    frm.setModifier(false);
                }
            }
        } else {
            frm.sauvegarderFlux(frm.getNomFichier());
            frm.setTitle("JMCT : " + frm.getNomFichier());
            frm.setModifier(false);
        }
    }

    /**
     * Left empty because keyTyped events carry no usable key code, so all shortcuts are handled in
     * keyPressed.
     */
    public void keyTyped(KeyEvent e) {
    }

    ///Ouvre un fichier mct
    private void ouvrir() {
        ///debut verification si nécéssaire d'enrégistré le fichier courrant
        if (frm.isModifier() && JOptionPane.showConfirmDialog(frm, "Voulez vous enregistrer les modification ?", "Ouvrir ", JOptionPane.YES_NO_OPTION) == JOptionPane.YES_OPTION) {
//si son nom n'existe pas
            if (frm.getCheminFichier().length() == 0) {
                // Here and in nouveau, the choice depends on the path being empty. enregistrer and
                // fermer test the name instead; every save sets the path too (sauvegarderFlux), so
                // the two agree.
                JFileChooser fileCh = new JFileChooser();
                FileNameExtensionFilter filtre = new FileNameExtensionFilter("Fichier MCT", "mct");
                fileCh.setFileFilter(filtre);

                // Once a file is accepted and written, the document is cleared and its name and
                // path emptied. Cancelling this chooser or refusing to overwrite skips both the
                // save and the clearing, but the open dialog below is still shown.
                if (fileCh.showSaveDialog(frm) == JFileChooser.APPROVE_OPTION) {
                    File fil = new File(fileCh.getSelectedFile().getAbsolutePath());
                    String nomFile = fileCh.getSelectedFile().getAbsolutePath();
                    if (!fil.exists()) {
                        frm.sauvegarderFlux(nomFile);
                        ///reinitialisation
                        frm.getPage().effacerAll();
                        frm.getPage().repaint();
                        frm.setCheminFichier("");
                        frm.setNomFichier("");
                        frm.setTitle("JMCT : " + frm.getNomFichier());
                        frm.setModifier(false);
                    } else if (JOptionPane.showConfirmDialog(frm, "Le fichier existe.\n Voulez vous le remplacer ?", "Modification ", JOptionPane.YES_NO_OPTION) == JOptionPane.YES_OPTION) {
                        frm.sauvegarderFlux(nomFile);
                        //effacement
                        frm.getPage().effacerAll();
                        frm.getPage().repaint();
                        frm.setCheminFichier("");
                        frm.setNomFichier("");
                        frm.setTitle("JMCT : " + frm.getNomFichier());
                        frm.setModifier(false);
                    }
                }
            } else {
                // A known path means the document is saved under its stored name, with no chooser,
                // before the page is cleared.
                frm.sauvegarderFlux(frm.getNomFichier());
                frm.getPage().effacerAll();
                frm.getPage().repaint();
                frm.setCheminFichier("");
                frm.setNomFichier("");
                frm.setTitle("JMCT :" + frm.getNomFichier());
                frm.setModifier(false);
            }
        }
        ///fin verification si nécéssaire d'enrégistré le fichier courrant

        JFileChooser fileCh = new JFileChooser();
        FileNameExtensionFilter filtre = new FileNameExtensionFilter("Fichier MCT", "mct");
        fileCh.setFileFilter(filtre);

        // Reached whether the user saved, declined or cancelled above. Cancelling this dialog
        // leaves the page as it now is, which may already be empty after a save.
        if (fileCh.showOpenDialog(frm) == JFileChooser.APPROVE_OPTION) {
            File fil = new File(fileCh.getSelectedFile().getAbsolutePath());
            if (fil.exists()) {
                String nomFile = fileCh.getSelectedFile().getAbsolutePath();
                // Loading is handed to a ThreadOuvrir with the window and the absolute path.
                // ouvrir does nothing after execute, so any update of the page, name or modified
                // flag is left to that object.
                ThreadOuvrir thread = new ThreadOuvrir(frm, nomFile);
                thread.execute();
            } else {
                // The open dialog can return a name that does not exist, for example one typed by
                // hand; it is reported and nothing is loaded.
                JOptionPane.showMessageDialog(frm, "Le fichier n'existe pas ");
            }
        }
    }

    /**
     * An unmodified page is cleared at once. For a modified page the user chooses to save first or
     * to drop the changes, and both lead to a blank page. In the save path, though, cancelling the
     * chooser or refusing to overwrite leaves the page and its modified flag untouched.
     */
    private void nouveau() {
        ///debut verification si nécéssaire d'enrégistré le fichier courrant
        if (!frm.isModifier()) {//si le fichier n'a pas déja été modfié(aucun ecrit)
            ///reinitialisation
            frm.getPage().effacerAll();
            frm.getPage().repaint();
            frm.setCheminFichier("");
            frm.setNomFichier("");
            frm.setTitle("JMCT : " + frm.getNomFichier());
            // A blank page is marked unmodified, so a following new, open or close does not offer
            // to save it.
            frm.setModifier(false);
        } else if (JOptionPane.showConfirmDialog(frm, "Voulez vous enregistrer les modifications ?", "Modification ", JOptionPane.YES_NO_OPTION) == JOptionPane.YES_OPTION) {
//si son nom n'existe pas
            if (frm.getCheminFichier().length() == 0) {
                JFileChooser fileCh = new JFileChooser();
                FileNameExtensionFilter filtre = new FileNameExtensionFilter("Fichier MCT", "mct");
                fileCh.setFileFilter(filtre);

                if (fileCh.showSaveDialog(frm) == JFileChooser.APPROVE_OPTION) {
                    File fil = new File(fileCh.getSelectedFile().getAbsolutePath());
                    String nomFile = fileCh.getSelectedFile().getAbsolutePath();
                    if (!fil.exists()) {
                        frm.sauvegarderFlux(nomFile);
                        ///reinitialisation
                        frm.getPage().effacerAll();
                        frm.getPage().repaint();
                        frm.setCheminFichier("");
                        frm.setNomFichier("");
                        frm.setTitle("JMCT : " + frm.getNomFichier());
                        frm.setModifier(false);
                    } else if (JOptionPane.showConfirmDialog(frm, "Le fichier existe.\n Voulez vous le remplacer ?", "Modification ", JOptionPane.YES_NO_OPTION) == JOptionPane.YES_OPTION) {
                        frm.sauvegarderFlux(nomFile);
                        //effacement
                        frm.getPage().effacerAll();
                        frm.getPage().repaint();
                        frm.setCheminFichier("");
                        frm.setNomFichier("");
                        frm.setTitle("JMCT : " + frm.getNomFichier());
                        frm.setModifier(false);
                    }
                }
            } else {
                frm.sauvegarderFlux(frm.getNomFichier());
                frm.getPage().effacerAll();
                frm.getPage().repaint();
                frm.setCheminFichier("");
                frm.setNomFichier("");
                frm.setTitle("JMCT : " + frm.getNomFichier());
                frm.setModifier(false);
            }
        } else {

            // Reached when the user declines to save: the changes are dropped without writing any
            // file.
            frm.getPage().effacerAll();
            frm.getPage().repaint();
            frm.setNomFichier("");
            frm.setCheminFichier("");
            frm.setTitle("JMCT : " + frm.getNomFichier());
            frm.setModifier(false);
            ///fin verification si nécéssaire d'enrégistré le fichier courrant
        }
    }

    /**
     * A modified document is saved or, if the user declines, dropped, then the window closes.
     * Cancelling the save dialog or refusing to replace an existing file keeps the window open.
     * Only an unmodified document asks for confirmation before closing.
     */
    private void fermer() {
        ///debut verification si nécéssaire d'enrégistré le fichier courrant
        if (frm.isModifier()) {
            if (JOptionPane.showConfirmDialog(frm, "Voulez vous enregistrer les modifications ?", "Modification ", JOptionPane.YES_NO_OPTION) == JOptionPane.YES_OPTION) {
//si son nom n'existe pas
                if (frm.getNomFichier().length() == 0) {
                    JFileChooser fileCh = new JFileChooser();
                    //finis par .mct
                    FileNameExtensionFilter filtre = new FileNameExtensionFilter("Fichier MCT", "mct");
                    fileCh.setFileFilter(filtre);

                    if (fileCh.showSaveDialog(frm) == JFileChooser.APPROVE_OPTION) {
                        File fil = new File(fileCh.getSelectedFile().getAbsolutePath());

                        if (!fil.exists()) {
                            String nomFile = fileCh.getSelectedFile().getAbsolutePath();
                            // prefixNom is applied only to a newly created file, and its result is
                            // used both for saving and as the stored name. The replace branch
                            // below uses the chosen path unchanged.
                            nomFile = frm.prefixNom(nomFile);
                            frm.sauvegarderFlux(nomFile);
                            frm.setNomFichier(nomFile);
                            frm.setTitle("JMCT : " + frm.getNomFichier());
                            frm.setModifier(false);
                        } else if (JOptionPane.showConfirmDialog(frm, "Le fichier existe.\n Voulez vous le remplacer ?", "Modification ", JOptionPane.YES_NO_OPTION) == JOptionPane.YES_OPTION) {
                            frm.sauvegarderFlux(fileCh.getSelectedFile().getAbsolutePath());
                            frm.setTitle("JMCT : " + fileCh.getSelectedFile().getAbsolutePath());
                            frm.setNomFichier(fileCh.getSelectedFile().getAbsolutePath());
                            frm.setModifier(false);
                        } else {
                            return;
                        }
                    } else {
                        return;
                    }
                } else {
                    //on complete pas l'extension
                    frm.sauvegarderFlux(frm.getNomFichier());
                    frm.setTitle("JMCT : " + frm.getNomFichier());
                    frm.setModifier(false);
                }
            }

            //fermeture
            frm.setDefaultCloseOperation(javax.swing.JFrame.EXIT_ON_CLOSE);
            frm.dispose();
        } else if (JOptionPane.showConfirmDialog(frm, "Voulez vous fermer JMCT ?", "Fermeture ", JOptionPane.YES_NO_OPTION) == JOptionPane.YES_OPTION) {
            frm.setDefaultCloseOperation(javax.swing.JFrame.EXIT_ON_CLOSE);
            frm.dispose();
            ///fin verification si nécéssaire d'enrégistré le fichier courrant
        }
    }

    @Override
    public void keyPressed(KeyEvent e) {

        // Each shortcut is tested in its own if rather than an else chain, so one event is checked
        // against all of them. Delete ignores modifiers, while the letter shortcuts only require
        // Ctrl to be held, so Ctrl+Shift+S also saves. The Delete confirmation appears even when
        // nothing is selected.
        if (e.getKeyCode() == KeyEvent.VK_DELETE) {
            if (JOptionPane.showConfirmDialog(frm, "Voulez vous supprimer les éléments sélectionnés ?", "Suppression", JOptionPane.YES_NO_OPTION) == JOptionPane.YES_OPTION) {
                frm.getPage().supprimerSelected();
                // The page is repainted so the removed elements disappear at once.
                frm.getPage().repaint();
            }
        }
        //enregistrament
        if ((e.getKeyCode() == KeyEvent.VK_S) && (e.isControlDown())) {
            enregistrer();
        }
        //Ouvrir
        if ((e.getKeyCode() == KeyEvent.VK_O) && (e.isControlDown())) {
            ouvrir();
        }
        //Nouveau
        if ((e.getKeyCode() == KeyEvent.VK_N) && (e.isControlDown())) {
            nouveau();
        }
        //Fermer
        if ((e.getKeyCode() == KeyEvent.VK_Q) && (e.isControlDown())) {
            fermer();

        }

    }

    /**
     * Left empty; no shortcut reacts to a key release.
     */
    @Override
    public void keyReleased(KeyEvent e) {
    }
}
