/*
 * Common base for the app's screen fragments, tying them to the MainActivity host and to the
 * dependency graph. It forwards toolbar and progress bar calls to MainActivity, sets the keyboard
 * mode when the fragment is created, and shows errors as an orange snackbar with a close action.
 * Lifecycle hooks tag screens in Localytics on attach, read a one-time started-screen tag from the
 * arguments on create, and clear the snackbar, progress bar and loading state when the view is
 * destroyed. Subclasses must supply an analytics tag and can override the back, bottom-navigation
 * and snackbar-click hooks. The host activity has to be MainActivity, because every toolbar and
 * progress call casts to it.
 */
package com.dormevex.mychatrapp.base;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import com.dormevex.mychatrapp.MainActivity;
import com.dormevex.mychatrapp.R;
import com.dormevex.mychatrapp.login.LoginFragment;
import com.dormevex.mychatrapp.register.completeAccountProfile.CompleteAccountProfileFragment;
import com.dormevex.mychatrapp.utils.Utils;
import com.google.android.material.snackbar.Snackbar;
import com.localytics.androidx.Localytics;

import java.util.HashMap;
import java.util.Map;

public abstract class BaseFragment<T extends BasePresenter> extends Fragment implements BaseView<T>
{
    /**
     * Holds the most recent snackbar so onDestroyView can dismiss it; an indefinite snackbar would
     * otherwise stay on screen.
     */
    private Snackbar snackbar;
    /**
     * Read once from the arguments in onCreate; stays null when the key was not passed.
     */
    protected String startedScreenTag;

    public static final String STARTED_SCREEN_TAG_KEY = "STARTED_SCREEN_TAG_KEY";

    protected void initToolbar(boolean isNeedNavigationIcon)
    {
        ((MainActivity)getActivity()).initToolbar(isNeedNavigationIcon);
    }

    protected void hideToolBar()
    {
        ((MainActivity)getActivity()).hideToolbar();
    }

    protected void setToolbarTitle(String toolbatTitle)
    {
        ((MainActivity)getActivity()).setToolbarTitle(toolbatTitle);
    }

    protected void hideToolbarNavigationIcon()
    {
        setToolbarNavigationIcon(-1);
    }

    protected void showToolbarNavigationIcon()
    {
        setToolbarNavigationIcon(R.drawable.chatr_navigation_icon);
    }

    protected void setToolbarNavigationIcon(int resourceId)
    {
        ((MainActivity)getActivity()).setToolbarNavigationIcon(resourceId);
    }

    @Override
    public AppGraph graph() 
    {
        // Needs an attached activity whose application is MainApplication; called before attach,
        // getActivity() is null.
        return ((MainApplication) getActivity().getApplication()).graph();
    }

    public boolean onBackPressed()
    {
        return false;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState)
    {
        // Runs before super.onCreate. Resize shrinks the window so these two form screens can lay
        // out around the keyboard; every other screen uses pan, which shifts the window instead.
        if(this instanceof LoginFragment || this instanceof CompleteAccountProfileFragment)
        {
            getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        }
        else
        {
            getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        }

        super.onCreate(savedInstanceState);

        // Clears a progress bar left showing by the previous screen.
        if (isProgressShowing())
        {
            ((MainActivity)getActivity()).hideProgressBar();
        }

        //check if fragment has started key
        Bundle args = getArguments();
        if(args != null && args.containsKey(STARTED_SCREEN_TAG_KEY))
        {
            startedScreenTag = args.getString(STARTED_SCREEN_TAG_KEY);
            // Removing the key consumes it, so a recreated fragment restores arguments without it
            // and startedScreenTag stays null.
            args.remove(STARTED_SCREEN_TAG_KEY);
            this.setArguments(args);
        }

        // Every screen starts with no navigation icon; subclasses change this after
        // super.onCreate.
        initToolbar(false);
    }

    public boolean isBottomNavigationVisible()
    {
        return true;
    }

    @Override
    public void showError(final String message)
    {
        if(getActivity() != null)
        {
            // Posting to the UI thread lets this overload be called from background threads; it
            // logs an analytics event, then shows the snackbar with the standard close label.
            getActivity().runOnUiThread(new Runnable()
            {
                @Override
                public void run()
                {
                    Map<String, String>  attrs = new HashMap<String, String>(){{
                        // The message is shortened with Utils.ellipsizeString before it is sent as
                        // an event attribute.
                        put(BaseFragment.this.getString(R.string.analytics_error_displayed_message), Utils.ellipsizeString(message));
                        put(BaseFragment.this.getString(R.string.analytics_error_displayed_current_page), getAnalyticsTag());
                    }};
                    Localytics.tagEvent(BaseFragment.this.getString(R.string.analytics_error_displayed), attrs);
                    showError(message, getString(R.string.close));
                }
            });
        }
    }

