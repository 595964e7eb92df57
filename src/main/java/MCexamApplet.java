/*
 * Runs a multiple-choice exam in an applet: init reads questions from the file named by the
 * "examfile" parameter into parallel arrays indexed by question number, with slot 0 holding the
 * instruction page. The '<' and '>' buttons move qNum through those slots. Before each move,
 * actionPerformed copies the panel's current selection into response, so answers survive
 * navigation. 'Score' compares response with correctAnswer, but only once every question has a
 * nonzero response.
 */
import java.awt.BorderLayout;
import java.awt.Button;
import java.awt.Color;
import java.awt.Font;
import java.awt.GridLayout;
import java.awt.Insets;
import java.awt.Panel;
import java.awt.TextField;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.BufferedReader;
import java.io.DataInputStream;
import java.io.InputStreamReader;
import java.net.URL;

import javax.swing.JApplet;

public class MCexamApplet extends JApplet
                          implements ActionListener {
  QuestionPanel qp;
  /**
   * Each array has numberOfQuestions+1 slots: index 0 is the instruction page and indices 1 to
   * numberOfQuestions hold lines from the exam file.
   */
  String qS1[], qS2[], qS3[], qS4[];  // Question Strings
  String aS1[], aS2[],
         bS1[], bS2[],
         cS1[], cS2[],
         dS1[], dS2[];
  int numberOfQuestions;
  int qNum;
  /**
   * Entries start at 0, meaning unanswered; allAnswered depends on that default.
   */
  int[] response;
  int[] correctAnswer;
  Button previous, next, score;
  TextField field;

  public void init() {
    loadExam( getParameter("examfile") );
    // Returning here builds no panel or buttons, so a failed load leaves the applet empty.
    if (qS1 == null) return;  // loadExam has reported the error
    response = new int[numberOfQuestions+1];

// Set up request string for first question panel ...
    int i=0;
    // Slot 0 is left null by loadExam and is filled here with instruction text instead of a
    // question.
    qS1[i] = "Choose the best answer.  The '>' button advances " +
             "to next (or first)  question.";
    qS2[i] = "The '<' buton goes back to previous question. " +
             "Hit 'Score' button when finished.";
    qS3[i] = "There are " + String.valueOf(numberOfQuestions) + 
             " questions in this exam.";
    qS4[i] = "You can go back (using '<' & '>'), modify " +
             "responses and 'Score' again ... ";

// Set up null strings for response panel ...
    aS1[i]="";    aS2[i]="";
    bS1[i]="";    bS2[i]="";
    cS1[i]="";    cS2[i]="";
    dS1[i]="";    dS2[i]="";

    // Display starts on the instruction page, not on question 1.
    qNum = 0;
    qp = new QuestionPanel();
    qp.setQuestion( qS1[qNum], qS2[qNum], qS3[qNum], qS4[qNum] );
    qp.setAnswerA( aS1[qNum], aS2[qNum]);
    qp.setAnswerB( bS1[qNum], bS2[qNum]);
    qp.setAnswerC( cS1[qNum], cS2[qNum]);
    qp.setAnswerD( dS1[qNum], dS2[qNum]);

    Panel p = new Panel();
    Font f = new Font("monospaced",Font.BOLD,14);
    p.setLayout(new GridLayout(1,2));
    previous = new Button( " < " ); previous.setFont(f);
    next     = new Button( " > " ); next.setFont(f);
    score    = new Button( "Score");     score.setFont(f);
    previous.addActionListener(this);
    next.addActionListener(this);
    score.addActionListener(this);
    previous.setActionCommand("previous");
    next.setActionCommand("next");
    score.setActionCommand("score");
    p.add( previous ); p.add( next ); p.add( score );
    getContentPane().setLayout( new BorderLayout() );
    getContentPane().setBackground( Color.lightGray );
    getContentPane().add( "Center",qp );
    getContentPane().add( "South",p );
  }
  /**
   * The file starts with the question count, then has 13 lines per question: four question lines,
   * two lines each for answers A to D, then the correct answer as an integer. For 2 questions the
   * file has 1 + 26 = 27 lines. A read or parse error is reported on the console and status bar,
   * and leaves qS1 null, so that init shows no exam.
   */
  private synchronized void loadExam(String filename) {
    BufferedReader exam = null;
    try {
      URL myExamfile = new URL(getDocumentBase(), filename);
      exam = new 
         BufferedReader( new InputStreamReader(
               new DataInputStream(myExamfile.openStream()) ) );
      // A missing first line makes readLine return null, and parseInt then throws
      // NumberFormatException, which the catch below handles.
      numberOfQuestions = Integer.parseInt( exam.readLine() );
      qS1 = new String[1+numberOfQuestions];
      qS2 = new String[1+numberOfQuestions];
      qS3 = new String[1+numberOfQuestions];
      qS4 = new String[1+numberOfQuestions];
      aS1 = new String[1+numberOfQuestions];
      aS2 = new String[1+numberOfQuestions];
      bS1 = new String[1+numberOfQuestions];
      bS2 = new String[1+numberOfQuestions];
      cS1 = new String[1+numberOfQuestions];
      cS2 = new String[1+numberOfQuestions];
      dS1 = new String[1+numberOfQuestions];
      dS2 = new String[1+numberOfQuestions];
      correctAnswer = new int[1+numberOfQuestions];
      for (int i = 1; i <= numberOfQuestions; i++) {
        qS1[i] = exam.readLine();
        qS2[i] = exam.readLine();
        qS3[i] = exam.readLine();
        qS4[i] = exam.readLine();
        aS1[i] = exam.readLine();
        aS2[i] = exam.readLine();
        bS1[i] = exam.readLine();
        bS2[i] = exam.readLine();
        cS1[i] = exam.readLine();
        cS2[i] = exam.readLine();
        dS1[i] = exam.readLine();
        dS2[i] = exam.readLine();
        // Text lines read past the end of the file come back as null without error, so a truncated
        // file fails only when a correct-answer line cannot be parsed.
        correctAnswer[i] = Integer.parseInt(exam.readLine());
      }
      exam.close(); // exam file is no longer useful ...
    } catch (Exception e) {
      System.out.println("Error: "+e);
      showStatus("Error: "+e.toString());
      // A null qS1 is the failure signal that init checks.
      qS1 = null;
      try { if (exam != null) exam.close(); } catch (Exception ce) {}
    }
  }
  public void actionPerformed( ActionEvent e ) {
    // Saving before qNum changes stores the answer for the question being left; the 'Score' press
    // also passes through here, so the last question's choice counts. Page 0 has no answer to
    // save.
    if (qNum > 0) response[qNum] = qp.getSelection();
    String cmdstr = e.getActionCommand();
    if (cmdstr.equals("previous") && (qNum>0)) {
      qNum--;
      qp.setQuestion( qS1[qNum], qS2[qNum], qS3[qNum], qS4[qNum] );
      qp.setAnswerA( aS1[qNum], aS2[qNum]);
      qp.setAnswerB( bS1[qNum], bS2[qNum]);
      qp.setAnswerC( cS1[qNum], cS2[qNum]);
      qp.setAnswerD( dS1[qNum], dS2[qNum]);
      // Restores the earlier choice, or 0 for a question not yet answered.
      qp.setSelection(response[qNum]);
    }
    else if (cmdstr.equals("next")) {
      // At the last question qNum stays put and the same question is redrawn. For example, with 3
      // questions, '>' at question 3 shows question 3 again.
      if (qNum < numberOfQuestions) qNum++;
      qp.setQuestion( qS1[qNum], qS2[qNum], qS3[qNum], qS4[qNum] );
      qp.setAnswerA( aS1[qNum], aS2[qNum]);
      qp.setAnswerB( bS1[qNum], bS2[qNum]);
      qp.setAnswerC( cS1[qNum], cS2[qNum]);
      qp.setAnswerD( dS1[qNum], dS2[qNum]);
      qp.setSelection(response[qNum]);
      }
    else
    if (cmdstr.equals("score")) {
      // Example: with correct answers {2,3,4} and responses {2,1,4}, nc becomes 2, the panel shows
      // "Your score= 2/3", and the missed list is "2  ".
      if (allAnswered()) {
        int nc = 0;
        for (int i = 1; i <= numberOfQuestions; i++)
          if (response[i] == correctAnswer[i]) nc++;
        qp.setQuestion( "Your score= " + String.valueOf(nc) + "/" +
             String.valueOf(numberOfQuestions),"","","");
        qp.setAnswerA("","");
        qp.setAnswerB("","");
        qp.setAnswerC("","");
        qp.setAnswerD("","");
        if (nc != numberOfQuestions) {
           String missedlist="";
           for (int i = 1; i <= numberOfQuestions; i++)
              if (response[i] != correctAnswer[i])
                 missedlist += String.valueOf(i) + "  ";
           qp.setAnswerA(
              "You made incorrect responses for the following questions: ",
              "   "+missedlist);
        }
      }
      else {
        qp.setQuestion( "There are unanswered questions.",
            "All questions need to be answered before scoring.","","");
        qp.setAnswerA("","");
        qp.setAnswerB("","");
        qp.setAnswerC("","");
        qp.setAnswerD("","");
      }
    }
  }
  /**
   * Scans questions 1 to numberOfQuestions; any response still 0 blocks scoring.
   */
  private boolean allAnswered() {
      for (int i = 1; i <= numberOfQuestions; i++)
        if (response[i]==0) return false;
      return true;
  }
  /**
   * Adds a 5-pixel margin on every side of the applet's content.
   */
  public Insets getInsets() {
    return new Insets(5,5,5,5);
  }
}
