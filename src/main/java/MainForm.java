import java.awt.BorderLayout;
import java.awt.GridLayout;

import javax.swing.ButtonGroup;
import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.JPanel;
import javax.swing.JRadioButtonMenuItem;
import javax.swing.JSeparator;

/**
 * Main Form class, consits the main window for and initialises and runs the simulation.
 */
public class MainForm extends JFrame 
{
  // Form components
  private JLabel roundLabel;
  private CodeListing codeListing;
  private SimulationPanel simPanel;
  private State stateModel;
  private ExpandedKey keyModel;
  private Simulation simulation;	
  private JButton btnStep,btnInstruction,btnProgram,btnInstruction2,btnProgram2,btnStop;
  
  /**
   * Update the RoundLabel with the current round.
   */
  public void updateRoundLabel(int round)
  {
    roundLabel.setText("Round="+Integer.toString(round));
  }

  /**
   * Constructor, creating the form components and initialising the simulation. The initial
   * form will be the input form, and the AES simulation (SimulationPanel) gets visible as soon
   * as there are the Plaintext input and Key input provided.
   */
  public MainForm() 
  {
    super("AES");
    
	// the panel in the upper part
    JPanel mainPanel = new JPanel(new BorderLayout(10, 0));

    // setting up the panels
    NumFormat.setFontSize(mainPanel.getFont().getSize());
    
    // create the code listing
    codeListing=new CodeListing();
    mainPanel.add(codeListing, BorderLayout.WEST);

    // create the state and key models
    stateModel=new State();
    // The state starts from 16 hex byte values given as a space separated string.
    stateModel.fromString("32 43 f6 a8 88 5a 30 8d 31 31 98 a2 e0 37 07 34"); 
    keyModel=new ExpandedKey(10);
   
    // create the simulation panel with the models
    simPanel=new SimulationPanel(stateModel,keyModel,this);
    mainPanel.add(simPanel, BorderLayout.CENTER);
    // The single space keeps the label at text height before the first round is shown.
    roundLabel=new JLabel(" "); // a leading space for correct labels size
    
    // create the simulation object (that handles and runs all the simulation actions)
    simulation=new Simulation(simPanel,stateModel,keyModel,codeListing,roundLabel,this);   
    
    // add the event listeners for the menu and buttons actions
    MenuActionListener menuListener=new MenuActionListener(this,simulation);
    ButtonsActionListener buttonListener=new ButtonsActionListener(this,simulation);
    
    // create the panel for the buttons
    JPanel buttonPanel=new JPanel(new BorderLayout());

    JPanel buttonPanel1=new JPanel(new GridLayout(1,0));
    JPanel buttonPanel2=new JPanel(new GridLayout(1,0));
    
    JButton btnCancel=new JButton("Reset");
    btnCancel.setName("btnCancel");
    btnCancel.addActionListener(buttonListener);
    buttonPanel1.add(btnCancel);
    
    btnStop=new JButton("Stop");
    // Stop stays hidden until showStopButton(true) is called.
    btnStop.setVisible(false);
    btnStop.setName("btnStop");
    btnStop.addActionListener(buttonListener);
    buttonPanel1.add(btnStop);
    
    buttonPanel.add(buttonPanel1, BorderLayout.WEST);
    
    btnStep=new JButton("Step >");
    btnStep.setName("Step");
    btnStep.addActionListener(buttonListener);
    buttonPanel2.add(btnStep);
    
    btnInstruction=new JButton("Instruction >");
    btnInstruction.setName("Instruction");
    btnInstruction.addActionListener(buttonListener);
    buttonPanel2.add(btnInstruction);
    
    btnInstruction2=new JButton("Instruction >>");
    btnInstruction2.setName("Instruction2");
    btnInstruction2.addActionListener(buttonListener);
    buttonPanel2.add(btnInstruction2);
   
    btnProgram=new JButton("Program >");
    btnProgram.setName("Program");
    btnProgram.addActionListener(buttonListener);
    buttonPanel2.add(btnProgram);
   
    btnProgram2=new JButton("Program >>");
    btnProgram2.setName("Program2");
    btnProgram2.addActionListener(buttonListener);
    buttonPanel2.add(btnProgram2);
   
    buttonPanel.add(buttonPanel2, BorderLayout.EAST);

    // create panel for label and buttons
    JPanel statusPanel=new JPanel(new GridLayout(1,0));

    statusPanel.add(roundLabel);
    JPanel southPanel=new JPanel(new GridLayout(2,1));
    southPanel.add(buttonPanel);
    southPanel.add(statusPanel);
 
    JPanel formPanel=new JPanel(new BorderLayout(10, 10));
    formPanel.add(mainPanel, BorderLayout.CENTER);
    formPanel.add(southPanel, BorderLayout.SOUTH);
    
    // add the sub panel (form) to the current panel
    add(formPanel);
          
    // Create the menu bar. 
    JMenuBar menuBar = new JMenuBar();

    // File Menu
    JMenu menuFile = new JMenu("File");
   
    JMenuItem menuItemNew = new JMenuItem("New");
    // MenuActionListener dispatches on these component names, so each name must match its string
    // exactly.
    menuItemNew.setName("menuItemNew");
    menuItemNew.addActionListener(menuListener);
    menuFile.add(menuItemNew);
    
    JMenuItem menuItemOpen= new JMenuItem("Open ...");
    menuItemOpen.setName("menuItemOpen");
    menuItemOpen.addActionListener(menuListener);
    menuFile.add(menuItemOpen);

    JMenuItem menuItemSave= new JMenuItem("Save ...");
    menuItemSave.setName("menuItemSave");
    menuItemSave.addActionListener(menuListener);
    menuFile.add(menuItemSave);
    
    menuFile.add(new JSeparator());

    JMenuItem menuItemClose = new JMenuItem("Close");
    // The name "Close" is matched in MenuActionListener; that path only disposes this frame.
    menuItemClose.setName("Close");
    menuItemClose.addActionListener(menuListener);
    menuFile.add(menuItemClose);
    menuBar.add(menuFile);

    // Program menu
    
    JMenu menuProg = new JMenu("Program");
    
    JMenuItem menuProgStep=new JMenuItem("Step >");
    menuProgStep.setName("menuProgStep");
    menuProgStep.addActionListener(menuListener);
    menuProg.add(menuProgStep);

    JMenuItem menuProgInstruction=new JMenuItem("Instruction >");
    menuProgInstruction.setName("menuProgInstruction");
    menuProgInstruction.addActionListener(menuListener);
    menuProg.add(menuProgInstruction);
    
    JMenuItem menuProgProgram=new JMenuItem("Program >");
    menuProgProgram.setName("menuProgProgram");
    menuProg.add(menuProgProgram);
    menuProgProgram.addActionListener(menuListener);
             
    menuProg.add(new JSeparator());

    JMenuItem menuProgCancel=new JMenuItem("Reset");
    menuProgCancel.setName("menuProgCancel");
    menuProgCancel.addActionListener(menuListener);
    menuProg.add(menuProgCancel);

    menuBar.add(menuProg);

    // View Menu
    JMenu menuView = new JMenu("View");
    
    ButtonGroup group=new ButtonGroup();
    
    JRadioButtonMenuItem rbMenuItemHEX=new JRadioButtonMenuItem("HEX");
    rbMenuItemHEX.setName("rbMenuItemHEX");
    group.add(rbMenuItemHEX);
    menuView.add(rbMenuItemHEX);
    
    JRadioButtonMenuItem rbMenuItemDec=new JRadioButtonMenuItem("Decimal");
    // HEX is preselected, and setting NumFormat.FT_HEX keeps the number format in step with that
    // selection.
    rbMenuItemHEX.setSelected(true);
    NumFormat.setFormat(NumFormat.FT_HEX);
    group.add(rbMenuItemDec);
    rbMenuItemDec.setName("rbMenuItemDec");
    rbMenuItemHEX.addActionListener(menuListener);
    rbMenuItemDec.addActionListener(menuListener);
    menuView.add(rbMenuItemDec);

    menuView.add(new JSeparator());
    
    JMenuItem menuItemFontSize = new JMenuItem("Font Size ...");
    menuItemFontSize.addActionListener(menuListener);
    menuItemFontSize.setName("menuItemFontSize");
    menuView.add(menuItemFontSize);

    menuView.add(new JSeparator());

    JMenuItem menuItemSBox = new JMenuItem("ByteSub Matrix (S-Box)");
    menuItemSBox.setName("SBox");
    menuItemSBox.addActionListener(menuListener);
    menuView.add(menuItemSBox);
    
    JMenuItem menuItemGF256Calc = new JMenuItem("GF(256) Multiplicator");
    menuItemGF256Calc.setName("GF256Mult");
    menuItemGF256Calc.addActionListener(menuListener);
    menuView.add(menuItemGF256Calc);

    menuBar.add(menuView);
    
    // add the menu bar to the form
    formPanel.add(menuBar, BorderLayout.NORTH);

    // Create the main frame
    setDefaultCloseOperation(javax.swing.JFrame.EXIT_ON_CLOSE);
    setSize(1024,730);
    setVisible(true);
    
    // At startup display the Form for input data (input/output) on the top
    new InputOutputForm(this,InputOutputForm.MODE_INPUT,stateModel,keyModel,simulation);
    
  }

  /**
   * Enable or disable the step, instruction and program buttons.
   */
  public void enableButtons(boolean val)
  {
    // Reset and Stop are not affected by this method.
    btnStep.enable(val); btnStep.repaint();
    btnInstruction.enable(val); btnInstruction.repaint();
    btnInstruction2.enable(val); btnInstruction2.repaint();
    btnProgram.enable(val); btnProgram.repaint();
    btnProgram2.enable(val); btnProgram2.repaint();
  }
  
  /**
   * Show or hide the Stop-Button
   */
  public void showStopButton(boolean val)
  {
	btnStop.setVisible(val);   
  }
  
  /**
   * Void main-method starting our program.
   */
  public static void main(String[] args) 
  {
	new MainForm();  
  }
}
