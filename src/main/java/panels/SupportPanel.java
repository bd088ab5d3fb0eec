/*
 * Builds a tabbed support area with a message/scratch split, an error log and tabs for display,
 * data, lists, screen settings, Mobius, function, writing, PostScript and a browser. The enclosing
 * SupportPanel is the one action, item and change listener for the controls in those tabs. Each
 * write-tab check box adds or removes one option letter in buildString, and the Write button sends
 * "write -<letters> <name>" to CPNative.execute. Screen-tab sliders and the antialias box push
 * their values straight into MainWindow.getActivePack(), and updateScreenPanel pulls those values
 * back. Item and action events are dispatched by a control's text or action command, and slider
 * events by the slider's name.
 */
package panels;

import JNI.CPNative;

import circlePack.MainWindow;

import com.borland.jbcl.layout.XYConstraints;
import com.borland.jbcl.layout.XYLayout;

import images.CPIcon;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.util.Arrays;

import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JSlider;
import javax.swing.JSplitPane;
import javax.swing.JTabbedPane;
import javax.swing.JTextArea;
import javax.swing.JTextField;
import javax.swing.JToggleButton;
import javax.swing.JTree;
import javax.swing.border.EtchedBorder;
import javax.swing.border.TitledBorder;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

import mytools.MyTool;

// ******************************************
/** 
   * Tabbed panel dedicated to "support": messages, errors, data,
   * lists, screen settings, writing and browsing.
**/ 
public class SupportPanel extends JPanel implements ActionListener, ItemListener, ChangeListener {
  JTree dataTree;
  JPanel dataTreePanel;
  JScrollPane dataTreeScrollPane;
  public JTabbedPane tabbedPane;  // this will be used here for select support panes
  protected JTextField nameField; // For writing packings to a file
  
  public DataPanel dataPanel;		// info & data on active packing
  public ListPanel listPanel;		// display lists 
  public FunctionPanel ftnPanel;	// function template panel
  public DisplayPanel displayPanel;
  public MobiusPanel mobiusPanel;
  public HTMLPanel htmlPanel;
  
  /**
   * Holds one letter per chosen write option; it starts as "cgrz" and gains a leading "-" at the
   * first Write.
   */
  protected StringBuffer buildString;  // String version of write options
  protected boolean psOption;
  protected JScrollPane scrollPane;
  protected JScrollPane treescroll = null;
  protected JPanel buttonPanel;
  private JPanel screenPanel;
  private JSlider lineSlider;
  private JSlider fillOpacitySlider;
  private JSlider sphOpacitySlider;
  private JCheckBox antialiasBox;

