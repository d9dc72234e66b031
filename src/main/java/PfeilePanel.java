/*
 * Paints up to two arrows in a 60 by 60 panel: a green one pointing down on the left and a red one
 * pointing up on the right. showPfeil1 and showPfeil2 set each arrow's flag on its own, and
 * paintComponent draws every arrow whose flag is set. The arrows are placed from the panel's
 * current width, so they follow the panel when it is resized.
 */
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Polygon;

import javax.swing.JPanel;

public class PfeilePanel extends JPanel
{
    private boolean pfeil1Visible;
    private boolean pfeil2Visible;

    /**
     * Both arrows start hidden, so a new panel paints only its background.
     */
    public PfeilePanel()
    {
        // Giving the same 60-pixel size as minimum and preferred keeps layouts that honour these
        // sizes from cutting off the arrows' 10..50 y range.
        setMinimumSize(new Dimension(60, 60));
        setPreferredSize(new Dimension(60, 60));
        setSize(60, 60);
        pfeil1Visible = false;
        pfeil2Visible = false;
    }

    public void showPfeil1(boolean arg)
    {
        // Repaints only when visibility actually changes.
        if (pfeil1Visible != arg)
        {
            pfeil1Visible = arg;
            repaint();
        }
    }

    /**
     * Works like showPfeil1, for the second arrow.
     */
    public void showPfeil2(boolean arg)
    {
        if (pfeil2Visible != arg)
        {
            pfeil2Visible = arg;
            repaint();
        }
    }

    @Override
    public void paintComponent(Graphics g)
    {
        // An opaque panel's background is filled first, so an arrow hidden since the last paint is
        // gone.
        super.paintComponent(g);
        Polygon pfeil = new Polygon();
        if(pfeil1Visible)
        {
            // Each arrow is 40 wide (xofset+10 .. xofset+50) with its tip at xofset+30. The green
            // downward arrow is centred at width/2-25 and the red upward one at width/2+35. Its y
            // range 10..50 fits the 60-pixel height.
            int xofset = getWidth()/2 - 30;
            // Worked example: with a width of 120, xofset is 120/2-30-25 = 5, the points span x
            // 15..55 and the tip is at 35, which is 120/2-25.
            xofset -= 25;
            // The seven points go down the shaft's left side, out to the left barb, to the tip at
            // y 50, back to the right barb and up the shaft's right side; fillPolygon closes the
            // outline.
            pfeil.addPoint(xofset + 20, 10);
            pfeil.addPoint(xofset + 20, 30);
            pfeil.addPoint(xofset + 10, 30);
            pfeil.addPoint(xofset + 30, 50);
            pfeil.addPoint(xofset + 50, 30);
            pfeil.addPoint(xofset + 40, 30);
            pfeil.addPoint(xofset + 40, 10);
            g.setColor(Color.green);
            // The black outline is drawn after the fill, so it stays visible on top of it.
            g.fillPolygon(pfeil);
            g.setColor(Color.BLACK);
            g.drawPolygon(pfeil);
        }
        if(pfeil2Visible)
        {
            int xofset = getWidth()/2 + 30;
            xofset -= 25;
            // A separate Polygon is needed because pfeil may already hold the first arrow's
            // points.
            Polygon pfeil2 = new Polygon();
            // This mirrors the first arrow, with the shaft at the bottom and the tip at y 10, so
            // the arrow points up.
            pfeil2.addPoint(xofset + 20, 50);
            pfeil2.addPoint(xofset + 20, 30);
            pfeil2.addPoint(xofset + 10, 30);
            pfeil2.addPoint(xofset + 30, 10);
            pfeil2.addPoint(xofset + 50, 30);
            pfeil2.addPoint(xofset + 40, 30);
            pfeil2.addPoint(xofset + 40, 50);
            g.setColor(Color.red);
            g.fillPolygon(pfeil2);
            g.setColor(Color.BLACK);
            g.drawPolygon(pfeil2);
        }
    }
}
