/*
 * Checks the app's helper classes under Robolectric: the feed URLs ConnectApi builds from ids and
 * data paths, its connectivity check, DateConverters.FormatDate on epoch milliseconds, Storages
 * reading JSON kept in the live_cricket preferences, and a Storages AES round trip.
 */
package com.video.asiacup2018;

import android.content.Context;
import android.net.ConnectivityManager;

import com.video.asiacup2018.helper.DateConverters;
import com.video.asiacup2018.utils.ConnectApi;
import com.video.asiacup2018.utils.Storages;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.security.GeneralSecurityException;
import java.text.SimpleDateFormat;
import java.util.Date;

import javax.crypto.SecretKey;
import javax.crypto.spec.SecretKeySpec;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class LibraryCallsTest {

    private final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void connectApiBuildsTheFeedUrlsAndSeesTheNetwork() {
        assertEquals("http://mapps.cricbuzz.com/cbzandroid/2.0/currentmatches.json", ConnectApi.getHomeLink(context));
        assertEquals("http://api.cricbuzz.com/a/legacy/images/flags/team_5.jpg", ConnectApi.getTeamFlag(context, "5"));
        assertEquals("http://i.cricketcb.com/stats/img/faceImages/201.jpg", ConnectApi.getProfileFace(context, "201"));
        // Data paths end in a slash and are joined to the file name as they are, so "123/" becomes
        // match/123/commentary.json.
        assertEquals("http://mapps.cricbuzz.com/cbzandroid/3.0/match/123/commentary.json", ConnectApi.getMatchDetails(context, "123/"));
        assertEquals("http://mapps.cricbuzz.com/cbzandroid/3.0/match/123/scorecard.json", ConnectApi.getScoreCard(context, "123/"));
        assertEquals("http://mapps.cricbuzz.com/cbzios/series/2810/teams/102/squads", ConnectApi.getSeriesTeamSquad(context, "2810", "102"));

        assertTrue(ConnectApi.isNetworkConnected(context));
        // Robolectric starts with an active network, and clearing it is what makes the check
        // report offline.
        shadowOf((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        assertFalse(ConnectApi.isNetworkConnected(context));
    }

    @Test
    public void formatDateReadsEpochMilliseconds() {
        // The expected text is built with SimpleDateFormat in the JVM's default zone rather than
        // written out, so the check holds in any time zone.
        assertEquals(new SimpleDateFormat("EEE, MMM dd - hh:mm a").format(new Date(1797516000000L)),
                DateConverters.FormatDate("EEE, MMM dd - hh:mm a", "1797516000000"));
        assertEquals("A", DateConverters.FormatDate("EEE, MMM dd", "null000"));
    }

    @Test
    public void getIndexesReadsTheStoredJson() {
        assertNull(Storages.getIndexes(context));
        // commit writes synchronously, so the read below sees "{}"; with nothing stored, the
        // getter above gives null.
        context.getSharedPreferences("live_cricket", Context.MODE_PRIVATE).edit().putString("indexes", "{}").commit();
        assertNotNull(Storages.getIndexes(context));
    }

    @Test
    public void aMessageRoundTripsOnlyWithItsKey() throws Exception {
        SecretKey key = new SecretKeySpec("0123456789abcdef".getBytes("UTF-8"), "AES");
        SecretKey otherKey = new SecretKeySpec("fedcba9876543210".getBytes("UTF-8"), "AES");
        byte[] secret = Storages.encryptMsg("Valley Lions won by 10 runs", key);
        // The 27 UTF-8 bytes of the message come out as 32 bytes, which is two 16-byte AES blocks
        // after padding.
        assertEquals(32, secret.length);
        assertEquals("Valley Lions won by 10 runs", Storages.decryptMsg(secret, key));
        // With these two fixed keys, decrypting under the wrong one must throw a
        // GeneralSecurityException rather than return text.
        try {
            Storages.decryptMsg(secret, otherKey);
            fail("decrypted with another key");
        } catch (GeneralSecurityException expected) {
        }
    }
}
