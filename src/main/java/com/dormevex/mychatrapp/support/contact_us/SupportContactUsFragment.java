/*
 * Shows the support contact screen: two social-media rows and a button that leads to the
 * general-inquiries form. onCreateView inflates the layout and binds the fragment's own views,
 * then binds each row's child views into its own SocialMediaItem holder. onViewCreated then fills
 * those holders with text and logos. Each click handler first logs an analytics event through
 * Localytics, then either opens a social-media URL or pushes the inquiries fragment through
 * MainActivity.
 */
package com.dormevex.mychatrapp.support.contact_us;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dormevex.mychatrapp.MainActivity;
import com.dormevex.mychatrapp.R;
import com.dormevex.mychatrapp.base.BaseFragment;
import com.dormevex.mychatrapp.support.contact_us.general_inquiries.ContactUsGeneralInquiriesFragment;
import com.dormevex.mychatrapp.utils.Utils;
import com.localytics.androidx.Localytics;

public class SupportContactUsFragment extends BaseFragment {
    @BindView(R.id.social_media_item_twitter)
    View twitterView;
    @BindView(R.id.social_media_item_facebook)
    View facebookView;

    /**
     * Each row needs its own holder because both rows use the same child ids, so each holder is
     * bound against its own row view.
     */
    private final SocialMediaItem twitterItem = new SocialMediaItem();
    private final SocialMediaItem facebookItem = new SocialMediaItem();

    public static final String SUPPORT_CONTACT_US_FRAGMENT_TAG = SupportContactUsFragment.class.getName();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_support_contact_us, container, false);
        ButterKnife.bind(this, view);
        // This must come after the fragment bind above, because twitterView and facebookView are
        // still null until that bind runs.
        ButterKnife.bind(twitterItem, twitterView);
        ButterKnife.bind(facebookItem, facebookView);
        setToolbarTitle(getString(R.string.toolbar_title));
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {

        // This runs after onCreateView, so the holder fields are already bound. Only the name
        // strings are upper-cased, and both rows share the same hours text.
        twitterItem.socialMediaName.setText(getActivity().getString(R.string.support_contact_us_twitter).toUpperCase());
        twitterItem.socialMediaHours.setText(getActivity().getString(R.string.support_contact_us_social_media_hours));
        twitterItem.socialMediaLogo.setImageResource(R.drawable.support_contact_us_twitter_logo);
        facebookItem.socialMediaName.setText(getActivity().getString(R.string.support_contact_us_facebook).toUpperCase());
        facebookItem.socialMediaHours.setText(getActivity().getString(R.string.support_contact_us_social_media_hours));
        facebookItem.socialMediaLogo.setImageResource(R.drawable.support_contact_us_facebook_logo);
    }

    @OnClick(R.id.social_media_item_twitter)
    void onTwitterItem() {
        Localytics.tagEvent(getStringText(R.string.analytics_contact_us_twitter_button));
        // The event is tagged before the launch, so it is logged even if starting the app by
        // intent throws.
        Utils.startAppByIntent(getActivity().getString(R.string.social_media_twitter_url), getActivity());
    }

    @OnClick(R.id.social_media_item_facebook)
    void onFacebookItem() {
        Localytics.tagEvent(getStringText(R.string.analytics_contact_us_facebook_button));
        Utils.startAppByIntent(getActivity().getString(R.string.social_media_facebook_url), getActivity());
    }

    @OnClick(R.id.general_inquiries_button)
    void onGeneralInquiries() {
        // The host is cast to MainActivity, so this screen must be hosted there. The new fragment
        // is shown with a null second argument and its own tag constant.
        Localytics.tagEvent(getStringText(R.string.analytics_contact_us_inquiries_button));
        ((MainActivity) getActivity()).showFragment(new ContactUsGeneralInquiriesFragment(),
                null, ContactUsGeneralInquiriesFragment.CONTACT_US_GENERAL_INQUIRIES_FRAGMENT_TAG);
    }

    /**
     * Plain holder for one row's three views, filled by its generated binding; it has no logic and
     * no link back to the fragment.
     */
    public static class SocialMediaItem {
        @BindView(R.id.support_contact_us_social_media_name)
        TextView socialMediaName;
        @BindView(R.id.support_contact_us_social_media_hours)
        TextView socialMediaHours;
        @BindView(R.id.social_media_logo)
        ImageView socialMediaLogo;
    }


    @Override
    public String getAnalyticsTag() {
        return getString(R.string.analytics_screen_tag_contact_us_fragment);
    }
}