  private JScrollPane msgScroll;
  private JScrollPane scratchScroll;
  private JScrollPane debugScroll;
  public JSplitPane msgSplit; // holds message and scratch areas
  public JTextArea msgArea;   // for informational messages
  public JTextArea scratchArea;// general purpose text display; user editable
  public JTextArea debugArea; // for error messages; not editable

  
  public SupportPanel(MainWindow jCPFrame) {
    setBackground(Color.white);
    // These four letters match the boxes WritePanel preselects: Complex c, Geometry g, Radii r,
    // Centers z.
    buildString= new StringBuffer("cgrz");
    
    tabbedPane = new JTabbedPane();
    // msg area:  
    msgArea = new JTextArea();
    msgArea.setFont(new Font(msgArea.getFont().toString(), 
                               java.awt.Font.PLAIN, 10));
    msgArea.setBorder(new TitledBorder(new EtchedBorder(), "Messages"));
    msgArea.setLineWrap(true);
    msgArea.setWrapStyleWord(true);
    msgArea.setEditable(false);
    msgScroll=new JScrollPane(msgArea);
    msgScroll.getVerticalScrollBar().setUnitIncrement(6);

    scratchArea = new JTextArea();
    scratchArea.setFont(new Font(scratchArea.getFont().toString(), 
            java.awt.Font.PLAIN, 10));
    scratchArea.setBorder(new TitledBorder(new EtchedBorder(), "Scratch"));
    scratchArea.setLineWrap(true);
    scratchArea.setWrapStyleWord(true);
    scratchArea.setEditable(true);
    scratchScroll=new JScrollPane(scratchArea);
    scratchScroll.getVerticalScrollBar().setUnitIncrement(6);
    
    msgSplit=new JSplitPane( JSplitPane.HORIZONTAL_SPLIT, false, 
    		msgScroll, scratchScroll);
    
    tabbedPane.add(msgSplit, "Msg/Scratch");
    
    // debug area:  
    debugArea = new JTextArea();
    debugArea.setFont(new Font(debugArea.getFont().toString(), 
                               java.awt.Font.PLAIN, 10));
    debugArea.setLineWrap(true);
    debugArea.setWrapStyleWord(true);
    debugArea.setEditable(false);
    debugScroll=new JScrollPane(debugArea);
    debugScroll.getVerticalScrollBar().setUnitIncrement(6);
    // StatusPanel.flashErrorMsg appends each non-blank error message below this header.
    debugArea.setText("Error messages from CPack:\n");
    tabbedPane.add(debugScroll, "Errors");

    displayPanel = new DisplayPanel();
    this.tabbedPane.add(displayPanel, "Display");
    
    // data pane:  
    dataPanel = new DataPanel();
    dataPanel.setToolTipText("Data on active packing; (Caution: update) ");
    tabbedPane.add(dataPanel, "Data");
    
    // list pane:
    listPanel = new ListPanel();
    listPanel.setToolTipText("V/E/F lists");
    tabbedPane.add(listPanel, "Lists");

    screenPanel= new JPanel();
    // initScreenPanel fills the given panel and returns it; it must run after a packing is active,
    // since it reads that packing's settings.
    screenPanel=initScreenPanel(screenPanel);
    screenPanel.setToolTipText("Screen settings");
    tabbedPane.add(screenPanel, "Screen");

    // Mobius pane: 
    mobiusPanel = new MobiusPanel();
    tabbedPane.add(mobiusPanel, "Mobius");
    
    // template function pane:
    ftnPanel = new FunctionPanel();
    tabbedPane.add(ftnPanel, "Function");
    
    // write panel:  
    JPanel panel = new WritePanel();
    panel.setToolTipText("Write packing as file ");
    tabbedPane.add(panel,"Write");

    // configure support panel as whole:
    setLayout(new BorderLayout());
    add(tabbedPane, BorderLayout.CENTER);

    // PS pane:
    panel=new PSPanel();
    panel.setToolTipText("Packing image to PostScript ");
	// Tabs appear in the order they are added, so PostScript and the browser come after Write even
	// though they are added after tabbedPane is placed.
	tabbedPane.add(panel,"PostScript");
	
    // HyperText: 
    this.htmlPanel= new HTMLPanel();
    htmlPanel.setToolTipText("Browser for loading scripts from the web ");
    tabbedPane.add(htmlPanel, "Web Browser");
  }
  
