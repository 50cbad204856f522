/*
 * Side panel listing the page's operations, events and actors in a JTree, under category nodes
 * beneath an "MCT" root. Callers keep it in step with the page by calling ajouterNode or
 * supprimerNode per component, or rebuild it wholesale from the page's lists with initialiserTree.
 * A single click clears the page selection, selects the matching diagram element and scrolls to
 * it. A double click does the same and then opens that element's edit form. Types are told apart
 * by comparing exact class names, so the WelsaTor node classes and the jmct classes must keep
 * their names and packages.
 */
package WelsaTor;

import formes.FormeActeur;
import formes.FormeEvenement;
import formes.FormeOperation;
import formes.PageMCT;

import ihm.Jmct;

import java.awt.Font;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;

import javax.swing.GroupLayout;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTree;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.TreeSelectionModel;

import jmct.Acteur;
import jmct.ComposantMct;
import jmct.Evenement;
import jmct.Operation;

public class ExplorerPan extends JPanel {

    /**
     * Created in the constructor after initComponents; initialiserTree checks it for null before
     * refreshing.
     */
    private JTree tree;
    private DefaultMutableTreeNode racine;
    /**
     * The three category nodes hold NodeOperation, NodeActeur and NodeEvenement children
     * respectively; the add and remove methods cast children on that assumption.
     */
    private DefaultMutableTreeNode operationNode;
    private DefaultMutableTreeNode acteurNode;
    private DefaultMutableTreeNode evenementNode;
    private PageMCT page;
    private Jmct frm;
    
