/**
 * Background thread that runs the simulation either one code-listing instruction at a time or
 * through to the end. It disables the buttons and shows the stop button while running, then
 * restores them, and resets the simulation if stepping was cancelled.
 */
public class StartThread
      extends Thread {
   private Simulation simulation;
   private String instruction;
   /**
    * Milliseconds per step; the pause is taken in 50 ms slices.
    */
   private int delay = 500;

   public StartThread(Simulation simulation, String instruction) {
      this.simulation = simulation;
      this.instruction = instruction;

   }

   public void run() {
      // Geschwindigkeiten ein bisschen anpassen
      // 2= sehr schnell, man braucht das nur wegen der Steps pro Sek,
      // nicht wegen der AnimationsGeschwindigkeit
      if (instruction == "runProgram2") {
         // The "2" instructions set delay to 49, so delay / 50 is 0: no sleep and no panel repaint
         // after each step.
         delay = 49;
         instruction = "runProgram";
      }
      else if (instruction == "stepInstruction2") {
         delay = 49;
         instruction = "stepInstruction";
      }

      if (instruction == "runProgram") {
         simulation.enableButtons(false);
         simulation.showStopButton(true);
         runProgram();
         simulation.showStopButton(false);
         simulation.enableButtons(true);

      }
      else if (instruction == "stepInstruction") {
         simulation.enableButtons(false);
         simulation.showStopButton(true);
         stepInstruction();
         simulation.showStopButton(false);
         simulation.enableButtons(true);
      }
      // Runs after either mode finishes.
      if (simulation.isStepCanceled()) {
         simulation.reset();
      }

   }

   public void stepInstruction() {
      // The current state's name marks the instruction being executed.
      String tmp = simulation.getState().getName();
      // nach jeweils delay ms einen Schritt
      do {
         // With the default 500 ms, each step is followed by ten 50 ms sleeps, each with a
         // repaint.
         simulation.step();
         // alle 50ms wird neu gezeichnet
         for (int i = 0; i < (delay / 50); i++) {
            try {
               sleep(50);
               simulation.getSimulationPanel().repaint();
            }
            catch (InterruptedException e) {
            }
         }
      }
      // Keeps stepping while the state object keeps the same name, so one call covers every step
      // of one listing instruction.
      while (!simulation.isStepCanceled() &&
             !simulation.isStopped() &&
             tmp.equals(simulation.getState().getName()));

   }

   public void runProgram() {
      do {
         stepInstruction();
      }
      // Runs whole instructions until cancel, stop, or the end state is reached.
      while (!simulation.isStepCanceled() &&
             !simulation.isStopped() &&
             !simulation.getState().getName().equals("SimulationStateEnd"));

   }

}
