/*
 * Runs a text console inside a Swing text area whose last document line always holds the prompt.
 * Key listeners keep typing on that line, and Enter appends a fresh prompt line and passes the
 * line above it to MainWindow.commandParser. Each command the parser reports as run is recorded in
 * a list. save writes that list to a file, and open replays a file line by line through the same
 * execute path, echoing each line first. Messages are inserted just above the prompt line so the
 * prompt stays last, and the prompt string and file handles are static, so all instances share
 * them.
 */
package panels;

import circlePack.MainWindow;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.io.BufferedReader;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.io.IOException;
import java.io.OutputStream;
import java.io.PrintWriter;
import java.util.Vector;

import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.text.BadLocationException;
import javax.swing.text.Element;
import javax.swing.text.PlainDocument;

/**
 * Console-style panel: a line typed after the prompt on the last line
 * is passed to the command parser when Enter is pressed.
 */
public class  SimpleScriptPanel extends JPanel
implements KeyListener, MouseListener{
    BorderLayout borderLayout1 = new BorderLayout();
    public PlainDocument doc;
    JScrollPane paneScrollPane;
    public JTextArea textArea;
    static PrintWriter toStdin;
    static PrintWriter fileWriter;  // for saving commands to a file
    static BufferedReader fileReader; // for running commands from a file
    static String defaultFileName="temp.txt";
    static String prompt="> ";
    /**
     * Trimmed text of each command whose parse count was positive, in execution order; save writes
     * exactly these lines, and open adds replayed lines again as they run.
     */
    Vector commandsExecuted=new Vector(100,100);

    public SimpleScriptPanel() {
        doc = new PlainDocument();
        textArea = new JTextArea();
        textArea.setForeground(Color.BLACK);
        this.setLayout(borderLayout1);

        // create scrollpane and allocate its size
        paneScrollPane = new JScrollPane(textArea);
        paneScrollPane.setVerticalScrollBarPolicy(JScrollPane.
                VERTICAL_SCROLLBAR_ALWAYS);
        paneScrollPane.setPreferredSize(new Dimension(250, 155));
        paneScrollPane.setMinimumSize(new Dimension(10, 10));

        // get the scrollpane contents showing
        this.add(paneScrollPane);
        textArea.addKeyListener(this);
        // Installing doc as the area's document makes every helper below, which works on doc
        // directly, act on the text that is shown.
        textArea.setDocument(doc);

        String initString=new StringBuffer("Welcome to ").append(MainWindow.CPVersion)
          .append(", Software for circle packing.\n")
          .append("Copyright, Alex Sample, 2006.\n\n")
          .toString();
        insertText(initString);
        // The welcome string ends in a blank line, so the prompt starts the last line, which
        // keyTyped and keyPressed treat as the only editable one.
        insertText(prompt);
        textArea.addMouseListener(this);  // paste
        this.setFocusable(true);
        this.requestFocus();

    }

    public void save(){ save(defaultFileName); }
    /**
     * Writes each recorded command on its own line, replacing any existing file content; if the
     * stream cannot be opened, the error is flashed on the status bar and nothing is written.
     */
    public void save(String filename){
        File file=new File(filename);
        OutputStream fileStream=null;
        try { fileStream = new FileOutputStream(file);
        } catch (FileNotFoundException fnfe){
            MainWindow.statusPanel.flashErrorMsg("File "+filename+" not found");
            return;
        }
        if (fileStream!=null)
            fileWriter=new PrintWriter(fileStream);
        for (int i=0; i<commandsExecuted.size(); i++)
            fileWriter.println(commandsExecuted.get(i));
        // Flushing pushes the buffered lines out to the file; closing releases it.
        fileWriter.flush();
        fileWriter.close();
    }

    public void open(){ open(defaultFileName);  }
    /**
     * Replays a command file line by line; a missing file only flashes a status message, and a
     * read error stops the replay after the lines already run.
     */
    public void open(String filename){
        File file=new File(filename);
        try { fileReader=new BufferedReader
                (new FileReader(file));
        } catch (FileNotFoundException fnfe){
            MainWindow.statusPanel.flashErrorMsg("File "+filename+" not found");
            return;
        }
        String com;
        try { com=fileReader.readLine();
            while (com!=null){
                // The line is echoed and a new prompt line added before execute, so any message
                // the command inserts lands above that new prompt.
                insertText(com);
                insertLine();
                insertText(prompt);
                execute(com);
                com=fileReader.readLine();
            }
        } catch (IOException e) {
            MainWindow.statusPanel.flashErrorMsg("Error reading "+filename);
        } finally {
            // The reader is closed whether the loop ended normally or by a read error; a failure
            // to close is ignored.
            try { fileReader.close(); } catch (IOException e) { }
        }
    } // open

    public void keyReleased(KeyEvent e){
        // Moving the caret to the document end after every key release sends the next keystroke to
        // the prompt line even if the user clicked elsewhere.
        textArea.setCaretPosition( doc.getLength() );
        if ( e.getKeyChar() == '\n' ){ e.consume(); }
    }

    public void keyPressed(KeyEvent e){
        if ( e.getKeyChar() == '\n' ) {
            int lineNumber = doc.getDefaultRootElement().
                    getElementIndex(textArea.getCaretPosition());
            // Enter on any line but the last is swallowed, so no newline is put into earlier text.
            if (lineNumber != this.getNumberOfLines()-1) { e.consume(); return; }
            insertCommand(""); execute();
            e.consume();
        }
    }
    public void keyTyped(KeyEvent e){
        // first select the line at the caret
        Element line = doc.getParagraphElement(textArea.getCaretPosition());
        int lineNumber = doc.getDefaultRootElement().
                getElementIndex(textArea.getCaretPosition());

        // if the user tries to modify any other line,
        // then insert cursor at end of doc, insert character, and
        // disallow the insertion in the place where the insertion was
        // attempted.
        if (lineNumber != this.getPromptPosition()) {
            try { doc.insertString(doc.getLength(),
                    String.valueOf(e.getKeyChar()), null);
            }
            catch (BadLocationException e1) {}
            e.consume(); return;
        }
        // typing is only allowed on a line that begins with the prompt
        String s=getText(line.getStartOffset(),line.getEndOffset());
        // A last line that has lost its prompt, for example after removePrompt, accepts no typing.
        if (!s.startsWith(prompt)) { e.consume(); }

    }

    protected void execute(){
        // The line at count-2 is the one above the prompt line that keyPressed has just added.
        String s=getLine(this.getNumberOfLines()-2);
        if (isCommand(s)) { execute(s); }
    }

    public static void setStdIn(PrintWriter pw){
        toStdin=pw;
    }

    public void setPrompt(String prompt){
        // The prompt is static, so this changes it for every instance; isCommand still tests only
        // for a leading '>' whatever the prompt is.
        SimpleScriptPanel.prompt=prompt;
    }

    protected void execute(String listOfCommands){
        // Example: "> radii\n" loses its first prompt and its newline becomes a space, giving
        // "radii " for the parser; the history stores "radii".
        listOfCommands=listOfCommands.replaceFirst(prompt, "");
        listOfCommands=listOfCommands.replaceAll("\n", " ");
        // The returned count is shown on the status bar; only a positive count puts the command in
        // the history, and zero or less is also echoed as a message into MainWindow.commandPanel.
        int count=MainWindow.commandParser.parseCmd(listOfCommands, true);
        if (count>0) commandsExecuted.add(listOfCommands.trim());
        MainWindow.statusPanel.cmdCount(count);
        if (count<=0) 
            MainWindow.commandPanel.insertMessage(Integer.toString(count));
    } // execute a command

    protected boolean isCommand(String s){
        // if a line starts with the text prompt, then it is a command
        if (s.startsWith(">")) return true;
        else return false;
    }

    /**
     * end is exclusive, so the length is end-start; a bad range yields null rather than an
     * exception.
     */
    protected  String getText(int start, int end){
        try{
            return doc.getText(start, end-start);
        } catch (BadLocationException e){
            return null;
        }
    }
    /**
     * Returns line i, running from its element's start to its end offset, so the text includes the
     * line's closing newline, which execute(String) turns into a space.
     */
    protected String getLine(int i){
        Element el=doc.getDefaultRootElement().getElement(i);

        return getText(el.getStartOffset(), el.getEndOffset());
    }

    protected void insertText(int pos, String s){
        try{
            doc.insertString(pos,s,null);
        } catch (BadLocationException e){}
    }

    protected void removePrompt(){
        // Removes everything from the start of the last line to the document end, that is, the
        // prompt and anything typed after it.
        int start=getLastElement().getStartOffset();
        int end=doc.getLength();
        try{
            doc.remove(start, end-start);
        }  catch (BadLocationException ble){
            System.out.println("Bad position exception");
        }
    }
    public void insertMessage(String message){
        // Inserting at the start of the last line puts the message above the prompt line: "a\n> x"
        // becomes "a\nmsg\n> x". A null message becomes the text "null".
        int start=getLastElement().getStartOffset();
        try{
            doc.insertString(start, new StringBuffer(String.valueOf(message)).append("\n").toString(), null);
        textArea.requestFocus();
        textArea.setCaretPosition( doc.getLength() );
        } catch (BadLocationException e){
        }
    }

    protected int getNumberOfLines(){
        // Each line of the document is one child of the root element, so this is the line count.
        return doc.getDefaultRootElement().getElementCount();
    }
    protected int getPromptPosition(){
        return doc.getDefaultRootElement().getElementCount()-1;

    }
    protected Element getLastElement(){
        return doc.getDefaultRootElement().getElement(this.getNumberOfLines()-1);
    }

    public void insertLine(String s){
        try {
            doc.insertString(doc.getLength(),s,null);
            doc.insertString(doc.getLength(), "\n", null);
        } catch (BadLocationException e){}
    }

    /**
     * The newline comes first, so the prompt always starts a new line; with an empty command this
     * just opens a fresh prompt line.
     */
    public void insertCommand(String command){
        try {
            doc.insertString(doc.getLength(), "\n", null);
            doc.insertString(doc.getLength(),prompt,null);
            doc.insertString(doc.getLength(), command, null);
        } catch (BadLocationException e){ }
    }

    public void insertLine(){
        try {
            doc.insertString(doc.getLength(),"\n",null);
        } catch (BadLocationException e){ }
    }

    public void insertText(String s){
        try {
            doc.insertString(doc.getLength(),s,null);
        } catch (BadLocationException e){}
    }

    public void errMsg(String s){
        MainWindow.statusPanel.flashErrorMsg(s);
    }
    public void msg(String s){
        insertMessage(s);
    }

    public void mouseReleased(MouseEvent e){
        // A release of the middle or right button appends the current selection at the document
        // end, acting as a paste onto the prompt line.
        if (e.getButton()>=MouseEvent.BUTTON2){
            String s=textArea.getSelectedText();
            this.insertText(s);
        }
    }

    public void mousePressed(MouseEvent e){
    }
    public void mouseClicked(MouseEvent e){
    }
    public void mouseExited(MouseEvent e){
    }
    public void mouseEntered(MouseEvent e){
        // Taking focus when the pointer enters lets keystrokes reach the key listeners without a
        // click.
        textArea.grabFocus();
    }

    // resets command output
    public void reset(){
        try {
            // The whole document is cleared, two header lines are written, and the prompt is left
            // on the third line as the last, editable line.
            doc.remove(0,doc.getLength());
            insertLine("Command window:");
            insertLine("Line you can't edit");

            insertText(prompt);
        } catch (BadLocationException e){}
    }

}