    /** Creates new form ExplorerPan */
    public ExplorerPan(Jmct frm,PageMCT page) {
        // This must run first because it creates jScrollPane1, which receives the tree further
        // down.
        initComponents();
        this.frm = frm;
        racine =new NodeRootMCT("MCT");
        operationNode = new NodeRootOperation("Opérations");
        acteurNode = new NodeRootActeur("Acteurs");
        evenementNode = new NodeRootEvenement("Evenement");
        
        // The order of adding sets the display order: Opérations, then Evenement, then Acteurs.
        racine.add(operationNode);
        racine.add(evenementNode);
        racine.add(acteurNode);
        tree = new JTree(racine);
        tree.setFont(new java.awt.Font("Arial", Font.PLAIN, 12));
        MyRenderer renderer = new MyRenderer();
        tree.setCellRenderer(renderer);
        // Single selection means getLastSelectedPathComponent always refers to the one clicked
        // node.
        tree.getSelectionModel().setSelectionMode(TreeSelectionModel.SINGLE_TREE_SELECTION);
        jScrollPane1.setViewportView(tree);
        this.page = page;

        // Swing reports a double click as a count-1 event followed by a count-2 event, so the
        // single-click branch has already run when the double-click branch starts.
        tree.addMouseListener(new MouseListener() { 
            public void mouseClicked(MouseEvent e) {
                 if(e.getClickCount()==1){
                   
                  // Every element on the page is deselected first, so only the clicked element
                  // ends up highlighted.
                  getPage().setSelectedFalseAll();
                  getPage().repaint();
                  if(tree.getLastSelectedPathComponent()!=null){
                     // Root and category nodes match none of the three class names, so clicking
                     // them only clears the page selection.
                     if(tree.getLastSelectedPathComponent().getClass().getName().equals("WelsaTor.NodeOperation")) {
                        NodeOperation nodOp = (NodeOperation) tree.getLastSelectedPathComponent();
                         nodOp.getOperation().setSelectedOperation(true);
                        getPage().repaint();
                        // The view is padded by 10 px on each side. For example, an operation at
                        // (200,100) measuring 60x30 scrolls to Rectangle(190,90,80,50).
                        getPage().scrollRectToVisible(new java.awt.Rectangle(nodOp.getOperation().getX()-10,nodOp.getOperation().getY()-10,
                            nodOp.getOperation().getWidth()+20,nodOp.getOperation().getHeight()+20));
                    }
                    if(tree.getLastSelectedPathComponent().getClass().getName().equals("WelsaTor.NodeEvenement")){
                        NodeEvenement nodEvt = (NodeEvenement) tree.getLastSelectedPathComponent();
                          nodEvt.getEvenement().setSelected(true);
                          getPage().repaint();
                          getPage().scrollRectToVisible(new java.awt.Rectangle(nodEvt.getEvenement().getX()-10,nodEvt.getEvenement().getY()-10,
                          nodEvt.getEvenement().getWidth()+20,nodEvt.getEvenement().getHeight()+20));

                    }
                    if(tree.getLastSelectedPathComponent().getClass().getName().equals("WelsaTor.NodeActeur")){
                        NodeActeur act = (NodeActeur) tree.getLastSelectedPathComponent();
                          act.getActeur().setSelected(true);
                          getPage().repaint();
                          getPage().scrollRectToVisible(new java.awt.Rectangle(act.getActeur().getX()-10,act.getActeur().getY()-10,
                          act.getActeur().getWidth()+20,act.getActeur().getHeight()+20));
                        
                    }
                  }
                }
                if(e.getClickCount()==2){
            
                   getPage().setSelectedFalseAll();
                  if(tree.getLastSelectedPathComponent()!=null){
                    if(tree.getLastSelectedPathComponent().getClass().getName().equals("WelsaTor.NodeOperation")) {
                        NodeOperation nodOp = (NodeOperation) tree.getLastSelectedPathComponent();
                        nodOp.getOperation().setSelected(true);
                        getPage().repaint();
                        getPage().scrollRectToVisible(new java.awt.Rectangle(nodOp.getOperation().getX()-10,nodOp.getOperation().getY()-10,
                        nodOp.getOperation().getWidth()+20,nodOp.getOperation().getHeight()+20));
                        // The form is opened after the scroll, so the element is already in view
                        // behind it.
                        new FormeOperation(getFrm(),true,nodOp.getOperation(),getPage()).setVisible(true);
                    }
                    if(tree.getLastSelectedPathComponent().getClass().getName().equals("WelsaTor.NodeEvenement")){
                        NodeEvenement nodEvt = (NodeEvenement) tree.getLastSelectedPathComponent();
                        nodEvt.getEvenement().setSelected(true);
                        getPage().scrollRectToVisible(new java.awt.Rectangle(nodEvt.getEvenement().getX()-10,nodEvt.getEvenement().getY()-10,
                       nodEvt.getEvenement().getWidth()+20,nodEvt.getEvenement().getHeight()+20));
                        getPage().repaint();
                        new FormeEvenement(getFrm(),true,nodEvt.getEvenement(),getPage()).setVisible(true);

                    }
                    if(tree.getLastSelectedPathComponent().getClass().getName().equals("WelsaTor.NodeActeur")){
                        NodeActeur nodAct = (NodeActeur) tree.getLastSelectedPathComponent();
                        nodAct.getActeur().setSelected(true);
                        getPage().scrollRectToVisible(new java.awt.Rectangle(nodAct.getActeur().getX()-10,nodAct.getActeur().getY()-10,
                        nodAct.getActeur().getWidth()+20,nodAct.getActeur().getHeight()+20));
                        getPage().repaint();
                        new FormeActeur(getFrm(),true,nodAct.getActeur(),getPage()).setVisible(true);

                    }
                  }
                  
                 // A final repaint reflects any changes made through the form that was opened.
                 getPage().repaint();  
                }
            }
            public void mousePressed(MouseEvent e) {

            }
                public void mouseReleased(MouseEvent e) {

            }
                public void mouseEntered(MouseEvent e) {

                }
                public void mouseExited(MouseEvent e) {

                }
        } );
    }
    

    /**
     * These getters let the anonymous listener reach the frame and page when a click happens
     * rather than when the listener is built.
     */
    public final Jmct getFrm(){return frm;}

    public final PageMCT getPage(){return page;}

    public JTree getTree(){return tree;}
     
    /**
     * The new node is appended at the end of its category; updateUI makes the view pick up the
     * changed children.
     */
    public void ajouterNode(Operation op){
        NodeOperation nod = new NodeOperation(op);
        operationNode.add(nod);
        tree.updateUI();
    }

    public void ajouterNode(Evenement evt){
        NodeEvenement nod = new NodeEvenement(evt);
        evenementNode.add(nod);
        tree.updateUI();
    }

    public void ajouterNode(Acteur act){
        NodeActeur nod = new NodeActeur(act);
        acteurNode.add(nod);
        tree.updateUI();
    }

    /**
     * Dispatch uses exact class names. A subclass or any other type adds nothing, but the frame's
     * page is still made focusable.
     */
    public void ajouterNode(ComposantMct comp){
        if(comp.getClass().getName().equals("jmct.Acteur")){
            ajouterNode((Acteur)comp);
        }
        else if(comp.getClass().getName().equals("jmct.Evenement")){
            ajouterNode((Evenement)comp);
        }
        else if(comp.getClass().getName().equals("jmct.Operation")){
            ajouterNode((Operation)comp);
        }
        frm.getPage().setFocusable(true);
    }

