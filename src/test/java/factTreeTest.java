/*
 * Shows the factorial applet in a real Frame and drives its Step button through the old
 * action(Event, Object) entry point. After each click it polls the message field until the
 * animator thread posts new text, checks the whole trace of fact(5), and then checks that one more
 * Step starts a new animator thread.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;

import java.awt.Button;
import java.awt.Container;
import java.awt.Event;
import java.awt.Frame;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;

public class factTreeTest {
  factTree applet = new factTree();
  Button step;

  /** Clicks Step as the host does and waits for the message that the trace shows next. */
  String clickStep() throws InterruptedException {
    String before = applet.message.getText();
    assertTrue(applet.action(new Event(step, Event.ACTION_EVENT, "Step"), "Step"));
    // Polls for up to about two seconds (100 x 20 ms); if the text never changes, the old text is
    // returned and the list comparison fails.
    for (int t = 0; t < 100 && applet.message.getText().equals(before); t++) Thread.sleep(20);
    return applet.message.getText();
  }

  @Test public void stepTracesFactorialThenStartsOver() throws InterruptedException {
    Frame frame = new Frame();  // on screen, so that the tree is drawn too
    frame.add(applet);
    applet.init();
    // Relies on Step being the first child of the applet's second component.
    step = (Button) ((Container) applet.getComponent(1)).getComponent(0);
    frame.setSize(480, 360);
    frame.setVisible(true);
    List<String> messages = new ArrayList<>();
    do messages.add(clickStep());
    while (!messages.get(messages.size() - 1).startsWith("Result") && messages.size() < 20);
    assertEquals(List.of("Calling fact(5) ...", "Calling fact(4) ...", "Calling fact(3) ...",
        "Calling fact(2) ...", "Calling fact(1) ...", "fact(1) returns 1, the base case.",
        "fact(2) returns 2 * fact(1) = 2 * 1 = 2", "fact(3) returns 3 * fact(2) = 3 * 2 = 6",
        "fact(4) returns 4 * fact(3) = 4 * 6 = 24", "fact(5) returns 5 * fact(4) = 5 * 24 = 120",
        "Result: fact(5) = 120.  Step starts a new trace."), messages);
    TreeAnimator finished = applet.TA;
    // After the Result message the run method only redraws, so the thread should end well within
    // two seconds.
    finished.join(2000);
    assertFalse(finished.isAlive());
    assertEquals("Calling fact(5) ...", clickStep());
    assertNotSame(finished, applet.TA);
    frame.dispose();
  }

  @Test public void otherActionsAreNotHandled() {
    applet.init();
    // An unknown command must return false so the event goes on to other handlers.
    assertFalse(applet.action(new Event(applet, Event.ACTION_EVENT, "Go"), "Go"));
  }
}
