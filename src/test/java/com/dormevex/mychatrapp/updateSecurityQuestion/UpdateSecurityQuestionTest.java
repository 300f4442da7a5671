/*
 * Before each test, this logs in as 4165550101 and opens the change-security-question entry of the
 * account tab, which first shows the current question and asks for its answer. A correct answer
 * leads to UpdateSecurityQuestionFragment, where SetSecurityQuestionTest's helpers pick and answer
 * the new question. Results are read from the site's account record. The errors checked here are
 * literal strings read from the snackbar, unlike the resource strings in SetSecurityQuestionTest.
 */
package com.dormevex.mychatrapp.updateSecurityQuestion;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.EditText;

import com.dormevex.mychatrapp.AppTest;
import com.dormevex.mychatrapp.R;
import com.dormevex.mychatrapp.common_screen.SuccessFragment;
import com.dormevex.mychatrapp.setSecurityQuestion.SetSecurityQuestionTest;

import org.junit.Before;
import org.junit.Test;

import stubs.StartApp;

public class UpdateSecurityQuestionTest extends AppTest {

    @Before
    public void openSecurityQuestion() throws Exception {
        StartApp.logIn(activity, "4165550101", "Summer2024");
        activity.findViewById(R.id.action_account).performClick();
        StartApp.idle();
        activity.findViewById(R.id.changeSecurityQuestion).performClick();
        StartApp.idle();
    }

    /**
     * Fills the single answer field of the current-question screen and submits it, then lets the
     * app and site settle.
     */
    private void answerCurrent(String answer) throws InterruptedException {
        ((EditText) activity.findViewById(R.id.security_answer)).setText(answer);
        activity.findViewById(R.id.question_submit_btn).performClick();
        StartApp.idle();
    }

    @Test
    public void newQuestionIsSavedAndForgotPasswordAsksIt() throws Exception {
        assertTrue(String.valueOf(shown()), shown() instanceof CurrentSecurityQuestionFragment);
        assertEquals("What was the name of your first pet?", text(R.id.security_question_value));
        // The stored answer is overwritten first, so the current-answer check compares against
        // "Rex & Max", ampersand included.
        site.account("4165550101").securityAnswer = "Rex & Max";
        answerCurrent("Rex & Max");
        assertTrue(String.valueOf(shown()), shown() instanceof UpdateSecurityQuestionFragment);
        SetSecurityQuestionTest.pickQuestion(activity, "What was the make of your first car?");
        SetSecurityQuestionTest.answer(activity, "Rolls & Royce", "Rolls & Royce");
        assertTrue(String.valueOf(shown()), shown() instanceof SuccessFragment);
        // The site records "What was the make of your first car?" as id "4".
        assertEquals("4", site.account("4165550101").securityQuestionId);
        assertEquals("Rolls & Royce", site.account("4165550101").securityAnswer);

        // Forgot password on a fresh launch takes the phone number and shows that account's
        // question as its header, which shows the update reached the site.
        activity = StartApp.launch();
        activity.findViewById(R.id.login_forgot_password).performClick();
        StartApp.idle();
        ((EditText) activity.findViewById(R.id.user_answer_edit_text)).setText("4165550101");
        activity.findViewById(R.id.submitBtn).performClick();
        StartApp.idle();
        assertEquals("What was the make of your first car?", text(R.id.forgot_pass_header));
    }

    @Test
    public void wrongCurrentAnswerAndAnswersThatDifferShowTheSiteErrors() throws Exception {
        // The stored answer here is "Rex", as the last asserts confirm, so "Max" is refused and
        // the current-question screen stays shown.
        answerCurrent("Max");
        assertEquals("The answer you entered does not match your current security answer.", text(R.id.snackbar_text));
        assertTrue(shown() instanceof CurrentSecurityQuestionFragment);
        answerCurrent("Rex");
        SetSecurityQuestionTest.pickQuestion(activity, "What was the make of your first car?");
        SetSecurityQuestionTest.answer(activity, "Civic", "Corolla");
        assertEquals("The answers do not match.", text(R.id.snackbar_text));
        // The answers that differ never reached the site: the question id stays "1" and the answer
        // stays "Rex".
        assertEquals("1", site.account("4165550101").securityQuestionId);
        assertEquals("Rex", site.account("4165550101").securityAnswer);
    }
}
