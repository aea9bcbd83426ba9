/*
 * Builds a tabbed screen from two string arguments: screen picks the kind of page and data
 * describes the pages. onCreate copies the arguments into fields, then onCreateView parses data,
 * fills a fresh TabPagerAdapter and binds it to the ViewPager and TabLayout. For posts, each
 * name:id pair becomes a post list page titled by its name; for youtube, each listed source
 * becomes an uploads or playlists page. The tab bar is hidden when data describes only one page.
 */
package app.home.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import app.postlist.PostListFragment;
import app.playlist.ui.PlaylistFragment;
import app.playlist.ui.VideosFragment;

import com.google.android.material.tabs.TabLayout;
import com.pbpagez.pbpagez.R;

import java.util.ArrayList;
import java.util.List;

public class TabsFragment extends Fragment {

    public List<Fragment> pageFragments = new ArrayList<>();
    public List<String> pageTitles = new ArrayList<>();
    /**
     * Filled in step with pageNames while parsing, so index i of both lists describes the same
     * post page.
     */
    public ArrayList<Integer> pageIds = new ArrayList<>();
    public ArrayList<String> pageNames = new ArrayList<>();
    public String screen;
    public String data;
    public String[] sources;
    public TabLayout tabLayout;
    public ViewPager viewPager;
    public TabPagerAdapter adapter;

    /**
     * Puts both values in the argument bundle, and onCreate reads them back under the same keys.
     */
    public static TabsFragment newInstance(String screen, String data) {
        TabsFragment fragment = new TabsFragment();
        Bundle args = new Bundle();
        args.putString("screen", screen);
        args.putString("data", data);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            screen = getArguments().getString("screen");
            data = getArguments().getString("data");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_tabs, container, false);

        tabLayout = view.findViewById(R.id.tab_layout);
        viewPager = view.findViewById(R.id.view_pager);
        adapter = new TabPagerAdapter(getChildFragmentManager(), 1);
        String screenType = screen;
        String postData = data;
        // Cleared on every view creation so that a rebuilt view does not append the previous pages
        // a second time.
        pageIds.clear();
        pageNames.clear();
        pageFragments.clear();
        pageTitles.clear();
        // For posts, data is a comma-separated list of "name:id" pairs
        try {
            if (screenType.equals("posts")) {
                // Example: "News:12,Sports:7" gives pageNames [News, Sports] and pageIds [12, 7].
                if (postData.contains(",")) {
                    String[] pairs = postData.split(",");
                    for (String pair : pairs) {
                        if (pair.contains(":")) {
                            String[] nameValues = pair.split(":");
                            // A pair with more than one colon, such as "a:b:c", is skipped. A
                            // non-numeric id throws, and the catch below keeps only the pairs
                            // parsed before it.
                            if (nameValues.length == 2) {
                                pageNames.add(nameValues[0]);
                                pageIds.add(Integer.parseInt(nameValues[1]));
                            }
                        }
                    }
                } else {
                    // Without a comma there is at most one page, so the tab bar is hidden.
                    tabLayout.setVisibility(View.GONE);
                    String[] nameValues = postData.split(":");
                    if (nameValues.length == 2) {
                        pageNames.add(nameValues[0]);
                        pageIds.add(Integer.parseInt(nameValues[1]));
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        if (screen.equals("youtube")) {
            // With no data, both sources are shown, uploads first.
            if (data == null) data = "latest,playlist";
            sources = data.split(",");
            // Tabs hide by source count, not page count: "latest,foo" keeps the tab bar although
            // only the uploads page is added, since unknown values are ignored.
            if (sources.length == 1) {
                tabLayout.setVisibility(View.GONE);
            }
            for (String val : sources) {
                if (val.equals("latest")) {
                    adapter.addFragment(VideosFragment.newInstance("UU2HSsHvDmnj7wIJVrmt38Fw"), getResources().getString(R.string.uploads));
                } else if (val.equals("playlist")) {
                    adapter.addFragment(new PlaylistFragment(), getResources().getString(R.string.playlists));
                }
            }

        } else if (screen.equals("posts")) {
            for (int i = 0; i < pageIds.size(); i++) {
                pageFragments.add(PostListFragment.newInstance(String.valueOf(pageIds.get(i)), null, null, null));
                pageTitles.add(pageNames.get(i));
                adapter.addFragment(pageFragments.get(i), pageTitles.get(i));
            }
        }

        // The offscreen limit follows pageFragments, which only the posts branch fills.
        viewPager.setOffscreenPageLimit(pageFragments.size());
        viewPager.setAdapter(adapter);
        // Creates one tab per adapter page, titled by getPageTitle.
        tabLayout.setupWithViewPager(viewPager);

        return view;
    }
}
