/*
 * Robolectric tests that place each widget provider as a launcher would, render the rows its
 * collection service produces, tap an image in one row and check that a WebActivity opens with the
 * expected url. The helpers run in a fixed order. place returns the widget's list view, whose
 * remote adapter names the service. factory turns that service intent into a created factory. row
 * fetches RemoteViews off the main thread. tap lays the applied rows into the list and clicks. A
 * shared backend is started once before any test runs.
 */
package com.renlevex.oneshop;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.appwidget.AppWidgetHostView;
import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProvider;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RemoteViews;
import android.widget.RemoteViewsAdapter;
import android.widget.RemoteViewsService;
import android.widget.TextView;

import com.renlevex.oneshop.ui.activities.WebActivity;
import com.renlevex.oneshop.widget.OneAppWidgetProvider;
import com.renlevex.oneshop.widget.OneAppWidgetService;
import com.renlevex.oneshop.widget.OneGridWidgetProvider;
import com.renlevex.oneshop.widget.OneGridWidgetService;
import com.renlevex.oneshop.widget.OneOfferWidgetProvider;
import com.renlevex.oneshop.widget.OneOfferWidgetService;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;

import live.cricket.football.kabaddi.score.bet.news.watch.game.R;

/** Issue 8, job 6: the app-pairs, grid and offers widgets. */
@RunWith(RobolectricTestRunner.class)
public class WidgetJobsTest {

    /**
     * The Robolectric application is the context for every view, service and started-activity
     * check below.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    /**
     * Static and run once per class, so the backend is up before the first test and is shared by
     * both tests.
     */
    @BeforeClass
    public static void backend() {
        TestSupport.startBackend();
    }

    @Test
    public void eachWidgetIsPlacedWithItsServiceAndATapRunsTheRowsAction() throws Exception {
        // Each row holds the provider, its provider-info XML, its layout, the expected service
        // class, the row position to tap, the image id and the url that tap must open; e.g. the
        // grid taps ivGridApp in row 2 and expects the electronics url.
        Object[][] widgets = {
                {OneAppWidgetProvider.class, R.xml.widget_apps_info, R.layout.widget_apps, OneAppWidgetService.class, 1, R.id.ivWidApp1, "https://electronics.shop.example/"},
                {OneGridWidgetProvider.class, R.xml.widget_grid_info, R.layout.widget_grid, OneGridWidgetService.class, 2, R.id.ivGridApp, "https://electronics.shop.example/"},
                {OneOfferWidgetProvider.class, R.xml.widget_offers_info, R.layout.widget_offers, OneOfferWidgetService.class, 1, R.id.ivWidOffer, "https://grocery.shop.example/deals"},
        };
        for (Object[] w : widgets) {
            // Unchecked because the table holds Object values, so the provider class has to be
            // cast back.
            @SuppressWarnings("unchecked")
            Class<? extends AppWidgetProvider> provider = (Class<? extends AppWidgetProvider>) w[0];
            // declared in the manifest with its provider XML
            assertEquals(w[1], app.getPackageManager().getReceiverInfo(new ComponentName(app, provider),
                    PackageManager.GET_META_DATA).metaData.getInt(AppWidgetManager.META_DATA_APPWIDGET_PROVIDER));

            // The cast inside place requires the layout's root to be an AbsListView; the three
            // layouts here are lists or grids.
            AbsListView list = place(provider, (Integer) w[2]);
            // The list's RemoteViewsAdapter is read by reflection from its private mRemoteAdapter
            // field, and its intent names the service that the provider's update bound to the
            // list.
            Intent service = ((RemoteViewsAdapter) ReflectionHelpers.getField(list, "mRemoteAdapter")).getRemoteViewsServiceIntent();
            assertEquals(((Class<?>) w[3]).getName(), service.getComponent().getClassName());

            RemoteViewsService.RemoteViewsFactory factory = factory(service);
            // The array is sized from the factory's own count, and each row is applied with the
            // list as parent so its layout params fit the list.
            final View[] rows = new View[factory.getCount()];
            for (int i = 0; i < rows.length; i++) {
                rows[i] = row(factory, i).apply(app, list);
            }
            // a tap on the row's (first) image, inside the widget's list
            tap(list, rows, (Integer) w[4], (Integer) w[5]);
            // getNextStartedActivity removes the intent it returns, so the next widget in the loop
            // starts with an empty queue; tap only peeks at it.
            Intent opened = shadowOf(app).getNextStartedActivity();
            assertEquals(WebActivity.class.getName(), opened.getComponent().getClassName());
            assertEquals(w[6], opened.getStringExtra("url"));
        }
    }

