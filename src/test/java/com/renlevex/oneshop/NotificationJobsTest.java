/*
 * Robolectric tests of push-notification rendering and of the daily reminder alarm. A message
 * enters either as Intent extras through the messaging service or as a Bundle passed to
 * renderNotification. The notification is then read back by its id from the NotificationManager
 * shadow, along with its RemoteViews layouts and the MediaPlayer shadows captured when a sound is
 * created. setUp clears NotificationHelper's cached instance and installs media hooks before each
 * test. The reminder tests read scheduled alarms from the AlarmManager shadow and replay their
 * broadcasts, including a boot broadcast, through TestSupport.
 */
package com.renlevex.oneshop;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.renlevex.oneshop.dao.SharedPreference;
import com.renlevex.oneshop.managers.ReminderManager;
import com.renlevex.oneshop.models.config.Config;
import com.renlevex.oneshop.notifications.MyFirebaseMessagingService;
import com.renlevex.oneshop.notifications.NotificationHelper;
import com.renlevex.oneshop.receivers.ReminderReceiver;
import com.renlevex.oneshop.ui.activities.HomeGridActivity;
import com.renlevex.oneshop.ui.views.OneViewPager;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;
import org.robolectric.util.ReflectionHelpers;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import live.cricket.football.kabaddi.score.bet.news.watch.game.R;

/** Issue 8, jobs 1 and 2: push notifications and the daily reminder. */
@RunWith(RobolectricTestRunner.class)
public class NotificationJobsTest {

    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * Collects the shadow of every MediaPlayer created, so a test can count the sounds played and
     * see their sources.
     */
    private final List<ShadowMediaPlayer> players = new ArrayList<>();

    @BeforeClass
    public static void backend() {
        TestSupport.startBackend();
    }

    @Before
    public void setUp() {
        // the helper keeps the first Context it is given; each test has a new application
        ReflectionHelpers.setStaticField(NotificationHelper.class, "instance", null);
        // Every data source reports a 500 ms duration and no preparation delay, so any sound the
        // service sets can be prepared and started.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(500, 0));
        ShadowMediaPlayer.setCreateListener((player, shadow) -> players.add(shadow));
    }

    @Test
    public void pushMessageShowsItsStyleAndSoundAndOpensTheHomeTabItNames() {
        // Both image URLs point at static files served by the backend started for this class.
        String base = AppEndpoints.baseUrl;
        Intent message = new Intent(FirebaseMessagingService.ACTION_MESSAGING_EVENT)
                .putExtra("title", "Big sale").putExtra("message", "Up to half off today")
                .putExtra("imageUrl", base + "static/app-1.png").putExtra("largeIcon", base + "static/app-2.png")
                .putExtra("style", "custom").putExtra("cardType", "2").putExtra("soundType", "1")
                .putExtra("notificationId", "42").putExtra("switch-tab", "2");
        // Creating the service and delivering a start command with the message intent is how the
        // push reaches it.
        Robolectric.buildService(MyFirebaseMessagingService.class, message).create().startCommand(0, 1);
        // The pictures are fetched before the notification is posted, so the test polls for id 42.
        TestSupport.waitFor(() -> notifications().getNotification(42) != null);

        Notification n = notifications().getNotification(42);
        assertEquals("Big sale", n.extras.getString(Notification.EXTRA_TITLE));
        assertNotNull(n.extras.get(Notification.EXTRA_PICTURE)); // big picture, fetched
        // the custom style's views: the styled collapsed view and the card as the expanded one
        assertEquals(R.layout.notification_notification_default, n.contentView.getLayoutId());
        assertEquals(R.layout.notification_custom_new, n.bigContentView.getLayoutId());
        // Inflating the expanded RemoteViews is the only way to read the texts placed on the card.
        View card = n.bigContentView.apply(app, null);
        assertEquals("Big sale", ((TextView) card.findViewById(R.id.notification_title)).getText().toString());
        assertEquals("Up to half off today", ((TextView) card.findViewById(R.id.notification_description)).getText().toString());
        // soundType "1" plays notification_tone_b
        assertEquals(1, players.size());
        assertEquals(tone(R.raw.notification_tone_b), players.get(0).getDataSource());
        assertEquals(ShadowMediaPlayer.State.STARTED, players.get(0).getState());

        // a click opens home with the message as extras, "switch-tab" as a number
        Intent click = shadowOf(n.contentIntent).getSavedIntent();
        assertEquals(HomeGridActivity.class.getName(), click.getComponent().getClassName());
        // The "switch-tab" extra was sent as the string "2" and must arrive as the int 2.
        assertEquals(2, click.getIntExtra("switch-tab", -1));
        TestSupport.device();
        HomeGridActivity home = Robolectric.buildActivity(HomeGridActivity.class, click).setup().get();
        OneViewPager pager = home.findViewById(R.id.vpTabs);
        // Opening the tapped intent must end with page 2 current once the adapter is set.
        TestSupport.waitFor(() -> pager.getAdapter() != null && pager.getCurrentItem() == 2);
    }

