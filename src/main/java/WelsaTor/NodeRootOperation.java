/*
 * Category node for operations; its class name selects the operation icon in the renderer.
 */
package WelsaTor;

public class NodeRootOperation extends NodeComposant{

    public NodeRootOperation(String nom){
        super(nom);
    }
}
