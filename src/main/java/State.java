/*
 * Table model for the 4x4 state matrix, holding byte values, per-cell background colours and two
 * arrow flags. Views register through addView. Every mutator except setBgColor calls fireUpdate,
 * which tells each registered view to refresh. toString and fromString convert the matrix to and
 * from 16 hex pairs, each followed by a space, read column by column.
 */
import java.awt.Color;
import java.util.ArrayList;

//Klasse für State-Matrix

public class State
    extends ColoredTableModel {

  /**
   * Replaced outright by setValues, so it may be an array owned by a caller.
   */
  private int[][] data;
  private Color bgColor[][];
  /**
   * Holds the StateView objects; fireUpdate casts each entry to StateView.
   */
  private ArrayList views;
  private boolean pfeil1Visible;
  private boolean pfeil2Visible;

  public State() {
    data = new int[4][4]; // Y-Richtung, X-Richtung (Mittendrin: vertikal;horizontal)
    bgColor = new Color[4][4];
    for (int i = 0; i < 4; i++) {
      for (int j = 0; j < 4; j++) {
        data[i][j] = 0;
        bgColor[i][j] = Color.WHITE;
      }
    }

    views = new ArrayList();
    pfeil1Visible = false;
    pfeil2Visible = false;
  }

  public int getRowCount() {
    return 4;
  }

  public int getColumnCount() {
    return 4;
  }

  public void setValues(int val[][]) {
    // Keeps the passed array itself, so later setValAt calls also change the caller's array, and
    // getValues hands back that same array.
    data = val;
    fireUpdate();
  }

  public int[][] getValues() {
    return data;
  }

  public int getValAt(int row, int column) {
    return data[row][column];
  }

  public void setValAt(int row, int column, int val) {
    data[row][column] = val;
    fireUpdate();
  }


  public Object getValueAt(int row, int column) {
    return NumFormat.format(data[row][column]);
  }

  // Ermöglicht die Hintergrundfarbe als Table Model zu bekommen
  public Color getBgColorAt(int row, int column) {
    // A row or column of 4 or more yields white instead of reading past the colour grid.
    if (row < 4 && column < 4) {
      return bgColor[row][column];
    }
    else {
      return Color.WHITE;
    }

  }

  public void addView(StateView p) {
    views.add(p);
  }

  public void removeView(StateView p) {
    views.remove(p);
  }

  public void fireUpdate() {
    for (int i = 0; i < views.size(); i++) { // durchlaeuft jede SubView von State
      ( (StateView) views.get(i)).fireUpdate();
    }
  }

  public void setPfeil1Visible(boolean val) {
    pfeil1Visible = val;
    fireUpdate();
  }

  public void setPfeil2Visible(boolean val) {
    pfeil2Visible = val;
    fireUpdate();
  }

  public boolean isPfeil1Visible() {
    return pfeil1Visible;
  }

  public boolean isPfeil2Visible() {
    return pfeil2Visible;
  }

  public void clearBGColors() {
    for (int i = 0; i < 4; i++) {
      for (int j = 0; j < 4; j++) {
        bgColor[i][j] = Color.WHITE;
      }
    }
    fireUpdate();
  }

  public void setBgColor(int row, int column, Color val)
  {
     // Sends no update, so views show the colour only after a later call that fires one.
     bgColor[row][column] = val;
  }

  public String toString()
  {
      String Result = "";

      // die Matrix ist in der JTable anders angeordnet,
      // muss fuer den State also gedreht rausgeschrieben werden.
      for (int i = 0; i < 4; i++) {
         for (int j = 0; j < 4; j++) {
            // Reads data[j][i], so each column is written in turn; for example, 0x0a becomes "0a "
            // and the full output is 48 characters.
            String tmp = Integer.toHexString(data[j][i]);
            if ( tmp.length() == 1 )
            {
               tmp = "0" + tmp;
            }
            Result = Result + tmp + " ";
         }
      }
      return Result;
  }
  public void fromString(String str)
  {
      for (int i = 0; i < 4; i++) {
         for (int j = 0; j < 4; j++) {
            // Each byte occupies three characters; for example, i = 1, j = 2 gives offset 18, and
            // characters 18 and 19 fill data[2][1]. Input shorter than 47 characters makes
            // substring throw StringIndexOutOfBoundsException.
            int offset = ( i*4 + j ) *3;
            String tmp = str.substring(offset, offset + 2);
            data[j][i] = NumFormat.hexToInt(tmp);
         }
      }
      fireUpdate();
  }
}
