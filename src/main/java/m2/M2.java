/*
 * Shows a Swing window where the user picks a chapter, a one-letter exercise and a question
 * number, then copies the matching PDF out of the class's resources into the directory the code
 * was loaded from and opens it with the desktop's default viewer. The constructor calls init,
 * which builds the text fields, the button and the links, then runs getFiles to turn the names
 * list into chapter codes and paperName, then has addlist show one label per code. The button
 * handler turns the selected label back into a file name and passes it to open. open records each
 * copy in pdfFiles, and closing the window deletes the recorded copies and exits the process.
 */
package m2;

import java.awt.Color;
import java.awt.Cursor;
import java.awt.Desktop;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.awt.event.WindowEvent;
import java.awt.event.WindowListener;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URLDecoder;
import java.text.ParseException;
import java.util.ArrayList;

import javax.swing.JButton;
import javax.swing.JFormattedTextField;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JOptionPane;
import javax.swing.JTextField;
import javax.swing.ListSelectionModel;
import javax.swing.SwingUtilities;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;
import javax.swing.text.AbstractDocument;
import javax.swing.text.MaskFormatter;

/**
 * The frame also acts as the controller. All widgets are placed by absolute bounds because init
 * sets a null layout.
 */
public class M2 extends JFrame {

    /**
     * Keeps the URL-decoded code-source location up to and including its last '/', so escapes such
     * as %20 become real characters. For example, a jar at /opt/app/M2.jar gives /opt/app/, and a
     * classes folder ending in '/' is kept whole. open writes each copied PDF here.
     */
    String path = URLDecoder.decode(getClass().getProtectionDomain().getCodeSource().getLocation().getPath(), "utf-8").substring(0, URLDecoder.decode(getClass().getProtectionDomain().getCodeSource().getLocation().getPath(), "utf-8").lastIndexOf('/') + 1);
    /**
     * Holds, in order, every file open has copied. num is the next free slot and also the count
     * that windowClosing walks, so at most 621 opens can be recorded.
     */
    File[] pdfFiles = new File[621];
    int num = 0;
    /**
     * Holds the distinct chapter codes as strings, in the order getFiles meets them. Codes "1" to
     * "13" are chapters, "21" to "23" are rev1 to rev3, and "24" is the mex segment. A position
     * here equals the matching index in chapterLabels and in the JList.
     */
    ArrayList chapters = new ArrayList();
    JList list;
    JTextField ex;
    JTextField nu;
    Object[] chapterLabels;
    /**
     * Holds the exact mex segment of the last such name getFiles saw. It stays null when no name
     * has one.
     */
    String practiceChapter;
    /**
     * Lists every file name open accepts. getFiles also reads it to derive the chapter codes and
     * paperName.
     */
    ArrayList names = new ArrayList();
    JLabel exLabel = new JLabel("Ex name  :");
    JLabel nuLabel = new JLabel("Q  number:");
    /**
     * Holds the text before the first underscore of the first name ("d1" here). It prefixes every
     * file name the button builds and, upper-cased, starts the title.
     */
    String paperName;

