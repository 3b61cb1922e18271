/*
 * Checks three utilities under Robolectric, whose clock moves only when the test advances it. They
 * are the click guard of AntiShakeUtils, the bit strings and Java serialisation of ByteUtils, and
 * the initializer the manifest's content provider runs, with its count of started activities. Only
 * the last test creates the content providers, and every test destroys the activities it started.
 */
package com.selvetro.openbank.opensdk.common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;

import com.selvetro.openbank.opensdk.common.util.AntiShakeUtils;
import com.selvetro.openbank.opensdk.common.util.ByteUtils;
import com.selvetro.openbank.opensdk.common.util.CommonInitializer;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowSystemClock;

import java.io.NotSerializableException;
import java.time.Duration;
import java.util.HashMap;

@RunWith(RobolectricTestRunner.class)
public class UtilTest {

    @After
    public void destroyActivities() {
        PhoneStart.destroyActivities();
    }

    @Test
    public void clickGuardRejectsWithinItsIntervalOnly() {
        View button = new View(RuntimeEnvironment.getApplication());
        // A fresh view's first click passes and the instant next one is refused; 599 ms later it
        // is still refused and at 600 ms accepted, so the default interval is 600 ms and refusal
        // lasts only while less than that has passed.
        assertFalse(AntiShakeUtils.isInvalidClick(button));
        assertTrue(AntiShakeUtils.isInvalidClick(button));
        ShadowSystemClock.advanceBy(Duration.ofMillis(599));
        assertTrue(AntiShakeUtils.isInvalidClick(button));
        ShadowSystemClock.advanceBy(Duration.ofMillis(1));
        assertFalse(AntiShakeUtils.isInvalidClick(button));
        // a rejected click does not restart the interval; an accepted one does
        ShadowSystemClock.advanceBy(Duration.ofMillis(100));
        // With a 200 ms interval: the last accepted click was 100 ms ago, so this one is refused
        // and not recorded. 100 ms on, 200 ms have passed, so the next is accepted and recorded,
        // and the one right after it is refused.
        assertTrue(AntiShakeUtils.isInvalidClick(button, 200));
        ShadowSystemClock.advanceBy(Duration.ofMillis(100));
        assertFalse(AntiShakeUtils.isInvalidClick(button, 200));
        assertTrue(AntiShakeUtils.isInvalidClick(button, 200));
    }

    @Test
    public void bytesCarryBitsAndSerialisedObjects() throws Exception {
        // Eight characters per byte, most significant bit first: 5 gives 00000101, and 0x80, which
        // as a byte is -128, gives 10000000.
        assertEquals("0000010110000000", ByteUtils.byteToBit(new byte[]{5, (byte) 0x80}));
        HashMap<String, Object> order = new HashMap<>();
        order.put("amount", 12.5);
        order.put("payee", "张三");
        // A serialised map comes back equal, with its double and its non-ASCII text.
        assertEquals(order, ByteUtils.byteToObject(ByteUtils.objectToByte(order)));
        // An object that is not Serializable makes objectToByte throw NotSerializableException.
        assertThrows(NotSerializableException.class, () -> ByteUtils.objectToByte(new Object()));
    }

    @Test
    public void providerInitialisesAndCountsStarts() throws Exception {
        PhoneStart.contentProviders();
        // the manifest's CommonInitializerProvider ran init
        assertSame(RuntimeEnvironment.getApplication(), CommonInitializer.getApp());
        // The test compares with the count it reads first rather than with zero.
        int before = CommonInitializer.activityCount;
        ActivityController<Activity> first = PhoneStart.activity(Activity.class, 0);
        ActivityController<Activity> second = PhoneStart.activity(Activity.class, 0);
        // Each activity taken to resumed adds one and stopping one removes one, while destroying
        // an already stopped one removes nothing more, so the count ends where it began.
        assertEquals(before + 2, CommonInitializer.activityCount);
        first.pause().stop();
        assertEquals(before + 1, CommonInitializer.activityCount);
        second.pause().stop().destroy();
        assertEquals(before, CommonInitializer.activityCount);
    }
}
