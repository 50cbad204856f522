/*
 * The mouse press reads the BarOutil mode: it creates a component, starts a link, or selects an
 * item and records it as pris. Drag moves pris by the mouse's step since the last event, and
 * release turns a started link into a Lien or LienCommentaire. getComposants joins the component
 * lists in one order, which drawing and hit-testing share, so the item found under the mouse is
 * the topmost one drawn. ajouter and supprimerSelected keep the explorer tree and the modified
 * flag in step with the lists.
 */
package formes;

import MenuPop.MenuPopPageMCT;

import Outils.Parametre;

import ihm.Jmct;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.event.MouseEvent;
import java.awt.image.BufferedImage;
import java.util.ArrayList;

import javax.swing.JPanel;
import javax.swing.SwingUtilities;
import javax.swing.event.MouseInputAdapter;

import jmct.Acteur;
import jmct.Commentaire;
import jmct.ComposantMct;
import jmct.Evenement;
import jmct.Lien;
import jmct.LienCommentaire;
import jmct.Operation;
import jmct.Point;
import jmct.Regle;
import jmct.Support;

/**
 * La page de dessin du MCT. Elle tient les six listes qui sont enregistrees dans le fichier, et
 * place, selectionne, deplace et lie les composants selon le mode de BarOutil.
 */
public class PageMCT extends JPanel {
    private Jmct frm;
    private ArrayList<Operation> listeOperation = new ArrayList<Operation>();
    private ArrayList<Evenement> listeEvenement = new ArrayList<Evenement>();
    /**
     * Holds both actors and supports, so the two share one numbering for their default names.
     */
    private ArrayList<ComposantMct> listeExtrat = new ArrayList<ComposantMct>();
    private ArrayList<Commentaire> listeCommentaire = new ArrayList<Commentaire>();
    private ArrayList<Lien> listeLien = new ArrayList<Lien>();
    private ArrayList<LienCommentaire> listeLienCommentaire = new ArrayList<LienCommentaire>();
    // composant deplace par la souris, et debut du lien en cours de trace
    private ComposantMct pris;
    /**
     * Component the link being traced starts from; null when no link is in progress.
     */
    private ComposantMct origine;
    /**
     * Last mouse position, updated on press and each drag, so dragging moves by small steps
     * instead of from the press point.
     */
    private java.awt.Point dernierPoint;

    public PageMCT(Jmct frm) {
        this.frm = frm;
        setBackground(Color.WHITE);
        // A large preferred size gives the enclosing scroll pane room to scroll.
        setPreferredSize(new Dimension(2000, 2000));
        MouseInputAdapter souris = new MouseInputAdapter() {
            public void mousePressed(MouseEvent e) {
                pagePressed(e);
            }

            public void mouseDragged(MouseEvent e) {
                pageDragged(e);
            }

            public void mouseReleased(MouseEvent e) {
                pageReleased(e);
            }
        };
        // The same adapter is registered twice because drag events arrive through the motion
        // listener and press and release through the mouse listener.
        addMouseListener(souris);
        addMouseMotionListener(souris);
    }

    private void pagePressed(MouseEvent e) {
        // Takes focus so the key listener that Jmct registers on the page receives keys after a
        // click.
        requestFocusInWindow();
        // A right click only opens the context menu and returns, so it creates nothing and keeps
        // the current selection.
        if (SwingUtilities.isRightMouseButton(e)) {
            new MenuPopPageMCT(this).show(this, e.getX(), e.getY());
            return;
        }
        String etat = frm.getBarOutil().getEtat();
        Point p = new Point(e.getX(), e.getY());
        dernierPoint = e.getPoint();
        if (etat.equals(Parametre.E_OPERATION)) {
            // Default names number from the list size: with two operations present, the new one is
            // named "Opération 3".
            ajouter(listeOperation, new Operation(p, "Opération " + (listeOperation.size() + 1)));
        } else if (etat.equals(Parametre.E_EVENEMENT)) {
            ajouter(listeEvenement, new Evenement(p, "Evenement " + (listeEvenement.size() + 1)));
        } else if (etat.equals(Parametre.E_ACTEUR)) {
            ajouter(listeExtrat, new Acteur(p, "Acteur " + (listeExtrat.size() + 1)));
        } else if (etat.equals(Parametre.E_COMMENTAIRE)) {
            ajouter(listeCommentaire, new Commentaire(p, "Commentaire " + (listeCommentaire.size() + 1)));
        } else if (Support.getImage(etat) != null) {
            ajouter(listeExtrat, new Support(p, etat.charAt(0) + etat.substring(1).toLowerCase() + " "
                    + (listeExtrat.size() + 1), etat));
        } else if (etat.equals(Parametre.E_LIEN)) {
            // Pressing on empty page leaves origine null, so the release creates no link.
            origine = composantA(e.getX(), e.getY());
        } else {
            // Any other mode selects: clearing everything first leaves at most one item selected
            // after the click.
            setSelectedFalseAll();
            pris = composantA(e.getX(), e.getY());
            // A click on a rule selects its operation, records the rule through setCompSel, and
            // makes the operation pris, so dragging moves the whole operation.
            if (pris instanceof Regle) {
                ((Regle) pris).getOperation().setSelected(true);
                ((Regle) pris).getOperation().setCompSel((Regle) pris);
                pris = ((Regle) pris).getOperation();
            } else if (pris != null) {
                pris.setSelected(true);
            } else {
                // Links are tested only when no component is under the point, and the first match
                // in getLiens order is selected.
                for (Lien lien : getLiens()) {
                    if (lien.contient(e.getX(), e.getY())) {
                        lien.setSelected(true);
                        break;
                    }
                }
            }
        }
        repaint();
    }

