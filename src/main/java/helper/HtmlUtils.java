package helper;

import android.graphics.Color;

import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Locale;
import java.util.Random;

/**
 * HTML and date helpers for the site's rendered fields.
 */
public final class HtmlUtils {

    private static final Random RANDOM = new Random();

    private HtmlUtils() {
    }

    public static Document parse(String html) {
        return Jsoup.parse(html);
    }

    /**
     * Turns the site's "2020-05-01T10:00:00" into "May 1, 2020"; anything else is shown as given.
     */
    public static String formatDate(String date) {
        try {
            return new SimpleDateFormat("MMM d, yyyy", Locale.ENGLISH)
                    .format(new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.ENGLISH).parse(date));
        } catch (ParseException e) {
            return date;
        }
    }

    /**
     * A darker random colour, so white text on it stays readable.
     */
    public static int randomColor() {
        return Color.rgb(40 + RANDOM.nextInt(120), 40 + RANDOM.nextInt(120), 40 + RANDOM.nextInt(120));
    }
}
