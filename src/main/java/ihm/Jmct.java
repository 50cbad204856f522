/*
 * Builds the page first, then the toolbar and the explorer, which both take the page, and lays
 * them out. The frame holds state shared with the page and dialogs: configuration, file name and
 * path, and the modified flag. sauvegarderFlux serialises a fresh configuration and the page's
 * lists to one file.
 */
package ihm;

import Outils.Config;

import dallaNex.ActionKey;

import formes.BarOutil;
import formes.PageMCT;

import java.awt.BorderLayout;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectOutputStream;

import javax.swing.JFrame;
import javax.swing.JOptionPane;
import javax.swing.JScrollPane;
import javax.swing.SwingUtilities;

import WelsaTor.ExplorerPan;

/**
 * Fenetre principale : les barres d'outils en haut, l'explorateur a gauche, la page au centre.
 * Elle tient le fichier courant et sa configuration.
 */
public class Jmct extends JFrame {
    private PageMCT page;
    private BarOutil barOutil;
    private ExplorerPan explorer;
    private Config config = new Config();
    /**
     * Empty until a caller sets it.
     */
    private String nomFichier = "";
    /**
     * Empty until a save succeeds or a caller sets it.
     */
    private String cheminFichier = "";
    /**
     * Set to true by page edits and by OK in property dialogs.
     */
    private boolean modifier;

    public Jmct() {
        super("JMCT : ");
        // Created first because BarOutil and ExplorerPan both take the page.
        page = new PageMCT(this);
        barOutil = new BarOutil(page, this);
        explorer = new ExplorerPan(this, page);
        getContentPane().add(barOutil, BorderLayout.NORTH);
        getContentPane().add(explorer, BorderLayout.WEST);
        getContentPane().add(new JScrollPane(page), BorderLayout.CENTER);
        // Keys go to the page, so it must be focusable; PageMCT requests focus on each mouse
        // press.
        page.addKeyListener(new ActionKey(this));
        page.setFocusable(true);
        setDefaultCloseOperation(EXIT_ON_CLOSE);
        setSize(1000, 700);
        setLocationRelativeTo(null);
    }

    /**
     * Ecrit la configuration courante puis les six listes de la page, dans l'ordre ou ThreadOuvrir
     * les lit. Le fichier ecrit devient le chemin courant.
     */
    public void sauvegarderFlux(String path) {
        // A new Config is built from scratch and kept as the current one, replacing any loaded
        // configuration.
        config = new Config();
        // Try-with-resources closes the file even when a write fails.
        try (ObjectOutputStream oos = new ObjectOutputStream(new FileOutputStream(path))) {
            oos.writeObject(config);
            oos.writeObject(page.getListeOperation());
            oos.writeObject(page.getListeEvenement());
            oos.writeObject(page.getListeExtrat());
            oos.writeObject(page.getListeCommentaire());
            oos.writeObject(page.getListeLien());
            oos.writeObject(page.getListeLienCommentaire());
            // Reached only after every write succeeds; on failure a message is shown and the
            // previous path is kept.
            cheminFichier = path;
        } catch (IOException e) {
            JOptionPane.showMessageDialog(this, " Une exception est survenue lors de l'enregistrement \n"
                    + e.toString(), "Exceptions", JOptionPane.ERROR_MESSAGE);
        }
    }

    /**
     * Ajoute l'extension ".mct" quand le chemin ne la porte pas.
     */
    public String prefixNom(String path) {
        // "plan" becomes "plan.mct" and "plan.mct" is unchanged; the test is case-sensitive, so
        // "plan.MCT" becomes "plan.MCT.mct".
        return path.endsWith(".mct") ? path : path + ".mct";
    }

    public PageMCT getPage() {
        return page;
    }

    public ExplorerPan getExplorer() {
        return explorer;
    }

    public BarOutil getBarOutil() {
        return barOutil;
    }

    public Config getConfig() {
        return config;
    }

    public void setConfig(Config config) {
        this.config = config;
    }

    public String getNomFichier() {
        return nomFichier;
    }

    public void setNomFichier(String nomFichier) {
        this.nomFichier = nomFichier;
    }

    public String getCheminFichier() {
        return cheminFichier;
    }

    public void setCheminFichier(String cheminFichier) {
        this.cheminFichier = cheminFichier;
    }

    public boolean isModifier() {
        return modifier;
    }

    public void setModifier(boolean modifier) {
        this.modifier = modifier;
    }

    public static void main(String[] args) {
        // Builds and shows the window on the Swing event thread.
        SwingUtilities.invokeLater(new Runnable() {
            public void run() {
                new Jmct().setVisible(true);
            }
        });
    }
}
