/*
 * Draws one task of an MCT diagram as a box and sizes that box to fit its text. paint fills the
 * body and a 20-pixel header band, draws a 10x10 toggle square in the top-left corner, adds the
 * borders, and then writes the operation name centred in the header and the task name in lines
 * starting 40 pixels below the top. adapterTaille sets the box's width and height from the font
 * metrics of the operation name and the given text. affecterAfficherDetail hides the task name by
 * saving it in nomSauvegarde and blanking it, and restores it on the next call. All six colours
 * are copied from Parametre when the task is built and can be changed per task afterwards.
 */
package jmct;

import Outils.Parametre;

import java.awt.Color;
import java.awt.GradientPaint;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.io.Serializable;

public class Tache extends ComposantMct
        implements Serializable {
    /**
     * Drawn in the header band; its width plus 40 is the minimum box width in adapterTaille.
     */
    private String nomOperation;
    // Si afficherDetail= false alors on masque le nom de la tâche sinon comme
    // d'habitude
    private boolean afficheDetail;
    // lorsqu'on ne veut plus afficher le nom de la tâche une bonne pratique est
    // d'enregistrer le nom de la tache afin qu'on
    // puisse le récuperer en cas de besoins et d'afficher "".
    private String nomSauvegarde;
    private Color clFondTache;// pour la couleur du fond de la tache
    private Color clCadreTache;
    private Color clStringTache;// couleur de la chaine de caractére: le nom
    private Color clFondOp;// le cadre et le fond de l'operation
    private Color clCadreOp;
    private Color clStringOp;// le string: le nom de l'operation
    /**
     * The six colour fields take the Parametre values at construction time, so reassigning those
     * static fields later does not recolour tasks that already exist. nomSauvegarde starts as
     * whatever name the superclass constructor left.
     */
    public Tache(int tlX, int tlY, int tlW, int tlH, String nomOperation) {
        super(tlX, tlY, tlW, tlH);
        this.nomOperation = nomOperation;
        afficheDetail = true;
        this.nomSauvegarde = this.getNom();
        this.clCadreTache = Parametre.clCadreTache;
        this.clFondTache = Parametre.clFondTache;
        this.clStringTache = Parametre.clStringTache;
        this.clCadreOp = Parametre.clCadreOp;
        this.clFondOp = Parametre.clFondOp;
        this.clStringOp = Parametre.clStringOp;

    }

    /**
     * Same setup as the other constructor, with the top-left corner given as a Point.
     */
    public Tache(Point pt, int tlW, int tlH, String nomOperation) {
        super(pt, tlW, tlH);
        this.nomOperation = nomOperation;
        afficheDetail = true;
        this.nomSauvegarde = this.getNom();
        this.clCadreTache = Parametre.clCadreTache;
        this.clFondTache = Parametre.clFondTache;
        this.clStringTache = Parametre.clStringTache;
        this.clCadreOp = Parametre.clCadreOp;
        this.clFondOp = Parametre.clFondOp;
        this.clStringOp = Parametre.clStringOp;

    }

    /**
     * The order of steps sets the layering: body, then header band, then toggle square, then
     * borders, then text last so nothing covers it. When isDegradee() is true, setPaint replaces
     * the colour just set with a cyclic gradient from the fill colour at the top-left to white at
     * the bottom-right.
     */
    @Override
    public void paint(Graphics g) {
        Graphics2D g2 = (Graphics2D) g;
        g.setColor(clFondTache);
        if (this.isDegradee() == true) {
            g2.setPaint(new GradientPaint(this.getX(), this.getY(), clFondTache,
                                          this.getX() + this.getWidth(),
                                          this.getY() + this.getHeight(),
                                          Color.WHITE, true));
        }
        g.fillRect(this.getX(), this.getY(), this.getWidth(), this.getHeight());

        // setColor replaces any gradient left from the body, so the header uses a flat clFondOp
        // unless a new gradient is set just below.
        g.setColor(clFondOp);


        if (this.isDegradee() == true) {

            g2.setPaint(new GradientPaint(this.getX(), this.getY(), clFondOp,
                                          this.getX() + this.getWidth(),
                                          this.getY() + this.getHeight(),
                                          Color.WHITE, true));
        }
        g.fillRect(this.getX(), this.getY(), this.getWidth(), 20);
        g.setColor(Color.WHITE);
        // White square at (x+1, y+1); the two lines that follow draw its right and bottom edges at
        // x+10 and y+10.
        g.fillRect(this.getX() + 1, this.getY() + 1, 10, 10);
        g.setColor(Color.BLACK);
        g.drawLine(this.getX() + 10, this.getY(), this.getX() + 10, this.getY() + 10);
        g.drawLine(this.getX(), this.getY() + 10, this.getX() + 10, this.getY() + 10);
        g.setColor(clCadreTache);
        // drawRect covers one pixel more than fillRect in each direction, so the border runs just
        // outside the filled area on the right and bottom.
        g.drawRect(this.getX(), this.getY(), this.getWidth(), this.getHeight());
        g.setColor(clCadreOp);

        g.drawLine(this.getX(), this.getY() + 20, this.getX() + this.getWidth(),
                   this.getY() +
                   20);
        g.setColor(Color.BLACK);
        // "-" means the name is shown and a click hides it; "+" means it is hidden.
        if (this.afficheDetail == true) {
            g.drawString("-", this.getX() + 4, this.getY() + 10);
        } else {
            g.drawString("+", this.getX() + 2, this.getY() + 10);
        }
        this.ecrireNomOperation(g);
        this.ecrireNom(g);

    }

    /**
     * The text must not be null, because trim is called on it. For single-line text the height is
     * three font heights. For multi-line text, hauteurMax starts at one font height and gains one
     * per line, and one more height is added at the end. Example with hS=15 and text "a\nb": the
     * first pass makes hauteurMax 30 and str "a"; the remainder "b" has no newline and is not
     * blank, so it adds 15 for a total of 45, and the height becomes 60.
     */
    @Override
    public void adapterTaille(Graphics g, String texte) {
        // Trimming removes leading and trailing newlines, so the last segment after the final "\n"
        // always holds some non-blank text.
        texte = texte.trim();
        int hS = g.getFontMetrics().getHeight();
        int largeurMax = 0, hauteurMax = hS, indice = 0;
        String str;
        // The width floor is the operation name plus 40; each text line can only widen the box, by
        // its width plus 20.
        largeurMax = g.getFontMetrics().stringWidth(nomOperation)+40;
        if (texte.indexOf("\n") == -1) {
            if (largeurMax < g.getFontMetrics().stringWidth(texte) + 20)
                largeurMax = g.getFontMetrics().stringWidth(texte) + 20;
            setWidth(largeurMax);
            setHeight(hS * 3);
        } else {
            while (!(texte.indexOf("\n") == -1)) {
                hauteurMax += hS; //la hauteur est incrementé car on va passer à une autre ligne
                str = texte.substring(0, texte.indexOf("\n"));
                indice = texte.indexOf("\n") + 1; //indice+1 parce qu'on se decale d'aprés le \n
                texte = texte.substring(indice, texte.length());
                //calcule de la largeur maximal
                if (largeurMax < g.getFontMetrics().stringWidth(str) + 20)
                    largeurMax = g.getFontMetrics().stringWidth(str) + 20;
                // Handles the last line, which has no "\n" after it and would otherwise be neither
                // counted nor measured once the loop ends.
                if ((texte.indexOf("\n") == -1) &&
                    (!(texte.trim().length() == 0))) {
                    str = texte;
                    hauteurMax += hS;
                    if (largeurMax < g.getFontMetrics().stringWidth(str) + 20)
                        largeurMax = g.getFontMetrics().stringWidth(str) + 20;
                }
                if (largeurMax < g.getFontMetrics().stringWidth(str) + 20) {
                    largeurMax = g.getFontMetrics().stringWidth(str) + 20;
                }
            }
            setWidth(largeurMax);
            setHeight(hauteurMax + hS);

        }
    }


    /**
     * The baseline at y+15 sits inside the 20-pixel header. x is centred: for a width of 100 and a
     * text width of 60, the text starts at x+20.
     */
    private void ecrireNomOperation(Graphics g) {
        int l = this.getY() + 15;
        g.setColor(clStringOp);
        g.drawString(nomOperation,
                     this.getX() +
                     (this.getWidth() - g.getFontMetrics().stringWidth(nomOperation)) /
                     2, l);
    }

    /**
     * Reads getNom() directly, so a hidden task (name "") draws nothing. Lines are left-aligned at
     * x+5, the first baseline is at y+40, and each later line is one font height lower. Unlike
     * adapterTaille, the text is not trimmed, so a blank segment after the last "\n" is skipped.
     */
    private void ecrireNom(Graphics g) {
        int hauteurStr = g.getFontMetrics().getHeight();
        String str;
        int indice = 0;
        int l = getY() + 40;
        g.setColor(clStringTache);
        String texte = getNom();
        if (getNom().indexOf("\n") == -1) {
            g.drawString(getNom(), getX() + 5, l);
        } else {
            while (!(texte.indexOf("\n") == -1)) {
                str = texte.substring(0, texte.indexOf("\n"));
                indice = texte.indexOf("\n") + 1;
                texte = texte.substring(indice, texte.length());
                g.drawString(str, getX() + 5, l);
                l+=hauteurStr;
                if ((texte.indexOf("\n") == -1) &&
                    (!(texte.trim().length() == 0))) {
                    g.drawString(texte, getX() + 5, l);
                }
            }
        }
    }

    public void setNomOperation(String nomOperation) {
        this.nomOperation = nomOperation;
    }

    /**
     * Calls the inherited calculation, then overwrites the centre with the box midpoint using
     * integer division: x=10 and width=101 give centreX 60.
     */
    public void calculerCentre2() {
        super.calculerCentre();
        setCentreX(getX() + getWidth() / 2);
        setCentreY(getY() + getHeight() / 2);
    }

    /**
     * Hit test on the toggle square drawn by paint, using the half-open ranges [x, x+10) and [y,
     * y+10).
     */
    public boolean isSelectAfficheDetail(int x, int y) {
        if (((this.getX() <= x) && (this.getX() + 10) > x) &&
            ((this.getY() <= y) && (this.getY() + 10) > y)) {
            return true;
        }
        return false;
    }

    public boolean isAfficheDetail() {
        return afficheDetail;
    }

    public String getNomSauvegarde() {
        return nomSauvegarde;
    }

    public void setAfficheDetail(boolean afficheDetail) {
        this.afficheDetail = afficheDetail;
    }

    public void setNomSauvegarde(String nomSauvegarde) {
        this.nomSauvegarde = nomSauvegarde;
    }

    /**
     * The name is saved before it is blanked; reversing these two steps would lose it. While the
     * name is hidden, setNomSauvegarde changes what the next call restores.
     */
    public void affecterAfficherDetail() {
        if (afficheDetail == true) {
            afficheDetail = false;
            nomSauvegarde = this.getNom();
            this.setNom("");
        } else {
            afficheDetail = true;
            this.setNom(nomSauvegarde);
        }
    }

    public Color getClCadreTache() {
        return clCadreTache;
    }

    public Color getClFondTache() {
        return clFondTache;
    }

    public Color getClStringTache() {
        return clStringTache;
    }

    /**
     * Colour setters only store the value; the change appears at the next paint.
     */
    public void setClCadreTache(Color clCadreTache) {
        this.clCadreTache = clCadreTache;
    }

    public void setClFondTache(Color clFondTache) {
        this.clFondTache = clFondTache;
    }

    public void setClStringTache(Color clStringTache) {
        this.clStringTache = clStringTache;
    }

    public Color getClCadreOp() {
        return clCadreOp;
    }

    public Color getClFondOp() {
        return clFondOp;
    }

    public Color getClStringOp() {
        return clStringOp;
    }

    public void setClCadreOp(Color clCadreOp) {
        this.clCadreOp = clCadreOp;
    }

    public void setClFondOp(Color clFondOp) {
        this.clFondOp = clFondOp;
    }

    public void setClStringOp(Color clStringOp) {
        this.clStringOp = clStringOp;
    }


}
