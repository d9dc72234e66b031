/*
 * Places the state and expanded-key views across the top and a replaceable panel below them.
 * setSimulationPanel swaps that lower panel. It repacks the parent frame only when the new panel
 * is wider or taller than the old panel's current size.
 */
import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;

import javax.swing.JFrame;
import javax.swing.JPanel;

public class SimulationPanel extends JPanel
{
    State stateModel;
    ExpandedKey keyModel;
    JFrame parentFrame;
    JPanel centerPanel;
    Simulation simulation;

    public SimulationPanel(State stateModel, ExpandedKey keyModel, JFrame parentFrame)
    {
        super(new BorderLayout(0, 10));
        this.stateModel = stateModel;
        this.keyModel = keyModel;
        this.parentFrame = parentFrame;
        JPanel upperPanel = new JPanel(new BorderLayout(10, 0));
        upperPanel.add(new StateView(stateModel), BorderLayout.WEST);
        upperPanel.add(new ExpandedKeyView(keyModel), BorderLayout.CENTER);
        centerPanel = new JPanel();
        centerPanel.setBackground(Color.WHITE);
        centerPanel.setMinimumSize(new Dimension(100,100));
        add(upperPanel, BorderLayout.NORTH);
        add(centerPanel, BorderLayout.CENTER);
    }

    public void setSimulationPanel(JPanel panel)
    {
        remove(centerPanel);
        add(panel, BorderLayout.CENTER);
        // The comparison must use the outgoing panel, so centerPanel is reassigned only
        // afterwards; revalidate then lays out the new child.
        if ((centerPanel.getWidth() < panel.getWidth()) || (centerPanel.getHeight() < panel.getHeight()))
            parentFrame.pack();
        centerPanel = panel;
        revalidate();
    }
}
