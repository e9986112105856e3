/*
 * Builds a vertical list of tab rows, one for each enabled tab, followed by a final "add new" row.
 * Each row shows a "TAB n" label, the tab's icon and a title taken from the full tab list. Tapping
 * a row opens UpdateTabDialog with that tab's URL, and the "add new" row opens it with no
 * arguments. The remove icon clears the tab's selected flag, saves it, logs an analytics event and
 * asks the host HomeActivity to rebuild its tabs. Tab data comes from a TabManager created with
 * the fragment.
 */
package com.renlevex.oneshop.ui.fragments;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.renlevex.oneshop.BaseApplication;
import com.renlevex.oneshop.dao.SharedPreference;
import com.renlevex.oneshop.managers.ImageLoader;
import com.renlevex.oneshop.managers.TabManager;
import com.renlevex.oneshop.models.Tab;
import com.renlevex.oneshop.ui.activities.HomeActivity;
import com.renlevex.oneshop.ui.dialogs.UpdateTabDialog;
import com.renlevex.oneshop.util.AnalyticsTracker;
import com.renlevex.oneshop.util.Logger;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import live.cricket.football.kabaddi.score.bet.news.watch.game.R;

@Deprecated
public class AddTabsFragment extends Fragment {
    TabManager tabManager = new TabManager();
    /**
     * Field initializers run when the fragment object is constructed, so this list is read once
     * and is not refreshed when the view is recreated; titles shown in rows come from this
     * snapshot.
     */
    List<Tab> existingTabs = tabManager.getAllTabs();
    SharedPreference sharedPreference = new SharedPreference();
    ImageLoader iconLoader = new ImageLoader();
    private LinearLayout tabContainer;

    public AddTabsFragment() {
    }

    public static Fragment newInstance() {
        return new AddTabsFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View mView = inflater.inflate(R.layout.fragment_tabshop_add_tabs, container, false);
        Logger.debug("AddTabsFragment","onCreate");

        tabContainer = (LinearLayout) mView.findViewById(R.id.llTabs);
        populateTabs();
        return mView;
    }

    private void populateTabs() {
        ArrayList<String> existingTabTitles = new ArrayList<String>();

        for(Tab tab : existingTabs){
            existingTabTitles.add(tab.getTitle());
        }

        // Only enabled tabs get a row, and their position in this list gives the label, so the
        // third enabled tab reads "TAB 3".
        final List<Tab> tabs = tabManager.getEnabledTabs();

        for (int i = 0; i < tabs.size(); i++) {
            final Tab tab = tabs.get(i);
            // Inflating with the container as parent but attachToRoot false gives the row the
            // container's layout params; the row is added to the container explicitly below.
            View view = LayoutInflater.from(getContext()).inflate(R.layout.item_added_tab, this.tabContainer, false);
            TextView tvTab = (TextView) view.findViewById(R.id.tvTabNumber);
            ImageView ivRemove = (ImageView) view.findViewById(R.id.ivRemove);
            ImageView ivImage = (ImageView) view.findViewById(R.id.ivIcon);
            TextView site = (TextView) view.findViewById(R.id.tvSelectedWebsite);
            iconLoader.loadImage(getContext(), tab.getIcon(), ivImage);

            tabContainer.addView(view);
            tvTab.setText("TAB " + (i + 1));

            view.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    showUpdateDialog(tab);
                }
            });


            // Walks the snapshot titles to find the first one equal to this tab's title ignoring
            // case, so a tab titled "amazon" shows the stored spelling "Amazon".
            int index = 0;
            for(String name: existingTabTitles){
                if(name.equalsIgnoreCase(tab.getTitle()))
                    break;
                index++;
            }
            site.setText(existingTabTitles.get(index));
            ivRemove.setOnClickListener(new View.OnClickListener() {
                @Override public void onClick(View v) {
                    HashMap<String, String> params = new HashMap<>();
                    params.put("tab", tab.getTitle());
                    AnalyticsTracker.getInstance().trackEventWithParams("TabShop tab removed", params);
                    // Removal only clears the selected flag and persists the tab; the host then
                    // rebuilds the list, and the cast below requires the host to be a
                    // HomeActivity.
                    tab.setSelected(false);
                    tabManager.saveTab(tab);
                    ((HomeActivity)getContext()).refreshTabs();

                }
            });
        }
        View addNew = LayoutInflater.from(getContext()).inflate(R.layout.item_add_new_tab, this.tabContainer, false);
        addNew.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                showUpdateDialog(null);
            }
        });

        // Returning false leaves the long press unconsumed, so no long-press action is taken here.
        addNew.setOnLongClickListener(new View.OnLongClickListener() {
            @Override public boolean onLongClick(View v) {
                return false;
            }
        });
        tabContainer.addView(addNew);
        BaseApplication.loadAccountInfo();
    }

    public void showUpdateDialog(Tab tab){
        UpdateTabDialog dialog = new UpdateTabDialog();
        // With a null tab the dialog gets no arguments at all, which is how the "add new" row
        // opens it.
        if(tab!=null) {
            Bundle bundle = new Bundle();
            bundle.putString("tabUrl", tab.getUrl());
            dialog.setArguments(bundle);
        }

        // Shown through the activity's framework FragmentManager rather than the support one,
        // tagged with the dialog's class name.
        dialog.show(getActivity().getFragmentManager(), UpdateTabDialog.class.getCanonicalName());
    }

}
