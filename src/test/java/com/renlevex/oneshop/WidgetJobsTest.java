package com.renlevex.oneshop;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.appwidget.AppWidgetHostView;
import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProvider;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.ParcelFileDescriptor;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.RemoteViews;
import android.widget.RemoteViewsAdapter;
import android.widget.RemoteViewsService;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.model.GenericLoaderFactory;
import com.bumptech.glide.load.model.ModelLoader;
import com.bumptech.glide.load.model.ModelLoaderFactory;
import com.renlevex.oneshop.ui.activities.WebActivity;
import com.renlevex.oneshop.widget.OneAppWidgetProvider;
import com.renlevex.oneshop.widget.OneAppWidgetService;
import com.renlevex.oneshop.widget.OneGridWidgetProvider;
import com.renlevex.oneshop.widget.OneGridWidgetService;
import com.renlevex.oneshop.widget.OneOfferWidgetProvider;
import com.renlevex.oneshop.widget.OneOfferWidgetService;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;

import live.cricket.football.kabaddi.score.bet.news.watch.game.R;

/** Issue 8, job 6: the app-pairs, grid and offers widgets. */
@RunWith(RobolectricTestRunner.class)
public class WidgetJobsTest {

    private final Application app = RuntimeEnvironment.getApplication();

    @BeforeClass
    public static void backend() {
        TestSupport.startBackend();
    }

    /**
     * The host's part: Glide reads a local image both as a stream and as a file descriptor, and
     * closing a descriptor needs java.io opened to Robolectric, which this JVM does not do. The
     * stream alone serves.
     */
    @Before
    public void streamsOnly() {
        Glide.get(app).register(Uri.class, ParcelFileDescriptor.class, new ModelLoaderFactory<Uri, ParcelFileDescriptor>() {
            @Override
            public ModelLoader<Uri, ParcelFileDescriptor> build(Context context, GenericLoaderFactory factories) {
                return (model, width, height) -> null;
            }

            @Override
            public void teardown() {
            }
        });
    }

    @Test
    public void eachWidgetIsPlacedWithItsServiceAndATapRunsTheRowsAction() throws Exception {
        Object[][] widgets = {
                {OneAppWidgetProvider.class, R.xml.widget_apps_info, R.layout.widget_apps, OneAppWidgetService.class, 1, R.id.ivWidApp1, "https://electronics.shop.example/"},
                {OneGridWidgetProvider.class, R.xml.widget_grid_info, R.layout.widget_grid, OneGridWidgetService.class, 2, R.id.ivGridApp, "https://electronics.shop.example/"},
                {OneOfferWidgetProvider.class, R.xml.widget_offers_info, R.layout.widget_offers, OneOfferWidgetService.class, 1, R.id.ivWidOffer, "https://grocery.shop.example/deals"},
        };
        for (Object[] w : widgets) {
            @SuppressWarnings("unchecked")
            Class<? extends AppWidgetProvider> provider = (Class<? extends AppWidgetProvider>) w[0];
            // declared in the manifest with its provider XML
            assertEquals(w[1], app.getPackageManager().getReceiverInfo(new ComponentName(app, provider),
                    PackageManager.GET_META_DATA).metaData.getInt(AppWidgetManager.META_DATA_APPWIDGET_PROVIDER));

            AbsListView list = place(provider, (Integer) w[2]);
            Intent service = ((RemoteViewsAdapter) ReflectionHelpers.getField(list, "mRemoteAdapter")).getRemoteViewsServiceIntent();
            assertEquals(((Class<?>) w[3]).getName(), service.getComponent().getClassName());

            RemoteViewsService.RemoteViewsFactory factory = factory(service);
            final View[] rows = new View[factory.getCount()];
            for (int i = 0; i < rows.length; i++) {
                rows[i] = row(factory, i).apply(app, list);
            }
            // a tap on the row's (first) image, inside the widget's list
            tap(list, rows, (Integer) w[4], (Integer) w[5]);
            Intent opened = shadowOf(app).getNextStartedActivity();
            assertEquals(WebActivity.class.getName(), opened.getComponent().getClassName());
            assertEquals(w[6], opened.getStringExtra("url"));
        }
    }

