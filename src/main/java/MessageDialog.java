/*
 * Shows a modal dialog with a one-line message label above a centred OK button. Either constructor
 * builds and shows it at once, and OK only hides it.
 */
import java.awt.FlowLayout;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;

public class MessageDialog extends JDialog
{
    /**
     * Hides the dialog it was given instead of disposing it, so the window object stays usable
     * after OK.
     */
    private class CloseActionListener implements ActionListener
    {
        private JDialog dialog;
        public CloseActionListener(JDialog dialog)
        {
            this.dialog = dialog;
        }

        public void actionPerformed(ActionEvent event)
        {
            dialog.setVisible(false);
        }
        
    }
    public MessageDialog(JFrame parent, String title, String msg)
    {
        super(parent, title, true);
        init(title, msg);
    }
    public MessageDialog(JDialog parent, String title, String msg)
    {
        super(parent, title, true);
        init(title, msg);
    }
    /**
     * The message is padded with a space on each side before the label takes it. pack runs before
     * setVisible, so the size fits the label and button. Because the dialog is modal,
     * setVisible(true) blocks the constructor's caller until OK hides it.
     */
    private void init(String title, String msg)
    {
        msg = " " + msg + " ";
        JPanel mainPnl = new JPanel(new GridLayout(2, 1));
        JPanel btnPanel = new JPanel(new FlowLayout(FlowLayout.CENTER));
        JButton btnClose = new JButton("OK");
        btnClose.addActionListener(new CloseActionListener(this));
        btnPanel.add(btnClose);
        JLabel lblMsg = new JLabel(msg);
        mainPnl.add(lblMsg);
        mainPnl.add(btnPanel);
        add(mainPnl);
        pack();
        setVisible(true);
    }
}