  // screen settings: line thickness, opacities, repaint, antialiasing
  protected JPanel initScreenPanel(JPanel p){
	  // XYLayout places each control at fixed pixel positions; the three sliders are stacked 55
	  // pixels apart at y 5, 60 and 115.
	  p.setLayout(new com.borland.jbcl.layout.XYLayout());
	  
	  // line thickness slider:
	  lineSlider=new JSlider(JSlider.HORIZONTAL, 0, 12, 1);
	  lineSlider.setName("LineThick");
	  lineSlider.setMajorTickSpacing(2);
	  lineSlider.setMinorTickSpacing(1);
	  lineSlider.setPaintTicks(true);
	  p.add(sliderPanel(lineSlider, "Line Thickness"),
			  new com.borland.jbcl.layout.XYConstraints(5,5,320,50));

	  // fill opacity slider:
	  this.fillOpacitySlider=new JSlider(
			  JSlider.HORIZONTAL, 0, 255, MainWindow.getActivePack().getFillOpacity());
	  // Both opacity sliders span 0 to 255 and start at the active packing's current values.
	  this.fillOpacitySlider.setMajorTickSpacing(32);
	  this.fillOpacitySlider.setMinorTickSpacing(16);
	  this.fillOpacitySlider.setPaintTicks(true);
	  this.fillOpacitySlider.setName("FillOpacity");
	  p.add(sliderPanel(fillOpacitySlider, "Fill Opacity"),
			  new com.borland.jbcl.layout.XYConstraints(5,60,320,50));
	  
	  // sphere opacity slider:
	  this.sphOpacitySlider=new JSlider(
			  JSlider.HORIZONTAL, 0, 255, MainWindow.getActivePack().getSphereOpacity());
	  this.sphOpacitySlider.setMajorTickSpacing(32);
	  this.sphOpacitySlider.setMinorTickSpacing(16);
	  this.sphOpacitySlider.setPaintTicks(true);
	  this.sphOpacitySlider.setName("SphereOpacity");
	  p.add(sliderPanel(sphOpacitySlider, "Sphere Opacity"),
			  new com.borland.jbcl.layout.XYConstraints(5,115,320,50));
	  
	  // Repaint button:
	  MyTool but = new MyTool(new CPIcon("icons/GUI/repaint.png"),
		             null, "Repaint", null, "Repaint the active packing", 
                     "MISC:", false, this);
	  // actionPerformed matches this command string to redraw the active canvas.
	  but.setActionCommand("Repaint");
	  p.add(but, new com.borland.jbcl.layout.XYConstraints(370, 25, 30,30));
	  
	  // The box starts at the packing's antialiasing state; its events reach itemStateChanged
	  // under the text "Antialiasing".
	  this.antialiasBox=new JCheckBox("Antialiasing", 
		  	  MainWindow.getActivePack().getAntialiasing());
	  antialiasBox.addItemListener(this);
	  p.add(antialiasBox, new com.borland.jbcl.layout.XYConstraints(370,75,150,20));
	  
	  return p;
  }
  
  public JPanel sliderPanel(JSlider s, String title){
	  // the JSlider must be given a name before calling here
	  s.addChangeListener(this);
		JPanel panel
		 	= new JPanel(new FlowLayout(FlowLayout.LEFT));
		panel.add(s);
		panel.add(new JLabel(title));
		return panel;
  }
  
  public void addLayoutConstraint(Component c, GridBagConstraints gbc,
			int x, int y, int w, int h, GridBagLayout gbl){
		// GridBagLayout.setConstraints keeps a copy of the constraints, so one gbc can be reused
		// and changed for every component.
		gbc.gridx=x; gbc.gridy=y; gbc.gridwidth=w; gbc.gridheight=h;
		gbl.setConstraints(c,gbc);
	}
  
  public void updateScreenPanel(int packnum){
	  // Pulls settings from the active packing; each setValue or setSelected that changes a
	  // control fires stateChanged or itemStateChanged, which writes the same value back to the
	  // packing, and for line thickness also to CPNative.
	  Packing p=MainWindow.getActivePack();
	  lineSlider.setValue(p.world.linethickness);
	  fillOpacitySlider.setValue(p.getFillOpacity());
	  sphOpacitySlider.setValue(p.getSphereOpacity());
	  antialiasBox.setSelected(p.getAntialiasing());
	  screenPanel.repaint();
  }

  public void actionPerformed(ActionEvent e){
        String command=e.getActionCommand();
        // "Update_data" comes from the DataPanel button, "Repaint" from the screen-tab tool and
        // "Write" from WritePanel.
        if (command.equals("Update_data"))  dataPanel.updatePackingData();
        else if (command.equals("Repaint")){
        	MainWindow.nakedDisp(true);
        	MainWindow.activeCanvas.repaint();
        }
        else if (command.equals("Write")){
            String name=nameField.getText();
            // An empty file name makes the Write button do nothing.
            if (name.length()>0){
               String options="";
               if (buildString.length()>0)
               { if (buildString.indexOf("-")==-1)
                 buildString=buildString.insert(0, "-");
                 options=buildString.toString();
               }
               CPNative.execute(new StringBuffer("write ").append(options).append(" ").append(name).toString());
            }

        }

  } // end of actionPerformed
 
