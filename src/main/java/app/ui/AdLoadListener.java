package app.ui;

import com.google.android.gms.ads.AdView;
import com.pbpagez.pbpagez.ContainerActivity;

/**
 * Shows the ad view only in f(); c(int) leaves it unchanged, and the activity argument is not
 * kept.
 */
public class AdLoadListener extends c.f.b.b.a.b_2 {
    public final AdView adView;

    public AdLoadListener(ContainerActivity containerActivity, AdView adView) {
        this.adView = adView;
    }

    @Override
    public void c(int i) {
    }

    @Override
    public void f() {
        adView.setVisibility(0);
    }
}
