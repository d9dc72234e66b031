import java.awt.Component;

import javax.swing.JTable;
import javax.swing.table.DefaultTableCellRenderer;

/**
 * Renders a cell like the default renderer, with the background the ColoredTableModel gives for it.
 */
public class ColorTableCellRenderer extends DefaultTableCellRenderer {
   
   private ColoredTableModel model;
   
   public ColorTableCellRenderer(ColoredTableModel model) {
      this.model = model;
   }
   
   public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected, boolean hasFocus, int row, int column) {
      Component c = super.getTableCellRendererComponent(table, value, isSelected, hasFocus, row, column);
      // Die Modelle fuehren ihre Farben als (Spalte, Zeile).
      c.setBackground(model.getBgColorAt(column, row));
      return c;
   }
}
