/*
 * Shared base of all explorer tree nodes, storing the given label as the user object.
 */
package WelsaTor;

import javax.swing.tree.DefaultMutableTreeNode;

public class NodeComposant extends DefaultMutableTreeNode {

    public NodeComposant(String nom){
        super(nom);
    }  
}