    /**
     * Entry order matters. The first entry fixes paperName, and getFiles adds a chapter code only
     * when that chapter's files sit next to each other with at least two of them. It is called
     * once, from getFiles, and a second call would add every entry again.
     */
    public void declareNames() {
        names.add("d1_1_a_1.pdf");
        names.add("d1_1_a_2.pdf");
        names.add("d1_1_a_3.pdf");
        names.add("d1_1_a_4.pdf");
        names.add("d1_1_b_1.pdf");
        names.add("d1_1_b_2.pdf");
        names.add("d1_1_b_3.pdf");
        names.add("d1_1_b_4.pdf");
        names.add("d1_1_c_1.pdf");
        names.add("d1_1_c_2.pdf");
        names.add("d1_1_c_3.pdf");
        names.add("d1_1_c_4.pdf");
        names.add("d1_1_c_5.pdf");
        names.add("d1_1_d_1.pdf");
        names.add("d1_1_d_2.pdf");
        names.add("d1_1_d_3.pdf");
        names.add("d1_1_d_4.pdf");
        names.add("d1_1_d_5.pdf");
        names.add("d1_1_e_1.pdf");
        names.add("d1_1_e_2.pdf");
        names.add("d1_1_e_3.pdf");
        names.add("d1_1_e_4.pdf");
        names.add("d1_1_e_5.pdf");
        names.add("d1_1_f_1.pdf");
        names.add("d1_1_f_2.pdf");
        names.add("d1_1_f_3.pdf");
        names.add("d1_1_f_4.pdf");
        names.add("d1_1_f_5.pdf");
        names.add("d1_1_f_6.pdf");
        names.add("d1_1_f_7.pdf");
        names.add("d1_2_a_1.pdf");
        names.add("d1_2_a_2.pdf");
        names.add("d1_2_a_3.pdf");
        names.add("d1_2_a_4.pdf");
        names.add("d1_2_a_5.pdf");
        names.add("d1_2_a_6.pdf");
        names.add("d1_2_a_7.pdf");
        names.add("d1_2_a_8.pdf");
        names.add("d1_2_b_1.pdf");
        names.add("d1_2_b_10.pdf");
        names.add("d1_2_b_2.pdf");
        names.add("d1_2_b_3.pdf");
        names.add("d1_2_b_4.pdf");
        names.add("d1_2_b_5.pdf");
        names.add("d1_2_b_6.pdf");
        names.add("d1_2_b_7.pdf");
        names.add("d1_2_b_8.pdf");
        names.add("d1_2_b_9.pdf");
        names.add("d1_2_c_1.pdf");
        names.add("d1_2_c_2.pdf");
        names.add("d1_2_c_3.pdf");
        names.add("d1_2_c_4.pdf");
        names.add("d1_2_c_5.pdf");
        names.add("d1_2_c_6.pdf");
        names.add("d1_3_a_1.pdf");
        names.add("d1_3_a_2.pdf");
        names.add("d1_3_a_3.pdf");
        names.add("d1_3_a_4.pdf");
        names.add("d1_3_b_1.pdf");
        names.add("d1_3_b_2.pdf");
        names.add("d1_3_b_3.pdf");
        names.add("d1_3_b_4.pdf");
        names.add("d1_3_c_1.pdf");
        names.add("d1_3_c_2.pdf");
        names.add("d1_3_c_3.pdf");
        names.add("d1_3_c_4.pdf");
        names.add("d1_3_d_1.pdf");
        names.add("d1_3_d_2.pdf");
        names.add("d1_3_d_3.pdf");
        names.add("d1_3_d_4.pdf");
        names.add("d1_3_d_5.pdf");
        names.add("d1_3_d_6.pdf");
        names.add("d1_3_e_1.pdf");
        names.add("d1_3_e_2.pdf");
        names.add("d1_3_e_3.pdf");
        names.add("d1_3_e_4.pdf");
        names.add("d1_3_e_5.pdf");
        names.add("d1_3_e_6.pdf");
        names.add("d1_3_e_7.pdf");
        names.add("d1_3_e_8.pdf");
        names.add("d1_4_a_1.pdf");
        names.add("d1_4_a_2.pdf");
        names.add("d1_4_a_3.pdf");
        names.add("d1_4_a_4.pdf");
        names.add("d1_4_a_5.pdf");
        names.add("d1_4_a_6.pdf");
        names.add("d1_4_a_7.pdf");
        names.add("d1_4_b_1.pdf");
        names.add("d1_4_b_2.pdf");
        names.add("d1_4_b_3.pdf");
        names.add("d1_4_b_4.pdf");
        names.add("d1_4_c_1.pdf");
        names.add("d1_4_c_2.pdf");
        names.add("d1_4_c_3.pdf");
        names.add("d1_4_c_4.pdf");
        names.add("d1_4_c_5.pdf");
        names.add("d1_4_c_6.pdf");
        names.add("d1_5_a_1.pdf");
        names.add("d1_5_a_2.pdf");
        names.add("d1_5_a_3.pdf");
        names.add("d1_5_a_4.pdf");
        names.add("d1_5_b_1.pdf");
        names.add("d1_5_b_2.pdf");
        names.add("d1_5_b_3.pdf");
        names.add("d1_5_b_4.pdf");
        names.add("d1_5_b_5.pdf");
        names.add("d1_5_c_1.pdf");
        names.add("d1_5_c_2.pdf");
        names.add("d1_5_c_3.pdf");
        names.add("d1_5_d_1.pdf");
        names.add("d1_5_d_2.pdf");
        names.add("d1_5_d_3.pdf");
        names.add("d1_5_e_1.pdf");
        names.add("d1_5_e_2.pdf");
        names.add("d1_5_f_1.pdf");
        names.add("d1_5_f_2.pdf");
        names.add("d1_5_g_1.pdf");
        names.add("d1_5_g_2.pdf");
        names.add("d1_5_g_3.pdf");
        names.add("d1_5_h_1.pdf");
        names.add("d1_5_h_2.pdf");
        names.add("d1_5_h_3.pdf");
        names.add("d1_5_i_1.pdf");
        names.add("d1_5_i_2.pdf");
        names.add("d1_5_i_3.pdf");
        names.add("d1_5_i_4.pdf");
        names.add("d1_5_i_5.pdf");
        names.add("d1_6_a_1.pdf");
        names.add("d1_6_a_2.pdf");
        names.add("d1_6_a_3.pdf");
        names.add("d1_6_a_4.pdf");
        names.add("d1_6_a_5.pdf");
        names.add("d1_6_a_6.pdf");
        names.add("d1_6_a_7.pdf");
        names.add("d1_6_b_1.pdf");
        names.add("d1_6_b_2.pdf");
        names.add("d1_6_b_3.pdf");
        names.add("d1_6_b_4.pdf");
        names.add("d1_6_b_5.pdf");
        names.add("d1_6_b_6.pdf");
        names.add("d1_6_c_1.pdf");
        names.add("d1_6_c_2.pdf");
        names.add("d1_6_c_3.pdf");
        names.add("d1_6_c_4.pdf");
        names.add("d1_6_c_5.pdf");
        names.add("d1_6_c_6.pdf");
        names.add("d1_6_c_7.pdf");
        names.add("d1_6_c_8.pdf");
        names.add("d1_6_c_9.pdf");
        names.add("d1_6_d_1.pdf");
        names.add("d1_6_d_2.pdf");
        names.add("d1_6_d_3.pdf");
        names.add("d1_6_d_4.pdf");
        names.add("d1_6_d_5.pdf");
        names.add("d1_6_d_6.pdf");
        names.add("d1_6_d_7.pdf");
        names.add("d1_6_d_8.pdf");
        names.add("d1_6_e_1.pdf");
        names.add("d1_6_e_2.pdf");
        names.add("d1_6_e_3.pdf");
        names.add("d1_6_e_4.pdf");
        names.add("d1_6_e_5.pdf");
        names.add("d1_6_e_6.pdf");
        names.add("d1_7_a_1.pdf");
        names.add("d1_7_a_2.pdf");
        names.add("d1_7_a_3.pdf");
        names.add("d1_7_b_1.pdf");
        names.add("d1_7_b_2.pdf");
        names.add("d1_7_b_3.pdf");
        names.add("d1_7_b_4.pdf");
        names.add("d1_7_b_5.pdf");
        names.add("d1_7_b_6.pdf");
        names.add("d1_7_b_7.pdf");
        names.add("d1_7_b_8.pdf");
        names.add("d1_rev1_a_1.pdf");
        names.add("d1_rev1_a_10.pdf");
        names.add("d1_rev1_a_11.pdf");
        names.add("d1_rev1_a_12.pdf");
        names.add("d1_rev1_a_13.pdf");
        names.add("d1_rev1_a_14.pdf");
        names.add("d1_rev1_a_15.pdf");
        names.add("d1_rev1_a_16.pdf");
        names.add("d1_rev1_a_17.pdf");
        names.add("d1_rev1_a_18.pdf");
        names.add("d1_rev1_a_19.pdf");
        names.add("d1_rev1_a_2.pdf");
        names.add("d1_rev1_a_20.pdf");
        names.add("d1_rev1_a_21.pdf");
        names.add("d1_rev1_a_22.pdf");
        names.add("d1_rev1_a_23.pdf");
        names.add("d1_rev1_a_24.pdf");
        names.add("d1_rev1_a_25.pdf");
        names.add("d1_rev1_a_26.pdf");
        names.add("d1_rev1_a_27.pdf");
        names.add("d1_rev1_a_28.pdf");
        names.add("d1_rev1_a_29.pdf");
        names.add("d1_rev1_a_3.pdf");
        names.add("d1_rev1_a_30.pdf");
        names.add("d1_rev1_a_31.pdf");
        names.add("d1_rev1_a_4.pdf");
        names.add("d1_rev1_a_5.pdf");
        names.add("d1_rev1_a_6.pdf");
        names.add("d1_rev1_a_7.pdf");
        names.add("d1_rev1_a_8.pdf");
        names.add("d1_rev1_a_9.pdf");
        names.add("d1_rev2_a_1.pdf");
        names.add("d1_rev2_a_10.pdf");
        names.add("d1_rev2_a_11.pdf");
        names.add("d1_rev2_a_12.pdf");
        names.add("d1_rev2_a_13.pdf");
        names.add("d1_rev2_a_14.pdf");
        names.add("d1_rev2_a_15.pdf");
        names.add("d1_rev2_a_16.pdf");
        names.add("d1_rev2_a_17.pdf");
        names.add("d1_rev2_a_18.pdf");
        names.add("d1_rev2_a_19.pdf");
        names.add("d1_rev2_a_2.pdf");
        names.add("d1_rev2_a_20.pdf");
        names.add("d1_rev2_a_21.pdf");
        names.add("d1_rev2_a_22.pdf");
        names.add("d1_rev2_a_23.pdf");
        names.add("d1_rev2_a_24.pdf");
        names.add("d1_rev2_a_25.pdf");
        names.add("d1_rev2_a_26.pdf");
        names.add("d1_rev2_a_3.pdf");
        names.add("d1_rev2_a_4.pdf");
        names.add("d1_rev2_a_5.pdf");
        names.add("d1_rev2_a_6.pdf");
        names.add("d1_rev2_a_7.pdf");
        names.add("d1_rev2_a_8.pdf");
        names.add("d1_rev2_a_9.pdf");
    }

