/*
 * Edits an actor's name in the shared properties dialog: it opens on the current name, and OK
 * writes the edited text back and resizes the actor to fit it.
 */
package formes;

import ihm.Jmct;

import jmct.Acteur;

/**
 * Nom d'un acteur.
 */
public class FormeActeur extends FormePropriete {
    private Acteur acteur;

    public FormeActeur(Jmct frm, boolean modal, Acteur acteur, PageMCT page) {
        super(frm, modal, page, "Acteur", "Nom de l'acteur :", acteur.getNom());
        this.acteur = acteur;
    }

    @Override
    protected void valider() {
        acteur.setNom(jTextNom.getText());
        page.adapterTaille(acteur);
    }
}
