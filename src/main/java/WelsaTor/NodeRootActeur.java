/*
 * Category node for actors; its class name selects the actor icon in the renderer.
 */
package WelsaTor;

public class NodeRootActeur extends NodeComposant{

    public NodeRootActeur(String nom){
        super(nom);
    }
}
