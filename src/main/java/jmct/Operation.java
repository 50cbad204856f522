/*
 * Draws an operation as a box with a synchronisation band on top holding its condition, its name
 * below the band, and its rules in a row along the bottom. The operation owns its rule list:
 * modifierRegles rebuilds it, adapterTaille and deplacer reposition the rules through
 * placerRegles, and regleA finds the rule under a point. compSel holds at most one selected rule;
 * setSelected clears it, and setCompSel keeps the rules' own selected flags in step with it.
 */
package jmct;

import Outils.Parametre;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.Rectangle;
import java.util.ArrayList;
import java.util.List;

/**
 * Operation du MCT : la synchronisation en haut, le nom au milieu, les regles d'emission en bas.
 */
public class Operation extends ComposantMct {
    /**
     * The height in pixels of both the top synchronisation band and the bottom rule row.
     */
    private static final int BANDE = 20;
    private String condition = "";
    private ArrayList<Regle> listeRegle = new ArrayList<Regle>();
    /**
     * The rule currently selected inside this operation, or null.
     */
    private Regle compSel;
    private Color clFondOp;
    private Color clCadreOp;
    private Color clStringOp;
    private Color clFondSync;
    private Color clCadreSync;
    private Color clStringSync;

    public Operation(Point p, String nom) {
        super(p, 0, 0);
        setNom(nom);
        setOmbre(Parametre.ombreOp);
        setDegradee(Parametre.degradeeOp);
        clFondOp = Parametre.clFondOp;
        clCadreOp = Parametre.clCadreOp;
        clStringOp = Parametre.clStringOp;
        clFondSync = Parametre.clFondSync;
        clCadreSync = Parametre.clCadreSync;
        clStringSync = Parametre.clStringSync;
    }

    @Override
    public void paint(Graphics g) {
        peindreForme(g, new Rectangle(getX(), getY(), getWidth(), getHeight()), clFondOp, clCadreOp);
        g.setColor(clFondSync);
        // The band is drawn after peindreForme, so it covers the body's gradient at the top.
        g.fillRect(getX(), getY(), getWidth(), BANDE);
        g.setColor(clCadreSync);
        g.drawRect(getX(), getY(), getWidth(), BANDE);
        // The condition's baseline is 5 pixels above the band's bottom edge.
        ecrireTexte(g, condition, getY() + BANDE - 5, clStringSync);
        ecrireTexte(g, getNom(), getY() + BANDE + g.getFontMetrics().getHeight(), clStringOp);
        // Rules are painted last so they sit over the bottom of the body.
        for (Regle regle : listeRegle) {
            regle.paint(g);
        }
    }

    /**
     * Taille du nom, plus la bande de synchronisation et la rangee des regles, assez large pour
     * chacune.
     */
    @Override
    public void adapterTaille(Graphics g, String texte) {
        super.adapterTaille(g, texte);
        // The width must fit the name, the condition plus 20 pixels, and each rule name plus 10,
        // multiplied by the rule count because the row splits the width equally. For example, OK
        // and Refus with the widest name 30 pixels need (30 + 10) * 2 = 80.
        int largeur = Math.max(getWidth(), g.getFontMetrics().stringWidth(condition) + 20);
        for (Regle regle : listeRegle) {
            largeur = Math.max(largeur, (g.getFontMetrics().stringWidth(regle.getNom()) + 10) * listeRegle.size());
        }
        setWidth(largeur);
        // Adds two bands: one on top for the condition and one at the bottom for the rules.
        setHeight(getHeight() + 2 * BANDE);
        // The rule slots derive from the final width and height, so they are laid out last.
        placerRegles();
    }

    /**
     * Partage le bas de l'operation entre ses regles, dans l'ordre de la liste.
     */
    private void placerRegles() {
        for (int i = 0; i < listeRegle.size(); i++) {
            Regle regle = listeRegle.get(i);
            // Uses integer division: width 101 with 2 rules gives slots starting at 0 and 50, each
            // 50 wide. With an empty list the loop never runs, so there is no division by zero.
            regle.setX(getX() + i * getWidth() / listeRegle.size());
            regle.setY(getY() + getHeight() - BANDE);
            regle.setWidth(getWidth() / listeRegle.size());
            regle.setHeight(BANDE);
        }
    }

    @Override
    public void deplacer(int dx, int dy) {
        // Rules keep their own coordinates, so they have to be moved along with the operation or
        // they would stay behind.
        super.deplacer(dx, dy);
        placerRegles();
    }

    /**
     * Remplace les regles par une regle par nom, dans l'ordre. Une regle dont le nom reste garde
     * son objet, donc ses liens ; les regles retirees sont rendues.
     */
    public List<Regle> modifierRegles(List<String> noms) {
        // Each name takes the first old rule with exactly that name, or otherwise a new Regle. A
        // matched rule is removed from anciennes, so a duplicated name reuses the old rule once
        // and then gets a new one. For example, old rules OK and Refus with names Nouvelle and OK
        // give a new rule, then the old OK, and return [Refus].
        ArrayList<Regle> anciennes = listeRegle;
        listeRegle = new ArrayList<Regle>();
        for (String nom : noms) {
            Regle regle = new Regle(this, nom);
            for (Regle ancienne : anciennes) {
                if (ancienne.getNom().equals(nom)) {
                    regle = ancienne;
                    break;
                }
            }
            anciennes.remove(regle);
            listeRegle.add(regle);
        }
        // The selection is dropped when it points at a rule that is no longer in the operation.
        if (anciennes.contains(compSel)) {
            compSel = null;
        }
        // Returns the rules that left the operation, so the caller can deal with their links.
        return anciennes;
    }

    /**
     * La regle sous le point, ou null.
     */
    public Regle regleA(int px, int py) {
        // Returns the first rule in list order whose inclusive bounds contain the point.
        for (Regle regle : listeRegle) {
            if (regle.contient(px, py)) {
                return regle;
            }
        }
        return null;
    }

    @Override
    public void setSelected(boolean selected) {
        super.setSelected(selected);
        // Any change to the whole operation's selection also deselects its inner rule.
        setCompSel(null);
    }

    /**
     * Selectionne l'operation entiere, sans regle.
     */
    public void setSelectedOperation(boolean selected) {
        setSelected(selected);
    }

    public void setCompSel(Regle regle) {
        // The previous rule is unflagged before the new one is flagged, so through this method at
        // most one rule shows as selected; passing null only clears the selection.
        if (compSel != null) {
            compSel.setSelected(false);
        }
        compSel = regle;
        if (regle != null) {
            regle.setSelected(true);
        }
    }

    public ComposantMct getCompSel() {
        return compSel;
    }

    public ArrayList<Regle> getListeRegle() {
        return listeRegle;
    }

    public String getCondition() {
        return condition;
    }

    public void setCondition(String condition) {
        this.condition = condition;
    }
}
