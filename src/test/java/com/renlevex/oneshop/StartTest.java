package com.renlevex.oneshop;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

import android.support.design.widget.TabLayout;
import android.view.View;
import android.widget.TextView;

import com.renlevex.oneshop.ui.activities.HomeGridActivity;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import live.cricket.football.kabaddi.score.bet.news.watch.game.R;

@RunWith(RobolectricTestRunner.class)
public class StartTest {

    @BeforeClass
    public static void backend() {
        TestSupport.startBackend();
    }

    @Test
    public void launcherOpensHomeWithTheServedTabs() {
        HomeGridActivity home = TestSupport.launchHome();
        final TabLayout tabs = home.findViewById(R.id.tlTabs);
        final View splash = home.findViewById(R.id.fmSplash);
        TestSupport.waitFor(() -> tabs.getTabCount() > 0 && splash.getVisibility() != View.VISIBLE);
        // the listing tabs of "sportsTabs", then a website tab per additional tab
        String[] titles = {"Home", "Deals", "Favourites", "Scores", "News"};
        assertEquals(titles.length, tabs.getTabCount());
        for (int i = 0; i < titles.length; i++) {
            TextView title = tabs.getTabAt(i).getCustomView().findViewById(R.id.tvText);
            assertEquals(titles[i], title.getText().toString());
        }
        assertNotEquals("", new com.renlevex.oneshop.dao.SharedPreference().getString(home, "tid"));
    }
}
