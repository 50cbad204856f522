/*
 * Root node of the explorer tree; the renderer gives it the default "MCT" icon.
 */
package WelsaTor;

public class NodeRootMCT extends NodeComposant{

    public NodeRootMCT(String nom){
        super(nom);
    }
}
