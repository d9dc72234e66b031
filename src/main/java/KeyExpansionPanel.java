import java.awt.Color;
import java.awt.Font;
import java.awt.Graphics;

import javax.swing.JPanel;

/**
 * This class contains the graphical representation of the AES Key Expansion.
 * The display depends on the used AES version 128, 192 or 256.
 */
public class KeyExpansionPanel extends JPanel
{
  private KeyExpansionModel model;
  private static final Color highlightCol = Color.RED;
  private int ovalR=5;
  private int pfeilDicke=2;
  private int pfeilLaenge=5;
  private Simulation simulation;
    
  /**
   * Constructor
   * @param model KeyExpansionModel containing the model for this Expansion KeyExpansion.
   * @param simulation The running simulation.
   */
  public KeyExpansionPanel(KeyExpansionModel model, Simulation simulation)
  {
    this.model=model;
    // The panel registers itself with the model; fireUpdate is its repaint hook.
    model.addPanel(this);
    setOpaque(true);
    this.simulation=simulation;
  }
  
  /**
   * Repaint this component.
   */
  public void fireUpdate()
  {
    repaint();
  }
  
  /**
   * This method paints the standard sub graphic used for key expansion.
   * It has the form "aa
   *                 |b
   *                 |c
   *                 |
   * Parameters: (Keys 128, 192 an 256)
   * 		 x1, x2: see graphic above, used for the two vertical lines.
   * 		 y1, y2: see graphic above, used for the two horizontal lines and the arrows pointing down.
   * 		 g: the graphics object for the color
   */
  public void paint1(int x1, int x2, int y1, int y2, Graphics g)
  {
	// The circle sits at (x2, y1); the left line enters it from the left and the arrow below
	// leaves downwards. The right line at x2+27 ends in an arrow at y2.
	g.drawLine(x1, y1, x1, y2);
    g.drawLine(x2, y1-ovalR, x2, y2);
    g.drawLine(x2+27, y1, x2+27, y2);
    g.drawLine(x1, y1, x2+27, y1);
    g.drawOval(x2-ovalR, y1-ovalR, 2*ovalR, 2*ovalR);
    Pfeile.drawPfeilHR(g, x2-ovalR,y1,pfeilDicke,pfeilLaenge);
    Pfeile.drawPfeilVT(g, x2,y1+ovalR,pfeilDicke,pfeilLaenge);        
    Pfeile.drawPfeilVB(g, x2+27, y2,pfeilDicke,pfeilLaenge);
  }
 
