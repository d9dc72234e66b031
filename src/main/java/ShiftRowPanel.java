/*
 * Draws a four-row state grid with three extra cells to its left. The 4x7 storage keeps the state
 * in indices 3 to 6, and -1 marks an empty cell. The setters take state columns 0 to 3 and add 3,
 * then repaint.
 */
import java.awt.Color;
import java.awt.Graphics;

import javax.swing.JPanel;

public class ShiftRowPanel extends JPanel
{
    private int[][] data = new int[4][7];
    private Color[][] bgColors = new Color[4][7];

    public ShiftRowPanel()
    {
        super();
        //mark all stuff uninitialized
        clear();
        setOpaque(true);
    }
    public void clear()
    {
        for(int i=0;i<4;i++)
        {
            for(int j=0;j<7;j++)
            {
                data[i][j] = -1;
            }
        }
        clearBgColors();
    }

    public void clearBgColors()
    {
        for(int i=0;i<4;i++)
        {
            for(int j=0;j<7;j++)
            {
                bgColors[i][j] = Color.WHITE;
            }
        }
    }

    /**
     * Column is a state column; negative columns down to -3 reach the extra cells, so column -1
     * writes data[row][2].
     */
    public void setValAt(int row, int column, int val)
    {
        data[row][column + 3] = val;
        repaint();
    }

    /**
     * Showing a cell keeps its value if it has one, or turns -1 into 0. Hiding sets it back to -1,
     * so the value is lost.
     */
    public void setVisible(int row, int column, boolean val)
    {
        
        if(val)
        {
            if(data[row][column+3]== -1)
                data[row][column+3] = 0;
        }
        else
        {
            data[row][column+3]= -1;
        }
        repaint();
    }

    @Override
    public void paintComponent(Graphics g)
    {

        g.setFont(NumFormat.getFont());
        
        g.setColor(Color.WHITE);
        g.fillRect(0, 0, getWidth(), getHeight());

        g.setColor(Color.BLACK);

        int width = 28;
        // The grid starts four cells left of centre, so state column 0 at index 3 begins one cell
        // left of the centre.
        int xOff = (this.getWidth() / 2) - (4 * width);
        int yOff = 50;

        // columns 0..2 hold cells shifted out to the left of the state
        String str;
        for (int i = 0; i < 4; i++)
        {
          for (int j = 0; j < 7; j++)
          {
              // Row i may use extra cells from index 3-i upward: row 0 none, row 1 one, row 2 two
              // and row 3 all three.
              if(
                 ((i == 0) && (j >= 3))||
                  ((i == 1) && (j >= 2))||
                 (i == 2) && (j >= 1) ||
                 (i == 3))
              {
                  g.setColor(Color.BLACK);
                  // State cells always get a frame; extra cells get one only while they hold a
                  // value.
                  if ((j >= 3) || (data[i][j] != -1))
                  {
                      g.drawRect(xOff + j * width, yOff + i * width, width, width);
                  }
                  if (data[i][j] != -1)
                  {
                      str = NumFormat.format(data[i][j]);
                      int x = xOff + j * width + width / 2 - g.getFontMetrics().stringWidth(str) / 2;
                      int y = yOff + i * width + width / 2 + g.getFontMetrics().getAscent() / 2;
                      g.drawString(str, x, y);
                  }
              }
          }
        }
    }
}
