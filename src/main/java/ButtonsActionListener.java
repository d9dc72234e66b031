/*
 * Turns button presses into simulation commands, choosing the command by the button's component
 * name. Run commands are acted on only while the simulation reports its buttons enabled, while
 * cancel and stop are always passed on.
 */
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JButton;
import javax.swing.JFrame;

public class ButtonsActionListener implements ActionListener{
   
   private JFrame frame;
   private Simulation simulation;
   
   public ButtonsActionListener(JFrame frame, Simulation simulation) {
      this.frame = frame;
      this.simulation = simulation;
   }
   
   public void actionPerformed(ActionEvent event) {
      String name = ((JButton)event.getSource()).getName();
      
      // Step, Instruction, Program and the "2" variants are ignored while the simulation reports
      // its buttons disabled.
      if (simulation.areBtnEnabled()) {
         // Step calls the simulation directly on the event thread. The other run commands start a
         // new StartThread that is given the simulation and a method name.
         if (name == "Step") {
            simulation.resume();
            simulation.step();
         } else if (name == "Instruction") {
            simulation.resume();
            new StartThread(simulation, "stepInstruction").start();
         } else if (name == "Program") {
            simulation.resume();
            new StartThread(simulation, "runProgram").start();
         
         } else if (name == "Instruction2") {
            simulation.resume();
            new StartThread(simulation, "stepInstruction2").start();
         } else if (name == "Program2") {
            simulation.resume();
            new StartThread(simulation, "runProgram2").start();
         }
         
      }
      
      // Cancel and stop are checked outside the enabled test, so they still reach the simulation
      // while a run has the buttons disabled.
      if (name == "btnCancel") {
         simulation.cancel();
      } else if (name == "btnStop") {
         simulation.stop();
      }
   }
}
