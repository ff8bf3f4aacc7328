/*
 * Builds a support email from the user's subject and text, adds app and device details plus the
 * time the screen was opened, and passes it to a system chooser as an ACTION_SEND intent. The
 * recipient field is filled in ahead of time but can be edited.
 */
package com.sollemex.exchangerate;

import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;

import com.sollemex.commonclass.BannerShow;
import com.sollemex.commonclass.ChkInternet;
import com.sollemex.commonclass.Conts;
import com.sollemex.commonclass.Utils;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

public class FromeSendEmailActivity extends Activity {

    EditText edittextEmailAddress, edittextEmailSubject, edittextEmailText ;
    Button buttonSendEmail_intent;
    BannerShow bannerShow;
    private ChkInternet chkInternet = new ChkInternet(this);
    private String reportDate;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.acrivity_fromemail);
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);

        SimpleDateFormat sdf = new SimpleDateFormat("dd-MM-yyyy HH:mm", Locale.US);
        Calendar cal = Calendar.getInstance();
        // The date is taken once, when the screen opens, in day-month-year and 24-hour form with
        // US locale digits. The Date line shows when the screen opened, not when the email was
        // sent.
        reportDate = sdf.format(cal.getTime());

        bannerShow = new BannerShow(this, Conts.getUUID(this), 0);
        bannerShow.getShowBannerSmall(0);
        edittextEmailAddress = (EditText) findViewById(R.id.email_address);
        edittextEmailSubject = (EditText) findViewById(R.id.email_subject);
        edittextEmailText = (EditText) findViewById(R.id.email_text);
        buttonSendEmail_intent = (Button) findViewById(R.id.sendemail_intent);
        edittextEmailAddress.setText("support@helpdesk.example");

        // Each detail starts with a newline, so the lines stack under the user's text. The text is
        // fixed at creation and captured by the click listener.
        String DetileApp = "\nApp Name : "+ getString(R.string.app_name) +
                "\nVersion : "+ Utils.getAppVersion(this) +
                "\nOS : Android"+
                "\nDevice Name : "+ getDeviceName() +
                "\nDate : "+ reportDate;

        buttonSendEmail_intent.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {

                String to = edittextEmailAddress.getText().toString();
                String subject = edittextEmailSubject.getText().toString();
                String message = edittextEmailText.getText().toString();

                Intent email = new Intent(Intent.ACTION_SEND);
                email.setType("plain/text");
                // EXTRA_EMAIL expects an array of addresses, so the one typed address is wrapped
                // in a single-element array.
                email.putExtra(Intent.EXTRA_EMAIL, new String[] { to });
                email.putExtra(Intent.EXTRA_SUBJECT, subject);
                // The "\n" here plus the leading newline of the details leaves a blank line
                // between the user's text and the details.
                email.putExtra(Intent.EXTRA_TEXT, message+"\n"+DetileApp);
                startActivity(Intent.createChooser(email, "Choice App t send email:"));
            }
        });
    }

    /**
     * If the model already begins with the manufacturer, only the model is used, so the brand
     * isn't repeated: manufacturer "acme" with model "acme X1" gives "Acme X1", and with model
     * "X1" gives "Acme X1". startsWith is case-sensitive.
     */
    public static String getDeviceName() {
        String manufacturer = Build.MANUFACTURER;
        String model = Build.MODEL;
        if (model.startsWith(manufacturer)) {
            return capitalize(model);
        } else {
            return capitalize(manufacturer) + " " + model;
        }
    }

    // Upper-cases the first letter of every whitespace-separated word
    private static String capitalize(String s) {
        // Null or empty input is returned unchanged.
        if (TextUtils.isEmpty(s)) {
            return s;
        }
        char[] chars = s.toCharArray();
        String phrase = "";
        boolean capitalizeNext = true;
        for (char c : chars) {
            // A non-letter such as a digit does not clear the flag, so "9abc" becomes "9Abc".
            // Letters other than the first in a word keep their case.
            if (capitalizeNext && Character.isLetter(c)) {
                phrase = phrase + Character.toUpperCase(c);
                capitalizeNext = false;
            } else {
                if (Character.isWhitespace(c)) {
                    capitalizeNext = true;
                }
                phrase = phrase + c;
            }
        }
        return phrase;
    }
}
