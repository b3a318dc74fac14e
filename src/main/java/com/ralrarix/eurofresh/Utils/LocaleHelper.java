/*
 * Wraps a context so that its resources resolve in the saved language, or in a given one.
 */
package com.ralrarix.eurofresh.Utils;

import android.content.Context;
import android.content.res.Configuration;
import android.text.TextUtils;

import java.util.Locale;

/**
 * Gives contexts in the saved language (PrefUtils.getPrefLocale), or in a given one.
 */
public class LocaleHelper {

    public static Context onAttach(Context context) {
        String language = PrefUtils.getPrefLocale(context);
        // With no saved language, the context is returned as is, so the device's language applies.
        if (TextUtils.isEmpty(language)) {
            return context;
        }
        return setLocale(context, language);
    }

    public static Context setLocale(Context context, String language) {
        // Only a copy of the configuration is changed, so the caller's own resources keep their
        // language; for "fr", the new context reads French resources.
        Configuration configuration = new Configuration(context.getResources().getConfiguration());
        configuration.setLocale(new Locale(language));
        return context.createConfigurationContext(configuration);
    }
}
