/*
 * Runs the exam applet without a browser: a dynamic proxy plays both the applet's stub and its
 * context, and button clicks are simulated by calling each button's listeners directly. The tests
 * cover paging, scoring with one answer deliberately wrong, refusing to score while a question is
 * unanswered with choices kept across pages, and errors from a bad or absent exam file reported on
 * the status bar.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.applet.AppletContext;
import java.applet.AppletStub;
import java.awt.Button;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;
import java.lang.reflect.Proxy;
import java.nio.file.Files;
import java.nio.file.Path;

import org.junit.Test;

public class MCexamAppletTest {
  String status;

  /** Starts the applet as its host does, with this folder as document base and the given examfile. */
  MCexamApplet start(String examfile) {
    MCexamApplet applet = new MCexamApplet();
    // One proxy implements both interfaces, so getAppletContext can hand back the proxy itself and
    // showStatus lands in the same handler.
    applet.setStub( (AppletStub) Proxy.newProxyInstance(getClass().getClassLoader(),
        new Class<?>[] { AppletStub.class, AppletContext.class }, (host, m, args) -> {
          switch (m.getName()) {
            // The document base is the working directory, so a bare name like "exam.txt" is looked
            // up there.
            case "getDocumentBase": return new File(".").toURI().toURL();
            case "getParameter": return args[0].equals("examfile") ? examfile : null;
            case "getAppletContext": return host;
            // Keeps the last status message for the bad-file test; this is the last case, so it
            // falls through to return null.
            case "showStatus": status = (String) args[0];
          }
          // Any other method, and getParameter for any name but examfile, gets null.
          return null;
        }) );
    applet.init();
    return applet;
  }
  static void click(Button b) {
    // Listeners run synchronously here, not through the AWT event queue, so their effects are
    // visible as soon as click returns.
    for (ActionListener l : b.getActionListeners())
      l.actionPerformed(new ActionEvent(b, ActionEvent.ACTION_PERFORMED, b.getActionCommand()));
  }

  @Test public void scoresAnswersAndListsMissedQuestions() {
    MCexamApplet applet = start("exam.txt");
    QuestionPanel qp = applet.qp;
    assertEquals("There are 3 questions in this exam.", qp.question[2].getText());
    click(applet.previous);  // nothing happens on page 0
    assertEquals("There are 3 questions in this exam.", qp.question[2].getText());
    for (int i = 1; i <= 3; i++) {
      click(applet.next);
      int correct = applet.correctAnswer[i];
      // correct % 4 + 1 always picks a different choice in 1..4: for example, 1 becomes 2 and 4
      // becomes 1, so the expected score is 2/3.
      qp.setSelection(i == 2 ? correct % 4 + 1 : correct);  // question 2 wrongly
    }
    click(applet.next);  // stays on the last question
    assertEquals("3. Which AWT component lets the user choose one of several", qp.question[0].getText());
    assertEquals("A. Checkbox in a CheckboxGroup", qp.answer1[0].getText());
    click(applet.score);
    assertEquals("Your score= 2/3", qp.question[0].getText());
    // Only question 2 was missed, so its number is the only one expected on that line.
    assertEquals("2", qp.answer2[0].getText().trim());
  }

  @Test public void refusesScoreWithUnansweredQuestionAndKeepsChoices() {
    MCexamApplet applet = start("exam.txt");
    QuestionPanel qp = applet.qp;
    click(applet.next);
    qp.setSelection(3);
    click(applet.next);
    // A page not yet visited starts with no choice.
    assertEquals(0, qp.getSelection());
    click(applet.score);
    assertEquals("There are unanswered questions.", qp.question[0].getText());
    click(applet.previous);
    assertEquals("1. Which keyword makes a Java class inherit from another?", qp.question[0].getText());
    assertEquals(3, qp.getSelection());
  }

  @Test public void reportsBadExamFileOnStatusBar() throws Exception {
    Path exam = Files.createTempFile("bad", ".exam");
    Files.writeString(exam, "1\n");  // a question count, but no question
    // The count promises one question, but there is no text for it.
    assertNull(start(exam.toUri().toString()).qp);  // no pages of missing questions
    assertTrue(status, status.startsWith("Error: java.lang.NumberFormatException"));
    start("missing.exam");
    assertTrue(status, status.startsWith("Error: java.io.FileNotFoundException"));
  }
}
