/*
 * Edits a comment's multi-line text in the shared properties dialog; OK writes the text back and
 * resizes the comment to fit it.
 */
package formes;

import ihm.Jmct;

import jmct.Commentaire;

/**
 * Texte d'un commentaire, sur plusieurs lignes.
 */
public class FormeCommentaire extends FormePropriete {
    private Commentaire commentaire;

    public FormeCommentaire(Jmct frm, boolean modal, Commentaire commentaire, int x, int y, PageMCT page) {
        super(frm, modal, page, "Commentaire", "Texte du commentaire :", commentaire.getNom());
        this.commentaire = commentaire;
        // Moves the dialog to the given point, replacing the centring done in the parent
        // constructor.
        setLocation(x, y);
    }

    @Override
    protected void valider() {
        commentaire.setNom(jTextNom.getText());
        page.adapterTaille(commentaire);
    }
}
