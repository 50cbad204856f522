/*
 * Builds the editor's two toolbars and turns their clicks into either a drawing mode or a file
 * action on the main Jmct window. Each mode toggle stores a Parametre constant in etat, and other
 * code reads it back through getEtat. The file buttons work through the window's state:
 * isModifier, getNomFichier, getCheminFichier and sauvegarderFlux decide whether to ask before
 * discarding, where to save, and what to show in the title. Opening is handed to ThreadOuvrir, and
 * image export to Parametre.exporteImageFlux with the page held here. The grid button only flips a
 * flag and repaints the page.
 */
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
 * A panel holding two stacked toolbars, with handlers that act on the PageMCT passed in and on the
 * Jmct frame. Nothing here runs until Swing delivers a click, so every handler runs on the event
 * thread.
 */
public class BarOutil extends javax.swing.JPanel {
    
    /**
     * The current tool mode as one of the Parametre E_ constants, replaced whole on each mode
     * click and never combined with another.
     */
    private String etat;
    /**
     * The page used by the grid toggle and by image export. The new, open and save handlers use
     * frm.getPage() instead, so replacing this field with setPage changes only those first two.
     */
    private PageMCT page;
    /**
     * Flipped by jBtGrille rather than read from it. The flag and the button only stay in
     * step while nothing else changes either one.
     */
    private boolean afficheGrille;
    
    /**
     * The owning window, which holds the file name, the path, the modified flag and the page
     * cleared by New and Open.
     */
    private Jmct frm;
    
    /**
     * Both arguments are stored after initComponents has run, which is safe because initComponents
     * only registers listeners and calls neither handler.
     */
    public BarOutil(PageMCT page,Jmct frm) {
        initComponents();
        this.page=page;
        this.frm=frm;
        // The mode starts at Parametre.E_RIEN and changes only through setEtat, which every
        // enabled mode handler calls.
        etat=Parametre.E_RIEN;
        // Starts true to match jBtGrille, which initComponents creates already selected.
        afficheGrille=true;
    }

    /**
     * Sets the mode without touching any button, so the selected toggle and etat can differ when
     * this is called from outside.
     */
    public void setEtat(String etat) {
        this.etat = etat;
    }

    /**
     * Returns whichever constant the last mode click or setEtat call stored, or Parametre.E_RIEN
     * if neither has happened yet.
     */
    public String getEtat() {
        return etat;
    }

    /**
     * Replaces the page that export and grid repaints act on. The file handlers keep using
     * frm.getPage() whatever is passed here.
     */
    public void setPage(PageMCT page) {
        this.page = page;
    }
    
    /**
     * Returns the second toolbar, the one with the human, document, communication and storage
     * tools.
     */
    public JToolBar getBarExtra(){
        return BarExtra;
    }

    public PageMCT getPage() {
        return page;
    }
    
    /**
     * Reports the grid flag that jBtGrilleActionPerformed flips.
     */
    public boolean isAfficheGrille() {
        return afficheGrille;
    }

    /**
     * Exposes a mode toggle so outside code can select it. In Swing, setSelected on a toggle fires
     * no ActionEvent, so the matching setEtat call must be made separately or etat will not
     * follow.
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
    
    

    /**
     * Returns the first toolbar, which holds the file buttons, the main mode toggles and the grid
     * switch.
     */
    public JToolBar getBarPrincipale() {
        return barPrincipale;
    }
    
    

   

