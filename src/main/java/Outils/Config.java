/*
 * Keeps a serializable copy of the style settings that Parametre holds in mutable static fields:
 * the colour triples for each element kind plus the shadow and gradient flags. The constructor
 * calls saveParametre, so a new Config captures whatever Parametre holds at that moment, and
 * initierParametre copies the fields back into Parametre. Deserializing a Config only fills its
 * fields, so initierParametre must be called afterwards for the restored settings to reach the
 * drawing code. Color references are shared rather than copied, which is harmless because
 * java.awt.Color is immutable.
 */
package Outils;

import java.awt.Color;
import java.io.Serializable;

/**
 * Serialisation de la configuration.
 */
@SuppressWarnings("serial")
public class Config implements Serializable {
    
    /**
     * Set to a fixed literal by saveParametre rather than read from Parametre, and never written
     * back by initierParametre.
     */
    private String NumSerie;
    /**
     * Each colour field mirrors the Parametre static of the same name and is copied one to one by
     * saveParametre and initierParametre. A field added here therefore needs a line in both
     * methods and a matching static.
     */
    private Color clFondActeur;
    private Color clCadreActeur;
    private Color clStringActeur;
    private Color clFondRegle;
    private Color clCadreRegle;
    private Color clStringRegle;
    private Color clFondOp;
    private Color clCadreOp;
    private Color clStringOp;
    private Color clFondTache;
    private Color clCadreTache;
    private Color clStringTache;
    private Color clFondSync;
    private Color clCadreSync;
    private Color clStringSync;
    private Color clFondEven;
    private Color clCadreEven;
    private Color clStringEven;
    private Color clFondCom;
    private Color clCadreCom;
    private Color clStringCom;
    /**
     * Each flag mirrors the Parametre boolean of the same name and is copied one to one, like the
     * colour fields.
     */
    private boolean ombreOp;
    private boolean ombreEven;
    private boolean ombreActeur;
    private boolean ombreCom;
    private boolean degradeeOp;
    private boolean degradeeEven;
    private boolean degradeeActeur;
    private boolean degradeeCom;

    public Config() {

        saveParametre();
    }

    /**
     *  Fixe les couleur et autre variable static par celle courante.
     */
    public void saveParametre() {
        this.NumSerie = "0.1.0";
        this.clFondActeur = Parametre.clFondActeur;
        this.clCadreActeur = Parametre.clCadreActeur;
        this.clStringActeur = Parametre.clStringActeur;
        this.clFondRegle = Parametre.clFondRegle;
        this.clCadreRegle = Parametre.clCadreRegle;
        this.clStringRegle = Parametre.clStringRegle;
        this.clFondOp = Parametre.clFondOp;
        this.clCadreOp = Parametre.clCadreOp;
        this.clStringOp = Parametre.clStringOp;
        this.clFondTache = Parametre.clFondTache;
        this.clCadreTache = Parametre.clCadreTache;
        this.clStringTache = Parametre.clStringTache;
        this.clFondSync = Parametre.clFondSync;
        this.clCadreSync = Parametre.clCadreSync;
        this.clStringSync = Parametre.clStringSync;
        this.clFondEven = Parametre.clFondEven;
        this.clCadreEven = Parametre.clCadreEven;
        this.clStringEven = Parametre.clStringEven;
        this.clFondCom = Parametre.clFondCom;
        this.clCadreCom = Parametre.clCadreCom;
        this.clStringCom = Parametre.clStringCom;
        this.ombreOp = Parametre.ombreOp;
        this.ombreEven = Parametre.ombreEven;
        this.ombreActeur = Parametre.ombreActeur;
        this.ombreCom = Parametre.ombreCom;
        this.degradeeOp = Parametre.degradeeOp;
        this.degradeeEven = Parametre.degradeeEven;
        this.degradeeActeur = Parametre.degradeeActeur;
        this.degradeeCom = Parametre.degradeeCom;
    }

    /**
     * permet de fixer les variable static de la class par celle de la configuration.
     */
    public void initierParametre() {
        // Overwrites shared static state, so drawing code that reads Parametre sees these values
        // from now on. Parametre.clLien, the fonts and profondeur are not part of the copy, so
        // they keep their current values.
        Parametre.clFondActeur = this.clFondActeur;
        Parametre.clCadreActeur = this.clCadreActeur;
        Parametre.clStringActeur = this.clStringActeur;
        Parametre.clFondRegle = this.clFondRegle;
        Parametre.clCadreRegle = this.clCadreRegle;
        Parametre.clStringRegle = this.clStringRegle;
        Parametre.clFondOp = this.clFondOp;
        Parametre.clCadreOp = this.clCadreOp;
        Parametre.clStringOp = this.clStringOp;
        Parametre.clFondTache = this.clFondTache;
        Parametre.clCadreTache = this.clCadreTache;
        Parametre.clStringTache = this.clStringTache;
        Parametre.clFondSync = this.clFondSync;
        Parametre.clCadreSync = this.clCadreSync;
        Parametre.clStringSync = this.clStringSync;
        Parametre.clFondEven = this.clFondEven;
        Parametre.clCadreEven = this.clCadreEven;
        Parametre.clStringEven = this.clStringEven;
        Parametre.clFondCom = this.clFondCom;
        Parametre.clCadreCom = this.clCadreCom;
        Parametre.clStringCom = this.clStringCom;
        Parametre.ombreOp = this.ombreOp;
        Parametre.ombreEven = this.ombreEven;
        Parametre.ombreActeur = this.ombreActeur;
        Parametre.ombreCom = this.ombreCom;
        Parametre.degradeeOp = this.degradeeOp;
        Parametre.degradeeEven = this.degradeeEven;
        Parametre.degradeeActeur = this.degradeeActeur;
        Parametre.degradeeCom = this.degradeeCom;
    }

    /**
     * Parses a signed decimal string, in the form getCouleurSt produces, into a packed RGB colour.
     * new Color(int) ignores the alpha byte, so "-1" gives opaque white. A null or non-numeric
     * string throws NumberFormatException.
     */
    private Color couleurs(String cl) {
        return new Color(Integer.parseInt(cl));
    }

    /**
     * getRGB packs alpha, red, green and blue into one int, printed here in signed decimal. Any
     * opaque colour has the sign bit set, so Color.WHITE gives "-1". A null colour throws
     * NullPointerException.
     */
    private String getCouleurSt(Color cl) {
        return cl.getRGB() + "";
    }
}
