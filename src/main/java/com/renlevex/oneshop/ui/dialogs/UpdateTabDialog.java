/*
 * Lists one card per tab that TabManager knows. When a card reports a tab through onModelLoaded
 * and that tab is not yet added, the dialog saves it: it replaces the tab whose URL came in the
 * arguments, or adds it as a new selected tab. It then asks the hosting HomeActivity to rebuild
 * its tabs. The dialog closes after every report, so it must be hosted by a HomeActivity.
 */
package com.renlevex.oneshop.ui.dialogs;

import android.app.Dialog;
import android.app.DialogFragment;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

import com.renlevex.oneshop.common.ModelListener;
import com.renlevex.oneshop.listings.adapter.Card;
import com.renlevex.oneshop.listings.adapter.CardAdapter;
import com.renlevex.oneshop.listings.cards.AddTabSubitemCard;
import com.renlevex.oneshop.managers.TabManager;
import com.renlevex.oneshop.models.Tab;
import com.renlevex.oneshop.ui.activities.HomeActivity;

import java.util.ArrayList;
import java.util.List;

import live.cricket.football.kabaddi.score.bet.news.watch.game.R;

/**
 * Lists every known site; the ones already added are ticked. With a "tabUrl" argument the picked
 * site replaces that tab, otherwise it is added as a new tab. The home tabs are then rebuilt.
 */
public class UpdateTabDialog extends DialogFragment implements ModelListener {

    /**
     * Each dialog has its own TabManager; both the list and the saves go through it.
     */
    private final TabManager tabManager = new TabManager();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_update_tab, container, false);
        RecyclerView rvSubitems = (RecyclerView) view.findViewById(R.id.rvSubitems);

        List<Card> cards = new ArrayList<>();
        for (Tab tab : tabManager.getAllTabs()) {
            // Each card gets this dialog as its ModelListener, which is how a pick comes back to
            // onModelLoaded.
            cards.add(new AddTabSubitemCard(this, tab));
        }
        rvSubitems.setLayoutManager(new LinearLayoutManager(getActivity()));
        rvSubitems.setAdapter(new CardAdapter(cards));
        return view;
    }

    @Override
    public void onStart() {
        super.onStart();
        // 80% of the screen width, for example 864 px on a 1080 px wide screen. getDialog is null
        // when the fragment is not shown as a dialog, hence the check.
        int width = (int) (getResources().getDisplayMetrics().widthPixels * 0.8);
        Dialog dialog = getDialog();
        if (dialog != null) {
            dialog.getWindow().setLayout(width, WindowManager.LayoutParams.WRAP_CONTENT);
        }
    }

    @Override
    public void onModelLoaded(Tab tab) {
        if (!tab.isAdded()) {
            String tabUrl = getArguments() != null ? getArguments().getString("tabUrl") : null;
            // With no arguments, no tabUrl, or no tab matching it, the pick is added as a new tab
            // instead of being swapped in.
            Tab oldTab = tabUrl != null ? tabManager.findTabByUrl(tabUrl) : null;
            if (oldTab != null) {
                tabManager.swapTabs(oldTab, tab);
            } else {
                tab.setSelected(true);
                tabManager.saveTab(tab);
            }
            ((HomeActivity) getActivity()).refreshTabs();
        }
        dismiss();
    }
}