    /**
     * Created as a field initializer, so it exists before init runs. That lets the key listeners
     * on the list and the text fields call doClick on it.
     */
    final JButton btn = new JButton("Go!");
    /**
     * init must run first, because getFiles inside it sets paperName; before that, paperName is
     * null and toUpperCase would throw. Here the title starts with "D1".
     */
    public M2() throws InterruptedException, IOException, ParseException {
        init();
        this.setTitle(paperName.toUpperCase() + " Solution Bank  - Sam Sample v3.141592653589793238462643383279502884197169399375105820974944592307816406286208998628034825342117067982148086513282306647093844609550582231725359408128481117450284102701938521105559644622948954930381964428810975665933446128475648233");
    }

    public static void main(String[] args) throws IOException, InterruptedException, ParseException {
        // Construction builds and shows the whole window; nothing else runs here.
        new M2();
    }

    /**
     * Needs getFiles to have filled chapters first, since buildChapterLabels and the list height
     * both read it.
     */
    public void addlist() {
        buildChapterLabels();
        list = new JList(chapterLabels);
        list.setVisible(true);
        list.setSelectedIndex(0);
        list.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
        // Allows 19 pixels per entry. The names above give nine codes (1 to 7, then 21 and 22), so
        // the list is 171 pixels tall.
        list.setBounds(10, 10, 120, (19 * chapters.size()));

        list.addListSelectionListener(new ListSelectionListener() {

            @Override
            public void valueChanged(ListSelectionEvent e) {
                // Review entries have only the "a" exercise segment, so the letter is forced to
                // "A" and hidden. The button handler lowercases it to match names such as
                // "d1_rev2_a_5.pdf".
                String label = list.getSelectedValue().toString();
                if (label.startsWith("Review") || label.startsWith("Practice")) {
                    ex.setText("A");
                    ex.setVisible(false);
                    exLabel.setVisible(false);
                } else {
                    ex.setVisible(true);
                    exLabel.setVisible(true);
                }
            }
        });
        list.addKeyListener(new KeyListener() {

            @Override
            public void keyTyped(KeyEvent e) {
            }

            @Override
            public void keyPressed(KeyEvent e) {
                // Pressing Enter or Space while the list has focus works the same as clicking Go.
                if (e.getKeyCode() == KeyEvent.VK_ENTER || e.getKeyCode() == KeyEvent.VK_SPACE) {
                    btn.doClick();
                }
            }

            @Override
            public void keyReleased(KeyEvent e) {
            }
        });

        add(list);

    }

