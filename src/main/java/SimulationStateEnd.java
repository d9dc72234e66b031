public class SimulationStateEnd
      extends SimulationState {
   public SimulationStateEnd(Simulation simulation) {
      super(simulation);
      simulation.getCodeListing().selectLine(17);

   }

   /**
    * Terminal state: step returns itself, so the state never changes again.
    */
   public SimulationState step() {
      return this;
   }

   /**
    * StartThread.runProgram stops on this exact name, so both must match.
    */
   public String getName() {
      return "SimulationStateEnd";
   }

}
