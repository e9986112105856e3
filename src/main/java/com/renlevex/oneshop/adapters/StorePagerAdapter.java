/*
 * Lays out the store pager as an Offers page at position 0, one WebsiteFragment per enabled tab
 * from TabManager at positions 1 to n, and an Add Store page at n + 1. getItem, the titles and the
 * colour getters all apply this same mapping, so store i sits at position i + 1. reload re-reads
 * the enabled tabs and notifies the pager. Since getItemPosition always returns POSITION_NONE,
 * every page is then rebuilt against the new list. createdFragments records what getItem handed
 * out, and activeFragments tracks the pages currently instantiated.
 */
package com.renlevex.oneshop.adapters;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.content.ContextCompat;
import android.util.SparseArray;
import android.view.ViewGroup;

import com.renlevex.oneshop.BaseApplication;
import com.renlevex.oneshop.managers.FontUtils;
import com.renlevex.oneshop.managers.TabManager;
import com.renlevex.oneshop.models.config.Config;
import com.renlevex.oneshop.models.Tab;
import com.renlevex.oneshop.ui.fragments.AddTabsFragment;
import com.renlevex.oneshop.ui.fragments.OffersFragment;
import com.renlevex.oneshop.ui.fragments.WebsiteFragment;
import com.renlevex.oneshop.util.ColorUtils;

import java.util.ArrayList;
import java.util.List;

import live.cricket.football.kabaddi.score.bet.news.watch.game.R;

public class StorePagerAdapter extends FragmentStatePagerAdapter {

    private final List<Fragment> fragments = new ArrayList<>();
    public String className = getClass().getName();
    TabManager storeManager = new TabManager();
    private SparseArray<Fragment> activeFragments = new SparseArray<>();
    /**
     * Depends on field order: storeManager is declared above, so it is already set when this
     * initializer runs.
     */
    private List<Tab> stores = storeManager.getEnabledTabs();
    private SparseArray<Fragment> createdFragments = new SparseArray<>();

    public StorePagerAdapter(FragmentManager fm) {
        super(fm);
    }

    @Override
    public Fragment getItem(int i) {
        Fragment fragment;
        // With 3 stores, position 0 is Offers, positions 1 to 3 are stores.get(0) to
        // stores.get(2), and position 4 is Add Store.
        if (i == 0) {
            fragment = OffersFragment.newInstance();
        } else if (i == stores.size() + 1) {
            fragment = AddTabsFragment.newInstance();
        } else {
            fragment = WebsiteFragment.newInstance(stores.get(i - 1));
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

    public Fragment getCreatedFragment(int position) {
        return createdFragments.get(position);
    }

    @Override

    public int getCount() {
        // The two extra pages are Offers and Add Store, so an empty store list still shows 2
        // pages.
        return stores.size() + 2;
    }

    @Override
    public CharSequence getPageTitle(int i) {
        return getTabTitle(i);
    }

    @Override
    public int getItemPosition(Object object) {
        return POSITION_NONE;
    }

    public String getTabTitle(int position) {
        // Each fixed title is a glyph entity decoded by FontUtils, followed by the label text.
        return position == 0 ? FontUtils.decodeHtmlEntities("&#xf02c;  Offers") :
                position == stores.size() + 1 ? FontUtils.decodeHtmlEntities("&#xf067;  Add Store")
                        : stores.get(position - 1).getTitle();
    }

    public void reload() {
        // Must precede notifyDataSetChanged so that getCount and getItem see the new list when the
        // pager rebuilds.
        stores = storeManager.getEnabledTabs();
        notifyDataSetChanged();
    }

    public int getBackgroundColor(int position) {
        // The two fixed pages share the dark toolbar colour, while store pages use their
        // selected-text colour.
        return position == 0 || position == stores.size() + 1 ? ContextCompat.getColor(BaseApplication.getContext(), R.color.colorToolbarDark) :
                ColorUtils.resolveColor(
                        stores.get(position - 1).getTextSelectedColor());
    }

    public int getTextColor(int position) {
        return position == 0 || position == stores.size() + 1 ? ContextCompat.getColor(BaseApplication.getContext(), R.color.black) :
                ColorUtils.resolveColor(
                        stores.get(position - 1).getTextUnSelectedColor());
    }

    public int getTabColor(int position){
        // This default is returned for the Add Store page and whenever the Offers colour cannot be
        // resolved.
        int resolvedColor = ContextCompat.getColor(BaseApplication.getContext(), R.color.colorToolbarDark);
        if(position == 0){
            try {
                // Any failure reading or parsing the configured offers colour is swallowed,
                // leaving the toolbar default.
                resolvedColor = ColorUtils.resolveColor(Config.getInstance().getOffers().getColor());
            } catch (Exception ignored) {
            }
        }
        else if(position == stores.size() + 1)
            ; //do nothing
        else
            resolvedColor = ColorUtils.resolveColor(stores.get(position - 1).getBackgroundColor());

        return resolvedColor;
    }
}