  /**
   * This method paints the lower part of the key expansion graphic
   * (RotWord, SubWord, Rcon and the XOR operations).
   * Parameters: (Keys 128, 192 and 256)
   * 		 x1, x2: used for the two vertical lines.
   *		 y: the top of the drawn part.
   * 		 g: the graphics object for the color
   */
  public void paint2(int x1, int x2, int y, Graphics g)
  {
	int tmpX1;
	int tmpY1;
	int tmpX2;
	int tmpY2;
	int tmpMidW0;
	int tmpMidW4;
	int left,bottom;
	String str;
	  
    // The RotWord box runs from x2-60 to x2+20 and from y+30 to y+60. The arrow column x2 equals
    // tmpX2-20.
    tmpX1=x2-60;
    tmpY1=y+30;
    tmpX2=x2+20;
    tmpY2=y+60;
    
    // draw ^|
    g.drawLine(x2,y, x2, tmpY1);
    Pfeile.drawPfeilVB(g, tmpX2-20, tmpY1,pfeilDicke,pfeilLaenge);
	
    
	str=model.getRotWordIn();
	left=tmpX2-20-pfeilDicke-g.getFontMetrics().stringWidth(str);
    bottom=tmpY1-10;
    g.drawString(str,left,bottom);
    
	str=model.getRotWordOut();
	left=tmpX2-20-pfeilDicke-g.getFontMetrics().stringWidth(str);
	bottom=tmpY2+g.getFontMetrics().getAscent()+5;
	
    g.drawString(str,left,bottom);
       
    // draw input ->|__|->outout
    g.drawLine(tmpX1, tmpY1, tmpX2, tmpY1);
    g.drawLine(tmpX1, tmpY2, tmpX2, tmpY2);
    g.drawLine(tmpX1, tmpY1, tmpX1, tmpY2);
    g.drawLine(tmpX2, tmpY1, tmpX2, tmpY2);
    
    str="RotWord()";
	left=tmpX1+(tmpX2-tmpX1)/2-g.getFontMetrics().stringWidth(str)/2;
	bottom=tmpY1+(tmpY2-tmpY1)/2+g.getFontMetrics().getAscent()/2;
    g.drawString(str, left, bottom);
        
    // SubWord
    
    tmpX1=x2-60;
    tmpY1=y+90;
    tmpX2=x2+20;
    tmpY2=y+120;
    
    g.drawLine(tmpX2-20,y+60,  tmpX2-20, tmpY1);
    Pfeile.drawPfeilVB(g, tmpX2-20, tmpY1,pfeilDicke,pfeilLaenge);
    
    str=model.getSubWordOut();
	left=tmpX2-20-pfeilDicke-g.getFontMetrics().stringWidth(str);
	bottom=tmpY2+g.getFontMetrics().getAscent();
	// Above 12 pt the label is lifted 3 px so it stays clear of the Rcon text below.
	if(NumFormat.getFontSize()>12)
	{
	  bottom-=3;
	}	
    g.drawString(str,left,bottom);

    g.drawLine(tmpX1, tmpY1, tmpX2, tmpY1);
    g.drawLine(tmpX1, tmpY2, tmpX2, tmpY2);
    g.drawLine(tmpX1, tmpY1, tmpX1, tmpY2);
    g.drawLine(tmpX2, tmpY1, tmpX2, tmpY2);
    

    str="SubWord()";
	left=tmpX1+(tmpX2-tmpX1)/2-g.getFontMetrics().stringWidth(str)/2;
	bottom=tmpY1+(tmpY2-tmpY1)/2+g.getFontMetrics().getAscent()/2;
    g.drawString(str, left, bottom);
        
    // Rcon
    
    tmpX1=x2-100;
    tmpY1=y+150;
    tmpX2=x2-40;
    tmpY2=y+180;
    
    str=model.getRConOut();
    g.drawString(str,tmpX1-5,tmpY1-3);

    g.drawLine(tmpX2, tmpY1+(tmpY2-tmpY1)/2, tmpX2+40+ovalR, tmpY1+(tmpY2-tmpY1)/2);
    Pfeile.drawPfeilHR(g,tmpX2+40-ovalR, tmpY1+(tmpY2-tmpY1)/2,pfeilDicke,pfeilLaenge);
    
    g.drawLine(tmpX2+40,y+120,  tmpX2+40, tmpY1+(tmpY2-tmpY1)/2+ovalR);
    Pfeile.drawPfeilVB(g, tmpX2+40, tmpY1+(tmpY2-tmpY1)/2-ovalR,pfeilDicke,pfeilLaenge);

    g.drawOval(tmpX2+40-ovalR, tmpY1+(tmpY2-tmpY1)/2-ovalR, ovalR*2, ovalR*2);
    
    g.drawLine(tmpX1, tmpY1, tmpX2, tmpY1);
    g.drawLine(tmpX1, tmpY2, tmpX2, tmpY2);
    g.drawLine(tmpX1, tmpY1, tmpX1, tmpY2);
    g.drawLine(tmpX2, tmpY1, tmpX2, tmpY2);
    
    str="Rcon["+Integer.toString(model.getExpansionRound())+"]";
	left=tmpX1+(tmpX2-tmpX1)/2-g.getFontMetrics().stringWidth(str)/2;
	bottom=tmpY1+(tmpY2-tmpY1)/2+g.getFontMetrics().getAscent()/2;
    g.drawString(str, left, bottom);
    
    // Move to the top of the Rcon XOR circle and to the second XOR below it. Here
    // tmpY1=y+165-ovalR=y+160, tmpX1=x2 and tmpY2=y+160+35=y+195.
    tmpY1+=(tmpY2-tmpY1)/2-ovalR;
    tmpX1=tmpX2+40;
    tmpY2=tmpY1+40-ovalR;
    
    // XOR with w[i-n]

    g.drawLine(tmpX1,tmpY1,  tmpX1, tmpY2+2*ovalR);

    Pfeile.drawPfeilVB(g, tmpX1, tmpY2,pfeilDicke,pfeilLaenge);

    g.drawOval(tmpX1-ovalR, tmpY2, ovalR*2, ovalR*2);
    g.drawLine(tmpX1-ovalR, tmpY2+ovalR, tmpX1+ovalR, tmpY2+ovalR);
    
    str=model.getRConXORRotWord();
	left=tmpX1-pfeilDicke-g.getFontMetrics().stringWidth(str);
	bottom=tmpY2-1;
    g.drawString(str, left, bottom);
    
    
    tmpMidW0=x1;
    
    g.drawLine(tmpMidW0,y, tmpMidW0, tmpY2+ovalR);
        
    g.drawLine(tmpMidW0,tmpY2+ovalR, tmpX1,tmpY2+ovalR);
    Pfeile.drawPfeilHR(g, tmpX1-ovalR,tmpY2+ovalR,pfeilDicke,pfeilLaenge);
    
    str=model.getIn0();
    left=tmpX1-ovalR-pfeilLaenge-g.getFontMetrics().stringWidth(str);
    bottom=tmpY2+ovalR+g.getFontMetrics().getAscent();
    g.drawString(str, left, bottom);
    
    // The result climbs the column x2+40 back up to the word row at y.
    tmpMidW4=x2+40;
    
    tmpY1=tmpY2+ovalR;
    g.drawLine(tmpX1+ovalR, tmpY1, tmpMidW4, tmpY1);
    g.drawLine(tmpMidW4, tmpY1, tmpMidW4, y);
    Pfeile.drawPfeilVT(g, tmpMidW4, y, pfeilDicke,pfeilLaenge); 
      
    str=model.getOut4();
    bottom=y+(tmpY1-y)/2;
    left=tmpMidW4+3;
    g.drawString(str, left, bottom);

  }
  
