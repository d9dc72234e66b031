/*
 * Puts the model in a JTable with every column fixed at 25 pixels and single-cell selection. All
 * cells render through a ColorTableCellRenderer given the same model.
 */
import javax.swing.JPanel;
import javax.swing.JTable;
import javax.swing.table.TableColumnModel;

public class SBoxView extends JPanel
{
    public SBoxView(SBoxModel sbox)
    {
        JTable table = new JTable(sbox);
        add(table);
        TableColumnModel colModel = table.getColumnModel();

        colModel.setColumnSelectionAllowed(false);
        for(int i=0; i<colModel.getColumnCount(); i++)
        {
            colModel.getColumn(i).setWidth(25);
            colModel.getColumn(i).setMaxWidth(25);
            colModel.getColumn(i).setMinWidth(25);
        }
        table.setRowSelectionAllowed(false);
        table.setCellSelectionEnabled(true);
        table.setDefaultRenderer(Object.class, new ColorTableCellRenderer(sbox));
    }
}
