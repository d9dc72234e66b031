/*
 * Animates byte substitution one cell per step, replacing each of the 16 data-state bytes with its
 * S-box value (inverse S-box when decrypting), then hands over to ShiftRow when encrypting or to
 * the closing AddRoundKey when decrypting.
 */
import java.awt.Color;

public class SimulationState7ByteSub
      extends SimulationState {

   private ByteSubPanel byteSubPanel;
   private int simStep;

   public SimulationState7ByteSub(Simulation simulation) {
      super(simulation);
      byteSubPanel = new ByteSubPanel(simulation);
      simStep = 0;
      simulation.setSimulationPanel(byteSubPanel);
      if (simulation.getMode() == Simulation.MODE_ENCRYPT) {
         simulation.getCodeListing().selectLine(14);
      }
      else {
         simulation.getCodeListing().selectLine(15);
      }

   }

   public SimulationState step() {
      if (simStep < 16) {
         // Walks the cells row by row; for example, simStep 6 gives x = 1, y = 2.
         int x = simStep / 4;
         int y = simStep % 4;

         int tmpIn = simulation.getDataState().getValAt(x, y);
         byteSubPanel.setValIn(tmpIn);

         int tmpOut;
         if (simulation.getMode() == Simulation.MODE_ENCRYPT) {
            tmpOut = SBox.Sub(tmpIn);
         }
         else {
            tmpOut = SBox.SubInv(tmpIn);
         }
         byteSubPanel.setValOut(tmpOut);

         byteSubPanel.setInVisible(true);
         byteSubPanel.setOutVisible(true);
         // Each substituted byte is written back before the next step, so later steps read an
         // already partly substituted matrix.
         simulation.getDataState().setValAt(x, y, tmpOut);
         simulation.getDataState().clearBGColors();
         // The cell is coloured after clearBGColors has already notified the views, so the colour
         // shows up on the next update.
         simulation.getDataState().setBgColor(y, x, new Color(255, 170, 170));
         simStep++;
         return this;
      }
      byteSubPanel.setInVisible(false);
      byteSubPanel.setOutVisible(false);
      simulation.getDataState().clearBGColors();
      // Once all 16 cells are done, simStep stays at 16 and this call leaves the state.
      if (simulation.getMode() == Simulation.MODE_ENCRYPT) {
         return new SimulationState8ShiftRow(simulation);
      }
      else {
         return new SimulationState9AddRoundKey(simulation);
      }

   }

   public String getName() {
      return "SimulationState7ByteSub";

   }

}
