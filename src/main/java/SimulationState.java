/**
 * Base of a step-by-step state machine: step() performs one visible action and returns the state
 * to use next, either itself or a successor.
 */
public abstract class SimulationState {
    //Fixe Datenmember
    Simulation simulation;

    public SimulationState(Simulation simulation){
	this.simulation=simulation;
    }
    public abstract SimulationState step();
    public abstract String getName();

}
