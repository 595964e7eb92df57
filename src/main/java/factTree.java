import java.applet.Applet;
import java.awt.Button;
import java.awt.Canvas;
import java.awt.Color;
import java.awt.Container;
import java.awt.Event;
import java.awt.Panel;
import java.awt.TextField;

public class factTree extends Applet {
  Canvas easel; // drawing & animation happens in Canvas ...
  TreeAnimator TA;
  TextField message;

  public void init()
  {
    setBackground( Color.lightGray ); // Background for applet container
    // create "easel" to paint in ...
    easel = new Canvas();
    easel.setBackground(Color.white); //Canvas gets this background color.
    easel.resize(450,300);
    add("Center",easel);
    easel.show();
    Container controlPanel = new Panel();
    controlPanel.add( new Button("Step") );
    message = new TextField("Click Step button to start trace ...",50);
    controlPanel.add( message );
    add("South",controlPanel);
    TA = null; // No TreeAnimator running yet.
  }
  /**
   * Uses the older AWT action callback, where arg is the button label, so renaming the Step button
   * breaks this check.
   */
  public boolean action( Event e, Object arg) {
    // Detect and respond to mouse clicks on the step button.
    if ( arg.equals("Step") ) // Step button was clicked.
    {
        // Only one trace thread runs at a time. While it is alive, a click just clears its blocked
        // flag, and a new one is built only after it has finished.
        if (TA!=null && TA.isAlive()) // animation in progress
           TA.blocked=false; // unblock the running animation thread.
        else
        {  // create and start a new animation thread.
          TA = new TreeAnimator( easel, true, message );
          easel.repaint();
          TA.start(); // start animation sequence.
        }
        return true; // tell system that Step button was appropriately handled.
    }
    return super.action( e, arg);  // give default action handler a chance.
  }
}
