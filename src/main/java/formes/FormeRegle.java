/*
 * Edits an emission rule's name; OK renames the rule and resizes its operation, since the rule's
 * label is laid out inside that operation.
 */
package formes;

import ihm.Jmct;

import jmct.Regle;

/**
 * Nom d'une regle d'emission ; son operation est retaillee.
 */
public class FormeRegle extends FormePropriete {
    private Regle regle;

    public FormeRegle(Jmct frm, boolean modal, Regle regle, PageMCT page) {
        super(frm, modal, page, "Règle d'émission", "Nom de la règle :", regle.getNom());
        this.regle = regle;
    }

    @Override
    protected void valider() {
        regle.setNom(jTextNom.getText());
        page.adapterTaille(regle.getOperation());
    }
}