    /**
     * Builds both toolbars. Every mode toggle added to buttonGroup1 becomes mutually exclusive
     * with the others, across both bars. jBtGrille stays out of the group because it is an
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
        jBtCommentaire = new javax.swing.JToggleButton();
        jBtCadre = new javax.swing.JToggleButton();
        jBtCercle = new javax.swing.JToggleButton();
        jBtGrille = new javax.swing.JToggleButton();
        BarExtra = new javax.swing.JToolBar();
        jBtHumain = new javax.swing.JToggleButton();
        jSeparator5 = new javax.swing.JToolBar.Separator();
        jBtCourrier = new javax.swing.JToggleButton();
        jBtDocument = new javax.swing.JToggleButton();
        jBtDossier = new javax.swing.JToggleButton();
        jSeparator4 = new javax.swing.JToolBar.Separator();
        jBtTel = new javax.swing.JToggleButton();
        jBtFax = new javax.swing.JToggleButton();
        jBtTelPortable = new javax.swing.JToggleButton();
        jSeparator2 = new javax.swing.JToolBar.Separator();
        jBtReseau = new javax.swing.JToggleButton();
        jBtBdd = new javax.swing.JToggleButton();
        jBtMail = new javax.swing.JToggleButton();

        setAutoscrolls(true);

        // The white background applies to the first bar only. BarExtra keeps its look-and-feel
        // default.
        barPrincipale.setBackground(new java.awt.Color(255, 255, 255));
        barPrincipale.setFloatable(false);
        barPrincipale.setRollover(true);
        barPrincipale.setAutoscrolls(true);

        // getResource looks the icon up on the classpath, so each image must sit under /Images
        // inside the packaged resources or the ImageIcon is built from a null URL.
        jBtNew.setIcon(new javax.swing.ImageIcon(getClass().getResource("/Images/newG.png")));
        jBtNew.setToolTipText("Nouveau MCT");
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

        // Joining the group before the button is configured makes no difference. What matters is
        // that every mode toggle shares this one group.
        buttonGroup1.add(jBtSelection);
        jBtSelection.setIcon(new javax.swing.ImageIcon(getClass().getResource("/Images/main.PNG")));
        // Selection is the only group member selected at start, so the group begins with exactly
        // one pressed mode.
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

        // Comment mode sits after the separator but is still in the same exclusive group as the
        // modes before it.
        buttonGroup1.add(jBtCommentaire);
        jBtCommentaire.setIcon(new javax.swing.ImageIcon(getClass().getResource("/Images/commentaire.png")));
        jBtCommentaire.setToolTipText("Commentaire");
        jBtCommentaire.setFocusable(false);
        jBtCommentaire.setHorizontalTextPosition(javax.swing.SwingConstants.CENTER);
        jBtCommentaire.setVerticalTextPosition(javax.swing.SwingConstants.BOTTOM);
        jBtCommentaire.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jBtCommentaireActionPerformed(evt);
            }
        });
        barPrincipale.add(jBtCommentaire);

        // The frame and circle toggles join the group but are disabled and get no listener, so
        // they can never be pressed or change etat.
        buttonGroup1.add(jBtCadre);
        jBtCadre.setIcon(new javax.swing.ImageIcon(getClass().getResource("/Images/cadre.png")));
        jBtCadre.setToolTipText("Cadre");
        jBtCadre.setEnabled(false);
        jBtCadre.setFocusable(false);
        jBtCadre.setHorizontalTextPosition(javax.swing.SwingConstants.CENTER);
        jBtCadre.setVerticalTextPosition(javax.swing.SwingConstants.BOTTOM);
        barPrincipale.add(jBtCadre);

        buttonGroup1.add(jBtCercle);
        jBtCercle.setIcon(new javax.swing.ImageIcon(getClass().getResource("/Images/Cercle.png")));
        jBtCercle.setToolTipText("Cercle");
        jBtCercle.setEnabled(false);
        jBtCercle.setFocusable(false);
        jBtCercle.setHorizontalTextPosition(javax.swing.SwingConstants.CENTER);
        jBtCercle.setVerticalTextPosition(javax.swing.SwingConstants.BOTTOM);
        barPrincipale.add(jBtCercle);

        // The grid toggle has no tooltip and is not added to buttonGroup1, so pressing a mode
        // button never changes its state.
        jBtGrille.setIcon(new javax.swing.ImageIcon(getClass().getResource("/Images/Regle.png")));
        jBtGrille.setSelected(true);
        jBtGrille.setFocusable(false);
        jBtGrille.setHorizontalTextPosition(javax.swing.SwingConstants.CENTER);
        jBtGrille.setVerticalTextPosition(javax.swing.SwingConstants.BOTTOM);
        jBtGrille.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jBtGrilleActionPerformed(evt);
            }
        });
        barPrincipale.add(jBtGrille);

        // BarExtra is not floatable either, so both bars stay fixed inside this panel's layout.
        BarExtra.setFloatable(false);
        BarExtra.setRollover(true);

        // The first button on the second bar joins the same group, so picking it releases any mode
        // pressed on the first bar.
        buttonGroup1.add(jBtHumain);
        jBtHumain.setIcon(new javax.swing.ImageIcon(getClass().getResource("/Images/humain.png")));
        jBtHumain.setToolTipText("Humain");
        jBtHumain.setFocusable(false);
        jBtHumain.setHorizontalTextPosition(javax.swing.SwingConstants.CENTER);
        jBtHumain.setVerticalTextPosition(javax.swing.SwingConstants.BOTTOM);
        jBtHumain.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jBtHumainActionPerformed(evt);
            }
        });
        BarExtra.add(jBtHumain);
        BarExtra.add(jSeparator5);

        buttonGroup1.add(jBtCourrier);
        jBtCourrier.setIcon(new javax.swing.ImageIcon(getClass().getResource("/Images/CourrierPostal.png")));
        jBtCourrier.setToolTipText("Courrier");
        jBtCourrier.setFocusable(false);
        jBtCourrier.setHorizontalTextPosition(javax.swing.SwingConstants.CENTER);
        jBtCourrier.setVerticalTextPosition(javax.swing.SwingConstants.BOTTOM);
        jBtCourrier.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jBtCourrierActionPerformed(evt);
            }
        });
        BarExtra.add(jBtCourrier);

        buttonGroup1.add(jBtDocument);
        jBtDocument.setIcon(new javax.swing.ImageIcon(getClass().getResource("/Images/document.png")));
        jBtDocument.setToolTipText("Document");
        jBtDocument.setFocusable(false);
        jBtDocument.setHorizontalTextPosition(javax.swing.SwingConstants.CENTER);
        jBtDocument.setVerticalTextPosition(javax.swing.SwingConstants.BOTTOM);
        jBtDocument.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jBtDocumentActionPerformed(evt);
            }
        });
        BarExtra.add(jBtDocument);

        buttonGroup1.add(jBtDossier);
        jBtDossier.setIcon(new javax.swing.ImageIcon(getClass().getResource("/Images/rapport.png")));
        jBtDossier.setToolTipText("Dossier");
        jBtDossier.setFocusable(false);
        jBtDossier.setHorizontalTextPosition(javax.swing.SwingConstants.CENTER);
        jBtDossier.setVerticalTextPosition(javax.swing.SwingConstants.BOTTOM);
        jBtDossier.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jBtDossierActionPerformed(evt);
            }
        });
        BarExtra.add(jBtDossier);
        BarExtra.add(jSeparator4);

        buttonGroup1.add(jBtTel);
        jBtTel.setIcon(new javax.swing.ImageIcon(getClass().getResource("/Images/Tel.png")));
        jBtTel.setToolTipText("Téléphone");
        jBtTel.setFocusable(false);
        jBtTel.setHorizontalTextPosition(javax.swing.SwingConstants.CENTER);
        jBtTel.setVerticalTextPosition(javax.swing.SwingConstants.BOTTOM);
        jBtTel.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jBtTelActionPerformed(evt);
            }
        });
        BarExtra.add(jBtTel);

        buttonGroup1.add(jBtFax);
        jBtFax.setIcon(new javax.swing.ImageIcon(getClass().getResource("/Images/fax2.png")));
        jBtFax.setToolTipText("Fax");
        jBtFax.setFocusable(false);
        jBtFax.setHorizontalTextPosition(javax.swing.SwingConstants.CENTER);
        jBtFax.setVerticalTextPosition(javax.swing.SwingConstants.BOTTOM);
        jBtFax.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jBtFaxActionPerformed(evt);
            }
        });
        BarExtra.add(jBtFax);

        buttonGroup1.add(jBtTelPortable);
        jBtTelPortable.setIcon(new javax.swing.ImageIcon(getClass().getResource("/Images/TelPortable.png")));
        jBtTelPortable.setToolTipText("Téléphone portable, SMS,...");
        jBtTelPortable.setFocusable(false);
        jBtTelPortable.setHorizontalTextPosition(javax.swing.SwingConstants.CENTER);
        jBtTelPortable.setVerticalTextPosition(javax.swing.SwingConstants.BOTTOM);
        jBtTelPortable.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jBtTelPortableActionPerformed(evt);
            }
        });
        BarExtra.add(jBtTelPortable);
        BarExtra.add(jSeparator2);

        buttonGroup1.add(jBtReseau);
        jBtReseau.setIcon(new javax.swing.ImageIcon(getClass().getResource("/Images/reseauLocal.png")));
        jBtReseau.setToolTipText("Télétraitement");
        jBtReseau.setFocusable(false);
        jBtReseau.setHorizontalTextPosition(javax.swing.SwingConstants.CENTER);
        jBtReseau.setVerticalTextPosition(javax.swing.SwingConstants.BOTTOM);
        jBtReseau.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jBtReseauActionPerformed(evt);
            }
        });
        BarExtra.add(jBtReseau);

        buttonGroup1.add(jBtBdd);
        jBtBdd.setIcon(new javax.swing.ImageIcon(getClass().getResource("/Images/DB.png")));
        jBtBdd.setToolTipText("Base de données");
        jBtBdd.setFocusable(false);
        jBtBdd.setHorizontalTextPosition(javax.swing.SwingConstants.CENTER);
        jBtBdd.setVerticalTextPosition(javax.swing.SwingConstants.BOTTOM);
        jBtBdd.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jBtBddActionPerformed(evt);
            }
        });
        BarExtra.add(jBtBdd);

        buttonGroup1.add(jBtMail);
        jBtMail.setIcon(new javax.swing.ImageIcon(getClass().getResource("/Images/mail.png")));
        jBtMail.setToolTipText("eMail");
        jBtMail.setFocusable(false);
        jBtMail.setHorizontalTextPosition(javax.swing.SwingConstants.CENTER);
        jBtMail.setVerticalTextPosition(javax.swing.SwingConstants.BOTTOM);
        jBtMail.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jBtMailActionPerformed(evt);
            }
        });
        BarExtra.add(jBtMail);

        // GroupLayout places both bars in this panel, one above the other.
        javax.swing.GroupLayout layout = new javax.swing.GroupLayout(this);
        this.setLayout(layout);
        // Horizontally both bars start at 586 pixels and may grow to Short.MAX_VALUE, so they
        // stretch to the panel's full width.
        layout.setHorizontalGroup(
            layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addComponent(barPrincipale, javax.swing.GroupLayout.DEFAULT_SIZE, 586, Short.MAX_VALUE)
            .addComponent(BarExtra, javax.swing.GroupLayout.DEFAULT_SIZE, 586, Short.MAX_VALUE)
        );
        // Vertically each bar keeps its preferred height, and the gap between them can grow
        // without limit, so extra panel height goes into the space between the two bars.
        layout.setVerticalGroup(
            layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addComponent(barPrincipale, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                .addComponent(BarExtra, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE))
        );
    }

    /**
     * Like the other mode handlers, this only records the mode. ButtonGroup has already pressed
     * this toggle and released the others before the listener runs.
     */
    private void jBtOperationActionPerformed(java.awt.event.ActionEvent evt) {
        setEtat(Parametre.E_OPERATION);
    }

