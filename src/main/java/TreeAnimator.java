import java.awt.Canvas;
import java.awt.Graphics;
import java.awt.TextField;

/**
 * Traces the recursive computation of fact(N) on the easel, one step per call or return. After each
 * step but the last it waits: for a Step click (which clears blocked) when waitForStep is true,
 * else about a second.
 */
public class TreeAnimator extends Thread {
  static final int N = 5;         // fact(5) has a chain of 5 calls, which fits the 450x300 easel
  volatile boolean blocked = true;
  private Canvas easel;
  private boolean waitForStep;
  private TextField message;
  private String node[] = new String[N];  // node[d] labels the call at depth d
  private int nodes = 0;                  // calls made so far

  TreeAnimator(Canvas easel, boolean waitForStep, TextField message) {
    this.easel = easel;
    this.waitForStep = waitForStep;
    this.message = message;
  }
  public void run() {
    int f = fact(N, 0);
    message.setText("Result: fact(" + N + ") = " + f + ".  Step starts a new trace.");
    draw();
  }
  private int fact(int n, int depth) {
    node[depth] = "fact(" + n + ")";
    nodes = depth + 1;
    step("Calling fact(" + n + ") ...");
    int f = (n <= 1) ? 1 : n * fact(n - 1, depth + 1);
    node[depth] += " = " + f;
    step( (n <= 1) ? "fact(" + n + ") returns 1, the base case."
        : "fact(" + n + ") returns " + n + " * fact(" + (n-1) + ") = " + n + " * " + f/n + " = " + f );
    return f;
  }
  /** Shows a step, then pauses, redrawing the tree in case a repaint of the easel cleared it. */
  private void step(String text) {
    message.setText(text);
    for (int t = 0; waitForStep ? blocked : t < 10; t++) {
      draw();
      try { sleep(100); } catch (InterruptedException e) { }
    }
    blocked = true;
  }
  /** Draws the whole tree so far: each call below and right of its caller, joined by a line. */
  private void draw() {
    Graphics g = easel.getGraphics();
    if (g == null) return;  // the easel is not on screen
    for (int d = 0; d < nodes; d++) {
      int x = 10 + 80*d, y = 10 + 55*d;
      if (d > 0) g.drawLine(x - 25, y - 21, x + 55, y);
      g.drawOval(x, y, 110, 34);  // a return's text only extends the call's, so nothing is cleared
      g.drawString(node[d], x + 14, y + 22);
    }
    g.dispose();
  }
}