    @Test
    public void aClickWhileTheHomeIsCachedStillOpensTheTabItNames() {
        // the app was open: registered, and its home answered once with the tid, so cached
        HomeGridActivity first = TestSupport.launchHome();
        // A stored tid shows the first home got its answer, and the second launch then answers
        // from the cache.
        TestSupport.waitFor(() -> !new SharedPreference().getString(first, "tid").isEmpty());
        HomeGridActivity again = Robolectric.buildActivity(HomeGridActivity.class).setup().get();
        TestSupport.waitFor(() -> ((OneViewPager) again.findViewById(R.id.vpTabs)).getAdapter() != null);

        Bundle push = message("30", "default", "silent");
        push.putString("switch-tab", "1");
        // createIntent is the same click path the service uses, taken here without posting a
        // notification.
        Intent click = shadowOf(MyFirebaseMessagingService.createIntent(app, push)).getSavedIntent();
        HomeGridActivity home = Robolectric.buildActivity(HomeGridActivity.class, click).setup().get();
        OneViewPager pager = home.findViewById(R.id.vpTabs);
        assertNotNull(pager.getAdapter()); // answered from the cache, inside onCreate
        assertEquals(1, pager.getCurrentItem());
    }

    @Test
    public void plainMessagesUseTheInboxStyleAndTheSoundTheyName() {
        // Each pair gives a soundType and the expected sound, where null means silence; the
        // notification ids run 10, 11 and 12.
        String[][] cases = {{"2", "tone"}, {"silent", null}, {"", "default"}};
        for (int i = 0; i < cases.length; i++) {
            players.clear();
            new MyFirebaseMessagingService(app).renderNotification(message(String.valueOf(10 + i), "default", cases[i][0]));
            Notification n = notifications().getNotification(10 + i);
            // Plain messages are built with InboxStyle and have no custom expanded view.
            assertEquals("android.app.Notification$InboxStyle", n.extras.getString(Notification.EXTRA_TEMPLATE));
            assertNull(n.bigContentView);
            if (cases[i][1] == null) {
                assertTrue(players.isEmpty());
            } else {
                // soundType "2" plays notification_tone_a, anything else the system default
                DataSource sound = cases[i][1].equals("tone") ? tone(R.raw.notification_tone_a)
                        : DataSource.toDataSource(app, RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION));
                assertEquals(sound, players.get(0).getDataSource());
            }
        }

        // a picture that cannot be fetched is tried again, then the message goes out without it
        Bundle broken = message("20", "default", "silent");
        broken.putString("imageUrl", AppEndpoints.baseUrl + "static/missing.png");
        new MyFirebaseMessagingService(app).renderNotification(broken);
        TestSupport.waitFor(() -> notifications().getNotification(20) != null);
        // After the failed fetch the notification is still posted, only without a big picture.
        assertNull(notifications().getNotification(20).extras.get(Notification.EXTRA_PICTURE));

        // a picture in the default style: the card of its cardType as the expanded view
        Bundle pictured = message("22", "default", "silent");
        pictured.putString("imageUrl", AppEndpoints.baseUrl + "static/app-1.png");
        new MyFirebaseMessagingService(app).renderNotification(pictured);
        TestSupport.waitFor(() -> notifications().getNotification(22) != null);
        // In the default style a picture gives the notification_custom card, whereas the custom
        // style uses notification_custom_new.
        assertEquals(R.layout.notification_custom, notifications().getNotification(22).bigContentView.getLayoutId());