    /**
     * Stores the event mode. Nothing here checks which toggle is actually selected, because the
     * group keeps that in step on a click.
     */
    private void jBtEvenementActionPerformed(java.awt.event.ActionEvent evt) {
        
        this.setEtat(Parametre.E_EVENEMENT);
    }

    /**
     * Stores the human-actor mode chosen from the second toolbar.
     */
    private void jBtHumainActionPerformed(java.awt.event.ActionEvent evt) {
        setEtat(Parametre.E_HUMAIN);
    }

    /**
     * Returns to selection mode. This is the only way etat gets E_SELECTION, since the initial
     * pressed state does not set it.
     */
    private void jBtSelectionActionPerformed(java.awt.event.ActionEvent evt) {
        setEtat(Parametre.E_SELECTION);
    }

    /**
     * Stores comment mode for the page to act on.
     */
    private void jBtCommentaireActionPerformed(java.awt.event.ActionEvent evt) {
        setEtat(Parametre.E_COMMENTAIRE);
    }

    /**
     * Clears the diagram for a new one, after an optional save. There are three outcomes: the
     * window is unmodified and the page is reset at once; the user asks to save, which happens
     * before the reset; or the user refuses and the changes are dropped.
     */
    private void jBtNewActionPerformed(java.awt.event.ActionEvent evt) {

        // The reset sequence is: clear every shape, repaint, empty both the path and the name,
        // show the title "JMCT : " followed by the now-empty name, and mark the window unmodified.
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
            // With YES_NO_OPTION, closing the dialog returns CLOSED_OPTION, which is not
            // YES_OPTION, so it takes the discard branch below just as No does.
            if(JOptionPane.showConfirmDialog(frm, "Voulez vous enregistrer les modifications ?", "Modification ", JOptionPane.YES_NO_OPTION)==JOptionPane.YES_OPTION)
            {
                // An empty cheminFichier is what routes the save through a file chooser. Otherwise
                // the save below writes straight to the stored name.
                if(frm.getCheminFichier().length()==0)
                {
                    // The mct filter only limits which files the dialog lists. The chosen path is
                    // used exactly as typed, and no .mct suffix is added.
                    JFileChooser fileCh=new JFileChooser(); 
                    FileNameExtensionFilter  filtre=new FileNameExtensionFilter("Fichier MCT","mct");
                    fileCh.setFileFilter(filtre);
                    // If the save dialog is cancelled, nothing is saved or cleared, and the page
                    // keeps its content and its modified flag.
                    if(fileCh.showSaveDialog(frm)==JFileChooser.APPROVE_OPTION)
                    {
                        // Builds a File only to test whether the target already exists. The save
                        // itself receives the path string.
                        File fil=new File(fileCh.getSelectedFile().getAbsolutePath());
                        String nomFile=fileCh.getSelectedFile().getAbsolutePath();
                        // A new file is written and the page reset. An existing one needs a second
                        // confirmation first.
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
                            // Answering No to the overwrite question leaves everything as it was,
                            // including the unsaved changes.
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
                    
                    // This save reuses the stored name, then performs the same reset as the other
                    // branches.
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
                // Discard branch: the page is cleared without any write. It sets the name and the
                // path in the opposite order to the other branches, which has no effect on the
                // result.
                frm.getPage().effacerAll();
                frm.getPage().repaint() ;
                frm.setNomFichier("");
                frm.setCheminFichier("");
                frm.setTitle("JMCT : "+frm.getNomFichier());
                frm.setModifier(false);
            }
        }
        
    }

    /**
     * Stores network mode. Like every mode handler on BarExtra, it shares buttonGroup1 with the
     * first bar.
     */
    private void jBtReseauActionPerformed(java.awt.event.ActionEvent evt) {
        setEtat(Parametre.E_RESEAU);
    }

    /**
     * Stores document mode.
     */
    private void jBtDocumentActionPerformed(java.awt.event.ActionEvent evt) {
        setEtat(Parametre.E_DOCUMENT);
    }

    /**
     * Stores folder mode.
     */
    private void jBtDossierActionPerformed(java.awt.event.ActionEvent evt) {
        setEtat(Parametre.E_DOSSIER);
    }

    /**
     * Stores mail-post mode.
     */
    private void jBtCourrierActionPerformed(java.awt.event.ActionEvent evt) {
        setEtat(Parametre.E_COURRIER);
    }

    /**
     * Stores mobile-phone mode.
     */
    private void jBtTelPortableActionPerformed(java.awt.event.ActionEvent evt) {
        setEtat(Parametre.E_TELPORTABLE);
    }

    /**
     * Stores e-mail mode.
     */
    private void jBtMailActionPerformed(java.awt.event.ActionEvent evt) {
        setEtat(Parametre.E_MAIL);
    }

    /**
     * Stores actor mode from the main bar.
     */
    private void jBtActeurActionPerformed(java.awt.event.ActionEvent evt) {
        setEtat(Parametre.E_ACTEUR);
    }

    /**
     * Stores telephone mode.
     */
    private void jBtTelActionPerformed(java.awt.event.ActionEvent evt) {
        setEtat(Parametre.E_TEL);
    }

    /**
     * Stores link mode. Only etat changes here, so any state for a link being drawn lives
     * elsewhere.
     */
    private void jBtLienActionPerformed(java.awt.event.ActionEvent evt) {
        setEtat(Parametre.E_LIEN);
    }

    /**
     * Stores fax mode.
     */
    private void jBtFaxActionPerformed(java.awt.event.ActionEvent evt) {
        setEtat(Parametre.E_FAX);
    }

    private void jBtBddActionPerformed(java.awt.event.ActionEvent evt) {
         // Stores database mode, the last toggle on BarExtra.
         setEtat(Parametre.E_BDD);
    }

    // Affiche ou masque la grille de la page
    private void jBtGrilleActionPerformed(java.awt.event.ActionEvent evt) {
        // Each click inverts the flag once, so two clicks restore it. For example, true after
        // construction, false after one click, true after two.
        afficheGrille=!afficheGrille;
        // Repainting makes the change visible. The new value reaches other code only when it calls
        // isAfficheGrille.
        this.getPage().repaint();
    }

    /**
     * Offers to save pending changes, then always shows an open dialog. If the window is
     * unmodified, or the user declines the save, the code goes straight to the open dialog without
     * clearing the page.
     */
    private void jBtOuvrirActionPerformed(java.awt.event.ActionEvent evt) {
         if(frm.isModifier())
        { 
            // Closing this dialog counts as No, like in the New handler, so the code skips the
            // save and moves on to the open dialog.
            if(JOptionPane.showConfirmDialog(frm, "Voulez vous enregistrer les modification ?", "Ouvrir ", JOptionPane.YES_NO_OPTION)==JOptionPane.YES_OPTION)
            {
                // The save branches match jBtNewActionPerformed: a chooser when there is no path,
                // an overwrite check, then a reset of the page, the path, the name, the title and
                // the modified flag.
                if(frm.getCheminFichier().length()==0)
                {
                    JFileChooser fileCh=new JFileChooser(); 
                    FileNameExtensionFilter  filtre=new FileNameExtensionFilter("Fichier MCT","mct");
                    fileCh.setFileFilter(filtre);
                    // Cancelling this save dialog skips the save but still reaches the open dialog
                    // below.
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
                    // A path is already known, so this saves under the stored name and resets. The
                    // title here has no space after the colon, unlike the other branches.
                    frm.sauvegarderFlux(frm.getNomFichier());
                    frm.getPage().effacerAll();
                    frm.getPage().repaint() ;
                    frm.setCheminFichier("");
                    frm.setNomFichier("");
                    frm.setTitle("JMCT :"+frm.getNomFichier());
                    frm.setModifier(false);
                } 
            }
        }
         
       
        // A fresh chooser with the same mct filter, this time shown as an open dialog.
        JFileChooser fileCh=new JFileChooser(); 
        FileNameExtensionFilter  filtre=new FileNameExtensionFilter("Fichier MCT","mct");
        fileCh.setFileFilter(filtre);
        // Cancelling does nothing further. Whatever the save step above did, such as clearing the
        // page, stays as it is.
        if(fileCh.showOpenDialog(frm)==JFileChooser.APPROVE_OPTION)
        {
            File fil=new File(fileCh.getSelectedFile().getAbsolutePath());
            // The existence check catches a name typed into the dialog that matches no file.
            if(fil.exists())
            {
                String nomFile=fileCh.getSelectedFile().getAbsolutePath();
                // The absolute path goes to ThreadOuvrir with the window, and loading is left to
                // it after execute is called.
                new ThreadOuvrir(frm, nomFile).execute();
            }
            else
            {
                // Shown when the chosen path does not exist, and nothing is loaded.
                JOptionPane.showMessageDialog(frm, "Le fichier n'existe pas ");
            }
        }
        
    }

    /**
     * Saves the diagram. It uses a chooser the first time and the remembered name after that. An
     * empty nomFichier, not cheminFichier, decides which branch runs.
     */
    private void jBtEnregistrerActionPerformed(java.awt.event.ActionEvent evt) {
    
        // Example: an unsaved diagram has an empty name, so a chooser appears. Choosing plan.mct
        // in a folder saves there and stores that absolute path as the name. The next click takes
        // the else branch and writes to the same path with no dialog.
        if(frm.getNomFichier().length()==0)
        {
            JFileChooser fileCh=new JFileChooser(); 
            FileNameExtensionFilter  filtre=new FileNameExtensionFilter("Fichier MCT","mct");
            fileCh.setFileFilter(filtre);
            // Cancelling leaves the name empty and the modified flag unchanged.
            if(fileCh.showSaveDialog(frm)==JFileChooser.APPROVE_OPTION)
            {
                File fil=new File(fileCh.getSelectedFile().getAbsolutePath());
                // A path that does not exist yet is written at once. An existing one needs
                // confirmation.
                if(!fil.exists())
                {
                    String nomFile=fileCh.getSelectedFile().getAbsolutePath();
                    frm.sauvegarderFlux(nomFile);
                    // Only nomFichier is updated here, and cheminFichier keeps whatever value it
                    // had.
                    frm.setNomFichier(nomFile);
                    frm.setTitle("JMCT : "+frm.getNomFichier());
                    frm.setModifier(false);
                }
                else {
                    // Declining keeps the current name, which is still empty, so the next save
                    // asks again.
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
            // Overwrites the remembered file without asking, refreshes the title and clears the
            // modified flag.
            frm.sauvegarderFlux(frm.getNomFichier());
            frm.setTitle("JMCT : "+frm.getNomFichier());
            frm.setModifier(false);
        }
    }

    /**
     * Always asks for a target, even when a name is already stored, using the same overwrite check
     * as Enregistrer.
     */
    private void jBtEnregistrerSousActionPerformed(java.awt.event.ActionEvent evt) {
         
        JFileChooser fileCh=new JFileChooser(); 
        FileNameExtensionFilter  filtre=new FileNameExtensionFilter("Fichier MCT","mct");
        fileCh.setFileFilter(filtre);
        // Cancelling keeps the previous name, so later plain saves still go to the old file.
        if(fileCh.showSaveDialog(frm)==JFileChooser.APPROVE_OPTION)
        {
            File fil=new File(fileCh.getSelectedFile().getAbsolutePath());
            if(!fil.exists())
            {
                String nomFile=fileCh.getSelectedFile().getAbsolutePath();
                frm.sauvegarderFlux(nomFile);
                // After this call, plain saves write to the newly chosen path.
                frm.setNomFichier(nomFile);
                frm.setTitle("JMCT : "+frm.getNomFichier());
                frm.setModifier(false);
            }
            else {
                // Declining the overwrite keeps the old name and the modified flag as they were.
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
     * Exports the page as an image file. The chooser is parented to this panel, not to the frame.
     */
    private void jBtExporterActionPerformed(java.awt.event.ActionEvent evt) {
        JFileChooser fileCh=new JFileChooser(); 
        // The filter lists jpg, jpeg and png under one description. It only affects which files
        // are listed, and the chosen path is passed on unchanged.
        FileNameExtensionFilter  filtre=new FileNameExtensionFilter("Fichier JPEG","jpg","jpeg","png");
        fileCh.setFileFilter(filtre);
        // Cancelling exports nothing. There is no existence check here, so an existing file gets
        // no overwrite prompt in this handler.
        if(fileCh.showSaveDialog(this)==JFileChooser.APPROVE_OPTION)
        {
            // Uses the page field rather than frm.getPage(), so it exports whichever page was last
            // given to the constructor or to setPage.
            Parametre.exporteImageFlux(page, fileCh.getSelectedFile().getAbsolutePath());
        }
    }


    /**
     * The second toolbar. Its toggles belong to the same exclusive group as those on
     * barPrincipale.
     */
    private javax.swing.JToolBar BarExtra;
    private javax.swing.JToolBar barPrincipale;
    /**
     * The single group behind mode exclusivity across both bars. The grid toggle is deliberately
     * not a member.
     */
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
    private javax.swing.JToggleButton jBtTel;
    private javax.swing.JToggleButton jBtMail;
    private javax.swing.JToggleButton jBtGrille;
    private javax.swing.JToggleButton jBtReseau;
    private javax.swing.JToggleButton jBtTelPortable;
    private javax.swing.JToggleButton jBtCercle;
    private javax.swing.JToggleButton jBtBdd;
    private javax.swing.JToggleButton jBtFax;
    /**
     * Kept as a field although it is disabled and has no listener.
     */
    private javax.swing.JToggleButton jBtCadre;
    private javax.swing.JToggleButton jBtHumain;
    private javax.swing.JToggleButton jBtCommentaire;
    private javax.swing.JToggleButton jBtCourrier;
    private javax.swing.JToggleButton jBtDocument;
    private javax.swing.JToggleButton jBtDossier;
}
