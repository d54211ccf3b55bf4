package channeldata;

import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;

import java.util.Locale;

/** Stand-in for the Flutter embedding's LocalizationPlugin: the app's strings by resource name. */
public class LocalizationSource {
    public final Object context;

    public LocalizationSource(Context context) {
        this.context = context;
    }

    /** The string resource named key, in the given locale ("en-US") when one is given; null when absent. */
    public String getStringResource(String key, String locale) {
        Context base = (Context) context;
        Context local = base;
        if (locale != null) {
            Configuration config = new Configuration(base.getResources().getConfiguration());
            // forLanguageTag cannot read "en_US"; Flutter's plugin first turns underscores into
            // hyphens, so it accepts both forms.
            config.setLocale(Locale.forLanguageTag(locale));
            local = base.createConfigurationContext(config);
        }
        Resources resources = local.getResources();
        int id = resources.getIdentifier(key, "string", base.getPackageName());
        return id != 0 ? resources.getString(id) : null;
    }
}
