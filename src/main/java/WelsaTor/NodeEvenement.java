/*
 * Tree node holding one Evenement, whose label comes from the event's current name whenever it is
 * rendered.
 */
package WelsaTor;

import jmct.Evenement;

public class NodeEvenement extends NodeComposant{
    Evenement evenement;
    
    public NodeEvenement(Evenement evenement){
        super(evenement.getNom());
        this.evenement = evenement;
    }

    public String toString(){
        return evenement.getNom();
    }

    public Evenement getEvenement(){
        return evenement;
    }
}
