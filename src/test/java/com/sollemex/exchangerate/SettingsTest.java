package com.sollemex.exchangerate;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.sollemex.commonclass.AppPreference;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

/** Tabs, settings with the language switch, and the feedback email. */
public class SettingsTest extends AppRunner {

    @Test
    public void languageSwitchRestartsMainTabOnTheSettingsTab() {
        Fragment settings = openTab(3);
        View root = settings.getView();
        root.findViewById(R.id.RLLanguage).performClick();
        root.findViewById(R.id.RLThai).performClick();
        assertTrue(new AppPreference(RuntimeEnvironment.getApplication()).getLanguage());

        Intent restart = shadowOf(settings.getActivity()).getNextStartedActivity();
        assertEquals(MainTab.class.getName(), restart.getComponent().getClassName());
        MainTab reopened = Robolectric.buildActivity(MainTab.class, restart).setup().get();
        ViewGroup tabs = reopened.findViewById(R.id.tabBar);
        assertTrue(tabs.getChildAt(3).isSelected());
        assertEquals("ตั้งค่า", ((TextView) tabs.getChildAt(3)).getText().toString());
        waitFor(() -> reopened.getSupportFragmentManager().findFragmentByTag("f3") != null);
    }

    @Test
    public void settingsButtonsDoTheirJobs() {
        Fragment settings = openTab(3);
        View root = settings.getView();
        ShadowActivity activity = shadowOf(settings.getActivity());

        root.findViewById(R.id.btnAbout).performClick();
        assertEquals(View.VISIBLE, root.findViewById(R.id.Details).getVisibility());
        root.findViewById(R.id.btnAbout).performClick();
        assertEquals(View.GONE, root.findViewById(R.id.Details).getVisibility());

        root.findViewById(R.id.btnNotic).performClick();
        assertEquals(NoticActivity.class.getName(), activity.getNextStartedActivity().getComponent().getClassName());

        root.findViewById(R.id.btnPolicy).performClick();
        waitFor(() -> settings.getChildFragmentManager().findFragmentByTag("fragment_policy") != null);

        root.findViewById(R.id.btnAppRate).performClick();
        assertEquals("https://play.google.com/store/apps/details?id=com.sollemex.exchangerate",
                activity.getNextStartedActivity().getData().toString());
        root.findViewById(R.id.btnAppSollemex).performClick();
        assertEquals("market://search?q=pub:Example+Dev+Studio", activity.getNextStartedActivity().getData().toString());

        boolean push = new AppPreference(RuntimeEnvironment.getApplication()).getStatusPushNoticfication();
        root.findViewById(R.id.IvSwitchPus).performClick();
        assertEquals(!push, new AppPreference(RuntimeEnvironment.getApplication()).getStatusPushNoticfication());

        root.findViewById(R.id.btnSendEmail).performClick();
        assertEquals(FromeSendEmailActivity.class.getName(), activity.getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void feedbackEmailCarriesTheAppDetails() {
        FromeSendEmailActivity email = Robolectric.buildActivity(FromeSendEmailActivity.class).setup().get();
        ((EditText) email.findViewById(R.id.email_text)).setText("Hello");
        email.findViewById(R.id.sendemail_intent).performClick();
        Intent chooser = shadowOf(email).getNextStartedActivity();
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("support@helpdesk.example", send.getStringArrayExtra(Intent.EXTRA_EMAIL)[0]);
        String text = send.getStringExtra(Intent.EXTRA_TEXT);
        assertTrue(text.startsWith("Hello\n"));
        assertTrue(text.contains("App Name : Exchange Rate") && text.contains("Version : 1.0"));
    }
}
