/*
 * Subclasses pass a title, a prompt and the starting text to the constructor, add their own fields
 * with ajouterChamp, and implement valider. OK runs valider on the edited object, then uses frm to
 * flag the file as modified and refresh the explorer tree, and page to redraw.
 */
package formes;

import ihm.Jmct;

import javax.swing.JComponent;
import javax.swing.JLabel;

/**
 * Fenetre de proprietes commune aux composants et aux liens : un texte a modifier, des champs
 * ajoutes par chaque forme, OK et Annuler. OK ecrit les champs dans l'objet (valider), marque la
 * fenetre principale modifiee et ferme ; Annuler ferme sans rien changer.
 */
public abstract class FormePropriete extends javax.swing.JDialog {
    /**
     * Main window: parent and centring reference for the dialog, and the target of the modified
     * flag and explorer refresh after OK.
     */
    protected Jmct frm;
    /**
     * Page whose components subclasses resize in valider and which is repainted after OK;
     * FormeLien passes the main window's page here.
     */
    protected PageMCT page;

    public FormePropriete(Jmct frm, boolean modal, PageMCT page, String titre, String info, String texte) {
        super(frm, titre, modal);
        this.frm = frm;
        this.page = page;
        // Must run first: jLabInfo and jTextNom are only created inside initComponents.
        initComponents();
        jLabInfo.setText(info);
        jTextNom.setText(texte);
        setLocationRelativeTo(frm);
    }

    /**
     * Ecrit les champs dans l'objet et le retaille.
     */
    protected abstract void valider();

    /**
     * Ajoute un champ et son libelle sous le texte.
     */
    protected void ajouterChamp(String libelle, JComponent champ) {
        JLabel jLabChamp = new JLabel(libelle);
        jLabChamp.setAlignmentX(LEFT_ALIGNMENT);
        champ.setAlignmentX(LEFT_ALIGNMENT);
        jPanExtra.add(jLabChamp);
        jPanExtra.add(champ);
        // Packs again so the dialog grows to fit the new field, then re-centres because the new
        // size shifts the centre.
        pack();
        setLocationRelativeTo(frm);
    }

    private void initComponents() {

        jLabInfo = new javax.swing.JLabel();
        jScrollNom = new javax.swing.JScrollPane();
        jTextNom = new javax.swing.JTextArea();
        jPanExtra = new javax.swing.JPanel();
        jBtOk = new javax.swing.JButton();
        jBtAnnuler = new javax.swing.JButton();

        // Closing the window disposes the dialog without calling valider, so it acts like Annuler.
        setDefaultCloseOperation(javax.swing.WindowConstants.DISPOSE_ON_CLOSE);

        // Gives the name area a preferred size of 25 columns by 3 rows.
        jTextNom.setColumns(25);
        jTextNom.setRows(3);
        jScrollNom.setViewportView(jTextNom);

        // Stacks each label above its field vertically; the LEFT_ALIGNMENT set in ajouterChamp
        // keeps them flush left.
        jPanExtra.setLayout(new javax.swing.BoxLayout(jPanExtra, javax.swing.BoxLayout.Y_AXIS));

        jBtOk.setText("OK");
        jBtOk.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jBtOkActionPerformed(evt);
            }
        });

        jBtAnnuler.setText("Annuler");
        jBtAnnuler.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jBtAnnulerActionPerformed(evt);
            }
        });

        javax.swing.GroupLayout layout = new javax.swing.GroupLayout(getContentPane());
        getContentPane().setLayout(layout);
        layout.setAutoCreateGaps(true);
        layout.setAutoCreateContainerGaps(true);
        layout.setHorizontalGroup(
            layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addComponent(jLabInfo)
            .addComponent(jScrollNom, javax.swing.GroupLayout.DEFAULT_SIZE, 300, Short.MAX_VALUE)
            .addComponent(jPanExtra, javax.swing.GroupLayout.DEFAULT_SIZE, 300, Short.MAX_VALUE)
            .addGroup(javax.swing.GroupLayout.Alignment.TRAILING, layout.createSequentialGroup()
                .addComponent(jBtOk)
                .addComponent(jBtAnnuler))
        );
        layout.setVerticalGroup(
            layout.createSequentialGroup()
            .addComponent(jLabInfo)
            .addComponent(jScrollNom, javax.swing.GroupLayout.DEFAULT_SIZE, 80, Short.MAX_VALUE)
            .addComponent(jPanExtra)
            .addGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE)
                .addComponent(jBtOk)
                .addComponent(jBtAnnuler))
        );

        pack();
    }

    private void jBtOkActionPerformed(java.awt.event.ActionEvent evt) {
        // The object is updated before the tree refresh and the repaint so that both show the new
        // values.
        valider();
        frm.setModifier(true);
        // les noeuds de l'explorateur lisent le nom courant ; updateUI remesure leurs libelles
        frm.getExplorer().getTree().updateUI();
        page.repaint();
        dispose();
    }

    private void jBtAnnulerActionPerformed(java.awt.event.ActionEvent evt) {
        dispose();
    }

    protected javax.swing.JButton jBtAnnuler;
    protected javax.swing.JButton jBtOk;
    protected javax.swing.JLabel jLabInfo;
    protected javax.swing.JPanel jPanExtra;
    protected javax.swing.JScrollPane jScrollNom;
    protected javax.swing.JTextArea jTextNom;
}
