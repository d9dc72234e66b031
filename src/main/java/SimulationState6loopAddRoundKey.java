/*
 * Animates one in-loop round-key addition as a small state machine, where each call to step
 * advances simStep through four phases. Phase 1 shows the current state matrix. Phase 2 builds a
 * 4x4 round key from four expanded-key words chosen by the simulation's loop counter and XORs it
 * with the state. Phase 3 writes the result back into the shared data state. The last phase
 * advances the counter and picks the next simulation state by mode.
 */
import java.awt.Color;

public class SimulationState6loopAddRoundKey
      extends SimulationState {

   /**
    * Created with the object; the constructor installs it as the visible simulation panel.
    */
   private AddRoundKeyPanel addRoundKeyPanel = new AddRoundKeyPanel();
   /**
    * Phase counter: 1 to 3 are explicit branches, and any other value falls into the final branch
    * that leaves this state.
    */
   private int simStep;
   /**
    * Holds the array returned by the data state's getValues, which State returns without copying.
    */
   private int[][] state;
   private int[][] key;
   /**
    * A fresh array, so the XOR in phase 2 does not change the displayed state until phase 3
    * installs it.
    */
   private int[][] result;

   public SimulationState6loopAddRoundKey(Simulation simulation) {
      super(simulation);

      simulation.setSimulationPanel(addRoundKeyPanel);

      if (simulation.getMode() == Simulation.MODE_ENCRYPT) {
         // The same step sits on a different code-listing line in each mode.
         simulation.getCodeListing().selectLine(13);
      }
      else {
         simulation.getCodeListing().selectLine(12);
      }
      simStep = 1;
   }

   public SimulationState step() {
      if (simStep == 1) {
         state = simulation.getDataState().getValues();
         addRoundKeyPanel.setState(state);
         addRoundKeyPanel.setHighlightState(true);
         addRoundKeyPanel.setStateVisible(true);
         simulation.getDataState().setPfeil1Visible(true);
         simStep = 2;
         return this;
      }
      else if (simStep == 2) {
         addRoundKeyPanel.setHighlightState(false);
         simulation.getDataState().setPfeil1Visible(false);

         simulation.getExpandedKey().setPfeil1Visible(true);
         addRoundKeyPanel.setHighlightKey(true);

         Color hiColor = new Color(255, 170, 170);
         // Four words per round key, so loop counter 2 gives words 8 to 11. Decryption mirrors
         // this from the end: with 10 rounds and counter 2, the offset is 40 - 8 = 32, so words 32
         // to 35.
         int keyOffset = simulation.getI() * 4;
         if(simulation.getMode() == Simulation.MODE_DECRYPT) keyOffset = (simulation.getAnzahlRunden() * 4) - keyOffset;

         simulation.getExpandedKey().highlightWord(keyOffset + 0, hiColor);
         simulation.getExpandedKey().highlightWord(keyOffset + 1, hiColor);
         simulation.getExpandedKey().highlightWord(keyOffset + 2, hiColor);
         simulation.getExpandedKey().highlightWord(keyOffset + 3, hiColor);


         int[] tmp0 = simulation.getExpandedKey().getWord(keyOffset + 0);
         int[] tmp1 = simulation.getExpandedKey().getWord(keyOffset + 1);
         int[] tmp2 = simulation.getExpandedKey().getWord(keyOffset + 2);
         int[] tmp3 = simulation.getExpandedKey().getWord(keyOffset + 3);
         // Each word becomes one column, so key[r][c] is byte r of word c.
         key = new int[4][4];
         key[0][0] = tmp0[0];
         key[0][1] = tmp1[0];
         key[0][2] = tmp2[0];
         key[0][3] = tmp3[0];
         key[1][0] = tmp0[1];
         key[1][1] = tmp1[1];
         key[1][2] = tmp2[1];
         key[1][3] = tmp3[1];
         key[2][0] = tmp0[2];
         key[2][1] = tmp1[2];
         key[2][2] = tmp2[2];
         key[2][3] = tmp3[2];
         key[3][0] = tmp0[3];
         key[3][1] = tmp1[3];
         key[3][2] = tmp2[3];
         key[3][3] = tmp3[3];
         addRoundKeyPanel.setKey(key);
         addRoundKeyPanel.setKeyVisible(true);

         // Element-wise XOR, for example 0x32 ^ 0x2b = 0x19.
         result = new int[4][4];
         for (int i = 0; i < 4; i++) {
            for (int j = 0; j < 4; j++) {
               result[i][j] = state[i][j] ^ key[i][j];
            }
         }
         addRoundKeyPanel.setResult(result);
         addRoundKeyPanel.setResultVisible(true);

         simStep = 3;
         return this;
      }
      else if (simStep == 3) {
         simulation.getExpandedKey().clearBGColors();
         addRoundKeyPanel.setHighlightKey(false);
         addRoundKeyPanel.setHighlightResult(true);
         simulation.getExpandedKey().setPfeil1Visible(false);
         simulation.getDataState().setPfeil2Visible(true);
         // Makes result the data state's own array and notifies its views.
         simulation.getDataState().setValues(result);
         simStep = 4;
         return this;
      }
      else {
         simulation.getDataState().setPfeil2Visible(false);
         // The counter is raised before the branch, so the comparison below and the next round's
         // key offset both see the new value.
         simulation.setI(simulation.getI() + 1);
         if (simulation.getMode() == Simulation.MODE_ENCRYPT) {
            // With 10 rounds, counter values 1 to 9 loop back to ByteSub, and reaching 10 moves on
            // to the closing ByteSub.
            if (simulation.getI() <= (simulation.getAnzahlRunden() - 1)) {
               return new SimulationState3loopByteSub(simulation);
            }
            return new SimulationState7ByteSub(simulation);
         }
         else {
            // In decrypt mode this state always continues with MixColumn; the loop end is not
            // tested here.
            return new SimulationState5loopMixColumn(simulation);

         }
      }
   }

   public String getName() {
      return "SimulationState6loopAddRoundKey";
   }
}
