/*
 * Sets both the JVM default locale and the context's resource configuration to Thai or English,
 * from the saved language flag. Callers run it before inflating views or reading strings so those
 * resolve in that language.
 */
package com.sollemex.exchangerate;

import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;

import com.sollemex.commonclass.AppPreference;

import java.util.Locale;

/**
 * Applies the saved language (Thai when AppPreference.getLanguage() is true, else English) to the
 * context's resources.
 */
public class LocaleUtils {

    public static void setLocal(Context context) {
        Locale locale = new AppPreference(context).getLanguage() ? new Locale("th") : Locale.ENGLISH;
        Locale.setDefault(locale);
        Resources resources = context.getResources();
        Configuration configuration = new Configuration(resources.getConfiguration());
        configuration.setLocale(locale);
        resources.updateConfiguration(configuration, resources.getDisplayMetrics());
    }
}
