/*
 * Edits a link's label; the prompt names the source and destination components, and OK renames the
 * link without resizing anything.
 */
package formes;

import ihm.Jmct;

import jmct.Lien;

/**
 * Libelle d'un lien, avec les deux composants qu'il joint.
 */
public class FormeLien extends FormePropriete {
    private Lien lien;

    public FormeLien(Jmct frm, boolean modal, int x, int y, Lien lien) {
        super(frm, modal, frm.getPage(), "Lien", "Lien de " + lien.getSource().getNom() + " à "
                + lien.getDestination().getNom() + ", libellé :", lien.getNom());
        this.lien = lien;
        // Replaces the centring done in the parent constructor with the given point.
        setLocation(x, y);
    }

    @Override
    protected void valider() {
        lien.setNom(jTextNom.getText());
    }
}
