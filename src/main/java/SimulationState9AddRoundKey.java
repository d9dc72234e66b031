/*
 * Animates the closing round-key addition in the same four phases as the in-loop version: show the
 * state, XOR it with a 4x4 key built from four expanded-key words, write the result into the data
 * state, then open the output form and move to the end state. Only the key offset is fixed: the
 * last round key when encrypting, the first when decrypting.
 */
import java.awt.Color;

public class SimulationState9AddRoundKey
      extends SimulationState {

   private AddRoundKeyPanel addRoundKeyPanel;
   private int simStep;
   /**
    * Refers to the data state's live array as returned by getValues.
    */
   private int[][] state;
   private int[][] key;
   private int[][] result;

   public SimulationState9AddRoundKey(Simulation simulation) {
      super(simulation);
      System.out.println("SimulationState9AddRoundKey");
      simulation.getCodeListing().selectLine(16);
      addRoundKeyPanel = new AddRoundKeyPanel();
      simulation.setSimulationPanel(addRoundKeyPanel);
      simStep = 1;
   }

   public SimulationState step() {
      System.out.println("simStep=" + Integer.toString(simStep));
      if (simStep == 1) {
         // Phase 1 only shows the state; the key is fetched on the next step.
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

         // With 10 rounds, encryption uses words 40 to 43 and decryption uses words 0 to 3.
         int keyOffset;
         if (simulation.getMode() == Simulation.MODE_ENCRYPT) {
            keyOffset = simulation.getAnzahlRunden() * 4;
         }
         else {
            keyOffset = 0;
         }
         simulation.getExpandedKey().highlightWord(keyOffset + 0, hiColor);
         simulation.getExpandedKey().highlightWord(keyOffset + 1, hiColor);
         simulation.getExpandedKey().highlightWord(keyOffset + 2, hiColor);
         simulation.getExpandedKey().highlightWord(keyOffset + 3, hiColor);

         int[] tmp0 = simulation.getExpandedKey().getWord(keyOffset + 0);
         int[] tmp1 = simulation.getExpandedKey().getWord(keyOffset + 1);
         int[] tmp2 = simulation.getExpandedKey().getWord(keyOffset + 2);
         int[] tmp3 = simulation.getExpandedKey().getWord(keyOffset + 3);
         // Word c fills column c, so key[r][c] is byte r of word c.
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

         // Computed into a new array, for example 0x04 ^ 0xa0 = 0xa4, so the state keeps its
         // pre-XOR bytes until phase 3.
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
         // Replaces the data state's array with result and notifies its views.
         simulation.getDataState().setValues(result);
         simStep = 4;
         return this;
      }
      else {
         simulation.getCodeListing().selectLine(17);
         // The output form gets the already updated data state and the expanded key.
         new InputOutputForm(simulation.getMainForm(), InputOutputForm.MODE_OUTPUT,
                             simulation.getDataState(),
                             simulation.getExpandedKey(),
                             simulation);
         // Any call after phase 3 lands here, opens the output form and leaves this state.
         return new SimulationStateEnd(simulation);
      }
   }

   public String getName() {
      return "SimulationState9AddRoundKey";
   }
}
