/*
 * Category node for events; its class name selects the event icon in the renderer.
 */
package WelsaTor;

public class NodeRootEvenement extends NodeComposant{

    public NodeRootEvenement(String nom){
        super(nom);
    }
}