    /**
     * Nodes are matched by identity (==), not equals. Only the first match is removed, and if
     * there is no match the tree is left as it was.
     */
    public void supprimerNode(Acteur act){
        for(int i=0;i<acteurNode.getChildCount();i++){
            if (((NodeActeur)acteurNode.getChildAt(i)).getActeur()==act){
                acteurNode.remove(i);
                break;
            }
        }
        tree.updateUI();
    }

     public void supprimerNode(Evenement evt){
        for(int i=0;i<evenementNode.getChildCount();i++){
            if (((NodeEvenement) evenementNode.getChildAt(i)).getEvenement() == evt) {
                evenementNode.remove(i);
                break;
            }
        }
       tree.updateUI();
    }

    public void supprimerNode(Operation op){
       for(int i=0;i<operationNode.getChildCount();i++){
            if (((NodeOperation)operationNode.getChildAt(i)).getOperation()==op) {
              operationNode.remove(i);
              break;
            }
        }
       tree.updateUI();
    }
    
    /**
     * Uses the same exact-class dispatch as ajouterNode(ComposantMct).
     */
    public void supprimerNode(ComposantMct comp){
        if(comp.getClass().getName().equals("jmct.Acteur")){
            supprimerNode((Acteur)comp);
        }
        else if(comp.getClass().getName().equals("jmct.Evenement")){
            supprimerNode((Evenement)comp);
        }
        else if(comp.getClass().getName().equals("jmct.Operation")){
            supprimerNode((Operation)comp);
        }
        frm.getPage().setFocusable(true);
    }
    
    /**
     * Only the children of the categories are removed; the root and the three category nodes
     * remain.
     */
    public void effacerTree(){
        operationNode.removeAllChildren();   
        acteurNode.removeAllChildren();
        evenementNode.removeAllChildren();
        tree.updateUI();
        frm.getPage().setFocusable(true);
    }
        
    /**
     * The tree is rebuilt from the page's operation and event lists. Actors come from the extras
     * list, and only entries whose class is exactly jmct.Acteur are used; other extras are
     * skipped.
     */
    public void initialiserTree(){
        operationNode.removeAllChildren();
        acteurNode.removeAllChildren();
        evenementNode.removeAllChildren();

        for(int i=0;i<page.getListeOperation().size();i++){
                NodeOperation nodOp = new NodeOperation(page.getListeOperation().get(i));
                operationNode.add(nodOp);
        }

        for(int i=0;i<page.getListeEvenement().size();i++){
                NodeEvenement nodEvt = new NodeEvenement(page.getListeEvenement().get(i));
                evenementNode.add(nodEvt);
        }
        
        for(int i=0;i<page.getListeExtrat().size();i++){
            if (page.getListeExtrat().get(i).getClass().getName().equals("jmct.Acteur"))
            {
                NodeActeur nodAct = new NodeActeur((Acteur)page.getListeExtrat().get(i));
                acteurNode.add(nodAct);
            }            
        }

        // The view is refreshed and expanded only if the tree has already been created.
        if(tree!=null){
            tree.updateUI();
            expandAll();
        }

        frm.getPage().setFocusable(true);
    }

    public DefaultMutableTreeNode getOperationNode() {
        return operationNode;
    }

    public DefaultMutableTreeNode getActeurNode() {
        return acteurNode;
    }

    // Expands every row of the tree.
    public void expandAll() {
      // getRowCount is re-read on every pass, and expanding a row inserts its children right below
      // it, so the loop goes on to reach the rows it has just revealed. For example, 4 visible
      // rows become 6 once a category with two children is expanded.
      int row = 0;
      while (row < tree.getRowCount()) {
        tree.expandRow(row);
        row++;
      }
    }


    /** This method is called from within the constructor to
     * initialize the form.
     */
    private void initComponents() {

        jScrollPane1 = new JScrollPane();

        // The scroll pane fills the panel, with a preferred size of 180x407, and can grow without
        // limit in both directions.
        GroupLayout layout = new GroupLayout(this);
        this.setLayout(layout);
        layout.setHorizontalGroup(
            layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addComponent(jScrollPane1, GroupLayout.DEFAULT_SIZE, 180, Short.MAX_VALUE)
        );
        layout.setVerticalGroup(
            layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addComponent(jScrollPane1, GroupLayout.DEFAULT_SIZE, 407, Short.MAX_VALUE)
        );
    }

    /**
     * Declared after use but assigned in initComponents, before the constructor touches it.
     */
    private JScrollPane jScrollPane1;

}