    /**
     * Shows a dialog and does nothing for a name not in names, so a mistyped exercise or question
     * never reaches the resource lookup.
     */
    public void open(String filename) throws FileNotFoundException, IOException {
        if (!names.contains(filename)) {
            JOptionPane.showMessageDialog(null, "doesn't exist\nIf it is there in the text book please email me so I can include it feedback@mail.example");
            return;
        }

        System.out.println(filename);

        // A relative resource name resolves against this class's package, so this reads
        // m2/pdfs/<filename> from the jar or classes folder.
        InputStream is = getClass().getResourceAsStream("pdfs/" + filename);
        // Overwrites any file of the same name already in path.
        OutputStream os = new FileOutputStream(path + filename);

        byte[] buffer = new byte[4096];
        int length;
        // read returns -1 at end of stream, which ends the loop. Each pass writes only the bytes
        // actually read.
        while ((length = is.read(buffer)) > 0) {
            os.write(buffer, 0, length);
        }

        os.close();
        is.close();
        // The copy is recorded before the viewer is tried, so windowClosing deletes it even when
        // nothing opens it.
        pdfFiles[num] = new File(path + filename);

        // When Desktop is unsupported, the file is still copied and recorded, but nothing opens
        // and no message appears.
        if (pdfFiles[num].exists()) {
            //Check if Desktop is supported by Platform or not
            if (Desktop.isDesktopSupported()) {
                Desktop.getDesktop().open(pdfFiles[num]);
            }
        }
        // Advances on every copy, including repeats of the same name, so one file can fill several
        // slots.
        num++;

    }

