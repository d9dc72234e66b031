/*
 * Draws a 4x4 matrix, a "*" sign, an input column, an "=" sign and an output column across the
 * panel, with numbers formatted through NumFormat. The setters for the matrix and the two columns
 * store the given arrays and repaint. The visibility flags are only stored, so they show on the
 * next repaint. mat must be set before the first paint, since paintComponent indexes it directly.
 */
import java.awt.Color;
import java.awt.Graphics;

import javax.swing.JPanel;

public class MixColumnPanel extends JPanel
    {

        /**
         * Read as mat[row][column]; it needs four rows of four entries.
         */
        private int[][] mat;
        /**
         * The setters store the caller's array itself, so later changes to that array show on the
         * next repaint; each column array needs at least four entries.
         */
        private int[] valIn = new int[4];
        private int[] valOut = new int[4];
        
        /**
         * While false, the matching column is drawn as empty boxes.
         */
        private boolean outVisible = false;
        private boolean inVisible = false;
        
        public void setOutVisible(boolean val)
        {
            outVisible = val;
        }

        public void setInVisible(boolean val)
        {
            inVisible = val;
        }

        public void setValIn(int[] val)
        {
            valIn = val;
            repaint();
        }

        public void setValOut(int[] val)
        {
            valOut = val;
            repaint();
        }

        public void setMat(int[][] val)
        {
            mat = val;
            repaint();
        }

        @Override
        public void paintComponent(Graphics g)
        {
            g.setFont(NumFormat.getFont());
            
            g.setColor(Color.WHITE);
            g.fillRect(0, 0, getWidth(), getHeight());
            
            g.setColor(Color.BLACK);

            // Cells are 28 px squares and the matrix starts five cells left of centre. On a 400 px
            // wide panel the matrix spans x 60 to 172, "*" centres on 200, the input column spans
            // 228 to 256, "=" centres on 284 and the output column spans 312 to 340.
            int width = 28;
            int xOff = (this.getWidth()/2) - (5*width);
            int yOff = 50;

            // matrix, then "*" input column, then "=" output column
            String str;
            for (int i = 0; i < 4; i++)
            {
                for (int j = 0; j < 4; j++)
                {
                    g.drawRect(xOff+j*width, yOff+i*width, width, width);
                    str = NumFormat.format(mat[i][j]);
                    // Centres the text in its cell: x backs off half the string width, and the
                    // baseline sits half the ascent below the cell's middle.
                    int x = xOff+j*width + width/2 - g.getFontMetrics().stringWidth(str)/2;
                    int y = yOff+i*width + width/2 + g.getFontMetrics().getAscent()/2;
                    g.drawString(str, x, y);
                }
            }
            str = "*";
            xOff = (this.getWidth()/2) + 0*width - g.getFontMetrics().stringWidth(str)/2;
            // Both signs use the baseline yOff+2*width, which is 106 with yOff 50, the vertical
            // middle of the 50 to 162 column.
            g.drawString(str, xOff, yOff+2*width);
            xOff = (this.getWidth()/2) + (1*width);
            for (int i = 0; i < 4; i++)
            {
                g.drawRect(xOff + 0 * width, yOff+i*width, width, width);
                if(inVisible)
                {
                    str = NumFormat.format(valIn[i]);
                    int x = xOff + 0*width + width/2 - g.getFontMetrics().stringWidth(str)/2;
                    int y = yOff+i*width + width/2 + g.getFontMetrics().getAscent()/2;
                    g.drawString(str, x, y);
                }
            }
            str = "=";
            xOff = (this.getWidth() / 2) + 3 * width - g.getFontMetrics().stringWidth(str)/2;
            g.drawString(str, xOff, yOff + 2 * width);
            xOff = (this.getWidth() / 2) + (4 * width);
            for (int i = 0; i < 4; i++)
            {
                g.drawRect(xOff + 0 * width, yOff+i*width, width, width);

                if(outVisible)
                {
                    str = NumFormat.format(valOut[i]);
                    int x = xOff + 0*width + width/2 - g.getFontMetrics().stringWidth(str)/2;
                    int y = yOff+i*width + width/2 + g.getFontMetrics().getAscent()/2;
                    g.drawString(str, x, y);
                }
            }
        }
    }
