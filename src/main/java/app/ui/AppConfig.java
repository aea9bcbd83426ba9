/*
 * Holds a preferences file name and two mutable static flags.
 */
package app.ui;

public class AppConfig  {
    public static final String PREFS_NAME;
    static {
        // Slashes and colons are stripped from the fixed site address before it is appended to the
        // prefix; for example, "a:/b/" would add "ab".
        PREFS_NAME = "wordroid4_"+"https://www.sample-blog.example/".replace("/","").replace(":","");
    };
    public static boolean isEnabled=true;
    public static boolean isDebug=false;
}
