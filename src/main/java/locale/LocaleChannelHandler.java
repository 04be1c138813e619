/*
 * Keeps the Dart side's locale list in step with the device. The constructor installs a message
 * handler on the channel, and pushLocales sends the Configuration's locales with "setLocale".
 * parseLocale builds a Locale from a tag.
 */
package locale;

import io.flutter.embedding.engine.systemchannels.LocalizationChannel;

import C.e_2;

import android.content.Context;
import android.content.res.Configuration;
import android.os.LocaleList;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * Sends the device's locale list to the Dart side over the localization channel and parses
 * locale tags into {@link Locale} objects.
 */
public final class LocaleChannelHandler {
    public final Context context;
    public final LocalizationChannel channel;

    public LocaleChannelHandler(Context context, LocalizationChannel channel) {
        this.context = context;
        this.channel = channel;
        this.channel.localizationMessageHandler = new e_2(28, this);
    }

    public final void pushLocales(Configuration configuration) {
        List<Locale> locales = new ArrayList<>();
        // Configuration.getLocales needs API 24 or later; locales keep the user's preference
        // order.
        LocaleList systemLocales = configuration.getLocales();
        for (int i = 0; i < systemLocales.size(); i++) {
            locales.add(systemLocales.get(i));
        }
        // Flattened as language, country, script, variant for each locale.
        List<String> localeData = new ArrayList<>();
        for (Locale locale : locales) {
            locale.getLanguage();
            locale.getCountry();
            locale.getVariant();
            localeData.add(locale.getLanguage());
            localeData.add(locale.getCountry());
            localeData.add(locale.getScript());
            // getScript returns an empty string when no script is set, so "en-US" is sent as "en",
            // "US", "", "".
            localeData.add(locale.getVariant());
        }
        // No reply callback is given, so any answer from Dart is ignored.
        this.channel.channel.invokeMethod("setLocale", localeData, null);
    }

    public static Locale parseLocale(String languageCode) {
        Locale.Builder builder = new Locale.Builder();
        // Example: "zh_Hant_TW" splits into zh, Hant and TW; the 4-letter second part becomes the
        // script and TW the region. For "en-US" the second part is the region. Any further parts
        // are ignored.
        String[] localeSegments = languageCode.replace('_', '-').split("-");
        builder.setLanguage(localeSegments[0]);
        int segment = 1;
        if (localeSegments.length > 1 && localeSegments[1].length() == 4) {
            builder.setScript(localeSegments[segment++]);
        }
        if (localeSegments.length > segment && (localeSegments[segment].length() >= 2 && localeSegments[segment].length() <= 3)) {
            builder.setRegion(localeSegments[segment]);
        }
        return builder.build();
    }
}
