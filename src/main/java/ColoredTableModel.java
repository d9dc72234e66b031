/*
 * Extends a Swing table model with a query for each cell's background colour.
 */
import java.awt.Color;

import javax.swing.table.AbstractTableModel;

public abstract class ColoredTableModel extends AbstractTableModel {
   
   public abstract Color getBgColorAt(int row, int col);
   
}
