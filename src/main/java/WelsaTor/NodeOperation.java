/*
 * Tree node holding one Operation; its label tracks the operation's current name through toString.
 */
package WelsaTor;

import jmct.Operation;

public class NodeOperation extends NodeComposant{
    Operation operation;

    public NodeOperation(Operation operation){
        super(operation.getNom());
        this.operation = operation;
    }

    public String toString(){
        return operation.getNom();
    }

    public Operation getOperation(){return operation;}

}
