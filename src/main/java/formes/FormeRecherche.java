/*
 * filtrer clears the list model and refills it from page.getComposants(), once in the constructor
 * and again on each edit of the search field; the JList shares that model, so it shows every
 * refill. Closing by OK stores the chosen component. A caller reads isResultFermer and getObjetSel
 * after the dialog closes, which a modal dialog makes happen before setVisible returns.
 */
package formes;

import ihm.Jmct;

import javax.swing.DefaultListModel;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;

import jmct.ComposantMct;

/**
 * Cherche un composant de la page par son nom. La liste montre ceux dont le nom contient le texte
 * tape, sans tenir compte de la casse ; OK avec un composant choisi ferme avec un resultat.
 */
public class FormeRecherche extends javax.swing.JDialog {
    private PageMCT page;
    /**
     * Set true only by OK with a selected entry; it stays false after Annuler or closing the
     * window.
     */
    private boolean resultFermer;
    /**
     * Component chosen on OK, or null when nothing was selected or OK was not pressed.
     */
    private Object objetSel;
    /**
     * Model shared with jListResultat; filtrer rebuilds it in place instead of replacing it, so
     * the list keeps showing it.
     */
    private DefaultListModel<ComposantMct> resultats = new DefaultListModel<ComposantMct>();

    public FormeRecherche(Jmct frm, boolean modal, PageMCT page) {
        super(frm, "Chercher", modal);
        this.page = page;
        initComponents();
        // Fills the list once before any typing, matching against the field's initial text.
        filtrer();
        setLocationRelativeTo(frm);
    }

    /**
     * Components keep the order of getComposants: operations, then events, then actors and
     * supports, then comments.
     */
    private void filtrer() {
        resultats.clear();
        for (ComposantMct comp : page.getComposants()) {
            // Both sides are lowercased, so typing "opé" matches "Opération 2" as well as
            // "opération".
            if (comp.getNom().toLowerCase().contains(jTextRecherche.getText().toLowerCase())) {
                resultats.addElement(comp);
            }
        }
    }

    public boolean isResultFermer() {
        return resultFermer;
    }

    public Object getObjetSel() {
        return objetSel;
    }

    private void initComponents() {

        jLabRecherche = new javax.swing.JLabel();
        jTextRecherche = new javax.swing.JTextField();
        jScrollResultat = new javax.swing.JScrollPane();
        jListResultat = new javax.swing.JList<ComposantMct>(resultats);
        jBtOk = new javax.swing.JButton();
        jBtAnnuler = new javax.swing.JButton();

        setDefaultCloseOperation(javax.swing.WindowConstants.DISPOSE_ON_CLOSE);

        jLabRecherche.setText("Nom :");

        // Refilters on each inserted or removed character, so the list tracks the field as the
        // user types.
        jTextRecherche.getDocument().addDocumentListener(new DocumentListener() {
            public void insertUpdate(DocumentEvent e) {
                filtrer();
            }

            public void removeUpdate(DocumentEvent e) {
                filtrer();
            }

            public void changedUpdate(DocumentEvent e) {
                filtrer();
            }
        });

        // Single selection lets getSelectedValue return the one chosen component.
        jListResultat.setSelectionMode(javax.swing.ListSelectionModel.SINGLE_SELECTION);
        jScrollResultat.setViewportView(jListResultat);

        jBtOk.setText("OK");
        jBtOk.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jBtOkActionPerformed(evt);
            }
        });

        jBtAnnuler.setText("Annuler");
        jBtAnnuler.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                // Annuler disposes without touching resultFermer or objetSel, leaving their
                // previous values.
                dispose();
            }
        });

        javax.swing.GroupLayout layout = new javax.swing.GroupLayout(getContentPane());
        getContentPane().setLayout(layout);
        layout.setAutoCreateGaps(true);
        layout.setAutoCreateContainerGaps(true);
        layout.setHorizontalGroup(
            layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addComponent(jLabRecherche)
                .addComponent(jTextRecherche, javax.swing.GroupLayout.DEFAULT_SIZE, 240, Short.MAX_VALUE))
            .addComponent(jScrollResultat, javax.swing.GroupLayout.DEFAULT_SIZE, 300, Short.MAX_VALUE)
            .addGroup(javax.swing.GroupLayout.Alignment.TRAILING, layout.createSequentialGroup()
                .addComponent(jBtOk)
                .addComponent(jBtAnnuler))
        );
        layout.setVerticalGroup(
            layout.createSequentialGroup()
            .addGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE)
                .addComponent(jLabRecherche)
                .addComponent(jTextRecherche, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE))
            .addComponent(jScrollResultat, javax.swing.GroupLayout.DEFAULT_SIZE, 200, Short.MAX_VALUE)
            .addGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE)
                .addComponent(jBtOk)
                .addComponent(jBtAnnuler))
        );

        pack();
    }

    private void jBtOkActionPerformed(java.awt.event.ActionEvent evt) {
        // With no selection this stores null and sets resultFermer false, yet the dialog still
        // closes.
        objetSel = jListResultat.getSelectedValue();
        resultFermer = objetSel != null;
        dispose();
    }

    private javax.swing.JButton jBtAnnuler;
    private javax.swing.JButton jBtOk;
    private javax.swing.JLabel jLabRecherche;
    javax.swing.JList<ComposantMct> jListResultat;
    private javax.swing.JScrollPane jScrollResultat;
    javax.swing.JTextField jTextRecherche;
}
