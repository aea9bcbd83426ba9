/*
 * Shared instance that receives the Mobile Ads initialization-complete callback and ignores its
 * status.
 */
package app.ui;

public final class NoOpCallback implements com.google.android.gms.ads.initialization.OnInitializationCompleteListener {
    public static final NoOpCallback INSTANCE = new NoOpCallback();

    @Override
    public void onInitializationComplete(com.google.android.gms.ads.initialization.InitializationStatus status) {
    }
}