  public void itemStateChanged(ItemEvent e){
      // Every item source here is a check box, so its text names the option.
      String item=((JToggleButton) e.getItem()).getText();
      if(e.getStateChange()==ItemEvent.SELECTED){

            // Letters are appended in click order: checking Colors with "cgrz" gives "cgrzo".
            if (item.equals("Standard")); // nothing
            else if (item.equals("To Script")) buildString.append("S") ;
            else if (item.equals("Append to Script")) buildString.append("A") ;
            else if (item.equals("Complex")) buildString.append("c") ;
            else if (item.equals("Aims/Inv Dist")) buildString.append("i") ;
            else if (item.equals("Edge Pairs")) buildString.append("t") ;
            else if (item.equals("Geometry")) buildString.append("g") ;
            else if (item.equals("Angle Sums")) buildString.append("a") ;
            else if (item.equals("Plot Flags")) buildString.append("f") ;
            else if (item.equals("Radii")) buildString.append("r") ;
            else if (item.equals("Vertex Maps")) buildString.append("v") ;
            else if (item.equals("VEF lists")) buildString.append("l") ;
            else if (item.equals("Centers")) buildString.append("z") ;
            else if (item.equals("Colors")) buildString.append("o") ;
            else if (item.equals("Antialiasing")) MainWindow.getActivePack().setAntialiasing(true) ;
            else if (item.equals("Display Coord Axes")) MainWindow.getActivePack().showAxis(true) ;

      } else if (e.getStateChange()==ItemEvent.DESELECTED) { // item deselected
           // Unchecking removes the first occurrence of the option's letter: unchecking Geometry
           // with "-cgrz" gives "-crz".
           if (item.equals("as PostScript")); // nothing; 
            else if (item.equals("To Script")) buildString.deleteCharAt(buildString.indexOf("S")) ;
            else if (item.equals("Append to Script")) buildString.deleteCharAt(buildString.indexOf("A")) ;
            else if (item.equals("Complex")) buildString.deleteCharAt(buildString.indexOf("c")) ;
            else if (item.equals("Aims/Inv Dist")) buildString.deleteCharAt(buildString.indexOf("i")) ;
            else if (item.equals("Edge Pairs")) buildString.deleteCharAt(buildString.indexOf("t")) ;
            else if (item.equals("Geometry")) buildString.deleteCharAt(buildString.indexOf("g")) ;
            else if (item.equals("Angle Sums")) buildString.deleteCharAt(buildString.indexOf("a")) ;
            else if (item.equals("Plot Flags")) buildString.deleteCharAt(buildString.indexOf("f")) ;
            else if (item.equals("Radii")) buildString.deleteCharAt(buildString.indexOf("r")) ;
            else if (item.equals("Vertex Maps")) buildString.deleteCharAt(buildString.indexOf("v")) ;
            else if (item.equals("VEF lists")) buildString.deleteCharAt(buildString.indexOf("l")) ;
            else if (item.equals("Centers")) buildString.deleteCharAt(buildString.indexOf("z")) ;
            else if (item.equals("Colors")) buildString.deleteCharAt(buildString.indexOf("o")) ;
            else if (item.equals("Display Coord Axes")) MainWindow.getActivePack().showAxis(false) ;
            else if (item.equals("Antialiasing")) MainWindow.getActivePack().setAntialiasing(false) ;

      }

    }
 