    @Override
    public void  showError(final String message, final String closeBtnText)
    {
        if (isProgressShowing())
        {
            ((MainActivity)getActivity()).hideProgressBar();
        }

        // A null message only hides the progress bar and shows nothing.
        if(message != null)
        {
            Activity activity = getActivity();
            //close opened keypad
            View view = activity.getCurrentFocus();
            if (view != null) 
            {
                InputMethodManager imm = (InputMethodManager)activity.getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
            }
            // LENGTH_INDEFINITE keeps it up until the action is pressed or onDestroyView dismisses
            // it; up to 8 text lines are shown.
            snackbar = Snackbar.make(getSnackbarCoordinatorView(), message, Snackbar.LENGTH_INDEFINITE);
            View sbView = snackbar.getView();
            TextView textView = sbView.findViewById(R.id.snackbar_text);
            textView.setMaxLines(8);
            sbView.setBackgroundColor(ContextCompat.getColor(activity, R.color.chatr_orange));
            snackbar.setAction(closeBtnText, new View.OnClickListener()
            {
                @Override
                public void onClick(View v)
                {
                    // Snackbar dismisses itself when its action is clicked; this then calls the
                    // overridable hook with the button label.
                    snackBarClick(closeBtnText);
                }
            })
            .setActionTextColor(ContextCompat.getColor(activity, R.color.colorPrimaryDark))
            .show();
        }
    }

    private View getSnackbarCoordinatorView()
    {
        Activity activity = getActivity();
        View coordinatorView = activity.findViewById(R.id.snackbar_coordinator);
        // When the activity has no coordinator with this id, one is inflated and added to the
        // content root.
        if(coordinatorView == null)
        {
            coordinatorView = activity.getLayoutInflater().inflate(R.layout.snackbar_coordinator_view, null);
            ViewGroup parentGroup = activity.findViewById(android.R.id.content);
            parentGroup.addView(coordinatorView);
        }
        return coordinatorView;
    }

    /**
     * Default does nothing; subclasses override it to react to the snackbar button.
     */
    public void snackBarClick(String closeBtnText)
    {
    }

    public void closeKeyboard()
    {
        if(getActivity().getCurrentFocus() != null)
        {
            InputMethodManager inm = (InputMethodManager)getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
            if(inm != null)
            {
                inm.hideSoftInputFromWindow(getActivity().getCurrentFocus().getWindowToken(), 0);
            }
        }
    }

    public void showProgress()
    {
        // The check avoids asking MainActivity to show a progress bar that is already visible.
        if (isProgressShowing() == false)
        {
            ((MainActivity)getActivity()).showProgressBar();
        }
    }

    public void hideProgress()
    {
        if (isProgressShowing() == true)
        {
            ((MainActivity)getActivity()).hideProgressBar();
        }
    }

    public boolean isProgressShowing()
    {
        boolean response = false;
        // Returns false when detached, so the progress methods do nothing without an activity.
        if(getActivity() != null)
        {
            response = ((MainActivity)getActivity()).isProgressBarShowing();
        }
        return response;
    }

    public String getStringText(int resId)
    {
        // Fragment.getString throws IllegalStateException when not attached; this returns null
        // instead, so callers must handle null.
        if(isFragmentAttached())
        {
            return super.getString(resId);
        }
        else
        {
            return null;
        }
    }

    /**
     * Single-argument format variant with the same null-when-detached rule.
     */
    public String getString(int resId, String value)
    {
        if(isFragmentAttached())
        {
            return super.getString(resId, value);
        }
        return null;
    }

    /**
     * May return null, in which case onAttach skips screen tagging.
     */
    public abstract String getAnalyticsTag();

    @Override
    public void onAttach(@NonNull Context context)
    {
        super.onAttach(context);
        //localytics screen tagging
        String analyticsTag = getAnalyticsTag();
        if(analyticsTag != null)
        {
            ((MainActivity)getActivity()).setCurrentPageTag(analyticsTag);
            Localytics.tagScreen(analyticsTag);
        }
    }

    @Override
    public void onDestroyView()
    {
        if(snackbar != null)
        {
        	snackbar.dismiss();
        }

        hideProgress();

        ((MainActivity)getActivity()).stopLoading();

        super.onDestroyView();
    }

     protected int getColor(int colorRes)
    {
        // Returns 0 when detached instead of resolving the color.
        return isFragmentAttached() ? ContextCompat.getColor(getContext(), colorRes) : 0;
    }

    public boolean isFragmentAttached()
    {
        return getActivity() != null && isAdded();
    }

    public String getStartedScreenTag()
    {
        return startedScreenTag;
    }
}
