/*
 * Checks how CwLiveConfig builds the action list it hands out: a leading action 1, the requested
 * number of picks, a required action, clamped timeouts, and parsing of a letter sequence.
 */
package cn.lansatec;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import cn.lansatec.agr.Builder;
import cn.lansatec.agr.config.CwLiveConfig;

@RunWith(RobolectricTestRunner.class)
public class LiveConfigTest {

    @Test
    public void configureASession() {
        // Four candidates, two picks, mustBlink on, hackMode 1 and a negative prepare timeout.
        CwLiveConfig config = new CwLiveConfig().licence("l").actionList(new ArrayList<>(Arrays.asList(16, 8, 2, 4)))
                .actionCount(2).mustBlink(true).hackMode(1).prepareStageTimeout(-5);
        Builder.setCwLiveConfig(config);
        assertSame(config, Builder.getCwLiveConfig());
        assertTrue(config.isFrontHack());
        // A negative prepare timeout is stored as 0.
        assertEquals(0, config.getPrepareStageTimeout());
        for (int i = 0; i < 20; i++) {
            List<Integer> actions = config.getRandomActionList();
            // Each random draw is the leading 1 plus the two picks, and action 8 is always among
            // them because mustBlink is on.
            assertEquals(3, actions.size());
            assertEquals(1, (int) actions.get(0));
            assertTrue(actions.contains(8));
        }
    }

    @Test
    public void platformActionSequence() {
        CwLiveConfig config = new CwLiveConfig().platformActionSequence("E,M,R,U,L,S,C");
        // The seven letters give the leading 1 and six actions; C adds no action of its own but
        // sets FLASH_ACTION.
        assertEquals(Arrays.asList(1, 8, 16, 4, 32, 2, 256), config.getRandomActionList());
        assertEquals(6, config.getActionCount());
        assertEquals(CwLiveConfig.FLASH_ACTION, config.getFlashType());
        config.platformActionSequence("M, E,X,M");
        // Of the four entries only the two M survive as 16, and without C the flash type becomes
        // FLASH_NONE.
        assertEquals(Arrays.asList(16, 16), config.getActionList());
        assertEquals(CwLiveConfig.FLASH_NONE, config.getFlashType());
        config.platformActionSequence(null);
        assertEquals(CwLiveConfig.FLASH_ACTION, config.getFlashType());
    }

    @Test
    public void randomListKeepsTheActionCount() {
        CwLiveConfig config = new CwLiveConfig().actionList(new ArrayList<>(Arrays.asList(16, 8, 2, 256))).actionCount(3);
        for (int i = 0; i < 20; i++) {
            // Three picks plus the leading 1 give 4, and 256 counts as a normal action here.
            assertEquals(4, config.getRandomActionList().size());
        }
        config.actionList(new ArrayList<>(Arrays.asList(16, 8, 2, 4))).actionCount(4);
        // Asking for all four candidates gives five entries with the leading 1.
        assertEquals(5, config.getRandomActionList().size());
        config.randomAction(false).actionCount(2);
        // Without randomising, the first two candidates are taken in order after the 1.
        assertEquals(Arrays.asList(1, 16, 8), config.getRandomActionList());
    }

    @Test
    public void randomSessionsLeaveTheDefaultActionsInOrder() {
        // A random draw on one config must not reorder the default list that a fresh config gets,
        // as the next line checks.
        new CwLiveConfig().actionCount(2).getRandomActionList();
        assertEquals(Arrays.asList(1, 16, 8), new CwLiveConfig().randomAction(false).actionCount(2).getRandomActionList());
    }
}
