/*
 * Loads a saved diagram file into the main window, showing a progress dialog while it runs.
 * doInBackground runs all the work inside invokeAndWait, so the worker thread only waits while the
 * page, dialog and explorer are used on the event thread. ouvrirMCD reads a Config and then six
 * lists from one object stream in a fixed order, so the file must have been written in that same
 * order. On a read failure, or when the explorer tree cannot be rebuilt, the window's file name,
 * path and title are reset and an error dialog is shown. The document is then marked unmodified
 * and the page is repainted, whether the load succeeded or not.
 */
package mythread;

import Outils.Config;

import formes.FormeConstruction;

import ihm.Jmct;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.util.ArrayList;

import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;
import javax.swing.SwingWorker;

public class ThreadOuvrir extends SwingWorker {
    private Jmct frm;
    /**
     * Path of the file to read; the same value becomes both the window's file name and its path.
     */
    private String cheminFichier;

    public ThreadOuvrir(Jmct frm, String cheminFichier) {
        this.frm = frm;
        this.cheminFichier = cheminFichier;
    }

    private void initialiserParametre() {
        frm.getConfig().initierParametre();
    }

    public void ouvrirMCD(String nomFichier,FormeConstruction frmCons) {
        frmCons.getjProgBar().setValue(10);
        // try-with-resources closes both streams on success and on failure.
        try (FileInputStream fichier = new FileInputStream(nomFichier);
             ObjectInputStream ois = new ObjectInputStream(fichier)) {

            frmCons.getjProgBar().setValue(20);
            // The Config is read first, and initialiserParametre below applies the loaded Config
            // rather than the previous one.
            frm.setConfig((Config) ois.readObject());
            frmCons.getjProgBar().setValue(30);
            // Lists are read in this order: operations, events, extrat, comments, links, comment
            // links.
            frm.getPage().setListeOperation((ArrayList) ois.readObject());
            frmCons.getjProgBar().setValue(40);
            frm.getPage().setListeEvenement((ArrayList) ois.readObject());
            frmCons.getjProgBar().setValue(50);
            frm.getPage().setListeExtrat((ArrayList) ois.readObject());
            frmCons.getjProgBar().setValue(60);
            frm.getPage().setListeCommentaire((ArrayList) ois.readObject());
            frmCons.getjProgBar().setValue(70);
            frm.getPage().setListeLien((ArrayList) ois.readObject());
            frmCons.getjProgBar().setValue(80);
            frm.getPage().setListeLienCommentaire((ArrayList) ois.readObject());
            frmCons.getjProgBar().setValue(100);
            initialiserParametre();
            frm.setNomFichier(nomFichier);
            frm.setCheminFichier(nomFichier);
            frm.setTitle("JMCT : " + nomFichier);
            // A failure here happens after every list has been assigned, so the loaded content
            // stays on the page while the file name and title are cleared.
            try {
                frm.getExplorer().initialiserTree();
            } catch (Exception ex) {
                frm.setNomFichier("");
                frm.setCheminFichier("");
                frm.setTitle("JMCT : ");
                JOptionPane.showMessageDialog(frm, "initialiser Tree: message d'erreur",
                                              "Exceptions",
                                              JOptionPane.ERROR_MESSAGE);
            }
        } catch (IOException e) {
            frm.setNomFichier("");
            frm.setCheminFichier("");
            frm.setTitle("JMCT : ");

            JOptionPane.showMessageDialog(frm,
                                          " Une exception est survenue lors de l'ouveture \n" +
                                          e.toString(), "Exceptions",
                                          JOptionPane.ERROR_MESSAGE);
        } catch (ClassNotFoundException e) {

            frm.setNomFichier("");
            frm.setCheminFichier("");
            frm.setTitle("JMCT : ");

            JOptionPane.showMessageDialog(frm,
                                          " Une exception est survenue lors de l'ouveture \n" +
                                          e.toString(), "Exceptions",
                                          JOptionPane.ERROR_MESSAGE);
        }

        // Runs after both success and failure, so the window starts with no pending modifications.
        frm.setModifier(false);

        frm.getPage().repaint();
    }

    @Override
    protected Object doInBackground() throws Exception {
        // La page, le dialogue et l'explorateur ne se touchent que sur le fil des evenements.
        SwingUtilities.invokeAndWait(() -> {
            // The current page is cleared before the dialog opens, so a failed load leaves behind
            // only the lists read up to the failure point.
            frm.getPage().effacerAll();
            FormeConstruction frmCons = new FormeConstruction(frm, true);
            // Non-modal, so setVisible(true) returns at once instead of blocking the event thread
            // before the load starts.
            frmCons.setModal(false);
            frmCons.getjLabNom().setText("ouvrir un MCT ");
            frmCons.setVisible(true);
            frmCons.getjProgBar().setValue(1);
            ouvrirMCD(cheminFichier,frmCons);
            frmCons.getjProgBar().setValue(100);
            frmCons.dispose();

            frm.getPage().repaint();
        });
        return 1;
    }
}
