/*
 * Swing panel that shows a State as a 4x4 table of 30-pixel cells, with a "State" label above and
 * an arrow panel below. It registers with the model, so every model update refreshes the arrows
 * and the font and then repaints.
 */
import java.awt.BorderLayout;

import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTable;
import javax.swing.table.TableColumnModel;

//Stellt eine State-Matrix dar

public class StateView
    extends JPanel
    implements StateObserver {

  private JTable table;
  private PfeilePanel p;
  State model;

  public StateView(State tableModel) {
    super(new BorderLayout());
    model = tableModel;
    table = new JTable(tableModel);

    //Default JTable Renderer auf ColorTableCellRenderer(tableModel) setzen
    table.setDefaultRenderer(Object.class,
                             new ColorTableCellRenderer(tableModel));

    //Hier noch die Breite der Spalten festlegen

    TableColumnModel colModel = table.getColumnModel();
    colModel.setColumnSelectionAllowed(false);
    for (int i = 0; i < colModel.getColumnCount(); i++) {
      colModel.getColumn(i).setWidth(30);
      colModel.getColumn(i).setMaxWidth(30);
    }
    table.setRowHeight(30);
    table.setRowSelectionAllowed(false);
    table.setCellSelectionEnabled(false);

    add(new JLabel("State"), BorderLayout.NORTH);

    JPanel grey = new JPanel();
    grey.add(table);
    add(grey, BorderLayout.CENTER);
    // Must exist before registration below, since fireUpdate uses it.
    p = new PfeilePanel();
    add(p, BorderLayout.SOUTH);

    // From here on, every change to the model reaches this view.
    tableModel.addView(this);

  }

  public void fireUpdate() {
    p.showPfeil1(model.isPfeil1Visible());
    p.showPfeil2(model.isPfeil2Visible());
    // The font is read again on every update, so a font change in NumFormat shows up on the next
    // update.
    table.setFont(NumFormat.getFont());
    repaint();
  }
}
