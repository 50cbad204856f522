/*
 * Tree cell renderer that draws each explorer node with an icon chosen by its class. The default
 * renderer first sets the text, colours and standard icon, then the icon is replaced. getClasse
 * maps the node's class to a short label; any class it does not recognise is treated as "MCT".
 */
package WelsaTor;

import java.awt.Component;

import javax.swing.Icon;
import javax.swing.ImageIcon;
import javax.swing.JTree;
import javax.swing.tree.DefaultTreeCellRenderer;

public class MyRenderer extends DefaultTreeCellRenderer {
    
        private Icon evenementIcon;
        private Icon acteurIcon;
        private Icon operationIcon;
        private Icon mctIcon;

        public MyRenderer() {
            evenementIcon = new ImageIcon(getClass().getResource("/Images/evenementP.png"));
            acteurIcon = new ImageIcon(getClass().getResource("/Images/acteurP.png"));
            operationIcon = new ImageIcon(getClass().getResource("/Images/OperationP.png"));
            mctIcon = new ImageIcon(getClass().getResource("/Images/MCT.png"));
      }

      public Component getTreeCellRendererComponent(JTree tree, Object value, boolean sel, boolean expanded,
          boolean leaf, int row, boolean hasFocus) {
        // The super call must come first: it sets the label and selection colours, and it would
        // also reset any icon chosen before it.
        super.getTreeCellRendererComponent(tree,value,sel,expanded,leaf,row,hasFocus);

        // getClasse returns exactly one label, so at most one of these checks sets an icon.
        if (getClasse(value).equals("MCT")) {
          setIcon(mctIcon);
        }
        if (getClasse(value).equals("NodeEvenement")) {
          setIcon(evenementIcon);
        }
        // Category and child nodes of the same kind share one icon.
        if (getClasse(value).equals("NodeRootActeur")) {
          setIcon(acteurIcon);
        }
        if (getClasse(value).equals("NodeOperation")) {
          setIcon(operationIcon);
        }
        if (getClasse(value).equals("NodeRootOperation")) {
          setIcon(operationIcon);
        }
        if (getClasse(value).equals("NodeRootEvenement")) {
          setIcon(evenementIcon);
        }
        if (getClasse(value).equals("NodeActeur")) {
          setIcon(acteurIcon);
        }
        return this;
      }

      /**
       * The test is a substring search on the fully qualified class name. "WelsaTor.NodeActeur"
       * does not occur in "WelsaTor.NodeRootActeur", so the root classes are not mistaken for the
       * child classes. A null value would fail at getClass.
       */
      protected String getClasse(Object value) {
        String title = value.getClass().getName();
        if (title.indexOf("WelsaTor.NodeOperation") >= 0)
          return "NodeOperation";
        if (title.indexOf("WelsaTor.NodeEvenement") >= 0)
          return "NodeEvenement";
        if (title.indexOf("WelsaTor.NodeActeur") >= 0)
          return "NodeActeur";
        if (title.indexOf("WelsaTor.NodeRootEvenement") >= 0)
          return "NodeRootEvenement";
        if (title.indexOf("WelsaTor.NodeRootActeur") >= 0)
          return "NodeRootActeur";
        if (title.indexOf("WelsaTor.NodeRootOperation") >= 0)
          return "NodeRootOperation";

        // NodeRootMCT and any plain node both fall through to this label.
        return "MCT";
      }

  }