    private void pageDragged(MouseEvent e) {
        if (pris != null) {
            // Moves by the step since the last event: from (100, 50) to (104, 47) the component
            // moves by (4, -3).
            pris.deplacer(e.getX() - dernierPoint.x, e.getY() - dernierPoint.y);
            frm.setModifier(true);
        }
        // Updated even when nothing is being moved, so the link preview line follows the mouse.
        dernierPoint = e.getPoint();
        repaint();
    }

    /**
     * Termine un lien : un lien commentaire quand un bout est un commentaire, rien sur la page vide
     * ou sur le composant de depart.
     */
    private void pageReleased(MouseEvent e) {
        ComposantMct cible = composantA(e.getX(), e.getY());
        if (origine != null && cible != null && cible != origine) {
            if (origine instanceof Commentaire || cible instanceof Commentaire) {
                listeLienCommentaire.add(new LienCommentaire(origine, cible));
            } else {
                listeLien.add(new Lien(origine, cible));
            }
            frm.setModifier(true);
        }
        // Both are reset on each release, so the next press starts with no component held and no
        // link started.
        origine = null;
        pris = null;
        repaint();
    }

    /**
     * The component is sized from its name before its explorer node is added, and the tree is
     * expanded to show the new node.
     */
    private <T extends ComposantMct> void ajouter(ArrayList<T> liste, T comp) {
        liste.add(comp);
        adapterTaille(comp);
        frm.getExplorer().ajouterNode(comp);
        frm.getExplorer().expandAll();
        frm.setModifier(true);
    }

    /**
     * Taille le composant d'apres son nom, dans la police de la page.
     */
    public void adapterTaille(ComposantMct comp) {
        // A 1x1 off-screen image supplies a Graphics with font metrics, so sizing works even
        // before the page is displayed; it is disposed after use.
        Graphics g = new BufferedImage(1, 1, BufferedImage.TYPE_INT_RGB).getGraphics();
        g.setFont(Parametre.font);
        comp.adapterTaille(g, comp.getNom());
        g.dispose();
    }

    /**
     * Les composants dans l'ordre du dessin : operations, evenements, acteurs et supports,
     * commentaires.
     */
    public ArrayList<ComposantMct> getComposants() {
        // Builds a new list on each call, so callers can change it without touching the page's own
        // lists.
        ArrayList<ComposantMct> tous = new ArrayList<ComposantMct>(listeOperation);
        tous.addAll(listeEvenement);
        tous.addAll(listeExtrat);
        tous.addAll(listeCommentaire);
        return tous;
    }

    private ArrayList<Lien> getLiens() {
        ArrayList<Lien> liens = new ArrayList<Lien>(listeLien);
        liens.addAll(listeLienCommentaire);
        return liens;
    }

    /**
     * Le composant dessine au-dessus sous le point ; dans une operation, la regle sous le point.
     */
    private ComposantMct composantA(int x, int y) {
        ArrayList<ComposantMct> tous = getComposants();
        // Scanning from the end finds the last-drawn, topmost component first: a comment drawn
        // over an operation wins.
        for (int i = tous.size() - 1; i >= 0; i--) {
            if (tous.get(i).contient(x, y)) {
                // Inside an operation the rule under the point, when there is one, takes
                // precedence over the operation itself.
                Regle regle = tous.get(i) instanceof Operation ? ((Operation) tous.get(i)).regleA(x, y) : null;
                return regle != null ? regle : tous.get(i);
            }
        }
        return null;
    }

    @Override
    protected void paintComponent(Graphics g) {
        super.paintComponent(g);
        g.setFont(Parametre.font);
        // barOutil can be null: Jmct builds the page before the toolbar, so a paint may come
        // before it exists.
        if (frm.getBarOutil() != null && frm.getBarOutil().isAfficheGrille()) {
            g.setColor(new Color(225, 225, 225));
            // Lines every 20 pixels up to the larger side, so one loop draws both the vertical and
            // the horizontal lines of a non-square page.
            for (int i = 0; i < Math.max(getWidth(), getHeight()); i += 20) {
                g.drawLine(i, 0, i, getHeight());
                g.drawLine(0, i, getWidth(), i);
            }
        }
        // Links are painted before components so that components cover the ends of the links.
        for (Lien lien : getLiens()) {
            lien.paint(g);
        }
        if (origine != null) {
            // Recomputes the start component's centre, then draws the preview line from it to the
            // last mouse position.
            origine.calculerCentre();
            g.setColor(Parametre.clLien);
            g.drawLine(origine.getCentreX(), origine.getCentreY(), dernierPoint.x, dernierPoint.y);
        }
        for (ComposantMct comp : getComposants()) {
            comp.paint(g);
            encadrer(g, comp);
            if (comp instanceof Operation) {
                // Rules are not in getComposants, so their selection frames are drawn here, on top
                // of their operation.
                for (Regle regle : ((Operation) comp).getListeRegle()) {
                    encadrer(g, regle);
                }
            }
        }
    }

