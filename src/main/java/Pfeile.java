/*
 * Draws arrowheads as fans of lines that all meet at (xSpitze, ySpitze). The three methods differ
 * only in the side from which the fan opens.
 */
import java.awt.Graphics;

public class Pfeile
{

    /**
     * Lines start pfeilLaenge left of the tip and spread up to pfeilDicke pixels up and down, so
     * the head points right; pfeilDicke 0 draws a single line.
     */
    public static void drawPfeilHR(Graphics g, int xSpitze, int ySpitze, int pfeilDicke,  int pfeilLaenge)
    {
        // arrowhead drawn as a fan of lines converging on the tip
        for(int i=0;i<=pfeilDicke;i++)
        {
            g.drawLine(xSpitze - pfeilLaenge, ySpitze-i, xSpitze, ySpitze);
            g.drawLine(xSpitze - pfeilLaenge, ySpitze+i, xSpitze, ySpitze);
        }
    }

    /**
     * The fan starts below the tip, so the head points up; drawPfeilVB starts it above, so that
     * head points down.
     */
    public static void drawPfeilVT(Graphics g, int xSpitze, int ySpitze, int pfeilDicke, int pfeilLaenge)
    {
        for(int i=0;i<=pfeilDicke;i++)
        {
            g.drawLine(xSpitze-i, ySpitze + pfeilLaenge, xSpitze, ySpitze);
            g.drawLine(xSpitze+i, ySpitze + pfeilLaenge, xSpitze, ySpitze);
        }
    }

    public static void drawPfeilVB(Graphics g, int xSpitze, int ySpitze, int pfeilDicke, int pfeilLaenge)
    {
        for(int i=0;i<=pfeilDicke;i++)
        {
            g.drawLine(xSpitze-i, ySpitze - pfeilLaenge, xSpitze, ySpitze);
            g.drawLine(xSpitze+i, ySpitze - pfeilLaenge, xSpitze, ySpitze);
        }
    }
}
