/*
 * Right-click menu for a PageMCT diagram page. It builds five items that all report to
 * actionPerformed, which dispatches on each item's command string. Propriete opens an edit form
 * for whatever is currently selected on the page. Supprimer asks for confirmation and then hands
 * deletion to the page. Chercher opens a search dialog and scrolls to and selects the chosen
 * component. Copier and Coller start disabled.
 */
package MenuPop;

import formes.FormeActeur;
import formes.FormeCommentaire;
import formes.FormeEvenement;
import formes.FormeLien;
import formes.FormeLienCommentaire;
import formes.FormeOperation;
import formes.FormeRecherche;
import formes.FormeRegle;
import formes.PageMCT;

import ihm.Jmct;

import java.awt.event.ActionEvent;

import javax.swing.Action;
import javax.swing.ImageIcon;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.JPopupMenu;
import javax.swing.JSeparator;

import jmct.Acteur;
import jmct.ComposantMct;
import jmct.Regle;

public class MenuPopPageMCT extends JPopupMenu  implements Action {

    private JMenuItem pmCopier;
    private JMenuItem pmColler;
    private JMenuItem pmSupprimer;
    private JMenuItem pmChercher;
    private JMenuItem pmPropriete;

    /**
     * The page supplies both the selection state read by every command and, through getFrm, the
     * owner frame.
     */
    private PageMCT page;
    private Jmct frm;
    
    public MenuPopPageMCT(PageMCT page) {
       this.page = page;
       // Forms and dialogs are parented to this frame, so they sit over the same window as the
       // page.
       frm = page.getFrm();

        pmCopier = new JMenuItem("Copier");
        pmChercher = new JMenuItem("Chercher");
        pmColler = new JMenuItem("Coller");
        pmPropriete = new JMenuItem("Propriete");
        pmSupprimer = new JMenuItem("Supprimer");

        pmChercher.setIcon(new ImageIcon(getClass().getResource("/Images/dictionnaire.png")));
        pmColler.setIcon(new ImageIcon(getClass().getResource("/Images/paste.png")));
        pmCopier.setIcon(new ImageIcon(getClass().getResource("/Images/copy.png")));
        pmPropriete.setIcon(new ImageIcon(getClass().getResource("/Images/options.png")));
        pmSupprimer.setIcon(new ImageIcon(getClass().getResource("/Images/delete.png")));

        // These strings must match the literals compared in actionPerformed exactly; an item whose
        // command matches none does nothing when clicked.
        pmSupprimer.setActionCommand("supprimer");
        pmChercher.setActionCommand("chercher");
        pmColler.setActionCommand("coller");
        pmCopier.setActionCommand("copier") ;
        pmPropriete.setActionCommand("propriete");

        pmPropriete.setEnabled(true);
        pmChercher.setEnabled(true);

        add(pmPropriete);
        add(new JSeparator());
        add(pmCopier);
        add(pmColler);
        add(pmSupprimer);
        add(new JSeparator());
        add(pmChercher);

        // One listener serves all five items, so the command string is the only way to tell them
        // apart.
        pmChercher.addActionListener(this);
        pmColler.addActionListener(this);
        pmCopier.addActionListener(this);
        pmPropriete.addActionListener(this);
        pmSupprimer.addActionListener(this);

        // Disabled after being added, so both items are shown greyed out and cannot fire.
        pmColler.setEnabled(false);
        pmCopier.setEnabled(false);
    }

    /**
     * x and y are forwarded only to the comment, link and comment-link forms. The checks are
     * independent ifs rather than else-ifs, so when several kinds of element are selected, one
     * form is opened per kind, in the order written.
     */
    private void afficherPropriete(int x, int y){
       if(page.getOpSel()!=null) {
           if(page.getOpSel().getCompSel()!=null){
               // The exact class-name test matches only jmct.Regle itself, not subclasses; any
               // other inner component falls back to the operation form.
               if(page.getOpSel().getCompSel().getClass().getName().equals("jmct.Regle"))
               {
                  new FormeRegle(frm,true,((Regle) page.getOpSel().getCompSel()),page).setVisible(true);
               }
               else
               {
                  new FormeOperation(frm,true, page.getOpSel(),page).setVisible(true);
               }
           }
           else
           {
             // With no inner component selected, the form edits the selected operation as a whole.
             new FormeOperation(frm,true, page.getOpSel(),page).setVisible(true);
           }
           
        }
         if (page.getCommSel() != null) {
           new FormeCommentaire(frm,true,page.getCommSel(), x, y,page).setVisible(true);

        }
        // A page-level component opens a form only when its class is exactly jmct.Acteur; other
        // component types are ignored here.
        if (page.getCompSel() != null && page.getCompSel().getClass().getName().equals("jmct.Acteur")) {
           new FormeActeur(frm,true,((Acteur) page.getCompSel()),page).setVisible(true);
        }
        if (page.getEvtSel() != null) {
          new FormeEvenement(frm,true, page.getEvtSel(),page).setVisible(true);
        }
        if (page.getLienSel() != null) {
           new FormeLien(frm,true,x,y,page.getLienSel()).setVisible(true);

         }
        if (page.getLienCommSel() != null) {
           new FormeLienCommentaire(frm,true, page.getLienCommSel(), x, y).setVisible(true);
        }
         // A single repaint after all the checks covers every kind of form that may have been
         // opened.
         page.repaint();
    }

    public Object getValue(String key) { return null; }
    public void putValue(String key, Object value) { }

    /**
     * Only one command string can match per event, so at most one branch runs.
     */
    public void actionPerformed(ActionEvent e) {

        if (e.getActionCommand().equals("copier")) {
            
        }

        if (e.getActionCommand().equals("coller")) {

        }
        // Commande supprimer
        if (e.getActionCommand().equals("supprimer")) {
            // Only an explicit YES deletes; NO or closing the dialog leaves the page unchanged.
            if(JOptionPane.showConfirmDialog(frm,
            "Voulez vous supprimer les éléments sélectionnés ?", "Suppression",
            JOptionPane.YES_NO_OPTION) == JOptionPane.YES_OPTION){
            // Deletion works on the page's current selection, and the repaint removes the deleted
            // shapes from the screen.
            page.supprimerSelected();
            page.repaint();
            }
        }

        if (e.getActionCommand().equals("chercher")) {
            FormeRecherche form = new FormeRecherche(frm,true,page);
            form.setVisible(true);
             
            // The result is used only when the dialog reports it closed with a result and an
            // object was chosen; that object is cast to ComposantMct.
            if (form.isResultFermer()) {
                if (form.getObjetSel() != null) {
                    // The rectangle starts 2 px above and to the left of the component and keeps
                    // its size. For example, a component at (100,50) measuring 80x40 gives
                    // Rectangle(98,48,80,40).
                    page.scrollRectToVisible(
                            new java.awt.Rectangle(((ComposantMct) form.getObjetSel()).getX()-2,
                            ((ComposantMct) form.getObjetSel()).getY()-2,
                            ((ComposantMct) form.getObjetSel()).getWidth(),
                            ((ComposantMct) form.getObjetSel()).getHeight()));
                    ((ComposantMct) form.getObjetSel()).setSelected(true);
                     page.repaint();
                }                
             } 
               
        }
        if (e.getActionCommand().equals("propriete")){
           // Opening from the menu passes the frame's centre, so an 800x600 frame gives (400,300).
           afficherPropriete(frm.getWidth()/2, frm.getHeight()/2);
        }

    }


}