        // no message, nothing shown
        Bundle empty = message("21", "default", "silent");
        empty.putString("message", "");
        new MyFirebaseMessagingService(app).renderNotification(empty);
        // An empty message text posts nothing, checked at once with no waiting.
        assertNull(notifications().getNotification(21));
    }

    @Test
    public void dailyReminderFiresAtTheConfiguredTimeAndSurvivesReboot() {
        // The reminder setting is turned on before home launches, because home re-arms the
        // reminder only while it is on.
        new SharedPreference().putBoolean(app, "dailyReminder", true);
        HomeGridActivity home = TestSupport.launchHome();
        TestSupport.waitFor(() -> alarms().peekNextScheduledAlarm() != null);

        // home re-arms the reminder: tomorrow at the config's "10:30:00", then every day
        ShadowAlarmManager.ScheduledAlarm alarm = alarms().getNextScheduledAlarm();
        assertEquals(AlarmManager.RTC_WAKEUP, alarm.getType());
        assertEquals(AlarmManager.INTERVAL_DAY, alarm.getIntervalMs());
        // Only the day of the year is compared, together with the hour, minute and second from the
        // config.
        Calendar tomorrow = Calendar.getInstance();
        tomorrow.add(Calendar.DAY_OF_YEAR, 1);
        Calendar at = Calendar.getInstance();
        at.setTimeInMillis(alarm.getTriggerAtMs());
        assertEquals(tomorrow.get(Calendar.DAY_OF_YEAR), at.get(Calendar.DAY_OF_YEAR));
        assertEquals(10, at.get(Calendar.HOUR_OF_DAY));
        assertEquals(30, at.get(Calendar.MINUTE));
        assertEquals(0, at.get(Calendar.SECOND));

        // the alarm's broadcast shows the config's notification
        Intent fired = shadowOf(alarm.operation).getSavedIntent();
        assertEquals(ReminderReceiver.class.getName(), fired.getComponent().getClassName());
        TestSupport.broadcast(fired);
        TestSupport.waitFor(() -> notifications().getNotification(101) != null);
        assertEquals("Your daily coins are waiting",
                notifications().getNotification(101).extras.getString(Notification.EXTRA_TITLE));

        // after a reboot it is armed again, while it is on
        TestSupport.broadcast(new Intent(Intent.ACTION_BOOT_COMPLETED));
        assertNotNull(alarms().peekNextScheduledAlarm());
        new ReminderManager(home).cancelDailyReminder();
        assertNull(alarms().peekNextScheduledAlarm());
        TestSupport.broadcast(new Intent(Intent.ACTION_BOOT_COMPLETED));
        assertNull(alarms().peekNextScheduledAlarm());
        assertFalse(new ReminderManager(home).isDailyReminderEnabled());
    }

    @Test
    public void reminderTimeFallsBackToNoonWhenTheConfigHasNoUsableTime() {
        // "later" cannot be read as a time, so scheduling falls back to 12:00:00.
        Config.loadFromJson("{\"notification\":{\"time\":\"later\",\"data\":{}}}");
        new ReminderManager(app).scheduleDailyReminder();
        Calendar at = Calendar.getInstance();
        at.setTimeInMillis(alarms().getNextScheduledAlarm().getTriggerAtMs());
        assertEquals(12, at.get(Calendar.HOUR_OF_DAY));
        assertEquals(0, at.get(Calendar.MINUTE));
        assertEquals(0, at.get(Calendar.SECOND));
    }

    /**
     * Builds a minimal message with card type 1; the id serves as the notification id and appears
     * in the title.
     */
    private Bundle message(String id, String style, String soundType) {
        Bundle b = new Bundle();
        b.putString("title", "Deal " + id);
        b.putString("message", "Today only");
        b.putString("style", style);
        b.putString("cardType", "1");
        b.putString("soundType", soundType);
        b.putString("notificationId", id);
        return b;
    }

    private DataSource tone(int raw) {
        // Expects the android.resource URI of the raw sound's numeric id, the form the service
        // must use as its data source.
        return DataSource.toDataSource(app, Uri.parse("android.resource://" + app.getPackageName() + "/" + raw));
    }

    /**
     * The notification shadow, read by notification id.
     */
    private org.robolectric.shadows.ShadowNotificationManager notifications() {
        return shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE));
    }

    /**
     * The alarm shadow, used to peek at or take the next scheduled alarm.
     */
    private ShadowAlarmManager alarms() {
        return shadowOf((AlarmManager) app.getSystemService(Context.ALARM_SERVICE));
    }
}
