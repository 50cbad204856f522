/*
 * Edits an event's name and its state. The state combo lists the five states from Parametre and
 * opens on the event's current state; OK writes both back, then resizes the event.
 */
package formes;

import Outils.Parametre;

import ihm.Jmct;

import javax.swing.JComboBox;

import jmct.Evenement;

/**
 * Nom et etat d'un evenement.
 */
public class FormeEvenement extends FormePropriete {
    private Evenement evenement;

    public FormeEvenement(Jmct frm, boolean modal, Evenement evenement, PageMCT page) {
        super(frm, modal, page, "Evenement", "Nom de l'évenement :", evenement.getNom());
        this.evenement = evenement;
        jCbEtat = new JComboBox<String>(new String[] {Parametre.Evt_RIEN, Parametre.Evt_CLOS,
            Parametre.Evt_ATTENTE, Parametre.Evt_ENCOURS, Parametre.Evt_AUTRE});
        // A state that is not one of the five leaves the first entry selected, and OK then saves
        // that entry.
        jCbEtat.setSelectedItem(evenement.getEtat());
        ajouterChamp("Etat :", jCbEtat);
    }

    @Override
    protected void valider() {
        evenement.setNom(jTextNom.getText());
        evenement.setEtat((String) jCbEtat.getSelectedItem());
        page.adapterTaille(evenement);
    }

    protected JComboBox<String> jCbEtat;
}
