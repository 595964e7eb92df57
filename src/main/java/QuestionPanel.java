import java.awt.BorderLayout;
import java.awt.Checkbox;
import java.awt.CheckboxGroup;
import java.awt.GridLayout;
import java.awt.Label;
import java.awt.Panel;

/**
 * One page of the exam: four question lines, then answers A to D of two lines each. The answers
 * are one group of radio choices, numbered 1 to 4 as in the exam file; 0 means none is chosen.
 */
public class QuestionPanel extends Panel {
  Label question[] = new Label[4];
  Checkbox answer[] = new Checkbox[4];
  Label answer1[] = new Label[4], answer2[] = new Label[4];  // an answer's two lines
  CheckboxGroup choices = new CheckboxGroup();

  public QuestionPanel() {
    setLayout(new GridLayout(12,1));
    for (int i = 0; i < 4; i++) add( question[i] = new Label() );
    for (int i = 0; i < 4; i++) {
      Panel row = new Panel(new BorderLayout());
      row.add( "West", answer[i] = new Checkbox("", choices, false) );
      row.add( "Center", answer1[i] = new Label() );
      add( row );
      add( answer2[i] = new Label() );
    }
  }
  public void setQuestion(String s1, String s2, String s3, String s4) {
    question[0].setText(s1); question[1].setText(s2);
    question[2].setText(s3); question[3].setText(s4);
  }
  private void setAnswer(int i, String l1, String l2) {
    answer1[i].setText(l1); answer2[i].setText(l2);
  }
  public void setAnswerA(String l1, String l2) { setAnswer(0, l1, l2); }
  public void setAnswerB(String l1, String l2) { setAnswer(1, l1, l2); }
  public void setAnswerC(String l1, String l2) { setAnswer(2, l1, l2); }
  public void setAnswerD(String l1, String l2) { setAnswer(3, l1, l2); }
  public int getSelection() {
    for (int i = 0; i < 4; i++)
      if (answer[i] == choices.getSelectedCheckbox()) return i+1;
    return 0;
  }
  public void setSelection(int n) {
    choices.setSelectedCheckbox( n == 0 ? null : answer[n-1] );
  }
}
