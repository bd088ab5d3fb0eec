/*
 * Shows a one-row status strip of three text fields: the count returned by the last command, the
 * current error message in red, and an x/y coordinate readout. The fields are static, so the
 * public setters write to whichever StatusPanel was built last. flashErrorMsg also copies each
 * non-blank message onto the end of MainWindow.supportPanel.debugArea, which makes the Errors tab
 * a running log.
 */
package panels;

import circlePack.MainWindow;

import com.borland.jbcl.layout.XYConstraints;
import com.borland.jbcl.layout.XYLayout;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.geom.Point2D;

import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.border.LineBorder;

import util.MathUtil;

public class StatusPanel extends JPanel {
    static JTextField errorMsgs;
    static JTextField cmdCount;
    static JTextField xyLabel;  // x/y cursor values
    
    public StatusPanel() {
        try {
            // Any exception thrown during layout is only printed, which can leave the panel partly
            // built.
            jbInit();
        } catch (Exception exception){
            exception.printStackTrace();
        }
    }
    // lay out the command count, error message and x/y fields
    private void jbInit() throws Exception {
        this.setBorder (new LineBorder (Color.black) );
        this.setLayout (new XYLayout () );
        this.setMinimumSize (new Dimension (500, 20) );
        this.setPreferredSize (new Dimension (600, 30) );

        cmdCount= new JTextField("", 3);
        // XYConstraints take x, y, width and height; the three fields run side by side at x 1, 30
        // and 475, ending at 580 inside the 600-pixel preferred width.
        this.add(cmdCount, new XYConstraints (1, 0, 30, 24));
        
        errorMsgs = new JTextField ("", 50);
        Font font=new Font(
                            errorMsgs.getFont().toString(), java.awt.Font.PLAIN, 12);
        errorMsgs.setForeground(Color.red);
        errorMsgs.setFont(font);
        this.add(errorMsgs, new XYConstraints (30, 0, 445, 24));
        
        xyLabel = new JTextField("", 20);
        xyLabel.setFont(new Font(xyLabel.getFont().toString(), 
                                 java.awt.Font.PLAIN, 10));
        this.add(xyLabel, new XYConstraints(475,0,105,24));
        xyLabel.setVisible(true);

       
    } // jbInit
    
    public void cmdCount(int count){
    	cmdCount.setText(Integer.toString(count));
    }
    
    // show the message and log non-empty ones to the error tab
    public void flashErrorMsg(String msg){
            // A null or blank message still replaces the shown text, clearing it, but is not
            // logged.
            errorMsgs.setText(msg);
            if (msg!=null && msg.trim().length()>0)
            	MainWindow.supportPanel.debugArea.append(msg.trim() + "\n");
    }
    
    public void updateXYlabel(Point2D pt){
        // Each coordinate is formatted by MathUtil.d2String, and the pair is wrapped in
        // parentheses with padding spaces.
        xyLabel.setText("  ("+MathUtil.d2String(pt.getX())+", "+MathUtil.d2String(pt.getY())+") ");
    }

    public void setXYlabelVisibility(boolean vis){
        xyLabel.setVisible(vis);
    }
}
