/*
 * Edits an operation's name, its synchronisation condition and its emission rules, typed one rule
 * name per line. On OK the trimmed non-blank lines go to modifierRegles, each rule it returns has
 * its links deleted from the page, and the operation is then resized to fit.
 */
package formes;

import ihm.Jmct;

import java.util.ArrayList;

import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.JTextField;

import jmct.Operation;
import jmct.Regle;

/**
 * Proprietes d'une operation : son nom, sa condition de synchronisation et ses regles
 * d'emission, une par ligne.
 */
public class FormeOperation extends FormePropriete {
    private Operation operation;

    public FormeOperation(Jmct frm, boolean modal, Operation operation, PageMCT page) {
        super(frm, modal, page, "Opération", "Nom de l'opération :", operation.getNom());
        this.operation = operation;
        jTextSync = new JTextField(operation.getCondition());
        jTextRegles = new JTextArea(4, 25);
        for (Regle regle : operation.getListeRegle()) {
            // Each name ends with a newline so that valider can split the text back into one rule
            // per line.
            jTextRegles.append(regle.getNom() + "\n");
        }
        ajouterChamp("Synchronisation :", jTextSync);
        ajouterChamp("Règles d'émission, une par ligne :", new JScrollPane(jTextRegles));
    }

    /**
     * Les lignes non vides deviennent les regles ; les liens d'une regle retiree partent avec elle.
     */
    @Override
    protected void valider() {
        operation.setNom(jTextNom.getText());
        operation.setCondition(jTextSync.getText());
        ArrayList<String> noms = new ArrayList<String>();
        // For the text "  A \n\nB\n" the split gives "  A ", "" and "B", and the names kept are
        // "A" and "B": blank lines are dropped and spaces trimmed.
        for (String ligne : jTextRegles.getText().split("\n")) {
            if (ligne.trim().length() > 0) {
                noms.add(ligne.trim());
            }
        }
        for (Regle regle : operation.modifierRegles(noms)) {
            page.supprimerLiens(regle);
        }
        page.adapterTaille(operation);
    }

    protected JTextField jTextSync;
    protected JTextArea jTextRegles;
}