    @Test
    public void rowsFollowThePositionTheHostAsksFor() throws Exception {
        AbsListView apps = place(OneAppWidgetProvider.class, R.layout.widget_apps);
        RemoteViewsService.RemoteViewsFactory pairs = factory(
                ((RemoteViewsAdapter) ReflectionHelpers.getField(apps, "mRemoteAdapter")).getRemoteViewsServiceIntent());
        assertEquals(2, pairs.getCount());
        // asked for out of order, each pair is still the one its position names
        tap(apps, new View[]{row(pairs, 1).apply(app, apps)}, 0, R.id.ivWidApp1);
        assertEquals("https://electronics.shop.example/", shadowOf(app).getNextStartedActivity().getStringExtra("url"));
        tap(apps, new View[]{row(pairs, 0).apply(app, apps)}, 0, R.id.ivWidApp2);
        assertEquals("https://grocery.shop.example/", shadowOf(app).getNextStartedActivity().getStringExtra("url"));

        AbsListView grid = place(OneGridWidgetProvider.class, R.layout.widget_grid);
        RemoteViewsService.RemoteViewsFactory cells = factory(
                ((RemoteViewsAdapter) ReflectionHelpers.getField(grid, "mRemoteAdapter")).getRemoteViewsServiceIntent());
        assertEquals(4, cells.getCount());
        View cell = row(cells, 3).apply(app, grid);
        assertEquals("Travel Deals", ((TextView) cell.findViewById(R.id.tvGridAppName)).getText().toString());
    }

    /** Places the widget as a launcher does: a host view around the provider's layout, then an update. */
    private AbsListView place(Class<? extends AppWidgetProvider> provider, int layout) {
        AppWidgetManager manager = AppWidgetManager.getInstance(app);
        int id = shadowOf(manager).createWidget(provider, layout);
        View view = shadowOf(manager).getViewFor(id);
        new AppWidgetHostView(app).addView(view);
        shadowOf(manager).getAppWidgetProviderFor(id).onUpdate(app, manager, new int[]{id});
        return (AbsListView) view;
    }

    /** Shows the rows in the widget's list and taps a view of one, then lets its broadcast arrive. */
    private void tap(AbsListView list, View[] rows, int position, int viewId) {
        list.setAdapter(new RowsAdapter(rows));
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        rows[position].findViewById(viewId).performClick();
        // the tap's broadcast names the provider; Android hands it to that receiver
        List<Intent> sent = shadowOf(app).getBroadcastIntents();
        broadcast(sent.get(sent.size() - 1));
        TestSupport.waitFor(() -> shadowOf(app).peekNextStartedActivity() != null);
    }

    private static RemoteViewsService.RemoteViewsFactory factory(Intent service) {
        @SuppressWarnings("unchecked")
        RemoteViewsService s = Robolectric.buildService((Class<? extends RemoteViewsService>) classOf(service), service).create().get();
        RemoteViewsService.RemoteViewsFactory factory = s.onGetViewFactory(service);
        factory.onCreate();
        return factory;
    }

    /** Android's part: hands a broadcast to the receivers that the manifest declares for it. */
    private void broadcast(Intent intent) {
        List<ResolveInfo> receivers = app.getPackageManager().queryBroadcastReceivers(intent, 0);
        assertEquals(1, receivers.size());
        try {
            ((BroadcastReceiver) Class.forName(receivers.get(0).activityInfo.name).newInstance()).onReceive(app, intent);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    private static Class<?> classOf(Intent intent) {
        try {
            return Class.forName(intent.getComponent().getClassName());
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    /** The host asks for rows off the main thread (the factories wait for their images). */
    private static RemoteViews row(final RemoteViewsService.RemoteViewsFactory factory, final int position) throws Exception {
        ExecutorService binder = Executors.newSingleThreadExecutor();
        try {
            final Future<RemoteViews> row = binder.submit(() -> factory.getViewAt(position));
            TestSupport.waitFor(row::isDone);
            // marked as a collection row, as the host's adapter does before applying it
            row.get().addFlags(RemoteViews.FLAG_WIDGET_IS_COLLECTION_CHILD);
            return row.get();
        } finally {
            binder.shutdown();
        }
    }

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