    public void addBtn() {

        btn.setBounds(170, 110, 100, 50);
        btn.addKeyListener(new KeyListener() {

            @Override
            public void keyTyped(KeyEvent e) {
            }

            // Any key pressed while the button has focus clicks it, not only Enter or Space.
            @Override
            public void keyPressed(KeyEvent e) {
                btn.doClick();
            }

            @Override
            public void keyReleased(KeyEvent e) {
            }
        });

        btn.addActionListener(new ActionListener() {

            public void actionPerformed(ActionEvent e) {

                // The list index matches chapters because chapterLabels is built from chapters in
                // the same order. Codes 21 to 24 are turned back into the segments getFiles
                // replaced, e.g. Chapter 2, "B", "10" gives "d1_2_b_10.pdf".
                String chName = chapters.get(list.getSelectedIndex()).toString();
                // The mask keeps ex to one upper-case letter, so lowercasing yields the
                // single-letter segment used in names.
                String exChar = ex.getText().toLowerCase();
                if (chName.equals("21")) {
                    chName = "rev1";
                }
                if (chName.equals("22")) {
                    chName = "rev2";
                }
                if (chName.equals("23")) {
                    chName = "rev3";
                }
                if (chName.equals("24")) {
                    chName = practiceChapter;
                }
                try {
                    // For example, Review Exercise 1 with "A" and "7" builds "d1_rev1_a_7.pdf". An
                    // empty question number builds a name missing from names, and open answers it
                    // with a dialog rather than an exception.
                    open(paperName + "_" + chName + "_" + exChar + "_" + nu.getText() + ".pdf");

                } catch (IOException ex) {
                    JOptionPane.showMessageDialog(null, "couldn't open\n" + ex.getMessage());
                }
            }

        }
        );

        add(btn);
    }

