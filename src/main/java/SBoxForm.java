/*
 * Opens a window titled "S-Box" that shows an SBoxModel through an SBoxView, sized to fit and
 * shown at once.
 */
import java.awt.HeadlessException;

import javax.swing.JFrame;

public class SBoxForm extends JFrame
{

    public SBoxForm() throws HeadlessException
    {
        super("S-Box");
        SBoxModel sbox = new SBoxModel();
        SBoxView mainPanel = new SBoxView(sbox);
        add(mainPanel);
        pack();
	setVisible(true);
    }
}
