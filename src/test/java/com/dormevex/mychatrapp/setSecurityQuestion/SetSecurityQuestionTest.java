/*
 * Drives the set-security-question screen through the UI of a launched MainActivity, checking both
 * the fragment shown and the account record on the site object inherited from AppTest.
 * pickQuestion and answer are static so that UpdateSecurityQuestionTest can reuse them on its own
 * screen. Each click is followed by StartApp.idle, so the fragment change or site call finishes
 * before the next step reads the screen.
 */
package com.dormevex.mychatrapp.setSecurityQuestion;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;

import com.dormevex.mychatrapp.AppTest;
import com.dormevex.mychatrapp.MainActivity;
import com.dormevex.mychatrapp.R;
import com.dormevex.mychatrapp.common_screen.SuccessFragment;
import com.dormevex.mychatrapp.dashboard.DashboardFragment;

import org.junit.Test;

import stubs.StartApp;

public class SetSecurityQuestionTest extends AppTest {

    /** Opens the question list of a security-question screen and taps the question. */
    public static void pickQuestion(MainActivity activity, String question) throws InterruptedException {
        activity.findViewById(R.id.question_select_btn).performClick();
        StartApp.idle();
        // The list is found by the tag "dialog"; if no fragment has that tag, dialog is null and
        // this line throws NullPointerException rather than the AssertionError below.
        DialogFragment dialog = (DialogFragment) activity.getSupportFragmentManager().findFragmentByTag("dialog");
        RecyclerView list = dialog.getDialog().findViewById(R.id.dialogDataList);
        // RecyclerView creates row views only during layout; without laidOut, getChildCount would
        // be 0 and no question could match.
        StartApp.laidOut(list);
        // Only rows that fit in the 1000 x 4000 area laidOut gives exist as children, so only
        // those rows are searched.
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView item = list.getChildAt(i).findViewById(R.id.dataListItemTextView);
            if (item.getText().toString().equals(question)) {
                item.performClick();
                StartApp.idle();
                return;
            }
        }
        // Reached when no row's text equals the question exactly.
        throw new AssertionError("no question " + question);
    }

    /**
     * The confirmation is a separate argument so that tests can submit two answers that differ.
     */
    public static void answer(MainActivity activity, String answer, String confirmation) throws InterruptedException {
        ((EditText) activity.findViewById(R.id.question_enter_answer)).setText(answer);
        ((EditText) activity.findViewById(R.id.question_confirm_answer)).setText(confirmation);
        activity.findViewById(R.id.question_submit_btn).performClick();
        StartApp.idle();
    }

    @Test
    public void accountWithoutQuestionSetsOneAndTheNextLoginGoesToTheDashboard() throws Exception {
        // This account has no question yet, so logging in leads to SetSecurityQuestionFragment
        // instead of the dashboard.
        StartApp.logIn(activity, "6045550103", "Harbour2024");
        assertTrue(String.valueOf(shown()), shown() instanceof SetSecurityQuestionFragment);
        pickQuestion(activity, "In what city were you born?");
        answer(activity, "Vancouver & Surrey", "Vancouver & Surrey");
        assertTrue(String.valueOf(shown()), shown() instanceof SuccessFragment);
        // The site stores the question by id: "In what city were you born?" is saved as "2".
        assertEquals("2", site.account("6045550103").securityQuestionId);
        assertEquals("Vancouver & Surrey", site.account("6045550103").securityAnswer);

        // A fresh launch shows that the question is kept by the site: with one set, the same login
        // now reaches DashboardFragment.
        activity = StartApp.launch();
        StartApp.logIn(activity, "6045550103", "Harbour2024");
        assertTrue(String.valueOf(shown()), shown() instanceof DashboardFragment);
    }

    @Test
    public void noQuestionPickedOrAnswersThatDifferAreRefusedOnTheScreen() throws Exception {
        StartApp.logIn(activity, "6045550103", "Harbour2024");
        // This is submitted before any question is picked, so the screen refuses it with the
        // select-from-list message.
        answer(activity, "Vancouver", "Vancouver");
        TextView message = activity.findViewById(R.id.snackbar_text);
        assertEquals(activity.getString(R.string.set_security_question_select_from_list), message.getText().toString());
        pickQuestion(activity, "In what city were you born?");
        answer(activity, "Vancouver", "Victoria");
        message = activity.findViewById(R.id.snackbar_text);
        assertEquals(activity.getString(R.string.set_security_question_answers_do_not_match), message.getText().toString());
        // Neither refused submission reached the site, so the stored answer is still empty.
        assertEquals("", site.account("6045550103").securityAnswer);
    }
}