    /**
     * The "U" mask lets ex hold exactly one letter and turns it upper case. The question field
     * gets NumericDocumentFilter on its document.
     */
    public void addtxtfields() throws ParseException {
        ex = new JFormattedTextField(new MaskFormatter("U"));
        ex.setText("A");
        nu = new JTextField();

        ((AbstractDocument) nu.getDocument()).setDocumentFilter(new NumericDocumentFilter());

        ex.addKeyListener(new KeyListener() {
            public void keyTyped(KeyEvent e) {

                // With the caret before the letter, the typed key is left entirely to the field's
                // own handling.
                if (ex.getCaretPosition() == 0) {
                    return;
                }
                if (ex.getCaretPosition() == 1) {
                    try {
                        // With no selection, getSelectedText returns null and this call throws.
                        // The empty catch swallows that, so the checks below still run; a
                        // one-character selection returns early so typing replaces it.
                        if (ex.getSelectedText().length() == 1) {
                            return;
                        }
                    } catch (Exception ex) {
                    }
                }
                // Key listeners run before the field's own key handling inserts the character.
                // Clearing here therefore lets the typed letter take the place of the old one
                // rather than be refused by the one-character mask.
                if (Character.isLetter(e.getKeyChar()) && ex.getText().length() != 0) {
                    ex.setText("");
                }
            }

            public void keyPressed(KeyEvent e) {
                // Enter or Space in the exercise field triggers the same lookup as the button.
                if (e.getKeyCode() == KeyEvent.VK_SPACE || e.getKeyCode() == KeyEvent.VK_ENTER) {
                    btn.doClick();
                }
            }

            public void keyReleased(KeyEvent e) {
            }
        });
        nu.addKeyListener(new KeyListener() {
            public void keyTyped(KeyEvent e) {
            }

            public void keyPressed(KeyEvent e) {
                // Enter or Space in the question field also clicks the button.
                if (e.getKeyCode() == KeyEvent.VK_SPACE || e.getKeyCode() == KeyEvent.VK_ENTER) {
                    btn.doClick();
                    nu.setText(nu.getText());
                }
            }

            public void keyReleased(KeyEvent e) {
            }
        });
        nu.addFocusListener(new FocusListener() {

            public void focusGained(FocusEvent e) {
                // The selectAll is deferred until the current focus event has been handled, so
                // caret placement from that same event does not immediately undo the selection.
                SwingUtilities.invokeLater(new Runnable() {

                    public void run() {
                        nu.selectAll();
                    }
                });
            }

            public void focusLost(FocusEvent e) {
            }

        });
        // Labels sit at x 170 and fields at x 250. The exercise row is at y 10 and the question
        // row at y 50, above the button at y 110.
        ex.setBounds(250, 10, 30, 20);
        nu.setBounds(250, 50, 30, 20);
        exLabel.setBounds(170, 10, 60, 20);
        nuLabel.setBounds(170, 50, 70, 20);

        add(ex);
        add(nu);
        add(nuLabel);
        add(exLabel);

    }

