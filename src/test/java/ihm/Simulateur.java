package ihm;

import java.awt.Component;
import java.awt.Container;
import java.awt.Window;
import java.awt.event.InputEvent;
import java.awt.event.MouseEvent;
import java.io.File;
import java.lang.reflect.InvocationTargetException;
import java.util.ArrayDeque;
import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;
import java.util.function.Consumer;

import javax.swing.AbstractButton;
import javax.swing.JDialog;
import javax.swing.JFileChooser;
import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;
import javax.swing.Timer;

/**
 * Joue l'utilisateur : la souris sur un composant, et les reponses aux fenetres modales.
 */
public class Simulateur {

    /**
     * Repond aux prochaines fenetres modales, dans l'ordre, une action chacune.
     */
    @SafeVarargs
    public static void repondre(Consumer<JDialog>... actions) {
        ArrayDeque<Consumer<JDialog>> file = new ArrayDeque<Consumer<JDialog>>(Arrays.asList(actions));
        Set<Window> vues = new HashSet<Window>();
        Timer timer = new Timer(50, null);
        timer.addActionListener(e -> {
            for (Window w : Window.getWindows()) {
                if (w instanceof JDialog && ((JDialog) w).isModal() && w.isShowing() && vues.add(w)) {
                    try {
                        file.poll().accept((JDialog) w);
                    } finally {
                        w.dispose();
                    }
                    if (file.isEmpty()) {
                        timer.stop();
                    }
                    return;
                }
            }
        });
        timer.start();
    }

    /**
     * Lance sur le fil des evenements, ou les fenetres modales ouvertes par l'action tournent sans
     * course avec leurs reponses.
     */
    public static void surEdt(Runnable action) {
        try {
            SwingUtilities.invokeAndWait(action);
        } catch (InterruptedException | InvocationTargetException e) {
            throw new RuntimeException(e);
        }
    }

    public static Consumer<JDialog> option(int valeur) {
        return d -> trouver(d, JOptionPane.class).setValue(valeur);
    }

    public static Consumer<JDialog> fichier(File f) {
        return d -> {
            trouver(d, JFileChooser.class).setSelectedFile(f);
            trouver(d, JFileChooser.class).approveSelection();
        };
    }

    public static <T> T trouver(Container c, Class<T> type) {
        return trouver(c, type, null);
    }

    /**
     * Le premier composant du type dans le conteneur, en profondeur ; avec un texte, le premier
     * bouton qui le porte.
     */
    public static <T> T trouver(Container c, Class<T> type, String texte) {
        for (Component comp : c.getComponents()) {
            if (type.isInstance(comp) && (texte == null || texte.equals(((AbstractButton) comp).getText()))) {
                return type.cast(comp);
            }
            if (comp instanceof Container && trouver((Container) comp, type, texte) != null) {
                return trouver((Container) comp, type, texte);
            }
        }
        return null;
    }

    public static void souris(Component c, int id, int x, int y, int bouton) {
        int masque = bouton == MouseEvent.BUTTON3 ? InputEvent.BUTTON3_DOWN_MASK : InputEvent.BUTTON1_DOWN_MASK;
        c.dispatchEvent(new MouseEvent(c, id, 0, masque, x, y, 1, false, bouton));
    }

    /**
     * Appuie en (x1, y1), glisse et relache en (x2, y2), avec le bouton gauche.
     */
    public static void glisser(Component c, int x1, int y1, int x2, int y2) {
        souris(c, MouseEvent.MOUSE_PRESSED, x1, y1, MouseEvent.BUTTON1);
        souris(c, MouseEvent.MOUSE_DRAGGED, x2, y2, MouseEvent.BUTTON1);
        souris(c, MouseEvent.MOUSE_RELEASED, x2, y2, MouseEvent.BUTTON1);
    }
}
