package formes;

import Outils.Parametre;

import ihm.Jmct;

import java.io.File;

import javax.swing.JFileChooser;
import javax.swing.JOptionPane;
import javax.swing.JToggleButton;
import javax.swing.JToolBar;
import javax.swing.filechooser.FileNameExtensionFilter;

import mythread.ThreadOuvrir;

/**
 * Panel holding the two toolbars of the editor. It tracks the current drawing mode as a string in
 * etat, exposed through getEtat. It also owns the file actions (new, open, save, save as, export),
 * all run against the Jmct frame given to the constructor.
 */
public class BarOutil extends javax.swing.JPanel {
    
    /**
     * Mode string set only by the button handlers and setEtat. Values set in this class: "RIEN",
     * "SELECTION", "OPERATION", "EVENEMENT", "LIEN", "ACTEUR", "COMMENTAIRE", "HUMAIN",
     * "COURRIER", "DOCUMENT", "DOSSIER", "TEL", "FAX", "TELPORTABLE", "RESEAU", "BDD", "MAIL".
     */
    private String etat;
    private PageMCT page;
    /**
     * Flipped by jToggleButton12 rather than read from it. The flag and the button only stay in
     * step while nothing else changes either one.
     */
    private boolean afficheGrille;
    
    private Jmct frm;
    
    /**
     * initComponents only registers listeners. Handlers use frm and page, which are assigned right
     * after, before any click can arrive.
     */
    public BarOutil(PageMCT page,Jmct frm) {
        initComponents();
        this.page=page;
        this.frm=frm;
        // "RIEN" until the first mode button is clicked, even though the selection button starts
        // drawn as selected.
        etat="RIEN";
        afficheGrille=true;
    }

    /**
     * Any string is accepted. The selected button in the group is not updated to match.
     */
    public void setEtat(String etat) {
        this.etat = etat;
    }

    public String getEtat() {
        return etat;
    }

    /**
     * Replaces the page used by the grid repaint and by image export. Both read this same field.
     */
    public void setPage(PageMCT page) {
        this.page = page;
    }
    
    public JToolBar getBarExtra(){
        return BarExtra;
    }

    public PageMCT getPage() {
        return page;
    }
    
    public boolean isAfficheGrille() {
        return afficheGrille;
    }

    /**
     * Exposed so outside code can change the selected mode button. setSelected fires no action
     * event, so etat has to be set separately through setEtat.
     */
    public JToggleButton getjBtSelection() {
        return jBtSelection;
    }

    public JToggleButton getjBtActeur() {
        return jBtActeur;
    }

    public JToggleButton getjBtEvenement() {
        return jBtEvenement;
    }

    public JToggleButton getjBtOperation() {
        return jBtOperation;
    }
    
    

    public JToolBar getBarPrincipale() {
        return barPrincipale;
    }
    
    

   