    @Test
    public void rowsFollowThePositionTheHostAsksFor() throws Exception {
        // The second test drives the factories directly to check that getViewAt depends on the
        // requested position, not on the order of calls.
        AbsListView apps = place(OneAppWidgetProvider.class, R.layout.widget_apps);
        RemoteViewsService.RemoteViewsFactory pairs = factory(
                ((RemoteViewsAdapter) ReflectionHelpers.getField(apps, "mRemoteAdapter")).getRemoteViewsServiceIntent());
        assertEquals(2, pairs.getCount());
        // asked for out of order, each pair is still the one its position names
        tap(apps, new View[]{row(pairs, 1).apply(app, apps)}, 0, R.id.ivWidApp1);
        // Position 1 is fetched first and placed at list index 0, yet its first image still opens
        // the electronics url.
        assertEquals("https://electronics.shop.example/", shadowOf(app).getNextStartedActivity().getStringExtra("url"));
        // Position 0's second image opens the grocery url.
        tap(apps, new View[]{row(pairs, 0).apply(app, apps)}, 0, R.id.ivWidApp2);
        assertEquals("https://grocery.shop.example/", shadowOf(app).getNextStartedActivity().getStringExtra("url"));

        AbsListView grid = place(OneGridWidgetProvider.class, R.layout.widget_grid);
        RemoteViewsService.RemoteViewsFactory cells = factory(
                ((RemoteViewsAdapter) ReflectionHelpers.getField(grid, "mRemoteAdapter")).getRemoteViewsServiceIntent());
        // The grid factory reports four cells; the last one, position 3, is checked for both its
        // title and a loaded image.
        assertEquals(4, cells.getCount());
        View cell = row(cells, 3).apply(app, grid);
        assertEquals("Travel Deals", ((TextView) cell.findViewById(R.id.tvGridAppName)).getText().toString());
        assertNotNull(((ImageView) cell.findViewById(R.id.ivGridApp)).getDrawable());
    }

    /** Places the widget as a launcher does: a host view around the provider's layout, then an update. */
    private AbsListView place(Class<? extends AppWidgetProvider> provider, int layout) {
        AppWidgetManager manager = AppWidgetManager.getInstance(app);
        // createWidget registers a new widget id for the provider and inflates the given layout
        // for it.
        int id = shadowOf(manager).createWidget(provider, layout);
        View view = shadowOf(manager).getViewFor(id);
        // Wrapping the view in an AppWidgetHostView gives it a host parent, as on a launcher,
        // before the update runs.
        new AppWidgetHostView(app).addView(view);
        // onUpdate is called by hand with just this id; that is where the provider sets the list's
        // remote adapter.
        shadowOf(manager).getAppWidgetProviderFor(id).onUpdate(app, manager, new int[]{id});
        return (AbsListView) view;
    }

    /** Shows the rows in the widget's list and taps a view of one, then lets its broadcast arrive. */
    private void tap(AbsListView list, View[] rows, int position, int viewId) {
        // A plain adapter over prebuilt views replaces the remote one, so the list shows exactly
        // the rows given.
        list.setAdapter(new RowsAdapter(rows));
        // Measuring and laying out at a fixed 1080x1920 attaches the rows inside the list before
        // the click, so the click is handled as one inside the widget's collection.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        // position indexes the rows array, not the factory's positions.
        rows[position].findViewById(viewId).performClick();
        // the tap's broadcast names the provider, which the host hands it to
        TestSupport.waitFor(() -> shadowOf(app).peekNextStartedActivity() != null);
    }

    private static RemoteViewsService.RemoteViewsFactory factory(Intent service) {
        @SuppressWarnings("unchecked")
        RemoteViewsService s = Robolectric.buildService((Class<? extends RemoteViewsService>) classOf(service), service).create().get();
        RemoteViewsService.RemoteViewsFactory factory = s.onGetViewFactory(service);
        // The factory's onCreate is called as the host would call it, before getCount or getViewAt
        // is used.
        factory.onCreate();
        return factory;
    }

    private static Class<?> classOf(Intent intent) {
        try {
            return Class.forName(intent.getComponent().getClassName());
        } catch (ClassNotFoundException e) {
            // A missing class becomes an AssertionError, which fails the test without a checked
            // exception.
            throw new AssertionError(e);
        }
    }

    /** The host asks for rows off the main thread (the factories wait for their images). */
    private static RemoteViews row(final RemoteViewsService.RemoteViewsFactory factory, final int position) throws Exception {
        // A single worker thread stands in for the host's binder thread, so getViewAt is never
        // called on the main thread.
        ExecutorService binder = Executors.newSingleThreadExecutor();
        try {
            final Future<RemoteViews> row = binder.submit(() -> factory.getViewAt(position));
            // Polls until the future completes, so the get calls after it do not block.
            TestSupport.waitFor(row::isDone);
            // marked as a collection row, as the host's adapter does before applying it
            row.get().addFlags(RemoteViews.FLAG_WIDGET_IS_COLLECTION_CHILD);
            return row.get();
        } finally {
            // Shut down in finally, so the worker thread ends even when waiting or getViewAt
            // fails.
            binder.shutdown();
        }
    }

    /**
     * Hands back the prebuilt views unchanged, ignoring convertView, and uses each position as its
     * item id.
     */
    private static final class RowsAdapter extends BaseAdapter {
        private final View[] rows;

        RowsAdapter(View[] rows) {
            this.rows = rows;
        }

        @Override
        public int getCount() {
            return rows.length;
        }

        @Override
        public Object getItem(int position) {
            return rows[position];
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            return rows[position];
        }
    }
}
