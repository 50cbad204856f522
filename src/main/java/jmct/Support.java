/*
 * Draws a support as an image chosen by its type, centred at the top, with the name written below
 * it. getImage maps the type string to an image file. The icon is loaded lazily and is transient,
 * so it is reloaded after the page is read back. Sizing adds the icon's height to the text size
 * and keeps the width at least as large as the icon's.
 */
package jmct;

import Outils.Parametre;

import java.awt.Color;
import java.awt.Graphics;

import javax.swing.ImageIcon;

/**
 * Icone de support (humain, courrier, document, ...) : l'image de son bouton et son nom dessous.
 * Le type est le mode de BarOutil qui l'a placee.
 */
public class Support extends ComposantMct {
    private String type;
    private Color clString;
    private transient ImageIcon icone;

    public Support(Point p, String nom, String type) {
        super(p, 0, 0);
        setNom(nom);
        this.type = type;
        clString = Parametre.clStringActeur;
    }

    @Override
    public void paint(Graphics g) {
        // The icon is centred horizontally on the component width, with its top at y.
        g.drawImage(getIcone().getImage(), getX() + (getWidth() - getIcone().getIconWidth()) / 2, getY(), null);
        // The name's baseline is one font height below the icon.
        ecrireTexte(g, getNom(), getY() + getIcone().getIconHeight() + g.getFontMetrics().getHeight(), clString);
    }

    @Override
    public void adapterTaille(Graphics g, String texte) {
        super.adapterTaille(g, texte);
        // The width is at least the icon's width, so a short name does not narrow the component
        // below the image.
        setWidth(Math.max(getWidth(), getIcone().getIconWidth()));
        setHeight(getHeight() + getIcone().getIconHeight());
    }

    private ImageIcon getIcone() {
        if (icone == null) {
            // The field is null on first use and after deserialization; the image is then loaded
            // from the classpath folder /Images.
            icone = new ImageIcon(getClass().getResource("/Images/" + getImage(type)));
        }
        return icone;
    }

    /**
     * L'image du bouton de BarOutil qui place ce type.
     */
    public static String getImage(String type) {
        // A switch on a String throws NullPointerException when the type is null.
        switch (type) {
            case Parametre.E_HUMAIN: return "humain.png";
            case Parametre.E_COURRIER: return "CourrierPostal.png";
            case Parametre.E_DOCUMENT: return "document.png";
            case Parametre.E_DOSSIER: return "rapport.png";
            case Parametre.E_TEL: return "Tel.png";
            case Parametre.E_FAX: return "fax2.png";
            case Parametre.E_TELPORTABLE: return "TelPortable.png";
            case Parametre.E_RESEAU: return "reseauLocal.png";
            case Parametre.E_BDD: return "DB.png";
            case Parametre.E_MAIL: return "mail.png";
            default: return null;
        }
    }
}
