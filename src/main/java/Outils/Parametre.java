/*
 * Holds the program-wide defaults: names of element kinds and event states, fonts, the colour
 * triples and shadow and gradient flags for each kind, and a helper that writes a page to a JPEG
 * file. Apart from the string constants, every field is public, static and mutable, so any code
 * may change the style and every drawing reads the latest value. Config copies the style fields
 * out for saving and back in after loading.
 */
package Outils;

import formes.PageMCT;

import java.awt.Color;
import java.awt.Font;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.File;
import java.io.IOException;

import javax.imageio.ImageIO;
import javax.swing.JOptionPane;

/**
 * La configuration de mct par defaut
 *
 */
public class Parametre {

    public static final String NumSerie = "0.1.0";
    //Nom des element
    public static final String E_SELECTION = "SELECTION";
    public static final String E_OPERATION = "OPERATION";
    public static final String E_HUMAIN = "HUMAIN";
    public static final String E_COMMENTAIRE = "COMMENTAIRE";
    public static final String E_LIEN = "LIEN";
    public static final String E_DOCUMENT = "DOCUMENT";
    public static final String E_DOSSIER = "DOSSIER";
    public static final String E_EVENEMENT = "EVENEMENT";
    public static final String E_COURRIER = "COURRIER";
    public static final String E_FAX = "FAX";
    public static final String E_ACTEUR = "ACTEUR";
    public static final String E_RESEAU = "RESEAU";
    public static final String E_MAIL = "MAIL";
    public static final String E_TELPORTABLE = "TELPORTABLE";
    public static final String E_TEL = "TEL";
    public static final String E_BDD = "BDD";
    public static final String E_RIEN = "RIEN";
    public static final String Evt_RIEN = "";
    public static final String Evt_CLOS = "CLOS";
    public static final String Evt_ATTENTE = "EN ATTENTE";
    public static final String Evt_ENCOURS = "EN COURS";
    public static final String Evt_AUTRE = "AUTRE";
    /**
     * Starts at 0 and is not part of Config's snapshot.
     */
    public static int profondeur = 0;
    //police
    public static Font font = new Font("Courier New", Font.PLAIN, 12);
    public static Font fontGras = new Font("Courier New", Font.BOLD, 12);
    public static Font fontItalic = new Font("Arial", Font.ITALIC, 12);
    //configuration
    public static Color clLien = Color.BLACK;
    /**
     * These defaults apply until Config.initierParametre replaces them. Each element kind has a
     * Fond, a Cadre and a String colour, and Config copies all three under the same names.
     */
    public static Color clFondActeur = Color.GREEN;
    public static Color clCadreActeur = Color.BLACK;
    public static Color clStringActeur = Color.BLACK;
    public static Color clFondRegle = new Color(204, 204, 255);
    public static Color clCadreRegle = Color.BLACK;
    public static Color clStringRegle = Color.BLACK;
    public static Color clFondOp = new Color(204, 204, 204);
    public static Color clCadreOp = Color.BLACK;
    public static Color clStringOp = Color.BLACK;
    public static Color clFondTache = Color.WHITE;
    public static Color clCadreTache = Color.BLACK;
    public static Color clStringTache = Color.BLACK;
    public static Color clFondSync = Color.GREEN;
    public static Color clCadreSync = Color.BLACK;
    public static Color clStringSync = Color.BLACK;
    public static Color clFondEven = Color.YELLOW;
    public static Color clCadreEven = Color.BLACK;
    public static Color clStringEven = Color.BLACK;
    public static Color clFondCom = Color.WHITE;
    public static Color clCadreCom = Color.BLACK;
    public static Color clStringCom = Color.BLACK;
    public static boolean ombreOp = true;
    public static boolean ombreEven = true;
    public static boolean ombreActeur = true;
    public static boolean ombreCom = true;
    public static boolean degradeeOp = true;
    public static boolean degradeeEven = true;
    public static boolean degradeeActeur = true;
    public static boolean degradeeCom = true;

    /**
     * Draws the page by calling its paint method into an offscreen image sized to the page's
     * current width and height, then writes it in JPG format, replacing any file with that name.
     * TYPE_INT_RGB carries no alpha channel, and JPEG has none either. A page whose width or
     * height is 0 makes the BufferedImage constructor throw IllegalArgumentException.
     */
    public static void exporteImageFlux(PageMCT page, String filename) {
        File file = new File(filename);
        BufferedImage tamponSauvegarde = new BufferedImage(page.getWidth(), page.getHeight(),
                BufferedImage.TYPE_INT_RGB);
        Graphics2D g2 = tamponSauvegarde.createGraphics();
        page.paint(g2);
        // The graphics context is released before writing; the image buffer itself stays usable.
        g2.dispose();
        try {
            ImageIO.write(tamponSauvegarde, "JPG", file);
        } catch (IOException e) {
            JOptionPane.showMessageDialog(null, "Création du fichier est impossible", null,
                    JOptionPane.ERROR_MESSAGE);
        }
    }

    public static Color clString;
}