  /**
   * Paint the whole Key Expansion panel, using the correct AES version (128, 192 or 256).
   */
  @Override
  public void paintComponent(Graphics g)
  {
    int keyLength=simulation.getKeyLength();
    String str;
    
    g.setFont(NumFormat.getFont());
    
    // white background
    g.setColor(Color.WHITE);
    // The panel is opaque, so the background must be painted before anything is drawn on it.
    g.fillRect(0,0,getWidth(),getHeight());
    g.setColor(Color.BLACK);
    
    
    // Variables for the current Key Expansion (dependent on
    // which AES version)
    int xCenter = this.getWidth()/2;
    int xOffset;
    int yOffset;
    int n;
    
    // Any key length other than 128 or 192 takes the 256 bit layout. n is one less than the key's
    // word count (4, 6 or 8 words).
    if(keyLength==128)
    {
      n=3;
      xOffset=xCenter-120;
      yOffset=50;
    }
    else if(keyLength==192)
    {
      n=5;
      xOffset=xCenter-200;
      yOffset=75;
    }
    else
    {
      n=7;
      xOffset=xCenter-280;
      yOffset=96;
    }

    
    // Draw the |** | * |
    //        ^ ^   ^   ^
    // style sub graphics
    
	for(int i=1;i<=n;i++)
	{
	  if(model.getHighlight()==i)
	  {
		g.setColor(highlightCol);
	  }
	
	  // Each sub graphic starts 40 px further right and its top line sits 12 px higher, so the
	  // horizontal lines never overlap. For 128 bit (n=3), i=1 gives x1=xOffset, x2=xOffset+126,
	  // y1=yOffset-12, and i=3 gives x1=xOffset+80, x2=xOffset+206, y1=yOffset-36.
	  paint1(xOffset+(i-1)*40,xOffset+86+(n-3)*40+(i)*40, yOffset-i*12,yOffset,g);
	 
	  // For 256 bit keys the fourth sub graphic carries a "SubW" label in an 11 pt font. The
	  // NumFormat font is restored afterwards because all later text depends on it.
	  if(keyLength==256 && i==4)
	  {
		g.setFont(new Font("Default", Font.PLAIN, 11));  
		int bottom=yOffset-i*6 + g.getFontMetrics().getHeight() / 2;
		int left=xOffset+86+(n-3)*40+i*40 - 8;
		Color tmpColor=g.getColor();
	  	// The box is filled white before its border is drawn so the label covers the lines beneath
	  	// it.
	  	g.setColor(Color.WHITE);
		g.fillRect(left,bottom-g.getFontMetrics().getHeight(), g.getFontMetrics().stringWidth("SubW")+3, g.getFontMetrics().getHeight());
		g.setColor(tmpColor);
		g.drawRect(left,bottom-g.getFontMetrics().getHeight(), g.getFontMetrics().stringWidth("SubW")+3, g.getFontMetrics().getHeight());
		g.drawString("SubW", left+2, bottom-g.getFontMetrics().getDescent());
		g.setFont(NumFormat.getFont());	
	  }

	  
	  // The colour is reset on every pass, so only the sub graphic whose index equals
	  // getHighlight() is drawn red.
	  g.setColor(Color.BLACK);
	}
	  

	// Draw the 
    // [  w0.. w7  
    // l  l  l  l 
    // [ l][l][l] l [ w12 ]
    
	// main rectangle
    
	if(keyLength==128)
	{
	  // The word row has n+1 cells of 40 px, centred on xCenter. For 128 bit that is 11*40=440 px,
	  // hence xCenter-220; for 192 it is 15*40=600 (-300); for 256 it is 19*40=760 (-380).
	  n=10;
	  xOffset=xCenter-220;
	}
    else if(keyLength==192)
    {
      n=14;
      xOffset=xCenter-300;
    }
    else
    {
      n=18;
      xOffset=xCenter-380;
    }
    
    for(int i=0;i<=n;i++)
    {
      boolean doDraw=false;
      
      // Cell 0 shows dots only when the first shown word is not w[0]. Cell n shows dots only when
      // getNoLastWord() exceeds getNoFirstWord()+8. Otherwise doDraw stays false and the cell gets
      // no border.
      if(i==0 && model.getNoFirstWord()!=0)
      {
        g.drawOval(xOffset+9,yOffset+19, 2,2);
        g.fillOval(xOffset+9,yOffset+19, 2,2);
        g.drawOval(xOffset+19,yOffset+19, 2,2);
        g.fillOval(xOffset+19,yOffset+19, 2,2);
        g.drawOval(xOffset+29,yOffset+19, 2,2);
        g.fillOval(xOffset+29,yOffset+19, 2,2);
        doDraw=true;
      }
      else if(i==n && model.getNoFirstWord()+8<model.getNoLastWord())
      {
        g.drawOval(xOffset+n*40+9,yOffset+19, 2,2);
        g.fillOval(xOffset+n*40+9,yOffset+19, 2,2);
        g.drawOval(xOffset+n*40+19,yOffset+19, 2,2);
        g.fillOval(xOffset+n*40+19,yOffset+19, 2,2);
        g.drawOval(xOffset+n*40+29,yOffset+19, 2,2);
        g.fillOval(xOffset+n*40+29,yOffset+19, 2,2);
        doDraw=true;
      }
      else if(i>0 && i<n)
      {
        int cellMid=xOffset+i*40+20;
        // Cell i holds w[first+i-1], so cell 1 always shows the first word.
        str="w["+Integer.toString(model.getNoFirstWord()+(i-1))+"]";
        int left=cellMid-g.getFontMetrics().stringWidth(str)/2;
        int bottom=yOffset+20+g.getFontMetrics().getAscent()/2;
        
        g.drawString(str,left,bottom);
        doDraw=true;
      }
      
      if(doDraw)
      {
    	g.drawLine(xOffset+i*40, yOffset, xOffset+(i+1)*40, yOffset);
	    g.drawLine(xOffset+i*40, yOffset+40, xOffset+(i+1)*40, yOffset+40);
	    g.drawLine(xOffset+i*40, yOffset, xOffset+i*40, yOffset+40);
	    g.drawLine(xOffset+(i+1)*40, yOffset, xOffset+(i+1)*40, yOffset+40);
      }
    }
      
    // Draw now, the bottom
    if(model.getHighlight()==0)
    {
      g.setColor(highlightCol);    	  
    }
    
    if(keyLength==128)
    {
	  // x1 is the column of the w[i-n] line and x2 the column of the RotWord path. y is the bottom
	  // edge of the word row.
	  paint2(xCenter-160,xCenter-40,yOffset+40,g);
    }
    else if (keyLength==192)
    {
      paint2(xCenter-240,xCenter-40,yOffset+40,g);
    } 
    else
    {
      paint2(xCenter-320,xCenter-40,yOffset+40,g);
    } 
    
    // restore the color
    g.setColor(Color.BLACK);
    
  }
}