    /**
     * Each label is underlined through HTML, shows a hand cursor and is coloured blue. Its
     * LinkListener receives the target to act on when clicked.
     */
    public void addLinks() {
        JLabel link1 = new JLabel("<html><u>Updates</u></html>");
        link1.setCursor(Cursor.getPredefinedCursor(Cursor.HAND_CURSOR));
        link1.addMouseListener(new LinkListener("http://links.example/updates"));
        link1.setBounds(170, 200, 50, 13);
        link1.setForeground(Color.blue);
        add(link1);

        JLabel link2 = new JLabel("<html><u>Donate :)</u></html>");
        link2.setCursor(Cursor.getPredefinedCursor(Cursor.HAND_CURSOR));
        link2.addMouseListener(new LinkListener("http://links.example/donate"));
        link2.setBounds(170, 220, 50, 13);
        link2.setForeground(Color.blue);
        add(link2);

        JLabel link3 = new JLabel("<html><u>procrastinate</u></html>");
        link3.setCursor(Cursor.getPredefinedCursor(Cursor.HAND_CURSOR));
        link3.addMouseListener(new LinkListener("http://links.example/procrastinate"));
        link3.setBounds(170, 240, 120, 13);
        link3.setForeground(Color.blue);
        add(link3);

        JLabel link4 = new JLabel("<html><u>studyhub.example</u></html>");
        link4.setCursor(Cursor.getPredefinedCursor(Cursor.HAND_CURSOR));
        link4.addMouseListener(new LinkListener("http://links.example/site"));
        link4.setBounds(170, 260, 120, 13);
        link4.setForeground(Color.blue);
        add(link4);

        JLabel link5 = new JLabel("<html><u>U found me!!</u></html>");
        link5.setCursor(Cursor.getPredefinedCursor(Cursor.HAND_CURSOR));
        link5.addMouseListener(new LinkListener("http://links.example/found"));
        // x 1100 lies outside the 350-pixel width init gives the frame, so this label shows only
        // if the window is widened.
        link5.setBounds(1100, 140, 120, 13);
        link5.setForeground(Color.blue);
        add(link5);
    }

    /**
     * Works on the already-created frame and must run before anything reads paperName, chapters or
     * list.
     */
    public void init() throws IOException, ParseException {
        // With a null layout, setBounds alone decides where each component appears.
        setLayout(null);
        // The frame is visible before its children are added; the later size changes make it lay
        // out and repaint with them.
        setVisible(true);
        addtxtfields();
        addBtn();
        addLinks();
        // getFiles must run before addlist, which builds chapterLabels from chapters. The button
        // handler reads list and ex, so all are created before the user can click.
        getFiles();
        addlist();
        list.requestFocus();
        // Only the second size, 350 by 320, remains.
        setSize(500, 400);
        setSize(350, 320);
        this.addWindowListener(new WindowListener() {

            @Override
            public void windowOpened(WindowEvent e) {
            }

            @Override
            public void windowClosing(WindowEvent e) {
                // Only slots below num are filled. The exists check skips repeated entries whose
                // file an earlier pass already deleted.
                for (int i = 0; i < num; i++) {
                    if (pdfFiles[i].exists()) {
                        pdfFiles[i].delete();
                    }
                }
                // Exits the process once cleanup is done, since the frame's close operation is not
                // changed here.
                System.exit(0);
            }

            @Override
            public void windowClosed(WindowEvent e) {
            }

            @Override
            public void windowIconified(WindowEvent e) {
            }

            @Override
            public void windowDeiconified(WindowEvent e) {
            }

            @Override
            public void windowActivated(WindowEvent e) {
            }

            @Override
            public void windowDeactivated(WindowEvent e) {
            }
        });
    }

