/*
 * Tests ApiClient's response cache as configured by CacheConfig rules. Each test calls a local
 * BackendServer, then usually stops it and calls again, so a matching second answer can only come
 * from stored data. The tests cover a valid entry, an expired entry used as backup, prefix
 * matching, a home-answer expiry at the next noon, and a url with no rule. call blocks until the
 * callback fills a one-slot array.
 */
package com.renlevex.oneshop.network;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.renlevex.oneshop.AppEndpoints;
import com.renlevex.oneshop.TestSupport;
import com.renlevex.oneshop.backend.BackendServer;
import com.renlevex.oneshop.dao.SharedPreference;
import com.renlevex.oneshop.network.cache.CacheConfig;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.nio.file.Files;
import java.util.Calendar;

/** The cache rules that ApiClient rests on, run through ApiClient against a backend that then goes away. */
@RunWith(RobolectricTestRunner.class)
public class ResponseCacheTest {
    private BackendServer backend;
    private String url;
    /**
     * A one-slot array so the anonymous callback can write the result; null means the request has
     * not finished.
     */
    private final String[] answer = new String[1];

    @Before
    public void setUp() throws Exception {
        TestSupport.device();
        backend = BackendServer.start(0);
        url = backend.getBaseUrl() + "config/v1/getCountries";
    }

    @After
    public void tearDown() {
        backend.stop();
    }

    private String call() {
        // Reset to null so the wait below ends on this request's answer, not one left over from an
        // earlier call.
        answer[0] = null;
        new ApiClient(RuntimeEnvironment.getApplication()).requestWithCallback(url, new ApiCallback() {
            @Override
            public void onSuccess(String response) {
                answer[0] = response;
            }

            @Override
            public void onError(String error) {
                // Failures are mapped to the literal "error", which cannot be mistaken for a JSON
                // body.
                answer[0] = "error";
            }
        });
        TestSupport.waitFor(() -> answer[0] != null);
        return answer[0];
    }

    @Test
    public void cacheableUrlIsAnsweredFromCacheWhileValid() {
        // A 60000 ms age is one minute, far longer than the gap before the second call.
        CacheConfig.entries.add(new CacheConfig.CacheRule(url, 60000, false));
        String fresh = call();
        assertTrue(fresh.contains("\"iso3\""));
        backend.stop();
        assertEquals(fresh, call());
    }

    @Test
    public void backupAnswersAfterAnErrorOnceTheEntryExpired() {
        // A max age of -1 leaves the entry expired at once, so the second answer can only come
        // from the backup after the request to the stopped backend fails.
        CacheConfig.entries.add(new CacheConfig.CacheRule(url, -1, false));
        String fresh = call();
        backend.stop();
        assertEquals(fresh, call());
    }

    @Test
    public void ruleCoversEveryUrlUnderItsPrefix() {
        // A rule for the "config/" prefix also covers config/v1/getCountries.
        CacheConfig.entries.add(new CacheConfig.CacheRule(backend.getBaseUrl() + "config/", 60000, false));
        String fresh = call();
        backend.stop();
        assertEquals(fresh, call());
    }

    @Test
    public void homeAnswerIsKeptUntilTheNextNoon() throws Exception {
        TestSupport.startBackend();
        url = AppEndpoints.homeUrl;
        new SharedPreference().save(RuntimeEnvironment.getApplication(), "tid", "noon-device"); // its own cache key
        CacheConfig.findRule(url).maxAgeMillis = 1; // as worked out when the class loaded, hours ago
        call();
        // Cache files start with "api", and the first line of the stored file holds its expiry in
        // epoch milliseconds.
        File[] stored = RuntimeEnvironment.getApplication().getCacheDir().listFiles((dir, name) -> name.startsWith("api"));
        long expiry = Long.parseLong(new String(Files.readAllBytes(stored[0].toPath())).split("\n")[0]);
        Calendar noon = Calendar.getInstance();
        noon.set(Calendar.HOUR_OF_DAY, 12);
        noon.set(Calendar.MINUTE, 0);
        noon.set(Calendar.SECOND, 0);
        noon.set(Calendar.MILLISECOND, 0);
        // If today's noon has already passed, the expected expiry is tomorrow's; at 15:00, for
        // example, it is noon the next day.
        if (noon.getTimeInMillis() <= System.currentTimeMillis()) {
            noon.add(Calendar.DAY_OF_YEAR, 1);
        }
        // One second of tolerance covers the time between the request and this calculation.
        assertEquals(noon.getTimeInMillis(), expiry, 1000);
    }

    @Test
    public void urlWithoutRuleIsNotStored() {
        assertTrue(call().contains("\"iso3\""));
        backend.stop();
        // With no rule nothing was stored, so the stopped backend leaves only the error path.
        assertEquals("error", call());
    }
}
