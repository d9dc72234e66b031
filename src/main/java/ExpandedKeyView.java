/*
 * Shows an ExpandedKey as a scrollable table of fixed-width 30-pixel columns, with PfeilePanel
 * below it. As an observer of the model, fireUpdate sets the panel's two arrow flags, rebuilds the
 * table when the column count changes, and scrolls to the column the model asks to keep visible.
 */
import java.awt.BorderLayout;
import java.awt.Dimension;

import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.table.TableColumnModel;

public class ExpandedKeyView extends JPanel implements ExpandedKeyObserver {
   private JTable table;
   private ExpandedKey tableModel;
   private PfeilePanel p;
   private JScrollPane scrollPane;
   
   public ExpandedKeyView(ExpandedKey tableModel) {
      super(new BorderLayout());
      this.tableModel = tableModel;
      add(new JLabel("ExpandedKey"), BorderLayout.NORTH);
      // Starting from null tells addTable that there is no old scroll pane to remove yet.
      scrollPane = null;
      addTable();
      p = new PfeilePanel();
      add(p, BorderLayout.SOUTH);
      
      // Registration comes last because fireUpdate uses p and table, which must already exist.
      tableModel.addView(this);
   }
   
   private void addTable() {
      if (scrollPane != null) remove(scrollPane);
      table = new JTable(tableModel);
      // The colour renderer applies to every cell.
      table.setDefaultRenderer(Object.class, new ColorTableCellRenderer(tableModel));
      TableColumnModel colModel = table.getColumnModel();
      colModel.setColumnSelectionAllowed(false);
      // The widths are fixed on the columns that exist at build time. That is why a new key
      // length, with 44, 52 or 60 words, rebuilds the whole table.
      for (int i=0; i<colModel.getColumnCount(); i++) {
         colModel.getColumn(i).setWidth(30);
         colModel.getColumn(i).setMaxWidth(30);
         colModel.getColumn(i).setMinWidth(30);
      }
      table.setRowHeight(30);
      table.setRowSelectionAllowed(false);
      table.setCellSelectionEnabled(true);
      table.setAutoResizeMode(JTable.AUTO_RESIZE_OFF);
      // The horizontal scrollbar is always shown because at least 44 columns of 30 pixels far
      // exceed the 100-pixel preferred width.
      scrollPane = new JScrollPane(table, JScrollPane.VERTICAL_SCROLLBAR_AS_NEEDED, JScrollPane.HORIZONTAL_SCROLLBAR_ALWAYS);
      scrollPane.setPreferredSize(new Dimension(100,160));
      add(scrollPane, BorderLayout.CENTER);
      revalidate();
   }
   
   
   public void fireUpdate() {
      
      p.showPfeil1(tableModel.isPfeil1Visible());
      p.showPfeil2(tableModel.isPfeil2Visible());
      // Compares the model's column count with the JTable's own count to detect a key-size change
      // made through fromString.
      if (tableModel.getColumnCount() != table.getColumnCount()) addTable();
System.out.println(tableModel.getColumnCount());
System.out.println(table.getColumnCount());
      table.setFont(NumFormat.getFont());
      // Scrolls so that row 1 of the requested word's column comes into view.
      if (tableModel.doEnforceVisibleCol()) table.scrollRectToVisible(table.getCellRect(1, tableModel.getVisibleCol(), true));
      repaint();
   }
}
