/*
 * Shows the byte substitution of one value. An input box and an output box are joined by an arrow
 * above a 17x17 table, whose first row and column hold hex digits 0 to f and whose other cells
 * hold the forward or inverse S-box depending on the simulation's mode. While the input is
 * visible, the table row and column for its high and low nibble are tinted yellow, and their
 * crossing cell is tinted light red.
 */
import java.awt.Color;
import java.awt.Graphics;

import javax.swing.JPanel;

public class ByteSubPanel extends JPanel {
   
   /**
    * The input is expected in 0..255. A larger value gives a row index beyond 16, so no row is
    * tinted.
    */
   private int valIn = 0;
   private int valOut = 0;
   
   private boolean valInVisible = false;
   private boolean valOutVisible = false;
   
   private int cellWidth = 22;
   private int cellHeight = 16;
   
   private Simulation simulation;
   
   private void drawSBox(int xOffset, int yOffset, Graphics g, int hiI, int hiJ) {
      int width = cellWidth;
      int height = cellHeight;
      String text;
      int i,j;
      // Both loops run through 16 inclusive: index 0 is the header row or column, and indices
      // 1..16 map to S-box entries 0..15.
      for (i=0; i<=16; i++) for (j=0; j<=16; j++) {
         int xOff,yOff,x,y;
         xOff = xOffset+j*width;
         yOff = yOffset+i*height;
         // The hiI and hiJ passed in are already shifted by one for the header, so they line up
         // with i and j here.
         if (valInVisible) {
            if (i==hiI && j==hiJ) g.setColor(new Color(255, 170, 170));  
            else if (i==hiI)  g.setColor(Color.YELLOW);  
            else if (j==hiJ)  g.setColor(Color.YELLOW);  
            else if (i==0 || j==0)  g.setColor(Color.LIGHT_GRAY);  
            else            g.setColor(Color.WHITE);  
         } else if (i==0 || j==0)  g.setColor(Color.LIGHT_GRAY);  
         else            g.setColor(Color.WHITE);  
         g.fillRect(xOff, yOff, width, height);
         g.setColor(Color.BLACK);
         g.drawRect(xOff, yOff, width, height);
         // The headers show the column or row number minus one in hex, so the header for grid
         // index 11 reads "a".
         if (i==0 && j==0) text = " ";
         else if(i==0) text = Integer.toHexString(j-1);
         else if (j==0) text = Integer.toHexString(i-1);
         else if (simulation.getMode() == CodeListing.MODE_ENCRYPT) text = NumFormat.format(SBox.getValue(i-1,j-1));
         else text = NumFormat.format(SBox.getInvValue(i-1,j-1));
         x = xOff+width/2 - g.getFontMetrics().stringWidth(text)/2;
         y = yOff+height/2 + g.getFontMetrics().getAscent()/2;
         g.drawString(text, x, y);
      }
   }
   
   public ByteSubPanel(Simulation simulation) {
      this.simulation = simulation;
      setOpaque(true);
   }
   
   public void setInVisible(boolean val) {valInVisible = val; repaint();}
   public void setOutVisible(boolean val) {valOutVisible = val; repaint();}
   public void setValIn(int val) {valIn = val; repaint();}
   public void setValOut(int val) {valOut = val; repaint();}
   
   public void paintComponent(Graphics g) {
      int xCenter, yCenter;
      g.setFont(NumFormat.getFont());
      g.setColor(Color.WHITE);
      g.fillRect(0,0,getWidth(),getHeight());
      g.setColor(Color.BLACK);
      String text;
      xCenter = getWidth()/2;
      yCenter = getHeight()/2;
      int hiI, hiJ;
      // Both boxes are 40 pixels square and span y 20..60, so 40 is their vertical middle. The
      // connecting line at y = 40 runs from the input box's right edge (xCenter-100) to the output
      // box's left edge (xCenter+100).
      g.drawRect(xCenter-140,20,40,40);
      if (valInVisible) {
         text = NumFormat.format(valIn);
         g.drawString(text, xCenter-120 - g.getFontMetrics().stringWidth(text)/2, 40+g.getFontMetrics().getAscent()/2);
      }
      g.drawRect(xCenter+100,20,40,40);
      if (valOutVisible) {
         text = NumFormat.format(valOut);
         g.drawString(text, xCenter+120 - g.getFontMetrics().stringWidth(text)/2, 40+g.getFontMetrics().getAscent()/2);
      }
      g.drawLine(xCenter-100, 40, xCenter+100, 40);
      Pfeile.drawPfeilHR(g, xCenter+100, 40, 3, 7);
      if (valInVisible) {
         // Splits the byte into its high and low hex digits. For example, 0x53 (83) gives row 5
         // and column 3, drawn in grid row 6 and column 4.
         hiI = valIn / 16;
         hiJ = valIn % 16;
      } else {
         hiI = -1; hiJ = -1;
      }
      // 22*85/10 is 187 in integer arithmetic, which is half of the 17 * 22 = 374 pixel table
      // width, so the table is centred horizontally.
      drawSBox(xCenter-cellWidth*85/10, 75,g, hiI+1, hiJ+1);
   }
      
}