    /**
     * Maps each code to display text at the same index. A code outside 1 to 13 and 21 to 24 leaves
     * a null entry in chapterLabels.
     */
    public void buildChapterLabels() {
        chapterLabels = new Object[chapters.size()];
        for (int j = 0; j < chapters.size(); j++) {
            if (chapters.get(j).toString().equals("1")) {
                chapterLabels[j] = "Chapter 1";
            }
            if (chapters.get(j).toString().equals("2")) {
                chapterLabels[j] = "Chapter 2";
            }
            if (chapters.get(j).toString().equals("3")) {
                chapterLabels[j] = "Chapter 3";
            }
            if (chapters.get(j).toString().equals("4")) {
                chapterLabels[j] = "Chapter 4";
            }
            if (chapters.get(j).toString().equals("5")) {
                chapterLabels[j] = "Chapter 5";
            }
            if (chapters.get(j).toString().equals("6")) {
                chapterLabels[j] = "Chapter 6";
            }
            if (chapters.get(j).toString().equals("7")) {
                chapterLabels[j] = "Chapter 7";
            }
            if (chapters.get(j).toString().equals("8")) {
                chapterLabels[j] = "Chapter 8";
            }
            if (chapters.get(j).toString().equals("9")) {
                chapterLabels[j] = "Chapter 9";
            }
            if (chapters.get(j).toString().equals("10")) {
                chapterLabels[j] = "Chapter 10";
            }
            if (chapters.get(j).toString().equals("11")) {
                chapterLabels[j] = "Chapter 11";
            }
            if (chapters.get(j).toString().equals("12")) {
                chapterLabels[j] = "Chapter 12";
            }
            if (chapters.get(j).toString().equals("13")) {
                chapterLabels[j] = "Chapter 13";
            }
            if (chapters.get(j).toString().equals("21")) {
                chapterLabels[j] = "Review Exercise 1";
            }
            if (chapters.get(j).toString().equals("22")) {
                chapterLabels[j] = "Review Exercise 2";
            }
            if (chapters.get(j).toString().equals("23")) {
                chapterLabels[j] = "Review Exercise 3";
            }
            if (chapters.get(j).toString().equals("24")) {
                chapterLabels[j] = "Practice Paper";
            }
        }
    }

    /**
     * Fills names first, then derives paperName and the chapter codes from it. Both addlist and
     * the button handler depend on the results.
     */
    public void getFiles() throws IOException {
        declareNames();

        int numberOfChapters = 0;
        // Takes the text before the first underscore of the first name, so "d1_1_a_1.pdf" gives
        // "d1". An empty names list would throw here.
        paperName = names.get(0).toString().substring(0, names.get(0).toString().indexOf('_'));

        String lastChapterAdded = null;

        for (int i = 0; i < names.size(); i++) {
            // The chapter code is the text between the first and second underscore, e.g.
            // "d1_rev1_a_10.pdf" gives "rev1_a_10.pdf" after the first cut, then "rev1", which is
            // then turned into "21".
            String ch = names.get(i).toString().substring(names.get(i).toString().indexOf('_') + 1).substring(0, (names.get(i).toString().substring(names.get(i).toString().indexOf('_') + 1).indexOf('_')));
            
            // The reviews and practice paper get numeric codes so buildChapterLabels and the button
            // handler can treat every chapter the same way.
            if (ch.equals("rev1")) {
                ch = "21";
            }
            if (ch.equals("rev2")) {
                ch = "22";
            }
            if (ch.equals("rev3")) {
                ch = "23";
            }
            // Any segment starting with "mex" is kept whole in practiceChapter so the button
            // handler can turn code 24 back into the exact file segment.
            if (ch.startsWith("mex")) {
                practiceChapter = ch;
                ch = "24";
            }
            // This tests lastChapterAdded rather than ch. On the first pass lastChapterAdded is
            // null and the first code is added. When the code changes, the previous code is
            // already present, so nothing is added. On the next file of the new chapter its own
            // code is missing, so it is added then. Each code therefore enters once, provided its
            // files are adjacent and number at least two.
            if (!chapters.contains(lastChapterAdded)) {
                chapters.add(ch);
            }
            // Must be updated on every pass, because the check above looks at the previous name's
            // code.
            lastChapterAdded = ch;
        }

    }

}
