/*
 * Exercises BNFUtils and its helpers under Robolectric, with the telephony service shadowed so
 * each test can set the SIM operator. The hardware-spec tests build JSON from the device id, SIM
 * operator, installer and IP, and check that isUpdate turns "true" only when the spec differs from
 * the last one returned. Preference tests cover the plain, debug-only and push-reward stores. The
 * Unity tests read messages back from standard output, where UnityPlayer.UnitySendMessage prints
 * them.
 */
package com.belnoro.tacticalwarfarecbt.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.telephony.TelephonyManager;

import com.belnoro.tacticalwarfarecbt.H5Application;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.util.Arrays;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowTelephonyManager;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class BNFUtilsTest
{
    private static final String PACKAGE = "com.belnoro.tacticalwarfarecbt";

    private Context app;
    private ShadowTelephonyManager telephony;

    @Before
    public void setUp()
    {
        app = RuntimeEnvironment.getApplication();
        // Robolectric hands back a shadow for the system TelephonyManager, so values set on it are
        // what NetworkUtil.getStateUsim reads.
        telephony = shadowOf((TelephonyManager) app.getSystemService(Context.TELEPHONY_SERVICE));
        // Every test starts with the operator named TestTel, which the spec tests then expect or
        // change.
        telephony.setSimOperatorName("TestTel");
    }

    /**
     * Runs send with System.out swapped for a buffer and returns what was printed, which is how
     * the tests see messages handed to UnityPlayer.
     */
    private String sentToUnity(Runnable send)
    {
        PrintStream console = System.out;
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // Autoflush makes each println land in the buffer before it is read.
        System.setOut(new PrintStream(out, true));
        try
        {
            send.run();
        }
        finally
        {
            // Restored in finally, so a failing send does not leave later output going into the
            // buffer.
            System.setOut(console);
        }
        return out.toString();
    }

    // Hardware spec

    @Test
    public void hardwareSpecFirstCallReportsUpdateWithNestedSpec() throws Exception
    {
        // This is the first call in the test, so it must report an update; isUpdate holds a
        // string, not a boolean, and the spec sits nested under deviceSpec.
        JSONObject result = new JSONObject(BNFUtils.getHardwareSpec(app));

        assertEquals("true", result.getString("isUpdate"));
        JSONObject spec = result.getJSONObject("deviceSpec");
        // No installer has been set here, and that case is expected to give OneStore; the
        // installer test below covers a set installer.
        assertEquals("OneStore", spec.getString("Store"));
        // A second OperationH5UDID reads the same stored UUID, so it must agree with the id placed
        // in the spec.
        assertEquals(new OperationH5UDID(app).getDeviceUuid(), spec.getString("UDID"));
        assertEquals("TestTel", spec.getString("UsimOperator"));
        assertEquals("1", spec.getString("BuildVersionCode"));
        // Compared with a live call rather than a fixed value, so the test holds for whatever
        // interfaces the host has, including none, when both sides are empty.
        assertEquals(NetworkUtil.getIPAddr(true), spec.getString("IP"));
        assertTrue(spec.has("COUNTRY") && spec.has("LANGUAGE"));
    }

    @Test
    public void hardwareSpecReportsUpdateOnlyWhenSpecChanges() throws Exception
    {
        BNFUtils.getHardwareSpec(app);

        // A second call with nothing changed matches the stored spec and gives false.
        assertEquals("false", new JSONObject(BNFUtils.getHardwareSpec(app)).getString("isUpdate"));
        // Changing only the operator makes the spec differ, so the next call reports an update
        // again.
        telephony.setSimOperatorName("OtherTel");
        assertEquals("true", new JSONObject(BNFUtils.getHardwareSpec(app)).getString("isUpdate"));
    }

    @Test
    public void deviceUuidIsKeptApartFromDefaultPreferences()
    {
        String uuid = new OperationH5UDID(app).getDeviceUuid();
        // Clearing every default preference must not reach the id: a new OperationH5UDID
        // afterwards reads back the same UUID instead of making a new one.
        BNFUtils.removeAllPreferences(app);

        assertEquals(uuid, new OperationH5UDID(app).getDeviceUuid());
    }

    @Test
    public void usimOperatorOnlyWhenSimReady()
    {
        // SIM_STATE_READY gives the operator name; another state, such as absent below, gives an
        // empty string.
        telephony.setSimState(TelephonyManager.SIM_STATE_READY);
        assertEquals("TestTel", NetworkUtil.getStateUsim(app));

        telephony.setSimState(TelephonyManager.SIM_STATE_ABSENT);
        assertEquals("", NetworkUtil.getStateUsim(app));
    }

    // Store of install

    @Test
    public void playStoreInstallerGivesPlayStore() throws Exception
    {
        // The shadowed package manager lets the test record com.android.vending as the installer
        // of this package.
        app.getPackageManager().setInstallerPackageName(PACKAGE, "com.android.vending");

        // getFromInstalledMarket returns the installer package as is, while getDeviceinfo turns it
        // into the store label.
        assertEquals("com.android.vending", BNFUtils.getFromInstalledMarket(app, PACKAGE));
        assertEquals("PlayStore", BNFUtils.getDeviceinfo(app).getString("Store"));
    }

    // Preferences

    @Test
    public void preferencesSaveLoadAndDelete()
    {
        // A missing key loads as an empty string, not null.
        assertEquals("", BNFUtils.loadPreferencesString(app, "key"));
        BNFUtils.savePreferencesString(app, "key", "value");
        BNFUtils.savePreferencesString(app, "other", "kept");
        assertEquals("value", BNFUtils.loadPreferencesString(app, "key"));

        // Deleting one key leaves the others in place.
        BNFUtils.deletePreferences(app, "key");
        assertEquals("", BNFUtils.loadPreferencesString(app, "key"));
        assertEquals("kept", BNFUtils.loadPreferencesString(app, "other"));

        BNFUtils.savePushReword(app, "gift", "1");
        // removeAllPreferences also wipes the push reward, which the later test shows is kept
        // under the key PushReword in the same store.
        BNFUtils.removeAllPreferences(app);
        assertEquals("", BNFUtils.loadPreferencesString(app, "other"));
        assertEquals("", BNFUtils.loadPushReword(app));
    }

    @Test
    public void debugPreferencesOnlyWithDebugOn()
    {
        // With DEBUG off the debug save drops the value, so a plain load still finds nothing.
        BNFUtils.debugSavePreferencesString(app, "key", "dropped");
        assertEquals("", BNFUtils.loadPreferencesString(app, "key"));

        BNFUtils.savePreferencesString(app, "key", "value");
        // The debug load gives an empty string while DEBUG is off, even though the key now holds
        // value.
        assertEquals("", BNFUtils.debugLoadPreferencesString(app, "key"));

        H5Application.DEBUG = true;
        // With DEBUG on, a debug save and a debug load round-trip the value.
        BNFUtils.debugSavePreferencesString(app, "key", "saved");
        assertEquals("saved", BNFUtils.debugLoadPreferencesString(app, "key"));
    }

    // Push reward

    @Test
    public void pushRewordMergesKeys() throws Exception
    {
        // Rewards build up in one JSON object: a new key is added and a repeated key replaces its
        // value, so three saves leave two keys, with a now "3".
        BNFUtils.savePushReword(app, "a", "1");
        BNFUtils.savePushReword(app, "b", "2");
        BNFUtils.savePushReword(app, "a", "3");

        JSONObject stored = new JSONObject(BNFUtils.loadPushReword(app));
        assertEquals(2, stored.length());
        assertEquals("3", stored.getString("a"));
        assertEquals("2", stored.getString("b"));
    }

    @Test
    public void pushRewordStartsOverFromStoredTextThatIsNotJson()
    {
        // Stored text that does not parse as JSON is dropped, and the save starts from an empty
        // object holding only the new key.
        BNFUtils.savePreferencesString(app, "PushReword", "not json");
        BNFUtils.savePushReword(app, "a", "1");

        assertEquals("{\"a\":\"1\"}", BNFUtils.loadPushReword(app));
    }

    // Data size

    @Test
    public void dataSizeStepsThroughUnits()
    {
        // Zero gives an empty string rather than 0.00B. Other sizes step by powers of 1024 with
        // two decimals: 500 stays 500.00B, 1536 / 1024 gives 1.50KB, 5.5 × 1024² gives 5.50MB and
        // 1024³ gives 1.00GB.
        assertEquals("", BNFUtils.convertDataSize(0));
        assertEquals("500.00B", BNFUtils.convertDataSize(500));
        assertEquals("1.50KB", BNFUtils.convertDataSize(1536));
        assertEquals("5.50MB", BNFUtils.convertDataSize(5 * 1024 * 1024 + 512 * 1024));
        assertEquals("1.00GB", BNFUtils.convertDataSize(1024 * 1024 * 1024));
    }

    // Debug toast

    @Test
    public void debugToastOnlyWithDebugOn()
    {
        BNFUtils.showDebugToast(app, "hidden");
        // No toast at all is shown while DEBUG is off.
        assertNull(ShadowToast.getLatestToast());

        H5Application.DEBUG = true;
        BNFUtils.showDebugToast(app, "shown");
        assertEquals("shown", ShadowToast.getTextOfLatestToast());
    }

    // Messages to Unity

    @Test
    public void registeredRequestIsDeliveredOnce()
    {
        // A request name maps to a target object and method, and sending by that name looks up the
        // pair.
        H5Application.unityObject.put("spec", Arrays.asList("Bridge", "OnSpec"));

        String sent = sentToUnity(() -> BNFUtils.unitySendMessage("spec", "data"));

        assertEquals("UnitySendMessage Bridge.OnSpec : data", sent.trim());
        // The entry is removed once delivered, so a second send under the same name would find
        // nothing.
        assertFalse(H5Application.unityObject.containsKey("spec"));
    }

    @Test
    public void nothingRegisteredSendsNothing()
    {
        // A name with no registered request prints nothing.
        assertEquals("", sentToUnity(() -> BNFUtils.unitySendMessage("spec", "data")));
    }

    @Test
    public void directMessageIsDeliveredAsGiven()
    {
        // The three-argument form sends straight to the given object and method without consulting
        // unityObject.
        String sent = sentToUnity(() -> BNFUtils.unitySendMessage("Bridge", "OnSpec", "data"));

        assertEquals("UnitySendMessage Bridge.OnSpec : data", sent.trim());
    }
}