    private void encadrer(Graphics g, ComposantMct comp) {
        if (comp.isSelected()) {
            g.setColor(Color.BLUE);
            // The frame sits 2 pixels outside the component on each side, hence the +4 on width
            // and height.
            g.drawRect(comp.getX() - 2, comp.getY() - 2, comp.getWidth() + 4, comp.getHeight() + 4);
        }
    }

    public void setSelectedFalseAll() {
        for (ComposantMct comp : getComposants()) {
            comp.setSelected(false);
        }
        for (Lien lien : getLiens()) {
            lien.setSelected(false);
        }
    }

    /**
     * Retire les composants et les liens selectionnes, chaque lien qui touche un composant retire,
     * et son noeud de l'explorateur.
     */
    public void supprimerSelected() {
        // Iterates over the copy from getComposants, so removing from the real lists inside the
        // loop does not disturb the iteration; remove on a list that lacks the component changes
        // nothing.
        for (ComposantMct comp : getComposants()) {
            if (comp.isSelected()) {
                listeOperation.remove(comp);
                listeEvenement.remove(comp);
                listeExtrat.remove(comp);
                listeCommentaire.remove(comp);
                supprimerLiens(comp);
                frm.getExplorer().supprimerNode(comp);
            }
        }
        // Selected links are removed after the links of removed components.
        listeLien.removeIf(Lien::isSelected);
        listeLienCommentaire.removeIf(Lien::isSelected);
        frm.setModifier(true);
    }

    /**
     * Also called by FormeOperation for each rule dropped from an operation.
     */
    public void supprimerLiens(ComposantMct comp) {
        listeLien.removeIf(lien -> lien.touche(comp));
        listeLienCommentaire.removeIf(lien -> lien.touche(comp));
    }

    public void effacerAll() {
        listeOperation.clear();
        listeEvenement.clear();
        listeExtrat.clear();
        listeCommentaire.clear();
        listeLien.clear();
        listeLienCommentaire.clear();
        frm.getExplorer().effacerTree();
    }

    public Operation getOpSel() {
        // First selected operation in list order, or null when none is selected.
        return (Operation) premierSelected(listeOperation);
    }

    public ComposantMct getCompSel() {
        // Searches listeExtrat, so it returns an actor or a support.
        return premierSelected(listeExtrat);
    }

    public Evenement getEvtSel() {
        return (Evenement) premierSelected(listeEvenement);
    }

    public Commentaire getCommSel() {
        return (Commentaire) premierSelected(listeCommentaire);
    }

    private ComposantMct premierSelected(ArrayList<? extends ComposantMct> liste) {
        for (ComposantMct comp : liste) {
            if (comp.isSelected()) {
                return comp;
            }
        }
        return null;
    }

    public Lien getLienSel() {
        return premierLienSelected(listeLien);
    }

    public LienCommentaire getLienCommSel() {
        return premierLienSelected(listeLienCommentaire);
    }

    private <T extends Lien> T premierLienSelected(ArrayList<T> liste) {
        for (T lien : liste) {
            if (lien.isSelected()) {
                return lien;
            }
        }
        return null;
    }

    public Jmct getFrm() {
        return frm;
    }

    public ArrayList<Operation> getListeOperation() {
        return listeOperation;
    }

    /**
     * Replaces the list object itself; drawing, hit-testing and saving use the new list from then
     * on.
     */
    public void setListeOperation(ArrayList<Operation> listeOperation) {
        this.listeOperation = listeOperation;
    }

    public ArrayList<Evenement> getListeEvenement() {
        return listeEvenement;
    }

    public void setListeEvenement(ArrayList<Evenement> listeEvenement) {
        this.listeEvenement = listeEvenement;
    }

    public ArrayList<ComposantMct> getListeExtrat() {
        return listeExtrat;
    }

    public void setListeExtrat(ArrayList<ComposantMct> listeExtrat) {
        this.listeExtrat = listeExtrat;
    }

    public ArrayList<Commentaire> getListeCommentaire() {
        return listeCommentaire;
    }

    public void setListeCommentaire(ArrayList<Commentaire> listeCommentaire) {
        this.listeCommentaire = listeCommentaire;
    }

    public ArrayList<Lien> getListeLien() {
        return listeLien;
    }

    public void setListeLien(ArrayList<Lien> listeLien) {
        this.listeLien = listeLien;
    }

    public ArrayList<LienCommentaire> getListeLienCommentaire() {
        return listeLienCommentaire;
    }

    public void setListeLienCommentaire(ArrayList<LienCommentaire> listeLienCommentaire) {
        this.listeLienCommentaire = listeLienCommentaire;
    }
}