    /**
     * Builds both toolbars. Every mode toggle added to buttonGroup1 becomes mutually exclusive
     * with the others, across both bars. jToggleButton12 stays out of the group because it is an
     * independent on/off switch for the grid.
     */
    @SuppressWarnings("unchecked")
    private void initComponents() {

        buttonGroup1 = new javax.swing.ButtonGroup();
        barPrincipale = new javax.swing.JToolBar();
        jBtNew = new javax.swing.JButton();
        jBtOuvrir = new javax.swing.JButton();
        jBtEnregistrer = new javax.swing.JButton();
        jBtEnregistrerSous = new javax.swing.JButton();
        jBtExporter = new javax.swing.JButton();
        jSeparator1 = new javax.swing.JToolBar.Separator();
        jBtSelection = new javax.swing.JToggleButton();
        jBtOperation = new javax.swing.JToggleButton();
        jBtEvenement = new javax.swing.JToggleButton();
        jBtLien = new javax.swing.JToggleButton();
        jBtActeur = new javax.swing.JToggleButton();
        jSeparator3 = new javax.swing.JToolBar.Separator();
        jToggleButton6 = new javax.swing.JToggleButton();
        jToggleButton3 = new javax.swing.JToggleButton();
        jToggleButton16 = new javax.swing.JToggleButton();
        jToggleButton12 = new javax.swing.JToggleButton();
        BarExtra = new javax.swing.JToolBar();
        jToggleButton4 = new javax.swing.JToggleButton();
        jSeparator5 = new javax.swing.JToolBar.Separator();
        jToggleButton7 = new javax.swing.JToggleButton();
        jToggleButton8 = new javax.swing.JToggleButton();
        jToggleButton9 = new javax.swing.JToggleButton();
        jSeparator4 = new javax.swing.JToolBar.Separator();
        jToggleButton10 = new javax.swing.JToggleButton();
        jToggleButton20 = new javax.swing.JToggleButton();
        jToggleButton15 = new javax.swing.JToggleButton();
        jSeparator2 = new javax.swing.JToolBar.Separator();
        jToggleButton14 = new javax.swing.JToggleButton();
        jToggleButton19 = new javax.swing.JToggleButton();
        jToggleButton11 = new javax.swing.JToggleButton();

        setAutoscrolls(true);

        barPrincipale.setBackground(new java.awt.Color(255, 255, 255));
        // Not floatable, so the bar cannot be dragged out and the layout below always holds both
        // bars.
        barPrincipale.setFloatable(false);
        barPrincipale.setRollover(true);
        barPrincipale.setAutoscrolls(true);

        // Icons load from the classpath under /Images. A missing resource makes getResource return
        // null, and constructing the ImageIcon then fails, so every listed image must ship with
        // the code. Names are case-sensitive inside a jar, for example "main.PNG".
        jBtNew.setIcon(new javax.swing.ImageIcon(getClass().getResource("/Images/newG.png")));
        jBtNew.setToolTipText("Nouveau MCT");
        // Not focusable, so clicking a tool leaves keyboard focus where it was.
        jBtNew.setFocusable(false);
        jBtNew.setHorizontalTextPosition(javax.swing.SwingConstants.CENTER);
        jBtNew.setVerticalTextPosition(javax.swing.SwingConstants.BOTTOM);
        jBtNew.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jBtNewActionPerformed(evt);
            }
        });
        barPrincipale.add(jBtNew);

        jBtOuvrir.setIcon(new javax.swing.ImageIcon(getClass().getResource("/Images/openG.png")));
        jBtOuvrir.setToolTipText("Ouvrir");
        jBtOuvrir.setFocusable(false);
        jBtOuvrir.setHorizontalTextPosition(javax.swing.SwingConstants.CENTER);
        jBtOuvrir.setVerticalTextPosition(javax.swing.SwingConstants.BOTTOM);
        jBtOuvrir.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jBtOuvrirActionPerformed(evt);
            }
        });
        barPrincipale.add(jBtOuvrir);

        jBtEnregistrer.setIcon(new javax.swing.ImageIcon(getClass().getResource("/Images/saveG.png")));
        jBtEnregistrer.setToolTipText("Enregistrer");
        jBtEnregistrer.setFocusable(false);
        jBtEnregistrer.setHorizontalTextPosition(javax.swing.SwingConstants.CENTER);
        jBtEnregistrer.setVerticalTextPosition(javax.swing.SwingConstants.BOTTOM);
        jBtEnregistrer.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jBtEnregistrerActionPerformed(evt);
            }
        });
        barPrincipale.add(jBtEnregistrer);

        jBtEnregistrerSous.setIcon(new javax.swing.ImageIcon(getClass().getResource("/Images/saveasG.png")));
        jBtEnregistrerSous.setToolTipText("Enregistrer sous ");
        jBtEnregistrerSous.setFocusable(false);
        jBtEnregistrerSous.setHorizontalTextPosition(javax.swing.SwingConstants.CENTER);
        jBtEnregistrerSous.setVerticalTextPosition(javax.swing.SwingConstants.BOTTOM);
        jBtEnregistrerSous.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jBtEnregistrerSousActionPerformed(evt);
            }
        });
        barPrincipale.add(jBtEnregistrerSous);

        jBtExporter.setIcon(new javax.swing.ImageIcon(getClass().getResource("/Images/image_exportG.png")));
        jBtExporter.setToolTipText("Exporter sous forme image");
        jBtExporter.setFocusable(false);
        jBtExporter.setHorizontalTextPosition(javax.swing.SwingConstants.CENTER);
        jBtExporter.setVerticalTextPosition(javax.swing.SwingConstants.BOTTOM);
        jBtExporter.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jBtExporterActionPerformed(evt);
            }
        });
        barPrincipale.add(jBtExporter);
        barPrincipale.add(jSeparator1);

        buttonGroup1.add(jBtSelection);
        jBtSelection.setIcon(new javax.swing.ImageIcon(getClass().getResource("/Images/main.PNG")));
        // Drawn selected at start. setSelected does not fire the action listener, so etat keeps
        // its initial value until a button is actually clicked.
        jBtSelection.setSelected(true);
        jBtSelection.setToolTipText("Mode selection");
        jBtSelection.setFocusable(false);
        jBtSelection.setHorizontalTextPosition(javax.swing.SwingConstants.CENTER);
        jBtSelection.setVerticalTextPosition(javax.swing.SwingConstants.BOTTOM);
        jBtSelection.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jBtSelectionActionPerformed(evt);
            }
        });
        barPrincipale.add(jBtSelection);

        buttonGroup1.add(jBtOperation);
        jBtOperation.setIcon(new javax.swing.ImageIcon(getClass().getResource("/Images/Operation.png")));
        jBtOperation.setToolTipText("Opération");
        jBtOperation.setFocusable(false);
        jBtOperation.setHorizontalTextPosition(javax.swing.SwingConstants.CENTER);
        jBtOperation.setVerticalTextPosition(javax.swing.SwingConstants.BOTTOM);
        jBtOperation.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jBtOperationActionPerformed(evt);
            }
        });
        barPrincipale.add(jBtOperation);

        buttonGroup1.add(jBtEvenement);
        jBtEvenement.setIcon(new javax.swing.ImageIcon(getClass().getResource("/Images/EvtInterne.png")));
        jBtEvenement.setToolTipText("Evenement");
        jBtEvenement.setFocusable(false);
        jBtEvenement.setHorizontalTextPosition(javax.swing.SwingConstants.CENTER);
        jBtEvenement.setVerticalTextPosition(javax.swing.SwingConstants.BOTTOM);
        jBtEvenement.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jBtEvenementActionPerformed(evt);
            }
        });
        barPrincipale.add(jBtEvenement);

        buttonGroup1.add(jBtLien);
        jBtLien.setIcon(new javax.swing.ImageIcon(getClass().getResource("/Images/LienMCT2.png")));
        jBtLien.setToolTipText("Lien");
        jBtLien.setFocusable(false);
        jBtLien.setHorizontalTextPosition(javax.swing.SwingConstants.CENTER);
        jBtLien.setVerticalTextPosition(javax.swing.SwingConstants.BOTTOM);
        jBtLien.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jBtLienActionPerformed(evt);
            }
        });
        barPrincipale.add(jBtLien);

        buttonGroup1.add(jBtActeur);
        jBtActeur.setIcon(new javax.swing.ImageIcon(getClass().getResource("/Images/acteur.png")));
        jBtActeur.setToolTipText("Acteur");
        jBtActeur.setFocusable(false);
        jBtActeur.setHorizontalTextPosition(javax.swing.SwingConstants.CENTER);
        jBtActeur.setVerticalTextPosition(javax.swing.SwingConstants.BOTTOM);
        jBtActeur.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jBtActeurActionPerformed(evt);
            }
        });
        barPrincipale.add(jBtActeur);
        barPrincipale.add(jSeparator3);

        buttonGroup1.add(jToggleButton6);
        jToggleButton6.setIcon(new javax.swing.ImageIcon(getClass().getResource("/Images/commentaire.png")));
        jToggleButton6.setToolTipText("Commentaire");
        jToggleButton6.setFocusable(false);
        jToggleButton6.setHorizontalTextPosition(javax.swing.SwingConstants.CENTER);
        jToggleButton6.setVerticalTextPosition(javax.swing.SwingConstants.BOTTOM);
        jToggleButton6.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jToggleButton6ActionPerformed(evt);
            }
        });
        barPrincipale.add(jToggleButton6);

        buttonGroup1.add(jToggleButton3);
        jToggleButton3.setIcon(new javax.swing.ImageIcon(getClass().getResource("/Images/cadre.png")));
        jToggleButton3.setToolTipText("Cadre");
        // Disabled and given no listener, so clicking it cannot change etat.
        jToggleButton3.setEnabled(false);
        jToggleButton3.setFocusable(false);
        jToggleButton3.setHorizontalTextPosition(javax.swing.SwingConstants.CENTER);
        jToggleButton3.setVerticalTextPosition(javax.swing.SwingConstants.BOTTOM);
        barPrincipale.add(jToggleButton3);

        buttonGroup1.add(jToggleButton16);
        jToggleButton16.setIcon(new javax.swing.ImageIcon(getClass().getResource("/Images/Cercle.png")));
        jToggleButton16.setToolTipText("Cercle");
        jToggleButton16.setEnabled(false);
        jToggleButton16.setFocusable(false);
        jToggleButton16.setHorizontalTextPosition(javax.swing.SwingConstants.CENTER);
        jToggleButton16.setVerticalTextPosition(javax.swing.SwingConstants.BOTTOM);
        barPrincipale.add(jToggleButton16);

        jToggleButton12.setIcon(new javax.swing.ImageIcon(getClass().getResource("/Images/Regle.png")));
        // Selected at start to match afficheGrille being true in the constructor.
        jToggleButton12.setSelected(true);
        jToggleButton12.setFocusable(false);
        jToggleButton12.setHorizontalTextPosition(javax.swing.SwingConstants.CENTER);
        jToggleButton12.setVerticalTextPosition(javax.swing.SwingConstants.BOTTOM);
        jToggleButton12.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jToggleButton12ActionPerformed(evt);
            }
        });
        barPrincipale.add(jToggleButton12);

        BarExtra.setFloatable(false);
        BarExtra.setRollover(true);

        buttonGroup1.add(jToggleButton4);
        jToggleButton4.setIcon(new javax.swing.ImageIcon(getClass().getResource("/Images/humain.png")));
        jToggleButton4.setToolTipText("Humain");
        jToggleButton4.setFocusable(false);
        jToggleButton4.setHorizontalTextPosition(javax.swing.SwingConstants.CENTER);
        jToggleButton4.setVerticalTextPosition(javax.swing.SwingConstants.BOTTOM);
        jToggleButton4.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jToggleButton4ActionPerformed(evt);
            }
        });
        BarExtra.add(jToggleButton4);
        BarExtra.add(jSeparator5);

        buttonGroup1.add(jToggleButton7);
        jToggleButton7.setIcon(new javax.swing.ImageIcon(getClass().getResource("/Images/CourrierPostal.png")));
        jToggleButton7.setToolTipText("Courrier");
        jToggleButton7.setFocusable(false);
        jToggleButton7.setHorizontalTextPosition(javax.swing.SwingConstants.CENTER);
        jToggleButton7.setVerticalTextPosition(javax.swing.SwingConstants.BOTTOM);
        jToggleButton7.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jToggleButton7ActionPerformed(evt);
            }
        });
        BarExtra.add(jToggleButton7);

        buttonGroup1.add(jToggleButton8);
        jToggleButton8.setIcon(new javax.swing.ImageIcon(getClass().getResource("/Images/document.png")));
        jToggleButton8.setToolTipText("Document");
        jToggleButton8.setFocusable(false);
        jToggleButton8.setHorizontalTextPosition(javax.swing.SwingConstants.CENTER);
        jToggleButton8.setVerticalTextPosition(javax.swing.SwingConstants.BOTTOM);
        jToggleButton8.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jToggleButton8ActionPerformed(evt);
            }
        });
        BarExtra.add(jToggleButton8);

        buttonGroup1.add(jToggleButton9);
        jToggleButton9.setIcon(new javax.swing.ImageIcon(getClass().getResource("/Images/rapport.png")));
        jToggleButton9.setToolTipText("Dossier");
        jToggleButton9.setFocusable(false);
        jToggleButton9.setHorizontalTextPosition(javax.swing.SwingConstants.CENTER);
        jToggleButton9.setVerticalTextPosition(javax.swing.SwingConstants.BOTTOM);
        jToggleButton9.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jToggleButton9ActionPerformed(evt);
            }
        });
        BarExtra.add(jToggleButton9);
        BarExtra.add(jSeparator4);

        buttonGroup1.add(jToggleButton10);
        jToggleButton10.setIcon(new javax.swing.ImageIcon(getClass().getResource("/Images/Tel.png")));
        jToggleButton10.setToolTipText("Téléphone");
        jToggleButton10.setFocusable(false);
        jToggleButton10.setHorizontalTextPosition(javax.swing.SwingConstants.CENTER);
        jToggleButton10.setVerticalTextPosition(javax.swing.SwingConstants.BOTTOM);
        jToggleButton10.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jToggleButton10ActionPerformed(evt);
            }
        });
        BarExtra.add(jToggleButton10);

        buttonGroup1.add(jToggleButton20);
        jToggleButton20.setIcon(new javax.swing.ImageIcon(getClass().getResource("/Images/fax2.png")));
        jToggleButton20.setToolTipText("Fax");
        jToggleButton20.setFocusable(false);
        jToggleButton20.setHorizontalTextPosition(javax.swing.SwingConstants.CENTER);
        jToggleButton20.setVerticalTextPosition(javax.swing.SwingConstants.BOTTOM);
        jToggleButton20.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jToggleButton20ActionPerformed(evt);
            }
        });
        BarExtra.add(jToggleButton20);

        buttonGroup1.add(jToggleButton15);
        jToggleButton15.setIcon(new javax.swing.ImageIcon(getClass().getResource("/Images/TelPortable.png")));
        jToggleButton15.setToolTipText("Téléphone portable, SMS,...");
        jToggleButton15.setFocusable(false);
        jToggleButton15.setHorizontalTextPosition(javax.swing.SwingConstants.CENTER);
        jToggleButton15.setVerticalTextPosition(javax.swing.SwingConstants.BOTTOM);
        jToggleButton15.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jToggleButton15ActionPerformed(evt);
            }
        });
        BarExtra.add(jToggleButton15);
        BarExtra.add(jSeparator2);

        buttonGroup1.add(jToggleButton14);
        jToggleButton14.setIcon(new javax.swing.ImageIcon(getClass().getResource("/Images/reseauLocal.png")));
        jToggleButton14.setToolTipText("Télétraitement");
        jToggleButton14.setFocusable(false);
        jToggleButton14.setHorizontalTextPosition(javax.swing.SwingConstants.CENTER);
        jToggleButton14.setVerticalTextPosition(javax.swing.SwingConstants.BOTTOM);
        jToggleButton14.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jToggleButton14ActionPerformed(evt);
            }
        });
        BarExtra.add(jToggleButton14);

        buttonGroup1.add(jToggleButton19);
        jToggleButton19.setIcon(new javax.swing.ImageIcon(getClass().getResource("/Images/DB.png")));
        jToggleButton19.setToolTipText("Base de données");
        jToggleButton19.setFocusable(false);
        jToggleButton19.setHorizontalTextPosition(javax.swing.SwingConstants.CENTER);
        jToggleButton19.setVerticalTextPosition(javax.swing.SwingConstants.BOTTOM);
        jToggleButton19.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jToggleButton19ActionPerformed(evt);
            }
        });
        BarExtra.add(jToggleButton19);

        buttonGroup1.add(jToggleButton11);
        jToggleButton11.setIcon(new javax.swing.ImageIcon(getClass().getResource("/Images/mail.png")));
        jToggleButton11.setToolTipText("eMail");
        jToggleButton11.setFocusable(false);
        jToggleButton11.setHorizontalTextPosition(javax.swing.SwingConstants.CENTER);
        jToggleButton11.setVerticalTextPosition(javax.swing.SwingConstants.BOTTOM);
        jToggleButton11.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jToggleButton11ActionPerformed(evt);
            }
        });
        BarExtra.add(jToggleButton11);

        // Both bars stretch to the full width, preferred 586 and growing up to Short.MAX_VALUE.
        // Vertically each bar keeps its preferred height. The gap between them takes any extra
        // height, which pushes BarExtra to the bottom edge.
        javax.swing.GroupLayout layout = new javax.swing.GroupLayout(this);
        this.setLayout(layout);
        layout.setHorizontalGroup(
            layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addComponent(barPrincipale, javax.swing.GroupLayout.DEFAULT_SIZE, 586, Short.MAX_VALUE)
            .addComponent(BarExtra, javax.swing.GroupLayout.DEFAULT_SIZE, 586, Short.MAX_VALUE)
        );
        layout.setVerticalGroup(
            layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addComponent(barPrincipale, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                .addComponent(BarExtra, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE))
        );
    }

    /**
     * Each mode handler stores one fixed string. Whatever reads getEtat compares against these
     * exact values, so changing one means changing its readers too.
     */
    private void jBtOperationActionPerformed(java.awt.event.ActionEvent evt) {
        setEtat("OPERATION");
    }

    private void jBtEvenementActionPerformed(java.awt.event.ActionEvent evt) {
        
        this.setEtat("EVENEMENT");
    }

    private void jToggleButton4ActionPerformed(java.awt.event.ActionEvent evt) {
        setEtat("HUMAIN");
    }

    private void jBtSelectionActionPerformed(java.awt.event.ActionEvent evt) {
        setEtat("SELECTION");
    }

    private void jToggleButton6ActionPerformed(java.awt.event.ActionEvent evt) {
        setEtat("COMMENTAIRE");
    }

    /**
     * Starts an empty diagram. An unmodified diagram is cleared at once. A modified one first asks
     * whether to save. "No" discards the changes. "Yes" saves, either to the known file or through
     * a save dialog. Cancelling the save dialog, or refusing to overwrite an existing file, leaves
     * the page untouched.
     */
    private void jBtNewActionPerformed(java.awt.event.ActionEvent evt) {

        if(!frm.isModifier())
        {
            frm.getPage().effacerAll();
            frm.getPage().repaint() ;
            frm.setCheminFichier("");
            frm.setNomFichier("");
            frm.setTitle("JMCT : "+frm.getNomFichier());
            frm.setModifier(false);
        }
        else 
        {
            if(JOptionPane.showConfirmDialog(frm, "Voulez vous enregistrer les modifications ?", "Modification ", JOptionPane.YES_NO_OPTION)==JOptionPane.YES_OPTION)
            {
                // An empty path means the diagram was never saved, so a target file must be chosen
                // first.
                if(frm.getCheminFichier().length()==0)
                {
                    JFileChooser fileCh=new JFileChooser(); 
                    FileNameExtensionFilter  filtre=new FileNameExtensionFilter("Fichier MCT","mct");
                    fileCh.setFileFilter(filtre);
                    if(fileCh.showSaveDialog(frm)==JFileChooser.APPROVE_OPTION)
                    {
                        File fil=new File(fileCh.getSelectedFile().getAbsolutePath());
                        String nomFile=fileCh.getSelectedFile().getAbsolutePath();
                        // Writing over an existing file needs a second confirmation. Only a "yes"
                        // there leads to saving and clearing.
                        if(!fil.exists())
                        {
                            frm.sauvegarderFlux(nomFile);
                            frm.getPage().effacerAll();
                            frm.getPage().repaint() ;
                            // Every clearing branch resets both path and name to "". This gives
                            // the title "JMCT : ", and the next save asks for a file again.
                            frm.setCheminFichier("");
                            frm.setNomFichier("");
                            frm.setTitle("JMCT : "+frm.getNomFichier());
                            frm.setModifier(false);
                        }
                        else{
                            if(JOptionPane.showConfirmDialog(frm, "Le fichier existe.\n Voulez vous le remplacer ?", "Modification ", JOptionPane.YES_NO_OPTION)==JOptionPane.YES_OPTION)
                            {
                                frm.sauvegarderFlux(nomFile);
                                frm.getPage().effacerAll();
                                frm.getPage().repaint() ;
                                frm.setCheminFichier("");
                                frm.setNomFichier("");
                                frm.setTitle("JMCT : "+frm.getNomFichier());
                                frm.setModifier(false);
                            }
                        }
                    }
                }
                else
                {
                    
                    // The path is already known, so the diagram is saved under the current name
                    // without any dialog.
                    frm.sauvegarderFlux(frm.getNomFichier());
                    frm.getPage().effacerAll();
                    frm.getPage().repaint() ;
                    frm.setCheminFichier("");
                    frm.setNomFichier("");
                    frm.setTitle("JMCT : "+frm.getNomFichier());
                    frm.setModifier(false);
                }
            }
            else{
                // "No" answer: the changes are dropped and the page is cleared without saving.
                frm.getPage().effacerAll();
                frm.getPage().repaint() ;
                frm.setNomFichier("");
                frm.setCheminFichier("");
                frm.setTitle("JMCT : "+frm.getNomFichier());
                frm.setModifier(false);
            }
        }
        
    }

    private void jToggleButton14ActionPerformed(java.awt.event.ActionEvent evt) {
        setEtat("RESEAU");
    }

    private void jToggleButton8ActionPerformed(java.awt.event.ActionEvent evt) {
        setEtat("DOCUMENT");
    }

    private void jToggleButton9ActionPerformed(java.awt.event.ActionEvent evt) {
        setEtat("DOSSIER");
    }

    private void jToggleButton7ActionPerformed(java.awt.event.ActionEvent evt) {
        setEtat("COURRIER");
    }

    private void jToggleButton15ActionPerformed(java.awt.event.ActionEvent evt) {
        setEtat("TELPORTABLE");
    }

    private void jToggleButton11ActionPerformed(java.awt.event.ActionEvent evt) {
        setEtat("MAIL");
    }

    private void jBtActeurActionPerformed(java.awt.event.ActionEvent evt) {
        setEtat("ACTEUR");
    }

    private void jToggleButton10ActionPerformed(java.awt.event.ActionEvent evt) {
        setEtat("TEL");
    }

    private void jBtLienActionPerformed(java.awt.event.ActionEvent evt) {
        setEtat("LIEN");
    }

    private void jToggleButton20ActionPerformed(java.awt.event.ActionEvent evt) {
        setEtat("FAX");
    }

    private void jToggleButton19ActionPerformed(java.awt.event.ActionEvent evt) {
         setEtat("BDD");
    }

    // Affiche ou masque la grille de la page
    private void jToggleButton12ActionPerformed(java.awt.event.ActionEvent evt) {
        afficheGrille=!afficheGrille;
        // Repaint so the page is redrawn with the new flag value right away.
        this.getPage().repaint();
    }

    /**
     * Before opening, a modified diagram triggers the same save prompt as "Nouveau". The file
     * chooser for opening follows that block, whatever the answer to the prompt.
     */
    private void jBtOuvrirActionPerformed(java.awt.event.ActionEvent evt) {
         if(frm.isModifier())
        { 
            if(JOptionPane.showConfirmDialog(frm, "Voulez vous enregistrer les modification ?", "Ouvrir ", JOptionPane.YES_NO_OPTION)==JOptionPane.YES_OPTION)
            {
                if(frm.getCheminFichier().length()==0)
                {
                    JFileChooser fileCh=new JFileChooser(); 
                    FileNameExtensionFilter  filtre=new FileNameExtensionFilter("Fichier MCT","mct");
                    fileCh.setFileFilter(filtre);
                    if(fileCh.showSaveDialog(frm)==JFileChooser.APPROVE_OPTION)
                    {
                        File fil=new File(fileCh.getSelectedFile().getAbsolutePath());
                        String nomFile=fileCh.getSelectedFile().getAbsolutePath();
                        if(!fil.exists())
                        {
                            frm.sauvegarderFlux(nomFile);
                            frm.getPage().effacerAll();
                            frm.getPage().repaint() ;
                            frm.setCheminFichier("");
                            frm.setNomFichier("");
                            frm.setTitle("JMCT : "+frm.getNomFichier());
                            frm.setModifier(false);
                        }
                        else{
                            if(JOptionPane.showConfirmDialog(frm, "Le fichier existe.\n Voulez vous le remplacer ?", "Modification ", JOptionPane.YES_NO_OPTION)==JOptionPane.YES_OPTION)
                            {
                                frm.sauvegarderFlux(nomFile);
                                frm.getPage().effacerAll();
                                frm.getPage().repaint() ;
                                frm.setCheminFichier("");
                                frm.setNomFichier("");
                                frm.setTitle("JMCT : "+frm.getNomFichier());
                                frm.setModifier(false);
                            }
                        }
                    }
                }
                else
                {
                    frm.sauvegarderFlux(frm.getNomFichier());
                    frm.getPage().effacerAll();
                    frm.getPage().repaint() ;
                    frm.setCheminFichier("");
                    frm.setNomFichier("");
                    // This title has no space after the colon, unlike the other branches.
                    frm.setTitle("JMCT :"+frm.getNomFichier());
                    frm.setModifier(false);
                } 
            }
        }
         
       
        // The chooser filter only narrows what is listed. A name typed by hand can point to any
        // file, which is why existence is checked below.
        JFileChooser fileCh=new JFileChooser(); 
        FileNameExtensionFilter  filtre=new FileNameExtensionFilter("Fichier MCT","mct");
        fileCh.setFileFilter(filtre);
        if(fileCh.showOpenDialog(frm)==JFileChooser.APPROVE_OPTION)
        {
            File fil=new File(fileCh.getSelectedFile().getAbsolutePath());
            // The open dialog accepts a typed name that does not exist. In that case nothing is
            // loaded and a message is shown instead.
            if(fil.exists())
            {
                String nomFile=fileCh.getSelectedFile().getAbsolutePath();
                // Loading is handed to ThreadOuvrir with the frame and the absolute path. Title,
                // name and modified flag are not touched here.
                new ThreadOuvrir(frm, nomFile).execute();
            }
            else
            {
                JOptionPane.showMessageDialog(frm, "Le fichier n'existe pas ");
            }
        }
        
    }

    /**
     * Saving is keyed on an empty name. The first save asks for a file. Once the absolute path is
     * stored as the name, later saves write there silently without a dialog.
     */
    private void jBtEnregistrerActionPerformed(java.awt.event.ActionEvent evt) {
    
        if(frm.getNomFichier().length()==0)
        {
            JFileChooser fileCh=new JFileChooser(); 
            FileNameExtensionFilter  filtre=new FileNameExtensionFilter("Fichier MCT","mct");
            fileCh.setFileFilter(filtre);
            if(fileCh.showSaveDialog(frm)==JFileChooser.APPROVE_OPTION)
            {
                File fil=new File(fileCh.getSelectedFile().getAbsolutePath());
                // The chosen path is used exactly as typed. No ".mct" extension is added by this
                // code.
                if(!fil.exists())
                {
                    String nomFile=fileCh.getSelectedFile().getAbsolutePath();
                    frm.sauvegarderFlux(nomFile);
                    frm.setNomFichier(nomFile);
                    frm.setTitle("JMCT : "+frm.getNomFichier());
                    frm.setModifier(false);
                }
                else {
                    // Overwriting needs a yes. Refusing leaves the name unchanged, so the diagram
                    // stays marked as modified.
                    if(JOptionPane.showConfirmDialog(frm, "Le fichier existe.\n Voulez vous le remplacer ?", "Modification ", JOptionPane.YES_NO_OPTION)==JOptionPane.YES_OPTION)
                    {
                        frm.sauvegarderFlux(fileCh.getSelectedFile().getAbsolutePath());
                        frm.setNomFichier(fileCh.getSelectedFile().getAbsolutePath());
                        frm.setTitle("JMCT : "+frm.getNomFichier());
                        frm.setModifier(false);
                    }
                }  
            }
        }
        else
        {
            frm.sauvegarderFlux(frm.getNomFichier());
            frm.setTitle("JMCT : "+frm.getNomFichier());
            frm.setModifier(false);
        }
    }

    /**
     * Always asks for a target, even when a name is already known. On success the new path becomes
     * the current name, so later plain saves go there.
     */
    private void jBtEnregistrerSousActionPerformed(java.awt.event.ActionEvent evt) {
         
        JFileChooser fileCh=new JFileChooser(); 
        FileNameExtensionFilter  filtre=new FileNameExtensionFilter("Fichier MCT","mct");
        fileCh.setFileFilter(filtre);
        if(fileCh.showSaveDialog(frm)==JFileChooser.APPROVE_OPTION)
        {
            File fil=new File(fileCh.getSelectedFile().getAbsolutePath());
            if(!fil.exists())
            {
                String nomFile=fileCh.getSelectedFile().getAbsolutePath();
                frm.sauvegarderFlux(nomFile);
                frm.setNomFichier(nomFile);
                frm.setTitle("JMCT : "+frm.getNomFichier());
                frm.setModifier(false);
            }
            else {
                if(JOptionPane.showConfirmDialog(frm, "Le fichier existe.\n Voulez vous le remplacer ?", "Modification ", JOptionPane.YES_NO_OPTION)==JOptionPane.YES_OPTION)
                {
                    frm.sauvegarderFlux(fileCh.getSelectedFile().getAbsolutePath());
                    frm.setNomFichier(fileCh.getSelectedFile().getAbsolutePath());
                    frm.setTitle("JMCT : "+frm.getNomFichier());
                    frm.setModifier(false);
                }
            }  
        }
    }

    /**
     * Exports the page held in the page field as an image. The filter accepts jpg, jpeg and png.
     * The path is passed as typed, with no existence check and no overwrite prompt here, unlike
     * the save actions.
     */
    private void jBtExporterActionPerformed(java.awt.event.ActionEvent evt) {
        JFileChooser fileCh=new JFileChooser(); 
        FileNameExtensionFilter  filtre=new FileNameExtensionFilter("Fichier JPEG","jpg","jpeg","png");
        fileCh.setFileFilter(filtre);
        // The dialog is parented to this panel rather than to the frame.
        if(fileCh.showSaveDialog(this)==JFileChooser.APPROVE_OPTION)
        {
            File fil=new File(fileCh.getSelectedFile().getAbsolutePath());
            String nomFile=fileCh.getSelectedFile().getAbsolutePath();
            Parametre.exporteImageFlux(page, nomFile);
        }
    }


    private javax.swing.JToolBar BarExtra;
    private javax.swing.JToolBar barPrincipale;
    private javax.swing.ButtonGroup buttonGroup1;
    private javax.swing.JToggleButton jBtActeur;
    private javax.swing.JButton jBtEnregistrer;
    private javax.swing.JButton jBtEnregistrerSous;
    private javax.swing.JToggleButton jBtEvenement;
    private javax.swing.JButton jBtExporter;
    private javax.swing.JToggleButton jBtLien;
    private javax.swing.JButton jBtNew;
    private javax.swing.JToggleButton jBtOperation;
    private javax.swing.JButton jBtOuvrir;
    private javax.swing.JToggleButton jBtSelection;
    private javax.swing.JToolBar.Separator jSeparator1;
    private javax.swing.JToolBar.Separator jSeparator2;
    private javax.swing.JToolBar.Separator jSeparator3;
    private javax.swing.JToolBar.Separator jSeparator4;
    private javax.swing.JToolBar.Separator jSeparator5;
    private javax.swing.JToggleButton jToggleButton10;
    private javax.swing.JToggleButton jToggleButton11;
    private javax.swing.JToggleButton jToggleButton12;
    private javax.swing.JToggleButton jToggleButton14;
    private javax.swing.JToggleButton jToggleButton15;
    private javax.swing.JToggleButton jToggleButton16;
    private javax.swing.JToggleButton jToggleButton19;
    private javax.swing.JToggleButton jToggleButton20;
    private javax.swing.JToggleButton jToggleButton3;
    private javax.swing.JToggleButton jToggleButton4;
    private javax.swing.JToggleButton jToggleButton6;
    private javax.swing.JToggleButton jToggleButton7;
    private javax.swing.JToggleButton jToggleButton8;
    private javax.swing.JToggleButton jToggleButton9;
}
