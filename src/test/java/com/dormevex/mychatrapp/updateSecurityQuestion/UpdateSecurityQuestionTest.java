package com.dormevex.mychatrapp.updateSecurityQuestion;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.dormevex.mychatrapp.MainActivity;
import com.dormevex.mychatrapp.R;
import com.dormevex.mychatrapp.common_screen.SuccessFragment;
import com.dormevex.mychatrapp.setSecurityQuestion.SetSecurityQuestionTest;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stubs.StartApp;
import stubs.site.Site;

@RunWith(RobolectricTestRunner.class)
public class UpdateSecurityQuestionTest {

    private Site site;
    private MainActivity activity;

    @Before
    public void startAppAndSite() throws Exception {
        site = new Site(8089).start();
        activity = StartApp.launch();
        StartApp.logIn(activity, "4165550101", "Summer2024");
        activity.findViewById(R.id.action_account).performClick();
        StartApp.idle();
        activity.findViewById(R.id.changeSecurityQuestion).performClick();
        StartApp.idle();
    }

    @After
    public void stopSite() {
        site.stop();
    }

    private Fragment shown() {
        return activity.getSupportFragmentManager().findFragmentById(R.id.main_activity_container);
    }

    private String text(int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private void answerCurrent(String answer) throws InterruptedException {
        ((EditText) activity.findViewById(R.id.security_answer)).setText(answer);
        activity.findViewById(R.id.question_submit_btn).performClick();
        StartApp.idle();
    }

    @Test
    public void newQuestionIsSavedAndForgotPasswordAsksIt() throws Exception {
        assertTrue(String.valueOf(shown()), shown() instanceof CurrentSecurityQuestionFragment);
        assertEquals("What was the name of your first pet?", text(R.id.security_question_value));
        answerCurrent("Rex");
        assertTrue(String.valueOf(shown()), shown() instanceof UpdateSecurityQuestionFragment);
        SetSecurityQuestionTest.pickQuestion(activity, "What was the make of your first car?");
        SetSecurityQuestionTest.answer(activity, "Civic", "Civic");
        assertTrue(String.valueOf(shown()), shown() instanceof SuccessFragment);
        assertEquals("4", site.account("4165550101").securityQuestionId);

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
        answerCurrent("Max");
        assertEquals("The answer you entered does not match your current security answer.", text(R.id.snackbar_text));
        assertTrue(shown() instanceof CurrentSecurityQuestionFragment);
        answerCurrent("Rex");
        SetSecurityQuestionTest.pickQuestion(activity, "What was the make of your first car?");
        SetSecurityQuestionTest.answer(activity, "Civic", "Corolla");
        assertEquals("The answers do not match.", text(R.id.snackbar_text));
        assertEquals("1", site.account("4165550101").securityQuestionId);
        assertEquals("Rex", site.account("4165550101").securityAnswer);
    }
}
