package formes;

import ihm.Jmct;

import jmct.LienCommentaire;

/**
 * Libelle d'un lien vers un commentaire.
 */
public class FormeLienCommentaire extends FormeLien {

    public FormeLienCommentaire(Jmct frm, boolean modal, LienCommentaire lien, int x, int y) {
        super(frm, modal, x, y, lien);
    }
}
