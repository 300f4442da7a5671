/*
 * Connects AccountFragment to its inflated layout through Butter Knife. The constructor looks up
 * seven text views and stores them in the fragment's fields, then attaches click listeners to
 * seven buttons, each forwarding to one fragment handler. References to the clicked views are kept
 * so that unbind can detach their listeners and null out every field it set on the fragment. The
 * layout must exist before construction, and unbind may run only once.
 */
package com.dormevex.mychatrapp.account;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dormevex.mychatrapp.R;

public class AccountFragment_ViewBinding implements Unbinder {
  /**
   * Fragment being bound; unbind sets it to null, which is how a second unbind call is detected.
   */
  private AccountFragment target;

  /**
   * Each view field below holds one button that got a listener, so unbind can remove it later.
   */
  private View view2131296281;

  private View view2131296353;

  private View view2131296450;

  private View view2131296296;

  private View view2131296445;

  private View view2131296291;

  private View view2131296387;

  /**
   * source is the root view searched for every id; target receives the found views and is captured
   * by every listener below.
   */
  public AccountFragment_ViewBinding(final AccountFragment target, View source) {
    this.target = target;

    View view;
    // Fails with an exception naming the quoted field if the id is not found under source or the
    // view is not a TextView.
    target.nameTextView = Utils.findRequiredViewAsType(source, R.id.nameTextView, "field 'nameTextView'", TextView.class);
    target.phoneTextView = Utils.findRequiredViewAsType(source, R.id.phoneTextView, "field 'phoneTextView'", TextView.class);
    target.usernameTextView = Utils.findRequiredViewAsType(source, R.id.usernameTextView, "field 'usernameTextView'", TextView.class);
    target.passwordTextView = Utils.findRequiredViewAsType(source, R.id.passwordTextView, "field 'passwordTextView'", TextView.class);
    target.anniversaryTextView = Utils.findRequiredViewAsType(source, R.id.anniversaryTextView, "field 'anniversaryTextView'", TextView.class);
    target.languageTextView = Utils.findRequiredViewAsType(source, R.id.languageTextView, "field 'languageTextView'", TextView.class);
    target.versionNumber = Utils.findRequiredViewAsType(source, R.id.account_version_number, "field 'versionNumber'", TextView.class);
    // The local variable is reused for each button; only the saved field copy survives for unbind.
    view = Utils.findRequiredView(source, R.id.changeMyPasswordBtn, "method 'onChangeMyPasswordClicked'");
    view2131296281 = view;
    // A second click that arrives before a posted reset runs on the main thread is dropped, and
    // that gate is shared by all debouncing listeners.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onChangeMyPasswordClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.managePaymentBtn, "method 'onManagePaymentClicked'");
    view2131296353 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onManagePaymentClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.personalProfileBtn, "method 'onPersonalProfileClicked'");
    view2131296450 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onPersonalProfileClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.changeSecurityQuestion, "method 'onChangeSecurityQuestionClicked'");
    view2131296296 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onChangeSecurityQuestionClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.simSwap, "method 'onSimSwapClicked'");
    view2131296445 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onSimSwapClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.deleteProfile, "method 'onDeleteProfileClicked'");
    view2131296291 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onDeleteProfileClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.logout, "method 'onLogoutClicked'");
    view2131296387 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onLogoutClicked();
      }
    });
  }

  /**
   * Detaches everything set up in the constructor so the views no longer hold listeners that
   * reference the fragment.
   */
  @Override
  public void unbind() {
    AccountFragment target = this.target;
    // Calling unbind twice is treated as a programming error.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.nameTextView = null;
    target.phoneTextView = null;
    target.usernameTextView = null;
    target.passwordTextView = null;
    target.anniversaryTextView = null;
    target.languageTextView = null;
    target.versionNumber = null;

    // Removing each listener matters because every listener captures target; the view fields are
    // then released.
    view2131296281.setOnClickListener(null);
    view2131296281 = null;
    view2131296353.setOnClickListener(null);
    view2131296353 = null;
    view2131296450.setOnClickListener(null);
    view2131296450 = null;
    view2131296296.setOnClickListener(null);
    view2131296296 = null;
    view2131296445.setOnClickListener(null);
    view2131296445 = null;
    view2131296291.setOnClickListener(null);
    view2131296291 = null;
    view2131296387.setOnClickListener(null);
    view2131296387 = null;
  }
}
