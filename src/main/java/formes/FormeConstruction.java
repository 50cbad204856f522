/*
 * Shows loading progress as a label above a progress bar, in a small dialog centred on the main
 * window. The getters hand both widgets to a caller, which sets their text and value itself;
 * nothing in this dialog advances them.
 */
package formes;

import ihm.Jmct;

/**
 * Avancement de l'ouverture d'un MCT.
 */
public class FormeConstruction extends javax.swing.JDialog {

    public FormeConstruction(Jmct frm, boolean modal) {
        super(frm, "JMCT", modal);
        initComponents();
        setLocationRelativeTo(frm);
    }

    public javax.swing.JProgressBar getjProgBar() {
        return jProgBar;
    }

    public javax.swing.JLabel getjLabNom() {
        return jLabNom;
    }

    private void initComponents() {

        jLabNom = new javax.swing.JLabel();
        jProgBar = new javax.swing.JProgressBar();

        // Clicking the window's close box does nothing, so the dialog stays up until code closes
        // it.
        setDefaultCloseOperation(javax.swing.WindowConstants.DO_NOTHING_ON_CLOSE);

        // Paints the progress text, by default a percentage, over the bar.
        jProgBar.setStringPainted(true);

        javax.swing.GroupLayout layout = new javax.swing.GroupLayout(getContentPane());
        getContentPane().setLayout(layout);
        layout.setAutoCreateGaps(true);
        layout.setAutoCreateContainerGaps(true);
        layout.setHorizontalGroup(
            layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addComponent(jLabNom)
            .addComponent(jProgBar, javax.swing.GroupLayout.DEFAULT_SIZE, 300, Short.MAX_VALUE)
        );
        layout.setVerticalGroup(
            layout.createSequentialGroup()
            .addComponent(jLabNom)
            .addComponent(jProgBar)
        );

        pack();
    }

    private javax.swing.JLabel jLabNom;
    private javax.swing.JProgressBar jProgBar;
}
