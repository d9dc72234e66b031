/*
 * Routes menu actions to the simulation, first by the source's runtime class name and then by the
 * component name given when the menu was built. Plain menu items close the frame, open helper
 * forms, step or run the simulation, reset it, or load and save it. Radio items switch the number
 * format between decimal and hex and repaint.
 */
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JFrame;
import javax.swing.JMenuItem;
import javax.swing.JRadioButtonMenuItem;

/**
 * This class contains the event handler for all AES menu actions.
 */
public class MenuActionListener implements ActionListener 
{
  private JFrame frame;
  private Simulation simulation;
  
  public MenuActionListener(JFrame frame, Simulation simulation)
  {
    this.frame = frame;
    this.simulation=simulation;
  }
  
  public void actionPerformed(ActionEvent arg0) 
  {
	System.out.println(arg0.getSource().getClass().getName()) ;
    // The exact runtime class picks the branch, so a JRadioButtonMenuItem, though a JMenuItem
    // subclass, goes to the second branch.
    if(arg0.getSource().getClass().getName()=="javax.swing.JMenuItem")
	{
	  String name=((JMenuItem)arg0.getSource()).getName();
	  
	  if(name=="Close")
	  {
	  	frame.dispose();
	  }
	  else if(name=="SBox")
	  {
	  	new SBoxForm();  
	  }
	  else if(name=="GF256Mult")
	  {
	  	new GF256MultForm();  
	  }
	  else if(name=="menuProgStep")
	  {
	  	// Step, instruction and program requests do nothing while the simulation reports its
	  	// buttons disabled.
	  	if(simulation.areBtnEnabled())
	  	{
	  	  simulation.resume();
	  	  simulation.step();
	    }
	  }
	  else if(name=="menuProgInstruction")
	  {
	  	if(simulation.areBtnEnabled())
	  	{
	  	  simulation.resume();
	  	  (new StartThread(simulation,"stepInstruction")).start();
	    }
	  }
	  else if(name=="menuProgProgram")
	  {
	  	if(simulation.areBtnEnabled())
	  	{
	  	  simulation.resume();
	  	  (new StartThread(simulation,"runProgram")).start();
	    }
	  }
	  else if(name=="menuProgCancel")
	  {
	  	simulation.cancel();
	  }
	  else if(name=="menuItemNew")
	  {
	  	// The simulation is reset before the input form gets its current state and key models.
	  	simulation.reset();
	    // show the input form
	    new InputOutputForm(frame,InputOutputForm.MODE_INPUT,simulation.getDataState(),simulation.getExpandedKey(),simulation);
	  }
	  else if(name=="menuItemOpen")
	  {
	  	SaveAndOpen.open(simulation);
	  }
	  else if(name=="menuItemSave")
	  {
	  	SaveAndOpen.save(simulation);
	  }
	  else if(name=="menuItemSaveAs")
	  {
	  	SaveAndOpen.save(simulation);
	  }
	  else if(name=="menuItemFontSize")
	  {
	  	new FontSizeForm(frame,simulation);   
	  }
    }
    else if(arg0.getSource().getClass().getName()=="javax.swing.JRadioButtonMenuItem")
	{
	  String name=((JRadioButtonMenuItem)arg0.getSource()).getName();
  	  if(name=="rbMenuItemDec")
  	  {
   		// NumFormat holds the format for every view, so the whole form is repainted after the
   		// change.
   		NumFormat.setFormat(NumFormat.FT_DEC);
   		simulation.repaintForm();
  	  }
  	  else if(name=="rbMenuItemHEX")
  	  {
    	NumFormat.setFormat(NumFormat.FT_HEX);
  	    simulation.repaintForm();
  	  }		
    }
 }  
}
