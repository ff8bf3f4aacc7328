/*
 * Shows the notice text in a padded TextView inside a ScrollView, with the strNotic title. The
 * locale is applied before the title and text are set so that both resolve in the saved language.
 */
package com.sollemex.exchangerate;

import android.app.Activity;
import android.os.Bundle;
import android.widget.ScrollView;
import android.widget.TextView;

/**
 * The notice page opened from settings.
 */
public class NoticActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LocaleUtils.setLocal(this);
        setTitle(R.string.strNotic);
        TextView text = new TextView(this);
        text.setPadding(24, 24, 24, 24);
        text.setText(R.string.strNoticText);
        ScrollView scrollView = new ScrollView(this);
        scrollView.addView(text);
        setContentView(scrollView);
    }
}
