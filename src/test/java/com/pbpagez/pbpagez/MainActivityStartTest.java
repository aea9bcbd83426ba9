/*
 * Launches MainActivity without extras as the launcher does, finds its HomeFragment and waits for
 * the home adapter to fill from the test server. It prints the server URL, the drawer's item count
 * and first title, and each section's post count and first post. It then asserts five sections
 * with "News" first.
 */
package com.pbpagez.pbpagez;

import androidx.fragment.app.Fragment;

import app.ui.home.HomeFragment;

import com.pbpagez.libdroid.model.WorDroidSection;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;

/**
 * Starts the app as the launcher does and prints what the first screen shows (README's start).
 */
@RunWith(RobolectricTestRunner.class)
public class MainActivityStartTest {

    @Test
    public void launcherOpensHomeFilledFromTheSite() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        HomeFragment home = null;
        // The loop keeps the last HomeFragment found. If there is none, home stays null and the
        // wait's lambda throws when it dereferences it.
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof HomeFragment) {
                home = (HomeFragment) fragment;
            }
        }
        // Since home is reassigned in the loop, this effectively final copy is what the lambdas
        // can capture.
        HomeFragment shown = home;
        TestMainApplication.waitFor(() -> shown.adapter.getItemCount() > 0);

        System.out.println("MainActivity against " + TestMainApplication.server.baseUrl());
        System.out.println("Drawer: " + activity.navigationView.getMenu().size() + " items, first \""
                + activity.navigationView.getMenu().getItem(0).getTitle() + "\"");
        for (WorDroidSection section : shown.adapter.sections) {
            // get(0) needs every section to hold at least one post; an empty section throws
            // IndexOutOfBoundsException.
            System.out.println("Section " + section.getTitle() + ": " + section.getPosts().size() + " posts, first \""
                    + section.getPosts().get(0).getTitle() + "\"");
        }
        assertEquals(5, shown.adapter.getItemCount());
        assertEquals("News", shown.adapter.sections.get(0).getTitle());
    }
}
