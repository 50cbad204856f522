/*
 * Tree node for one Acteur; toString reads the actor's current name, so later renames show in the
 * tree.
 */
package WelsaTor;

import jmct.Acteur;

public class NodeActeur extends NodeComposant{
     Acteur acteur;

     public NodeActeur(Acteur acteur){
        super(acteur.getNom());
        this.acteur = acteur;

     }

     public String toString(){
         return acteur.getNom();
     }

     public Acteur getActeur(){
         return acteur;
     }
}