  public void stateChanged(ChangeEvent e){
	  // The name is the one given before sliderPanel registered this listener, and the cast holds
	  // because only sliders register as change sources.
	  String name=((Component)e.getSource()).getName();
	  JSlider slider=(JSlider)e.getSource();
	  Packing aP=MainWindow.getActivePack();
	  
	  if (name.equals("LineThick")){
		  int value=slider.getValue();
		  aP.world.setLineThickness(value);
		  // The new thickness goes both to the packing's world and, with flag 0, to CPNative for
		  // the packing's number.
		  int jflag=0;
		  CPNative.setCLineThick(aP.getPackingNumber(), value, jflag);
	  } else if (name.equals("FillOpacity")){
		  int value=slider.getValue();
		  aP.setFillOpacity(value);
	  } else if (name.equals("SphereOpacity")){
		  int value=slider.getValue();
		  aP.setSphereOpacity(value);
	  }
  } // end of stateChanged

  // write options, file name and the Write button
  class WritePanel extends JPanel {
    WritePanel() {
      GridBagLayout gbl=new GridBagLayout();
      GridBagConstraints gbc=new GridBagConstraints();
      gbc.anchor=GridBagConstraints.WEST;
      setLayout(gbl);
      String[] options={"Complex", "Aims/Inv Dist", "Edge Pairs", "Geometry", "Angle Sums",
          "Plot Flags", "Radii", "Vertex Maps", "VEF lists", "Centers", "Colors", "To Script",
          "Append to Script"};
      // selected before the listener is added, matching the letters buildString starts with
      java.util.List defaults=Arrays.asList("Complex", "Geometry", "Radii", "Centers");
      for (int i=0; i<options.length; i++){
        JCheckBox box=new JCheckBox(options[i], defaults.contains(options[i]));
        box.addItemListener(SupportPanel.this);
        // Options are placed three to a row: index i goes to column i%3 and row i/3, so "Append to
        // Script" (i=12) sits at column 0, row 4.
        addLayoutConstraint(box, gbc, i%3, i/3, 1, 1, gbl);
        add(box);
      }
      JLabel label=new JLabel("File name:");
      // The label, name field and button take row 5, the row just below the fifth option row.
      addLayoutConstraint(label, gbc, 0, 5, 1, 1, gbl);
      add(label);
      // The outer nameField is set here, and actionPerformed reads it when Write is pressed.
      nameField=new JTextField(20);
      addLayoutConstraint(nameField, gbc, 1, 5, 1, 1, gbl);
      add(nameField);
      JButton button=new JButton("Write");
      button.setActionCommand("Write");
      button.addActionListener(SupportPanel.this);
      addLayoutConstraint(button, gbc, 2, 5, 1, 1, gbl);
      add(button);
    }
  }

  // data on the active packing, shown when the update button is pressed
  public class DataPanel extends JPanel {
    JTextArea dataArea=new JTextArea();

    DataPanel() {
      super(new BorderLayout());
      dataArea.setEditable(false);
      add(new JScrollPane(dataArea), BorderLayout.CENTER);
      JButton button=new JButton("Update");
      button.setActionCommand("Update_data");
      button.addActionListener(SupportPanel.this);
      add(button, BorderLayout.SOUTH);
    }

    /**
     * Fills the read-only area with the active packing's number, line thickness, opacities,
     * antialiasing and axis state, replacing the previous text.
     */
    public void updatePackingData() {
      Packing p=MainWindow.getActivePack();
      dataArea.setText("Packing "+p.getPackingNumber()
          +"\nLine thickness: "+p.world.linethickness
          +"\nFill opacity: "+p.getFillOpacity()
          +"\nSphere opacity: "+p.getSphereOpacity()
          +"\nAntialiasing: "+p.getAntialiasing()
          +"\nCoord axes: "+p.isAxisShowing()+"\n");
    }
  }

  public class DisplayPanel extends JPanel {
    DisplayPanel() {
      // Toggling this box reaches itemStateChanged under "Display Coord Axes", which shows or
      // hides the active packing's axes.
      JCheckBox axisBox=new JCheckBox("Display Coord Axes");
      axisBox.addItemListener(SupportPanel.this);
      add(axisBox);
    }
  }

  public class ListPanel extends JPanel {}
  public class FunctionPanel extends JPanel {}
  public class MobiusPanel extends JPanel {}
  public class HTMLPanel extends JPanel {}
  class PSPanel extends JPanel {}

} // end of SupportPanel class
