/*
 * Supplies the sports screen's pages: first the sports tabs, read as a JSON array from the
 * "sportsTabs" preference, then one WebsiteFragment per website tab passed in. Positions below the
 * sports-tab count map to listing or favourites fragments, and the rest map to websites at
 * position minus that count; titles and colours follow the same split. Fragments handed out by
 * getItem are remembered in createdFragments, while instantiateItem and destroyItem keep
 * activeFragments in step with the attached pages. Because getItemPosition always returns
 * POSITION_NONE, refresh makes the pager treat every page as changed.
 */
package com.renlevex.oneshop.adapters;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.content.ContextCompat;
import android.util.SparseArray;
import android.view.ViewGroup;

import com.renlevex.oneshop.BaseApplication;
import com.renlevex.oneshop.dao.SharedPreference;
import com.renlevex.oneshop.models.config.Config;
import com.renlevex.oneshop.models.Tab;
import com.renlevex.oneshop.ui.fragments.FavouriteFragment;
import com.renlevex.oneshop.ui.fragments.ListingFragment;
import com.renlevex.oneshop.ui.fragments.WebsiteFragment;
import com.renlevex.oneshop.util.ColorUtils;

import java.util.ArrayList;

import live.cricket.football.kabaddi.score.bet.news.watch.game.R;

import org.json.JSONArray;
import org.json.JSONException;

public class SportsPagerAdapter extends FragmentPagerAdapter {

    public String className = getClass().getName();
    private SparseArray<Fragment> activeFragments = new SparseArray<>();
    /**
     * Keyed by position and never cleared, so it holds the last fragment getItem returned for each
     * position, or null if that creation failed.
     */
    private SparseArray<Fragment> createdFragments = new SparseArray<>();

    private SharedPreference preferences = new SharedPreference();
    private int sportsTabCount = 1;
    private JSONArray sportsTabs = new JSONArray();
    private ArrayList<Tab> websites = new ArrayList<>();

    public SportsPagerAdapter(FragmentManager fm, ArrayList<Tab> websites) {
        super(fm);
        this.websites = websites;
        try {
            sportsTabs = new JSONArray(preferences.getString(BaseApplication.getContext(), "sportsTabs"));
        } catch (JSONException e) {
            // An empty or malformed preference leaves no sports tabs, only the website pages.
            e.printStackTrace();
        }
        // Fixed at construction, so later changes to the preference are not picked up by this
        // adapter.
        sportsTabCount = sportsTabs.length();
    }

    @Override
    public Fragment getItem(int i) {
        Fragment fragment = null;
        if (i < sportsTabs.length()) {
            try {
                // A sports tab with a "tabData" array is a listing; one without it is the
                // favourites tab, which shows the home config's "favourites" cards. On a
                // JSONException the fragment stays null and null is recorded.
                fragment = sportsTabs.getJSONObject(i).has("tabData") ? ListingFragment.newInstance(sportsTabs.getJSONObject(i).getJSONArray("tabData")) : new FavouriteFragment();
            } catch (JSONException e) {
                e.printStackTrace();
            }

        } else {
            // Website pages follow the sports tabs: with 3 sports tabs, position 4 shows
            // websites.get(1).
            fragment = WebsiteFragment.newInstance(websites.get(i - sportsTabCount));
        }
        createdFragments.put(i, fragment);
        return fragment;

    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        Fragment fragment = (Fragment) super.instantiateItem(container, position);
        activeFragments.put(position, fragment);
        return fragment;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        activeFragments.remove(position);
        super.destroyItem(container, position, object);
    }

    /**
     * Returns null for a position getItem has not created yet.
     */
    public Fragment getCreatedFragment(int position) {
        return createdFragments.get(position);
    }

    @Override

    public int getCount() {
        // Example: 2 sports tabs and 3 websites give 5 pages, and a failed preference read leaves
        // only the website count.
        return sportsTabCount + websites.size();
    }

    @Override
    public CharSequence getPageTitle(int i) {
        return getTabTitle(i);
    }

    @Override
    public int getItemPosition(Object object) {
        // POSITION_NONE makes the pager destroy and re-instantiate every page whenever refresh is
        // called.
        return POSITION_NONE;
    }

    public String getTabTitle(int position) {

        // "Home" is kept only when a sports tab's JSON has no readable "tabTitle".
        String tabTitle = "Home";
        if (position < sportsTabs.length()) {
            try {
                tabTitle = sportsTabs.getJSONObject(position).getString("tabTitle");
            } catch (JSONException e) {
                e.printStackTrace();
            }
        } else {
            tabTitle = websites.get(position - sportsTabCount).getTitle();
        }
        return tabTitle;
    }

    public void refresh() {
        notifyDataSetChanged();
    }

    public int getBackgroundColor(int position) {
        // Sports tabs share a black background, while website tabs use their own selected-text
        // colour as background.
        return position < sportsTabCount ? ContextCompat.getColor(BaseApplication.getContext(), R.color.black) :
                ColorUtils.resolveColor(
                        websites.get(position - sportsTabCount).getTextSelectedColor());
    }

    public int getTextColor(int position) {
        // sportsTabs.length() equals sportsTabCount here, since the count is copied from the array
        // in the constructor and neither changes afterwards.
        return position < sportsTabs.length() ? ColorUtils.resolveColor(Config.getInstance().getOffers().getColor()) :
                ColorUtils.resolveColor(
                        websites.get(position - sportsTabCount).getBackgroundColor());
    }
}
