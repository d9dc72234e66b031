/*
 * Draws the AddRoundKey step as three 4x4 byte grids side by side (state, round key and result)
 * with "XOR" and "=" between them. Callers push values, visibility and highlight flags through the
 * setters, and each setter triggers a repaint. paintComponent centres the group in the panel and
 * hands each grid to paintVal with its own flag and background colour.
 */
import java.awt.Color;
import java.awt.Graphics;

import javax.swing.JPanel;

public class AddRoundKeyPanel extends JPanel {
   
   /**
    * While a grid's visible flag is false, its cells are drawn empty, so a grid can be shown
    * before its values are revealed.
    */
   private boolean stateVisible = false;
   private boolean keyVisible = false;
   private boolean resultVisible = false;
   private boolean highlightState = false;
   private boolean highlightKey = false;
   private boolean highlightResult = false;
   
   /**
    * Each grid is indexed [row][column]. The setters keep the caller's array reference rather than
    * a copy, so later changes to that array appear on the next repaint.
    */
   private int[][] state = new int[4][4];
   private int[][] key = new int[4][4];
   private int[][] result = new int[4][4];
   
   public void setStateVisible(boolean val) {stateVisible = val; repaint();}
   public void setKeyVisible(boolean val) {keyVisible = val; repaint();}
   public void setResultVisible(boolean val) {resultVisible = val; repaint();}
   
   public void setHighlightState(boolean val) {highlightState = val; repaint();}
   public void setHighlightKey(boolean val) {highlightKey = val; repaint();}
   public void setHighlightResult(boolean val) {highlightResult = val; repaint();}
   
   public void setState(int[][] val) {state = val; repaint();}
   public void setKey(int[][] val) {key = val; repaint();}
   public void setResult(int[][] val) {result = val; repaint();}
   
   public AddRoundKeyPanel() {
      for (int i=0; i<4; i++) {
         for (int j=0; j<4; j++) {
            state[i][j] = 0; key[i][j] = 0; result[i][j] = 0;
         }
      }
      setOpaque(true);
   }
   
   /**
    * Draws one 4x4 grid of 28-pixel cells whose top-left corner is at (xOff, yOff), with i as the
    * row and j as the column.
    */
   private void paintVal(Graphics g, int xOff, int yOff, int[][] val, boolean valVisible, Color bgColor) {
      int width = 28;
      for (int i=0; i<4; i++) {
         for (int j=0; j<4; j++) {
            g.setColor(bgColor);
            // The fill starts one pixel in and is one pixel smaller, so the black border drawn
            // next is not covered.
            g.fillRect(xOff+j*width+1, yOff+i*width+1, width-1, width-1);
            g.setColor(Color.BLACK);
            g.drawRect(xOff+j*width, yOff+i*width, width, width);
            if (valVisible) {
               String str = NumFormat.format(val[i][j]);
               // Centres the text horizontally: the cell centre minus half the string width.
               int x = xOff+j*width + width/2 - g.getFontMetrics().stringWidth(str)/2;
               // Adding half the ascent to the cell's middle puts the text baseline low enough
               // that the glyphs sit roughly centred vertically.
               int y = yOff+i*width + width/2 + g.getFontMetrics().getAscent()/2;
               g.drawString(str, x,y);
            }
         }
      }
   }
   
   public void paintComponent(Graphics g) {
      g.setFont(NumFormat.getFont());
      g.setColor(Color.WHITE);
      g.fillRect(0,0,getWidth(),getHeight());
      g.setColor(Color.BLACK);
      
      int xCenter = getWidth()/2;
      int yCenter = getHeight()/2;
      // The three 112-pixel grids start 168 apart, so they span 336 + 112 = 448 pixels, and
      // subtracting 224 centres them. Likewise 56 is half of one grid's height.
      int xOffset = xCenter-224;
      int yOffset = yCenter-56;
      
      Color hiColor = new Color(255, 170, 170);
      
      Color tmpColor;
      if (highlightState) tmpColor = hiColor;
      else tmpColor = Color.WHITE;
      paintVal(g, xOffset, yOffset, state, stateVisible, tmpColor);
      if (highlightKey) tmpColor = hiColor;
      else tmpColor = Color.WHITE;
      paintVal(g, xOffset+168, yOffset, key, keyVisible, tmpColor);
      if (highlightResult) tmpColor = hiColor;
      else tmpColor = Color.WHITE;
      paintVal(g, xOffset+336, yOffset, result, resultVisible, tmpColor);
      // Each operator sits in the middle of the 56-pixel gap after a grid: 112 + 28 = 140 for
      // "XOR" and 168 + 112 + 28 = 308 for "=".
      g.drawString("XOR", xOffset+140 - g.getFontMetrics().stringWidth("XOR")/2, yCenter);
      g.drawString("=", xOffset+308 - g.getFontMetrics().stringWidth("=")/2, yCenter);
   }
   
}
