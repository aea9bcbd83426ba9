/*
 * Contract to apply a count to an activity component, throwing BadgeException when that fails, and
 * to return a list of strings.
 */
package app.badge;

import android.content.ComponentName;
import android.content.Context;

import java.util.List;

public interface BadgeProvider {
    void applyBadge(Context context, ComponentName activity, int count) throws BadgeException;
    List<String> getPackages();
}
